package app.locale;

import java.util.Locale;

import function.Function0;
import lambda.FirstPageRenderer;

/**
 * Each invoke returns a new Locale zu_ZA, and callers share the one static instance.
 */
public final class ZuZaLocaleSupplier extends FirstPageRenderer implements Function0 {
    public static final ZuZaLocaleSupplier instance;
    
    public ZuZaLocaleSupplier() {
        super(0);
    }
    
    static {
        instance = new ZuZaLocaleSupplier();
    }
    
    @Override
    public final Object invoke() {
        return new Locale("zu", "ZA");
    }
}
