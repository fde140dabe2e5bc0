/*
 * Builds a new Locale with language "pt" and country "PT" on every invoke call; SupportedLocales
 * passes the single static instance to ColorFactory.lazy for ptPtLocale.
 */
package app.locale;

import java.util.Locale;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PtPtLocaleSupplier extends Lambda implements Function0 {
    public static final PtPtLocaleSupplier instance;
    
    public PtPtLocaleSupplier() {
        super(0);
    }
    
    static {
        instance = new PtPtLocaleSupplier();
    }
    
    @Override
    public final Object invoke() {
        return new Locale("pt", "PT");
    }
}
