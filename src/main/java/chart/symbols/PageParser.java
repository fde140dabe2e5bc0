/*
 * Contract for objects that read one PDF page into a SymbolTable.
 */
package chart.symbols;

import app.pdf.pages.PdfPage;

import java.io.IOException;

public interface PageParser {

    void parse(PdfPage pdPage,  SymbolTable s) throws IOException;
}
