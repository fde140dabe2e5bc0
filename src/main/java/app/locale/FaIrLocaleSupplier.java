/*
 * Builds a new Locale with language "fa" and country "IR" on every invoke call; SupportedLocales
 * passes the single static instance to ColorFactory.lazy for faIrLocale.
 */
package app.locale;

import java.util.Locale;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FaIrLocaleSupplier extends Lambda implements Function0 {
    public static final FaIrLocaleSupplier instance;
    
    public FaIrLocaleSupplier() {
        super(0);
    }
    
    static {
        instance = new FaIrLocaleSupplier();
    }
    
    @Override
    public final Object invoke() {
        return new Locale("fa", "IR");
    }
}
