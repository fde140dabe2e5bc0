/*
 * Builds a new Locale with language "ja" and country "JP" on every invoke call; SupportedLocales
 * passes the single static instance to ColorFactory.lazy for jaJpLocale.
 */
package app.locale;

import java.util.Locale;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class JaJpLocaleSupplier extends Lambda implements Function0 {
    public static final JaJpLocaleSupplier instance;
    
    public JaJpLocaleSupplier() {
        super(0);
    }
    
    static {
        instance = new JaJpLocaleSupplier();
    }
    
    @Override
    public final Object invoke() {
        return new Locale("ja", "JP");
    }
}
