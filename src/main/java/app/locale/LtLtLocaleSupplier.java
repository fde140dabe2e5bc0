/*
 * Builds a new Locale with language "lt" and country "LT" on every invoke call; SupportedLocales
 * passes the single static instance to ColorFactory.lazy for ltLtLocale.
 */
package app.locale;

import java.util.Locale;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LtLtLocaleSupplier extends Lambda implements Function0 {
    public static final LtLtLocaleSupplier instance;
    
    public LtLtLocaleSupplier() {
        super(0);
    }
    
    static {
        instance = new LtLtLocaleSupplier();
    }
    
    @Override
    public final Object invoke() {
        return new Locale("lt", "LT");
    }
}
