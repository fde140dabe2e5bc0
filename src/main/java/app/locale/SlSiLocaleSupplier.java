/*
 * Builds a new Locale with language "sl" and country "SI" on every invoke call; SupportedLocales
 * passes the single static instance to ColorFactory.lazy for slSiLocale.
 */
package app.locale;

import java.util.Locale;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SlSiLocaleSupplier extends Lambda implements Function0 {
    public static final SlSiLocaleSupplier instance;
    
    public SlSiLocaleSupplier() {
        super(0);
    }
    
    static {
        instance = new SlSiLocaleSupplier();
    }
    
    @Override
    public final Object invoke() {
        return new Locale("sl", "SI");
    }
}
