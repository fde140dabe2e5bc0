/*
 * Builds a new Locale with language "ko" and country "KR" on every invoke call; SupportedLocales
 * passes the single static instance to ColorFactory.lazy for koKrLocale.
 */
package app.locale;

import java.util.Locale;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class KoKrLocaleSupplier extends Lambda implements Function0 {
    public static final KoKrLocaleSupplier instance;
    
    public KoKrLocaleSupplier() {
        super(0);
    }
    
    static {
        instance = new KoKrLocaleSupplier();
    }
    
    @Override
    public final Object invoke() {
        return new Locale("ko", "KR");
    }
}
