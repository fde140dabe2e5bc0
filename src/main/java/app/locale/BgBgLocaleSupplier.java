/*
 * Builds a new Locale with language "bg" and country "BG" on every invoke call; SupportedLocales
 * passes the single static instance to ColorFactory.lazy for bgBgLocale.
 */
package app.locale;

import java.util.Locale;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class BgBgLocaleSupplier extends Lambda implements Function0 {
    public static final BgBgLocaleSupplier instance;
    
    public BgBgLocaleSupplier() {
        super(0);
    }
    
    static {
        instance = new BgBgLocaleSupplier();
    }
    
    @Override
    public final Object invoke() {
        return new Locale("bg", "BG");
    }
}
