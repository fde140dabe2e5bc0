package app.locale;

import java.util.Locale;

import function.Function0;
import lambda.FirstPageRenderer;

/**
 * Each invoke returns a new Locale ko_KR, and callers share the one static instance.
 */
public final class KoKrLocaleSupplier extends FirstPageRenderer implements Function0 {
    public static final KoKrLocaleSupplier instance;
    
    public KoKrLocaleSupplier() {
        super(0);
    }
    
    static {
        instance = new KoKrLocaleSupplier();
    }
    
    @Override
    public final Object invoke() {
        return new Locale("ko", "KR");
    }
}
