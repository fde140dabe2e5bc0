/*
 * Wraps a plain list of parsed operand objects so operators can read them by position from the
 * front, casting each element to the requested COS type or reading a COSNumber as an int or float.
 */
package app.pdf.stream;

import com.tom_roush.pdfbox.cos.COSArray;
import com.tom_roush.pdfbox.cos.COSName;
import com.tom_roush.pdfbox.cos.COSNumber;
import com.tom_roush.pdfbox.cos.COSString;

import java.util.List;

public class ListOperands implements Operands {
    /**
     * Untyped list: any element that is not the type a getter asks for fails with a
     * ClassCastException.
     */
    public final List items;

    public ListOperands(List items) {
        this.items = items;
    }

    @Override
    public COSName getName(int i) {
        return (COSName)items.get(i);
    }

    @Override
    public COSArray getArray(int i) {
        return (COSArray)items.get(i);
    }

    @Override
    public int getInt(int i) {
        return ((COSNumber)items.get(i)).intValue();
    }

    @Override
    public COSString getString(int i) {
        return (COSString)items.get(i);
    }

    @Override
    public float getFloat(int i) {
        return ((COSNumber)items.get(i)).floatValue();
    }
}
