/*
 * Builds a new HashSet holding the twelve language codes listed in invoke, fresh on every call;
 * SupportedLocales passes the static instance to ColorFactory.lazy for rtlLanguages.
 */
package app.locale;

import java.util.HashSet;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import util.ColorFactory;

public final class RtlLanguagesSupplier extends Lambda implements Function0 {
    public static final RtlLanguagesSupplier instance;
    
    public RtlLanguagesSupplier() {
        super(0);
    }
    
    static {
        instance = new RtlLanguagesSupplier();
    }
    
    @Override
    public final Object invoke() {
        String[] languages = new String[]{"ar", "dv", "fa", "ha", "he", "iw", "ji", "ps", "sd", "ug", "ur", "yi"};
        // Initial capacity comes from ColorFactory.capacityFor applied to the array length, 12
        // here; adding a repeated code would leave the set size unchanged.
        HashSet<String> set = new HashSet<>(ColorFactory.capacityFor(languages.length));
        int i = 0;
        while (i < languages.length) {
            String language = languages[i];
            i++;
            set.add(language);
        }
        return set;
    }
}
