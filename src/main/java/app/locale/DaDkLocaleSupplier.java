/*
 * Builds a new Locale with language "da" and country "DK" on every invoke call; SupportedLocales
 * passes the single static instance to ColorFactory.lazy for daDkLocale.
 */
package app.locale;

import java.util.Locale;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DaDkLocaleSupplier extends Lambda implements Function0 {
    public static final DaDkLocaleSupplier instance;
    
    public DaDkLocaleSupplier() {
        super(0);
    }
    
    static {
        instance = new DaDkLocaleSupplier();
    }
    
    @Override
    public final Object invoke() {
        return new Locale("da", "DK");
    }
}
