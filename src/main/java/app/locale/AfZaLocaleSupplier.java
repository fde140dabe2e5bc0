/*
 * Builds a new Locale with language "af" and country "ZA" on every invoke call; SupportedLocales
 * passes the single static instance to ColorFactory.lazy for afZaLocale.
 */
package app.locale;

import java.util.Locale;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AfZaLocaleSupplier extends Lambda implements Function0 {
    public static final AfZaLocaleSupplier instance;
    
    public AfZaLocaleSupplier() {
        super(0);
    }
    
    static {
        instance = new AfZaLocaleSupplier();
    }
    
    @Override
    public final Object invoke() {
        return new Locale("af", "ZA");
    }
}
