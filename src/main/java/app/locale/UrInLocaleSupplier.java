/*
 * Builds a new Locale with language "ur" and country "IN" on every invoke call; SupportedLocales
 * passes the single static instance to ColorFactory.lazy for urInLocale.
 */
package app.locale;

import java.util.Locale;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class UrInLocaleSupplier extends Lambda implements Function0 {
    public static final UrInLocaleSupplier instance;
    
    public UrInLocaleSupplier() {
        super(0);
    }
    
    static {
        instance = new UrInLocaleSupplier();
    }
    
    @Override
    public final Object invoke() {
        return new Locale("ur", "IN");
    }
}
