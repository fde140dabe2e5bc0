/*
 * Builds a new Locale with language "ro" and country "RO" on every invoke call; SupportedLocales
 * passes the single static instance to ColorFactory.lazy for roRoLocale.
 */
package app.locale;

import java.util.Locale;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RoRoLocaleSupplier extends Lambda implements Function0 {
    public static final RoRoLocaleSupplier instance;
    
    public RoRoLocaleSupplier() {
        super(0);
    }
    
    static {
        instance = new RoRoLocaleSupplier();
    }
    
    @Override
    public final Object invoke() {
        return new Locale("ro", "RO");
    }
}
