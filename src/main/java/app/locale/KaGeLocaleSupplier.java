/*
 * Builds a new Locale with language "ka" and country "GE" on every invoke call; SupportedLocales
 * passes the single static instance to ColorFactory.lazy for kaGeLocale.
 */
package app.locale;

import java.util.Locale;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class KaGeLocaleSupplier extends Lambda implements Function0 {
    public static final KaGeLocaleSupplier instance;
    
    public KaGeLocaleSupplier() {
        super(0);
    }
    
    static {
        instance = new KaGeLocaleSupplier();
    }
    
    @Override
    public final Object invoke() {
        return new Locale("ka", "GE");
    }
}
