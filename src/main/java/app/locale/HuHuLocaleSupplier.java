/*
 * Builds a new Locale with language "hu" and country "HU" on every invoke call; SupportedLocales
 * passes the single static instance to ColorFactory.lazy for huHuLocale.
 */
package app.locale;

import java.util.Locale;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class HuHuLocaleSupplier extends Lambda implements Function0 {
    public static final HuHuLocaleSupplier instance;
    
    public HuHuLocaleSupplier() {
        super(0);
    }
    
    static {
        instance = new HuHuLocaleSupplier();
    }
    
    @Override
    public final Object invoke() {
        return new Locale("hu", "HU");
    }
}
