package app.locale;

import java.util.Locale;

import function.Function0;
import lambda.FirstPageRenderer;

/**
 * Each invoke returns a new Locale de_DE, and callers share the one static instance.
 */
public final class DeDeLocaleSupplier extends FirstPageRenderer implements Function0 {
    public static final DeDeLocaleSupplier instance;
    
    public DeDeLocaleSupplier() {
        super(0);
    }
    
    static {
        instance = new DeDeLocaleSupplier();
    }
    
    @Override
    public final Object invoke() {
        return new Locale("de", "DE");
    }
}
