/*
 * Builds a new Locale with language "mg" and country "MG" on every invoke call; SupportedLocales
 * passes the single static instance to ColorFactory.lazy for mgMgLocale.
 */
package app.locale;

import java.util.Locale;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MgMgLocaleSupplier extends Lambda implements Function0 {
    public static final MgMgLocaleSupplier instance;
    
    public MgMgLocaleSupplier() {
        super(0);
    }
    
    static {
        instance = new MgMgLocaleSupplier();
    }
    
    @Override
    public final Object invoke() {
        return new Locale("mg", "MG");
    }
}
