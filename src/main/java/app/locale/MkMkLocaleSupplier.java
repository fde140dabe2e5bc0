package app.locale;

import java.util.Locale;

import function.Function0;
import lambda.FirstPageRenderer;

/**
 * Each invoke returns a new Locale mk_MK, and callers share the one static instance.
 */
public final class MkMkLocaleSupplier extends FirstPageRenderer implements Function0 {
    public static final MkMkLocaleSupplier instance;
    
    public MkMkLocaleSupplier() {
        super(0);
    }
    
    static {
        instance = new MkMkLocaleSupplier();
    }
    
    @Override
    public final Object invoke() {
        return new Locale("mk", "MK");
    }
}
