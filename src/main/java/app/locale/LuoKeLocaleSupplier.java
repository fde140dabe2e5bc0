/*
 * Builds a new Locale with the three-letter language "luo" and country "KE" on every invoke call;
 * SupportedLocales passes the static instance to ColorFactory.lazy for luoKeLocale.
 */
package app.locale;

import java.util.Locale;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LuoKeLocaleSupplier extends Lambda implements Function0 {
    public static final LuoKeLocaleSupplier instance;
    
    public LuoKeLocaleSupplier() {
        super(0);
    }
    
    static {
        instance = new LuoKeLocaleSupplier();
    }
    
    @Override
    public final Object invoke() {
        return new Locale("luo", "KE");
    }
}
