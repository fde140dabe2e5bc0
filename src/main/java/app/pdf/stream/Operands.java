package app.pdf.stream;

import com.tom_roush.pdfbox.cos.COSArray;
import com.tom_roush.pdfbox.cos.COSName;
import com.tom_roush.pdfbox.cos.COSString;

/**
 * Operator input
 */
public interface Operands
{
    /**
     * Whether i counts from the start or from the end depends on the implementation.
     */
    COSName   getName(int i);
    COSArray  getArray(int i);
    int       getInt(int i);
    COSString getString(int i);

    /**
     * The number in i-th position as a float.
     *
     * @param i position
     * @return the number
     */
    float     getFloat(int i);
}
