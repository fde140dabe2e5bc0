package androidx.fragment.app;

import app.color.ArgbColor;
import app.pdf.stream.Operands;
import app.pdf.stream.TextState;

import com.tom_roush.pdfbox.contentstream.PDContentStream;
import com.tom_roush.pdfbox.contentstream.operator.Operator;
import com.tom_roush.pdfbox.pdmodel.PDResources;

import geometry.PageTransform;

import java.util.ArrayDeque;

/**
 * Graphics state of one content stream (app code, not androidx): q/Q, cm, Tf and Tz update the
 * TextState in f, as do the colour operators rg/g (fill) and RG/G (stroke), which are still reported. Operands are read before position i.
 */
public class f0_2 {
    public TextState f;
    public final ArrayDeque<TextState> stack = new ArrayDeque<>();
    public final PDContentStream stream;

    public f0_2(PDContentStream stream) {
        this.stream = stream;
        f = new TextState(stream);
    }

    /** @return true if the operator only changed the graphics state */
    public boolean n(Operator operator, Operands operands, int i, PDResources resources) {
        switch (operator.getName()) {
            case "q": {
                TextState saved = new TextState(stream);
                saved.copyFrom(f);
                stack.push(saved);
                return true;
            }
            case "Q":
                if (!stack.isEmpty()) {
                    f.copyFrom(stack.pop());
                }
                return true;
            case "cm": {
                PageTransform matrix = new PageTransform(0, 0, 0);
                matrix.setValues(operands.getFloat(i - 6), operands.getFloat(i - 5), operands.getFloat(i - 4),
                        operands.getFloat(i - 3), operands.getFloat(i - 2), operands.getFloat(i - 1));
                PageTransform.multiply(matrix, f.pageTransform, f.pageTransform);
                return true;
            }
            case "Tf":
                try {
                    f.font = resources.getFont(operands.getName(i - 2));
                } catch (Exception e) {
                    f.font = null;
                }
                f.wordSpacing = operands.getFloat(i - 1);
                return true;
            case "Tz":
                f.horizontalScaling = operands.getFloat(i - 1) / 100;
                return true;
            case "rg":
                f.textMatrix = new ArgbColor(operands.getFloat(i - 3), operands.getFloat(i - 2), operands.getFloat(i - 1));
                return false;
            case "g":
                f.textMatrix = new ArgbColor(operands.getFloat(i - 1), operands.getFloat(i - 1), operands.getFloat(i - 1));
                return false;
            case "RG":
                f.textLineMatrix = new ArgbColor(operands.getFloat(i - 3), operands.getFloat(i - 2), operands.getFloat(i - 1));
                return false;
            case "G":
                f.textLineMatrix = new ArgbColor(operands.getFloat(i - 1), operands.getFloat(i - 1), operands.getFloat(i - 1));
                return false;
            default:
                return false;
        }
    }
}
