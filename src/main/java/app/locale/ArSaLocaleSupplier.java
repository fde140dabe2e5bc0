/*
 * Builds a new Locale with language "ar" and country "SA" on every invoke call; SupportedLocales
 * passes the single static instance to ColorFactory.lazy for arSaLocale.
 */
package app.locale;

import java.util.Locale;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ArSaLocaleSupplier extends Lambda implements Function0 {
    public static final ArSaLocaleSupplier instance;
    
    public ArSaLocaleSupplier() {
        super(0);
    }
    
    static {
        instance = new ArSaLocaleSupplier();
    }
    
    @Override
    public final Object invoke() {
        return new Locale("ar", "SA");
    }
}
