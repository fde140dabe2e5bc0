/*
 * Builds a new Locale with language "he" and country "IL" on every invoke call; SupportedLocales
 * passes the single static instance to ColorFactory.lazy for heIlLocale.
 */
package app.locale;

import java.util.Locale;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class HeIlLocaleSupplier extends Lambda implements Function0 {
    public static final HeIlLocaleSupplier instance;
    
    public HeIlLocaleSupplier() {
        super(0);
    }
    
    static {
        instance = new HeIlLocaleSupplier();
    }
    
    @Override
    public final Object invoke() {
        return new Locale("he", "IL");
    }
}
