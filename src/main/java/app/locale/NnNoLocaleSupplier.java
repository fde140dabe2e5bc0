/*
 * Builds a new Locale with language "nn" and country "NO" on every invoke call; SupportedLocales
 * passes the single static instance to ColorFactory.lazy for nnNoLocale.
 */
package app.locale;

import java.util.Locale;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NnNoLocaleSupplier extends Lambda implements Function0 {
    public static final NnNoLocaleSupplier instance;
    
    public NnNoLocaleSupplier() {
        super(0);
    }
    
    static {
        instance = new NnNoLocaleSupplier();
    }
    
    @Override
    public final Object invoke() {
        return new Locale("nn", "NO");
    }
}
