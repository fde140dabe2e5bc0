/*
 * Opens a PDF file with a parser that turns unparseable direct objects into zero instead of
 * failing, then hands out pages wrapped as PdfPageImpl and extracts text one page at a time.
 * extractText tries PDFBox's text stripper first and falls back to walking the page's content
 * stream glyph by glyph. pageIterator numbers pages as it goes, starting at zero. The document
 * stays open until close is called.
 */
package app.pdf.pages;

import app.telrorio.android.zenmeza.parser.PdfParser;

import app.chart.extract.PdfTextStreamProcessor;
import app.pdf.stream.TextPositioner;

import com.tom_roush.pdfbox.io.RandomAccessBufferedFileInputStream;
import com.tom_roush.pdfbox.pdfparser.PDFParser;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.text.PDFTextStripper;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;

public class PdfDocumentReader implements ChartSource {
    public PDDocument document;

    public PdfDocumentReader(File src, String password) throws IOException {
        RandomAccessBufferedFileInputStream is = new RandomAccessBufferedFileInputStream(src);
        // Null key store and alias with false select in-memory scratch storage in
        // TolerantPdfParser, and the password is passed through for encrypted files.
        PDFParser p = new TolerantPdfParser(is, password, null, null, false);
        p.parse();
        document = p.getPDDocument();
    }

    public int getPageCount() {
        return document.getNumberOfPages();
    }

    public PdfPage getPage(PageIndex idx) {
        // A copy of idx is stored, so changing the caller's object afterwards does not shift which
        // page this wrapper reports.
        return new PdfPageImpl(document.getPage(idx.index), document, new PageIndex(idx));
    }

    public String extractText(PageIndex page) throws IOException {
        try {
            // The stripper is limited to this page so it returns only this page's text.
            PDFTextStripper stripper = new PDFTextStripper();
            // The stripper counts pages from 1, so index 0 maps to page 1.
            stripper.setStartPage(page.index + 1);
            stripper.setEndPage(page.index + 1);
            return stripper.getText(document);
        } catch (Exception e) {
        }

        // This is reached only when the stripper throws; each glyph's string is appended in
        // content-stream order, with nothing inserted between glyphs.
        try {
            final StringBuilder text = new StringBuilder();
            PdfParser.parse(getPage(page), new PdfTextStreamProcessor(getPage(page)) {
                @Override
                public void showGlyph(String string, float text_len, TextPositioner pos, String style_key) {
                    text.append(string);
                }
            });
            return text.toString();
        } catch (PdfParser.MockupPageException e2) {

        }

        // A mockup page, reported by the parser's exception, yields an empty string.
        return "";
    }

    @Override
    public void close() throws IOException {
        document.close();
    }

    public Iterator<PdfPage> pageIterator() {
        final Iterator<PDPage> iter = document.getDocumentCatalog().getPages().iterator();
        // One counter is shared by every call to next, and each page gets a copy taken before the
        // increment, so the first page is 0 and the third is 2.
        final PageIndex index = new PageIndex();
        return new Iterator<PdfPage>() {
            @Override
            public boolean hasNext() {
                return iter.hasNext();
            }

            @Override
            public PdfPage next() {
                PdfPage page = new PdfPageImpl(iter.next(), document, new PageIndex(index));
                index.index++;
                return page;
            }

            @Override
            public void remove() {

            }
        };
    }
}
