/*
 * Describes one PDF page: its index, rotation, bounding-box size in whole units, resource
 * dictionary, and a way to create image objects for it.
 */
package app.pdf.pages;

import com.tom_roush.pdfbox.pdmodel.PDResources;
import com.tom_roush.pdfbox.pdmodel.graphics.color.PDColorSpace;
import com.tom_roush.pdfbox.pdmodel.graphics.image.PDImageXObject;

import java.io.IOException;

public interface PdfPage
{

	public PageIndex getIndex();

	public int getRotation();

	public int getWidth2();

	public int getHeight2();

	public PDImageXObject createImage(byte[] data, int width, int height, int bitsPerComponent, PDColorSpace color) throws IOException;

	PDResources getResources();
}
