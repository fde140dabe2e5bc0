/*
 * Builds a new Locale with language "hy" and country "AM" on every invoke call; SupportedLocales
 * passes the single static instance to ColorFactory.lazy for hyAmLocale.
 */
package app.locale;

import java.util.Locale;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class HyAmLocaleSupplier extends Lambda implements Function0 {
    public static final HyAmLocaleSupplier instance;
    
    public HyAmLocaleSupplier() {
        super(0);
    }
    
    static {
        instance = new HyAmLocaleSupplier();
    }
    
    @Override
    public final Object invoke() {
        return new Locale("hy", "AM");
    }
}
