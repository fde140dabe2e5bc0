package app.locale;

import java.util.Locale;

import function.Function0;
import lambda.FirstPageRenderer;

/**
 * Each invoke returns a new Locale ms_MY, and callers share the one static instance.
 */
public final class MsMyLocaleSupplier extends FirstPageRenderer implements Function0 {
    public static final MsMyLocaleSupplier instance;
    
    public MsMyLocaleSupplier() {
        super(0);
    }
    
    static {
        instance = new MsMyLocaleSupplier();
    }
    
    @Override
    public final Object invoke() {
        return new Locale("ms", "MY");
    }
}
