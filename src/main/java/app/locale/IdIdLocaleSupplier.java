/*
 * Builds a new Locale with language "id" and country "ID" on every invoke call; SupportedLocales
 * passes the single static instance to ColorFactory.lazy for idIdLocale.
 */
package app.locale;

import java.util.Locale;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class IdIdLocaleSupplier extends Lambda implements Function0 {
    public static final IdIdLocaleSupplier instance;
    
    public IdIdLocaleSupplier() {
        super(0);
    }
    
    static {
        instance = new IdIdLocaleSupplier();
    }
    
    @Override
    public final Object invoke() {
        return new Locale("id", "ID");
    }
}
