/*
 * Wraps a string key in a process-wide table, so that equal names can share one object. Instances
 * made with new stay separate until intern is called.
 */
package identifiers;

import java.util.HashMap;
import java.util.Map;

/**
 * A named key; intern() hands back one shared instance per name.
 */
public final class Identifier {
    private static final Map<String, Identifier> INTERNED = new HashMap<>();

    public final String value;

    public Identifier(String value) {
        this.value = value;
    }

    public Identifier intern() {
        // The lock makes the look-up and the insert one step, so threads interning the same name
        // all get the first caller's instance.
        synchronized (INTERNED) {
            Identifier known = INTERNED.get(value);
            if (known == null) {
                INTERNED.put(value, this);
                known = this;
            }
            return known;
        }
    }
}
