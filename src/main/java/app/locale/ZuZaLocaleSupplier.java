/*
 * Builds a new Locale with language "zu" and country "ZA" on every invoke call; SupportedLocales
 * passes the single static instance to ColorFactory.lazy for zuZaLocale.
 */
package app.locale;

import java.util.Locale;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ZuZaLocaleSupplier extends Lambda implements Function0 {
    public static final ZuZaLocaleSupplier instance;
    
    public ZuZaLocaleSupplier() {
        super(0);
    }
    
    static {
        instance = new ZuZaLocaleSupplier();
    }
    
    @Override
    public final Object invoke() {
        return new Locale("zu", "ZA");
    }
}
