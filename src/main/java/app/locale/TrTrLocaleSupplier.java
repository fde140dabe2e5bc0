/*
 * Builds a new Locale with language "tr" and country "TR" on every invoke call; SupportedLocales
 * passes the single static instance to ColorFactory.lazy for trTrLocale.
 */
package app.locale;

import java.util.Locale;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TrTrLocaleSupplier extends Lambda implements Function0 {
    public static final TrTrLocaleSupplier instance;
    
    public TrTrLocaleSupplier() {
        super(0);
    }
    
    static {
        instance = new TrTrLocaleSupplier();
    }
    
    @Override
    public final Object invoke() {
        return new Locale("tr", "TR");
    }
}
