package app.locale;

import java.util.Locale;

import function.Function0;
import lambda.FirstPageRenderer;

/**
 * Each invoke returns a new Locale he_IL. Older Java may report its language as iw.
 */
public final class HeIlLocaleSupplier extends FirstPageRenderer implements Function0 {
    public static final HeIlLocaleSupplier instance;
    
    public HeIlLocaleSupplier() {
        super(0);
    }
    
    static {
        instance = new HeIlLocaleSupplier();
    }
    
    @Override
    public final Object invoke() {
        return new Locale("he", "IL");
    }
}
