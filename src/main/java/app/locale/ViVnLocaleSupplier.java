/*
 * Builds a new Locale with language "vi" and country "VN" on every invoke call; SupportedLocales
 * passes the single static instance to ColorFactory.lazy for viVnLocale.
 */
package app.locale;

import java.util.Locale;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViVnLocaleSupplier extends Lambda implements Function0 {
    public static final ViVnLocaleSupplier instance;
    
    public ViVnLocaleSupplier() {
        super(0);
    }
    
    static {
        instance = new ViVnLocaleSupplier();
    }
    
    @Override
    public final Object invoke() {
        return new Locale("vi", "VN");
    }
}
