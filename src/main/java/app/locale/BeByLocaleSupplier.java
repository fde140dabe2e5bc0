/*
 * Builds a new Locale with language "be" and country "BY" on every invoke call; SupportedLocales
 * passes the single static instance to ColorFactory.lazy for beByLocale.
 */
package app.locale;

import java.util.Locale;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class BeByLocaleSupplier extends Lambda implements Function0 {
    public static final BeByLocaleSupplier instance;
    
    public BeByLocaleSupplier() {
        super(0);
    }
    
    static {
        instance = new BeByLocaleSupplier();
    }
    
    @Override
    public final Object invoke() {
        return new Locale("be", "BY");
    }
}
