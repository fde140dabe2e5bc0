/*
 * Builds a new Locale with language "sk" and country "SK" on every invoke call; SupportedLocales
 * passes the single static instance to ColorFactory.lazy for skSkLocale.
 */
package app.locale;

import java.util.Locale;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SkSkLocaleSupplier extends Lambda implements Function0 {
    public static final SkSkLocaleSupplier instance;
    
    public SkSkLocaleSupplier() {
        super(0);
    }
    
    static {
        instance = new SkSkLocaleSupplier();
    }
    
    @Override
    public final Object invoke() {
        return new Locale("sk", "SK");
    }
}
