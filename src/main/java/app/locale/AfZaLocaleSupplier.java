package app.locale;

import java.util.Locale;

import function.Function0;
import lambda.FirstPageRenderer;

/**
 * Each invoke returns a new Locale af_ZA, and callers share the one static instance.
 */
public final class AfZaLocaleSupplier extends FirstPageRenderer implements Function0 {
    public static final AfZaLocaleSupplier instance;
    
    public AfZaLocaleSupplier() {
        super(0);
    }
    
    static {
        instance = new AfZaLocaleSupplier();
    }
    
    @Override
    public final Object invoke() {
        return new Locale("af", "ZA");
    }
}
