/*
 * Builds a new Locale with language "lv" and country "LV" on every invoke call; SupportedLocales
 * passes the single static instance to ColorFactory.lazy for lvLvLocale.
 */
package app.locale;

import java.util.Locale;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LvLvLocaleSupplier extends Lambda implements Function0 {
    public static final LvLvLocaleSupplier instance;
    
    public LvLvLocaleSupplier() {
        super(0);
    }
    
    static {
        instance = new LvLvLocaleSupplier();
    }
    
    @Override
    public final Object invoke() {
        return new Locale("lv", "LV");
    }
}
