/*
 * Builds a new Locale with language "sv" and country "SE" on every invoke call; SupportedLocales
 * passes the single static instance to ColorFactory.lazy for svSeLocale.
 */
package app.locale;

import java.util.Locale;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SvSeLocaleSupplier extends Lambda implements Function0 {
    public static final SvSeLocaleSupplier instance;
    
    public SvSeLocaleSupplier() {
        super(0);
    }
    
    static {
        instance = new SvSeLocaleSupplier();
    }
    
    @Override
    public final Object invoke() {
        return new Locale("sv", "SE");
    }
}
