/*
 * Builds a new Locale with language "th" and country "TH" on every invoke call; SupportedLocales
 * passes the single static instance to ColorFactory.lazy for thThLocale.
 */
package app.locale;

import java.util.Locale;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ThThLocaleSupplier extends Lambda implements Function0 {
    public static final ThThLocaleSupplier instance;
    
    public ThThLocaleSupplier() {
        super(0);
    }
    
    static {
        instance = new ThThLocaleSupplier();
    }
    
    @Override
    public final Object invoke() {
        return new Locale("th", "TH");
    }
}
