/*
 * Tracks the graphics state while a content stream's operators are walked. The caller passes each
 * operator together with the operand list and the operator's position, and the tracker updates the
 * current TextState in place. q pushes a copy and Q copies the latest one back, so a state saved
 * before a nested block survives changes made inside it. The boolean result lets the caller skip
 * operators that only changed the state.
 */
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
 * TextState in state, as do the colour operators rg/g (fill) and RG/G (stroke), which are still reported. Operands are read before position i.
 */
public class GraphicsStateTracker {
    /**
     * Changed in place; Q copies into it rather than replacing it, so anyone holding this object
     * keeps seeing the current state.
     */
    public TextState state;
    /**
     * The most recent q save is on top.
     */
    public final ArrayDeque<TextState> stack = new ArrayDeque<>();
    public final PDContentStream stream;

    public GraphicsStateTracker(PDContentStream stream) {
        this.stream = stream;
        state = new TextState(stream);
    }

    /** @return true if the operator only changed the graphics state */
    public boolean applyOperator(Operator operator, Operands operands, int i, PDResources resources) {
        switch (operator.getName()) {
            case "q": {
                TextState saved = new TextState(stream);
                saved.copyFrom(state);
                stack.push(saved);
                return true;
            }
            case "Q":
                // An unmatched Q, with the stack empty, keeps the current state instead of
                // throwing.
                if (!stack.isEmpty()) {
                    state.copyFrom(stack.pop());
                }
                return true;
            case "cm": {
                PageTransform matrix = new PageTransform(0, 0, 0);
                // The six matrix operands a b c d e f come before cm, so with i the operator's
                // position they are at i - 6 through i - 1.
                matrix.setValues(operands.getFloat(i - 6), operands.getFloat(i - 5), operands.getFloat(i - 4),
                        operands.getFloat(i - 3), operands.getFloat(i - 2), operands.getFloat(i - 1));
                // The new matrix is combined with the current transform and the result is written
                // back into state.pageTransform, the way cm concatenates onto the current matrix
                // in PDF.
                PageTransform.multiply(matrix, state.pageTransform, state.pageTransform);
                return true;
            }
            case "Tf":
                try {
                    // If the font name cannot be resolved or loading it throws anything, font
                    // becomes null; the size is still set.
                    state.font = resources.getFont(operands.getName(i - 2));
                } catch (Exception e) {
                    state.font = null;
                }
                state.fontSize = operands.getFloat(i - 1);
                return true;
            case "Tz":
                // Tz gives a percentage, so 150 is stored as 1.5.
                state.horizontalScaling = operands.getFloat(i - 1) / 100;
                return true;
            case "rg":
                state.fillColor = new ArgbColor(operands.getFloat(i - 3), operands.getFloat(i - 2), operands.getFloat(i - 1));
                return false;
            case "g":
                // g has one gray operand, which is used for all three channels; rg and RG read r,
                // g and b from i - 3 to i - 1.
                state.fillColor = new ArgbColor(operands.getFloat(i - 1), operands.getFloat(i - 1), operands.getFloat(i - 1));
                return false;
            case "RG":
                state.strokeColor = new ArgbColor(operands.getFloat(i - 3), operands.getFloat(i - 2), operands.getFloat(i - 1));
                return false;
            case "G":
                state.strokeColor = new ArgbColor(operands.getFloat(i - 1), operands.getFloat(i - 1), operands.getFloat(i - 1));
                return false;
            // Any other operator leaves the state as it is.
            default:
                return false;
        }
    }
}
