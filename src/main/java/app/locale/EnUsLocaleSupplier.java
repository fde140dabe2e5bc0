/*
 * Builds a new Locale with language "en" and country "US" on every invoke call; SupportedLocales
 * passes the single static instance to ColorFactory.lazy for enUsLocale.
 */
package app.locale;

import java.util.Locale;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EnUsLocaleSupplier extends Lambda implements Function0 {
    public static final EnUsLocaleSupplier instance;
    
    public EnUsLocaleSupplier() {
        super(0);
    }
    
    static {
        instance = new EnUsLocaleSupplier();
    }
    
    @Override
    public final Object invoke() {
        return new Locale("en", "US");
    }
}
