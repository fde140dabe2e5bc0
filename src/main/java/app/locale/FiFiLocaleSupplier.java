/*
 * Builds a new Locale with language "fi" and country "FI" on every invoke call; SupportedLocales
 * passes the single static instance to ColorFactory.lazy for fiFiLocale.
 */
package app.locale;

import java.util.Locale;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FiFiLocaleSupplier extends Lambda implements Function0 {
    public static final FiFiLocaleSupplier instance;
    
    public FiFiLocaleSupplier() {
        super(0);
    }
    
    static {
        instance = new FiFiLocaleSupplier();
    }
    
    @Override
    public final Object invoke() {
        return new Locale("fi", "FI");
    }
}
