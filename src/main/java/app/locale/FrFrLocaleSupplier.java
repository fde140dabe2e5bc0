/*
 * Builds a new Locale with language "fr" and country "FR" on every invoke call; SupportedLocales
 * passes the single static instance to ColorFactory.lazy for frFrLocale.
 */
package app.locale;

import java.util.Locale;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FrFrLocaleSupplier extends Lambda implements Function0 {
    public static final FrFrLocaleSupplier instance;
    
    public FrFrLocaleSupplier() {
        super(0);
    }
    
    static {
        instance = new FrFrLocaleSupplier();
    }
    
    @Override
    public final Object invoke() {
        return new Locale("fr", "FR");
    }
}
