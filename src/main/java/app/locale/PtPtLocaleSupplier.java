package app.locale;

import java.util.Locale;

import function.Function0;
import lambda.FirstPageRenderer;

/**
 * Each invoke returns a new Locale pt_PT, and callers share the one static instance.
 */
public final class PtPtLocaleSupplier extends FirstPageRenderer implements Function0 {
    public static final PtPtLocaleSupplier instance;
    
    public PtPtLocaleSupplier() {
        super(0);
    }
    
    static {
        instance = new PtPtLocaleSupplier();
    }
    
    @Override
    public final Object invoke() {
        return new Locale("pt", "PT");
    }
}
