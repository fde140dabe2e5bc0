/*
 * Builds a new Locale with language "ms" and country "MY" on every invoke call; SupportedLocales
 * passes the single static instance to ColorFactory.lazy for msMyLocale.
 */
package app.locale;

import java.util.Locale;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MsMyLocaleSupplier extends Lambda implements Function0 {
    public static final MsMyLocaleSupplier instance;
    
    public MsMyLocaleSupplier() {
        super(0);
    }
    
    static {
        instance = new MsMyLocaleSupplier();
    }
    
    @Override
    public final Object invoke() {
        return new Locale("ms", "MY");
    }
}
