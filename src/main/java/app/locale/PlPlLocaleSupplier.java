/*
 * Builds a new Locale with language "pl" and country "PL" on every invoke call; SupportedLocales
 * passes the single static instance to ColorFactory.lazy for plPlLocale.
 */
package app.locale;

import java.util.Locale;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PlPlLocaleSupplier extends Lambda implements Function0 {
    public static final PlPlLocaleSupplier instance;
    
    public PlPlLocaleSupplier() {
        super(0);
    }
    
    static {
        instance = new PlPlLocaleSupplier();
    }
    
    @Override
    public final Object invoke() {
        return new Locale("pl", "PL");
    }
}
