/*
 * Builds a new Locale with language "hi" and country "IN" on every invoke call; SupportedLocales
 * passes the single static instance to ColorFactory.lazy for hiInLocale.
 */
package app.locale;

import java.util.Locale;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class HiInLocaleSupplier extends Lambda implements Function0 {
    public static final HiInLocaleSupplier instance;
    
    public HiInLocaleSupplier() {
        super(0);
    }
    
    static {
        instance = new HiInLocaleSupplier();
    }
    
    @Override
    public final Object invoke() {
        return new Locale("hi", "IN");
    }
}
