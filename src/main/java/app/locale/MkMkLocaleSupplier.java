/*
 * Builds a new Locale with language "mk" and country "MK" on every invoke call; SupportedLocales
 * passes the single static instance to ColorFactory.lazy for mkMkLocale.
 */
package app.locale;

import java.util.Locale;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MkMkLocaleSupplier extends Lambda implements Function0 {
    public static final MkMkLocaleSupplier instance;
    
    public MkMkLocaleSupplier() {
        super(0);
    }
    
    static {
        instance = new MkMkLocaleSupplier();
    }
    
    @Override
    public final Object invoke() {
        return new Locale("mk", "MK");
    }
}
