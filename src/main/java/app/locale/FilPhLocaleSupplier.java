/*
 * Builds a new Locale with the three-letter language "fil" and country "PH" on every invoke call;
 * SupportedLocales passes the static instance to ColorFactory.lazy for filPhLocale.
 */
package app.locale;

import java.util.Locale;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FilPhLocaleSupplier extends Lambda implements Function0 {
    public static final FilPhLocaleSupplier instance;
    
    public FilPhLocaleSupplier() {
        super(0);
    }
    
    static {
        instance = new FilPhLocaleSupplier();
    }
    
    @Override
    public final Object invoke() {
        return new Locale("fil", "PH");
    }
}
