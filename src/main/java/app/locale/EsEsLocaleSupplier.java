/*
 * Builds a new Locale with language "es" and country "ES" on every invoke call; SupportedLocales
 * passes the single static instance to ColorFactory.lazy for esEsLocale.
 */
package app.locale;

import java.util.Locale;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EsEsLocaleSupplier extends Lambda implements Function0 {
    public static final EsEsLocaleSupplier instance;
    
    public EsEsLocaleSupplier() {
        super(0);
    }
    
    static {
        instance = new EsEsLocaleSupplier();
    }
    
    @Override
    public final Object invoke() {
        return new Locale("es", "ES");
    }
}
