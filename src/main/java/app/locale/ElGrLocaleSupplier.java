/*
 * Builds a new Locale with language "el" and country "GR" on every invoke call; SupportedLocales
 * passes the single static instance to ColorFactory.lazy for elGrLocale.
 */
package app.locale;

import java.util.Locale;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ElGrLocaleSupplier extends Lambda implements Function0 {
    public static final ElGrLocaleSupplier instance;
    
    public ElGrLocaleSupplier() {
        super(0);
    }
    
    static {
        instance = new ElGrLocaleSupplier();
    }
    
    @Override
    public final Object invoke() {
        return new Locale("el", "GR");
    }
}
