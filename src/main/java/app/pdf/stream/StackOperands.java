/*
 * Reads operator operands from the tail of a growing list, so callers push objects onto operands
 * and then fetch the most recent ones with negative positions.
 */
package app.pdf.stream;

import com.tom_roush.pdfbox.cos.COSArray;
import com.tom_roush.pdfbox.cos.COSName;
import com.tom_roush.pdfbox.cos.COSNumber;
import com.tom_roush.pdfbox.cos.COSString;

import java.util.ArrayList;
import java.util.List;

public class StackOperands implements Operands {
    // Positions are offsets from the end of the list
    public final List<Object> operands = new ArrayList<Object>();

    @Override
    public COSName getName(int i) {
        // The index is size plus i. With three entries, i = -1 gives index 2, the last one pushed;
        // i = 0 or any position below -size throws IndexOutOfBoundsException.
        return (COSName) operands.get(operands.size() + i);
    }

    @Override
    public COSArray getArray(int i) {
        return (COSArray) operands.get(operands.size() + i);
    }

    @Override
    public int getInt(int i) {
        return ((COSNumber) operands.get(operands.size() + i)).intValue();
    }

    @Override
    public COSString getString(int i) {
        return (COSString) operands.get(operands.size() + i);
    }

    @Override
    public float getFloat(int i) {
        return ((COSNumber) operands.get(operands.size() + i)).floatValue();
    }
}
