/*
 * Builds a new Locale with language "sq" and country "AL" on every invoke call; SupportedLocales
 * passes the single static instance to ColorFactory.lazy for sqAlLocale.
 */
package app.locale;

import java.util.Locale;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SqAlLocaleSupplier extends Lambda implements Function0 {
    public static final SqAlLocaleSupplier instance;
    
    public SqAlLocaleSupplier() {
        super(0);
    }
    
    static {
        instance = new SqAlLocaleSupplier();
    }
    
    @Override
    public final Object invoke() {
        return new Locale("sq", "AL");
    }
}
