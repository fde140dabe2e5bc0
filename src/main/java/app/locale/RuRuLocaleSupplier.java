package app.locale;

import java.util.Locale;

import function.Function0;
import lambda.FirstPageRenderer;

/**
 * Each invoke returns a new Locale ru_RU, and callers share the one static instance.
 */
public final class RuRuLocaleSupplier extends FirstPageRenderer implements Function0 {
    public static final RuRuLocaleSupplier instance;
    
    public RuRuLocaleSupplier() {
        super(0);
    }
    
    static {
        instance = new RuRuLocaleSupplier();
    }
    
    @Override
    public final Object invoke() {
        return new Locale("ru", "RU");
    }
}
