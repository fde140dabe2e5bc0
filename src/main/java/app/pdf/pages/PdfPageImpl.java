/*
 * Wraps a PDFBox page together with its owning document and index, answering size and rotation
 * queries and editing the page. Sizes come from the bounding box truncated to int, and display
 * sizes swap width and height for quarter-turn rotations. Content can be read as a token list with
 * parseTokens, changed, and written back with setContentTokens, which puts one Flate-compressed
 * stream in place of the page's contents. createImage compresses raw samples the same way before
 * building an image object in the same document.
 */
package app.pdf.pages;

import com.tom_roush.pdfbox.cos.COSDictionary;
import com.tom_roush.pdfbox.cos.COSName;
import com.tom_roush.pdfbox.filter.FilterFactory;
import com.tom_roush.pdfbox.pdfparser.PDFStreamParser;
import com.tom_roush.pdfbox.pdfwriter.ContentStreamWriter;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.PDResources;
import com.tom_roush.pdfbox.pdmodel.common.PDStream;
import com.tom_roush.pdfbox.pdmodel.graphics.color.PDColorSpace;
import com.tom_roush.pdfbox.pdmodel.graphics.image.PDImageXObject;
import com.tom_roush.pdfbox.text.PDFTextStripper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PdfPageImpl implements PdfPage
{
	public final PageIndex index;
	
	public PDPage page;

	public final PDDocument document;

	public PdfPageImpl(PDPage page, PDDocument document, PageIndex index)
	{
		this.page = page;
		this.document = document;
		this.index = index;
	}

	@Override
	public PageIndex getIndex()
	{
		return index;
	}

	@Override
	public int getRotation()
	{
		return page.getRotation();
	}
	
	@Override
	public int getWidth2()
	{
		// The cast truncates, so a box 595.3 wide gives 595.
		return (int) page.getBBox().getWidth();
	}
	
	@Override
	public int getHeight2()
	{
		return (int) page.getBBox().getHeight();
	}



	@Override
	public PDImageXObject createImage(byte[] data, int width, int height, int bitsPerComponent, PDColorSpace color) throws IOException
	{
		ByteArrayOutputStream compressed = new ByteArrayOutputStream();
		// Raw pixel bytes are Flate-compressed first because the image object is built with the
		// FLATE_DECODE filter, which marks its data as already encoded.
		FilterFactory.INSTANCE.getFilter(COSName.FLATE_DECODE).encode(new ByteArrayInputStream(data), compressed, new COSDictionary(), 0);
		ByteArrayInputStream imageIn2 = new ByteArrayInputStream(compressed.toByteArray());
		return new PDImageXObject(document, imageIn2, COSName.FLATE_DECODE, width, height, bitsPerComponent, color);
	}
	
	public void clearAnnotations()
	{
		page.setAnnotations(new ArrayList<>());
	}

	public int getDisplayHeight()
	{
		int rotation = getRotation();
		// Only 0 and 180 keep the box's orientation, and any other value swaps, so a box 600 wide
		// and 800 high rotated 90 displays 600 high.
		if (rotation == 0 || rotation == 180)
			return getHeight2();
		return getWidth2();
	}
	
	public int getDisplayWidth()
	{
		int rotation = getRotation();
		if (rotation == 0 || rotation == 180)
			return getWidth2();
		return getHeight2();
	}

	@Override
	public PDResources getResources()
	{
		return page.getResources();
	}


	/**
	 * The page number comes from looking the page up in the document rather than from index, plus
	 * one because the stripper counts from 1, so a page not found in the document gives page
	 * number 0.
	 */
	public String extractText() throws IOException {
		// The start and end page limit the stripper to this page.
		int pageNumber = document.getPages().indexOf(page) + 1;

		PDFTextStripper stripper = new PDFTextStripper();
		stripper.setStartPage(pageNumber);
		stripper.setEndPage(pageNumber);
		return stripper.getText(document);
	}

	public List<Object> parseTokens() throws IOException {
		PDFStreamParser parser = new PDFStreamParser(page);
		parser.parse();
		return parser.getTokens();
	}

	public void setContentTokens(List<Object> tokens) throws IOException {
		PDStream stream = new PDStream(document);
		// Tokens go through a Flate-compressing output stream, which must be closed to finish the
		// compressed data before the stream is attached to the page.
		OutputStream out = stream.createOutputStream(COSName.FLATE_DECODE);
        ContentStreamWriter writer = new ContentStreamWriter(out);
        writer.writeTokens(tokens);
        out.close();

        // setContents puts this single stream in place of whatever content the page had.
        page.setContents(stream);
	}
}
