/*
 * Builds a new Locale with language "nb" and country "NO" on every invoke call; SupportedLocales
 * passes the single static instance to ColorFactory.lazy for nbNoLocale.
 */
package app.locale;

import java.util.Locale;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NbNoLocaleSupplier extends Lambda implements Function0 {
    public static final NbNoLocaleSupplier instance;
    
    public NbNoLocaleSupplier() {
        super(0);
    }
    
    static {
        instance = new NbNoLocaleSupplier();
    }
    
    @Override
    public final Object invoke() {
        return new Locale("nb", "NO");
    }
}
