/*
 * Builds a new Locale with language "ru" and country "RU" on every invoke call; SupportedLocales
 * passes the single static instance to ColorFactory.lazy for ruRuLocale.
 */
package app.locale;

import java.util.Locale;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RuRuLocaleSupplier extends Lambda implements Function0 {
    public static final RuRuLocaleSupplier instance;
    
    public RuRuLocaleSupplier() {
        super(0);
    }
    
    static {
        instance = new RuRuLocaleSupplier();
    }
    
    @Override
    public final Object invoke() {
        return new Locale("ru", "RU");
    }
}
