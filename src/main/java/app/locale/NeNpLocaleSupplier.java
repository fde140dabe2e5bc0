/*
 * Builds a new Locale with language "ne" and country "NP" on every invoke call; SupportedLocales
 * passes the single static instance to ColorFactory.lazy for neNpLocale.
 */
package app.locale;

import java.util.Locale;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NeNpLocaleSupplier extends Lambda implements Function0 {
    public static final NeNpLocaleSupplier instance;
    
    public NeNpLocaleSupplier() {
        super(0);
    }
    
    static {
        instance = new NeNpLocaleSupplier();
    }
    
    @Override
    public final Object invoke() {
        return new Locale("ne", "NP");
    }
}
