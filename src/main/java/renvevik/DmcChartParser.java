/*
 * Overrides only classify: it gives 2 when the second token is digits or one of three named codes,
 * and 1 otherwise.
 */
package renvevik;

/**
 * Chart key rows of a symbol followed by its DMC number, e.g. "X 310 Black": read as
 * SimpleCodeParser reads them, but a row may carry the colour name after the code.
 */
public class DmcChartParser extends SimpleCodeParser {

    @Override
    public int classify(String rowString) {
        // split(" ") keeps empty tokens for repeated spaces, so "X  310" has an empty second token
        // and gives 1.
        String[] parts = rowString.split(" ");
        return parts.length >= 2 && parts[1].matches("\\d+|B5200|White|Ecru") ? 2 : 1;
    }
}
