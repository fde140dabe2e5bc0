/*
 * Builds a new Locale with the three-letter language "haw" and country "US" on every invoke call;
 * SupportedLocales passes the static instance to ColorFactory.lazy for hawUsLocale.
 */
package app.locale;

import java.util.Locale;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class HawUsLocaleSupplier extends Lambda implements Function0 {
    public static final HawUsLocaleSupplier instance;
    
    public HawUsLocaleSupplier() {
        super(0);
    }
    
    static {
        instance = new HawUsLocaleSupplier();
    }
    
    @Override
    public final Object invoke() {
        return new Locale("haw", "US");
    }
}
