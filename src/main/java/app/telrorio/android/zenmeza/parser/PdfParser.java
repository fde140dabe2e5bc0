/*
 * Walks a PDF content stream token by token and passes each operator, with the operands collected
 * before it, to any number of parser callbacks. Each callback gets beginStream, then
 * processOperator once per operator in stream order, then endStream. Form XObjects invoked by Do
 * are expanded inline and recursively, wrapped in synthetic q and Q, so callbacks see one flat
 * operator sequence. A single stream holding more than 120000 re rectangle operators stops the
 * parse with MockupPageException.
 */
package app.telrorio.android.zenmeza.parser;

import app.pdf.pages.PdfPage;
import app.pdf.pages.PdfPageImpl;
import app.pdf.stream.Operands;
import app.pdf.stream.StackOperands;

import com.tom_roush.pdfbox.contentstream.PDContentStream;
import com.tom_roush.pdfbox.contentstream.operator.Operator;
import com.tom_roush.pdfbox.pdfparser.PDFStreamParser;
import com.tom_roush.pdfbox.pdmodel.PDResources;
import com.tom_roush.pdfbox.pdmodel.graphics.PDXObject;
import com.tom_roush.pdfbox.pdmodel.graphics.form.PDFormXObject;

import java.io.IOException;

public abstract class PdfParser {

    public abstract void beginStream(PDContentStream resources);

    public abstract void processOperator(Operator op, Operands operands, PDResources resources);

    public abstract void endStream();

    public static class MockupPageException extends Exception {}

    public static void parse(PdfPage chartPdfPage, PdfParser... pdfParsers) throws MockupPageException, IOException {
        // The page must be a PdfPageImpl, otherwise the cast throws ClassCastException.
        PDContentStream page = ((PdfPageImpl)chartPdfPage).page;
        parseStream(page, pdfParsers);
    }

    /**
     * If token parsing throws, the exception propagates and endStream is skipped for every
     * callback.
     */
    public static void parseStream(PDContentStream content, PdfParser... pdfParsers) throws MockupPageException, IOException {
        for (PdfParser pdfParser : pdfParsers) {
            pdfParser.beginStream(content);
        }
        parseTokens(new PDFStreamParser(content), content.getResources(), pdfParsers);
        for (PdfParser pdfParser : pdfParsers) {
            pdfParser.endStream();
        }
    }

    public static void parseTokens(PDFStreamParser parser, PDResources resources, PdfParser ... pdfParsers) throws MockupPageException, IOException {
        // The rectangle count is local to each call, so a nested form's re operators are counted
        // apart from its caller's.
        StackOperands stackOperands = new StackOperands();
        int rectangles = 0;
        while (true) {
            // Non-operator tokens are stacked as operands, and a null token marks the end of the
            // stream.
            Object obj = parser.parseNextToken();
            if (obj == null) {
                break;
            }
            if (obj instanceof Operator) {
                Operator op = (Operator) obj;
                if (op.getName().equals("Do")) {
                    // Any exception inside this block is swallowed, including an IOException or
                    // MockupPageException from the nested form's own parse, and scanning resumes
                    // at the next token.
                    try {
                        // Under the PDF standard Do takes one name operand, which is looked up in
                        // the resources of the stream being scanned.
                        PDXObject object = resources.getXObject(stackOperands.getName(-1));
                        if (object instanceof PDFormXObject) {
                            for (PdfParser pdfParser : pdfParsers) {
                                // Callbacks get the synthetic q and Q with the Do's operands and
                                // the outer resources, while the form body is parsed with the
                                // form's own resources.
                                pdfParser.processOperator(Operator.getOperator("q"), stackOperands, resources);
                            }
                            parseTokens(new PDFStreamParser((PDFormXObject) object), ((PDFormXObject) object).getResources(), pdfParsers);
                            for (PdfParser pdfParser : pdfParsers) {
                                pdfParser.processOperator(Operator.getOperator("Q"), stackOperands, resources);
                            }
                        } else {
                            for (PdfParser pdfParser : pdfParsers) {
                                pdfParser.processOperator(op, stackOperands, resources);
                            }
                        }
                    } catch (Exception e) {
                        // Ignore failure to process an object.
                    }
                } else {
                    if (op.getName().equals("re")) {
                        rectangles++;
                        // For example, the 120001st re in one stream throws, and the check runs
                        // before any callback sees that operator.
                        if (rectangles > 120000) {
                            throw new MockupPageException();
                        }
                    }
                    for (PdfParser pdfParser : pdfParsers) {
                        pdfParser.processOperator(op, stackOperands, resources);
                    }
                }
                // Cleared after every operator, Do included, so each operator sees only the
                // operands written since the previous one.
                stackOperands.operands.clear();
            } else {
                stackOperands.operands.add(obj);
            }
        }
    }
}
