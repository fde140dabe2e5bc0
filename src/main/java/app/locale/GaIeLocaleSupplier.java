/*
 * Builds a new Locale with language "ga" and country "IE" on every invoke call; SupportedLocales
 * passes the single static instance to ColorFactory.lazy for gaIeLocale.
 */
package app.locale;

import java.util.Locale;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class GaIeLocaleSupplier extends Lambda implements Function0 {
    public static final GaIeLocaleSupplier instance;
    
    public GaIeLocaleSupplier() {
        super(0);
    }
    
    static {
        instance = new GaIeLocaleSupplier();
    }
    
    @Override
    public final Object invoke() {
        return new Locale("ga", "IE");
    }
}
