/*
 * Converts 1-based values to 0-based ones by subtracting one. Every named conversion below
 * forwards to ordinal, so all of them return the same number for the same input.
 */
package codes;

/**
 * The app's status/kind codes: each enum-like value is a 1-based int (1..n), its ordinal and its
 * stored code are value - 1.
 */
public class ImportCodes {

    protected ImportCodes() {
    }

    /** The values 1..count. */
    public static int[] values(int count) {
        // values(3) gives {1, 2, 3}. A count of 0 gives an empty array, and a negative count
        // throws NegativeArraySizeException.
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }

    public static int ordinal(int value) {
        // There is no range check: ordinal(1) is 0, and ordinal(0) is -1.
        return value - 1;
    }

    public static int ordinalOf(int value) {
        return ordinal(value);
    }

    public static int toCode(int value) {
        return ordinal(value);
    }

    public static int toImportCode(int value) {
        return ordinal(value);
    }

    public static int resultCode(int value) {
        return ordinal(value);
    }

    public static int statusIndex(int value) {
        return ordinal(value);
    }

    public static int normalize(int value) {
        return ordinal(value);
    }

    public static int select(int value) {
        return ordinal(value);
    }
}
