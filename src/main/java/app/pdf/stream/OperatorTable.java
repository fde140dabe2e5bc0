/*
 * Maps each path-painting operator string to the paint mode it selects, filled once in the static
 * initializer. The lowercase "s", "b" and "b*" share the mode of their uppercase partners "S", "B"
 * and "B*". An operator that is absent, such as "n" itself or any non-painting operator, makes a
 * lookup return null.
 */
package app.pdf.stream;

import java.util.HashMap;

/**
 * The path-painting operators, by name; a filtered path has its painting operator replaced by "n".
 */
public class OperatorTable {
    public static final HashMap<String, ContentProcessor.PaintMode> REPLACEABLE_OPERATORS = new HashMap<>();

    static {
        REPLACEABLE_OPERATORS.put("S", ContentProcessor.PaintMode.STROKE);
        REPLACEABLE_OPERATORS.put("s", ContentProcessor.PaintMode.STROKE);
        REPLACEABLE_OPERATORS.put("f", ContentProcessor.PaintMode.FILL_NON_ZERO);
        REPLACEABLE_OPERATORS.put("F", ContentProcessor.PaintMode.FILL);
        REPLACEABLE_OPERATORS.put("f*", ContentProcessor.PaintMode.FILL_EVEN_ODD);
        REPLACEABLE_OPERATORS.put("B", ContentProcessor.PaintMode.FILL_STROKE_NON_ZERO);
        REPLACEABLE_OPERATORS.put("B*", ContentProcessor.PaintMode.FILL_STROKE);
        REPLACEABLE_OPERATORS.put("b", ContentProcessor.PaintMode.FILL_STROKE_NON_ZERO);
        REPLACEABLE_OPERATORS.put("b*", ContentProcessor.PaintMode.FILL_STROKE);
    }
}
