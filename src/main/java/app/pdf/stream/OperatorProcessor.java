package app.pdf.stream;

import androidx.fragment.app.f0_2;

import app.telrorio.android.zenmeza.parser.PdfParser;

import com.tom_roush.pdfbox.contentstream.PDContentStream;
import com.tom_roush.pdfbox.contentstream.operator.Operator;
import com.tom_roush.pdfbox.pdmodel.PDResources;

/**
 * context is null until beginStream runs, and each stream gets a fresh one.
 */
public abstract class OperatorProcessor extends PdfParser {
    public f0_2 context;

    public abstract void processOperator(Operator operator, Operands operands, TextState state, PDResources resources);

    @Override
    public final void processOperator(Operator operator, Operands operands, PDResources resources) {
        // The TextState hook runs only when this call returns false.
        if (!context.n(operator, operands, 0, resources)) {
            processOperator(operator, operands, (TextState) context.f, resources);
        }
    }

    @Override
    public void beginStream(PDContentStream stream) {
        context = new f0_2(stream);
    }

    @Override
    public void endStream() { }
}
