/*
 * Builds a new Locale with language "et" and country "EE" on every invoke call; SupportedLocales
 * passes the single static instance to ColorFactory.lazy for etEeLocale.
 */
package app.locale;

import java.util.Locale;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EtEeLocaleSupplier extends Lambda implements Function0 {
    public static final EtEeLocaleSupplier instance;
    
    public EtEeLocaleSupplier() {
        super(0);
    }
    
    static {
        instance = new EtEeLocaleSupplier();
    }
    
    @Override
    public final Object invoke() {
        return new Locale("et", "EE");
    }
}
