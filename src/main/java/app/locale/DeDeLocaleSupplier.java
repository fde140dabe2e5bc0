/*
 * Builds a new Locale with language "de" and country "DE" on every invoke call; SupportedLocales
 * passes the single static instance to ColorFactory.lazy for deDeLocale.
 */
package app.locale;

import java.util.Locale;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DeDeLocaleSupplier extends Lambda implements Function0 {
    public static final DeDeLocaleSupplier instance;
    
    public DeDeLocaleSupplier() {
        super(0);
    }
    
    static {
        instance = new DeDeLocaleSupplier();
    }
    
    @Override
    public final Object invoke() {
        return new Locale("de", "DE");
    }
}
