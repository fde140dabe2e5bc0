/*
 * Base for content-stream handlers. Each stream gets a fresh GraphicsStateTracker, and every
 * operator goes to that tracker first. Only operators the tracker does not take are passed to the
 * subclass, together with the tracker's current state.
 */
package app.pdf.stream;

import androidx.fragment.app.GraphicsStateTracker;

import app.telrorio.android.zenmeza.parser.PdfParser;

import com.tom_roush.pdfbox.contentstream.PDContentStream;
import com.tom_roush.pdfbox.contentstream.operator.Operator;
import com.tom_roush.pdfbox.pdmodel.PDResources;

public abstract class OperatorProcessor extends PdfParser {
    public GraphicsStateTracker context;

    public abstract void processOperator(Operator operator, Operands operands, TextState state, PDResources resources);

    @Override
    public final void processOperator(Operator operator, Operands operands, PDResources resources) {
        // applyOperator returning false means the tracker did not take the operator. context stays
        // null until beginStream has run, so that call must come first.
        if (!context.applyOperator(operator, operands, 0, resources)) {
            processOperator(operator, operands, context.state, resources);
        }
    }

    @Override
    public void beginStream(PDContentStream stream) {
        context = new GraphicsStateTracker(stream);
    }

    @Override
    public void endStream() { }
}
