/*
 * Builds a new Locale with language "it" and country "IT" on every invoke call; SupportedLocales
 * passes the single static instance to ColorFactory.lazy for itItLocale.
 */
package app.locale;

import java.util.Locale;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ItItLocaleSupplier extends Lambda implements Function0 {
    public static final ItItLocaleSupplier instance;
    
    public ItItLocaleSupplier() {
        super(0);
    }
    
    static {
        instance = new ItItLocaleSupplier();
    }
    
    @Override
    public final Object invoke() {
        return new Locale("it", "IT");
    }
}
