/*
 * Builds a new Locale with language "uk" and country "UA" on every invoke call; SupportedLocales
 * passes the single static instance to ColorFactory.lazy for ukUaLocale.
 */
package app.locale;

import java.util.Locale;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class UkUaLocaleSupplier extends Lambda implements Function0 {
    public static final UkUaLocaleSupplier instance;
    
    public UkUaLocaleSupplier() {
        super(0);
    }
    
    static {
        instance = new UkUaLocaleSupplier();
    }
    
    @Override
    public final Object invoke() {
        return new Locale("uk", "UA");
    }
}
