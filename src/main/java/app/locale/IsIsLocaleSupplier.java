/*
 * Builds a new Locale with language "is" and country "IS" on every invoke call; SupportedLocales
 * passes the single static instance to ColorFactory.lazy for isIsLocale.
 */
package app.locale;

import java.util.Locale;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class IsIsLocaleSupplier extends Lambda implements Function0 {
    public static final IsIsLocaleSupplier instance;
    
    public IsIsLocaleSupplier() {
        super(0);
    }
    
    static {
        instance = new IsIsLocaleSupplier();
    }
    
    @Override
    public final Object invoke() {
        return new Locale("is", "IS");
    }
}
