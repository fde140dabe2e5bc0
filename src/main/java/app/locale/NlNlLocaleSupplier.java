/*
 * Builds a new Locale with language "nl" and country "NL" on every invoke call; SupportedLocales
 * passes the single static instance to ColorFactory.lazy for nlNlLocale.
 */
package app.locale;

import java.util.Locale;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NlNlLocaleSupplier extends Lambda implements Function0 {
    public static final NlNlLocaleSupplier instance;
    
    public NlNlLocaleSupplier() {
        super(0);
    }
    
    static {
        instance = new NlNlLocaleSupplier();
    }
    
    @Override
    public final Object invoke() {
        return new Locale("nl", "NL");
    }
}
