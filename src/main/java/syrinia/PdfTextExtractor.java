/*
 * Extends the PDF text stream processor so that each glyph it reports is appended to a string. A
 * static helper tidies the white space in the collected text.
 */
package syrinia;

import app.chart.extract.PdfTextStreamProcessor;
import app.pdf.pages.PdfPage;
import app.pdf.stream.TextPositioner;

/**
 * Collects the text a page draws, glyph by glyph in drawing order.
 */
public class PdfTextExtractor {

    /** Runs of white space become one space; the ends are trimmed. */
    public static String normalize(String text) {
        // For example, "  a\n\tb  " becomes "a b".
        return text.replaceAll("\\s+", " ").trim();
    }

    public static class TextCollector extends PdfTextStreamProcessor {
        public String text = "";
        /** The page number the caller reads, 1-based. */
        public final int pageNumber;

        public TextCollector(PdfPage page) {
            // Page indexes start at 0, so the first page reports number 1.
            this(page, page.getIndex().index + 1);
        }

        public TextCollector(PdfPage page, int pageNumber) {
            super(page);
            this.pageNumber = pageNumber;
        }

        @Override
        public void showGlyph(String unicode, float advanceWidth, TextPositioner textState, String fontName) {
            // Only the Unicode text is kept; width, text state and font are dropped, so no space
            // appears between words unless the page draws space glyphs.
            text += unicode;
        }
    }
}
