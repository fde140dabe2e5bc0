package app.locale;

import java.util.Locale;

import function.Function0;
import lambda.FirstPageRenderer;

/**
 * Each invoke returns a new Locale pl_PL, and callers share the one static instance.
 */
public final class PlPlLocaleSupplier extends FirstPageRenderer implements Function0 {
    public static final PlPlLocaleSupplier instance;
    
    public PlPlLocaleSupplier() {
        super(0);
    }
    
    static {
        instance = new PlPlLocaleSupplier();
    }
    
    @Override
    public final Object invoke() {
        return new Locale("pl", "PL");
    }
}
