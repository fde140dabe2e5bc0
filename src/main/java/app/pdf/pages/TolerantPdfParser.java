/*
 * Extends PDFBox's parser so that a direct object that fails with an IOException becomes the
 * number 0 instead of aborting the document. The constructor picks temp-file scratch storage when
 * useScratchFiles is true and main-memory-only storage otherwise.
 */
package app.pdf.pages;

import com.tom_roush.pdfbox.cos.COSBase;
import com.tom_roush.pdfbox.cos.COSNumber;
import com.tom_roush.pdfbox.io.MemoryUsageSetting;
import com.tom_roush.pdfbox.io.RandomAccessRead;
import com.tom_roush.pdfbox.io.ScratchFile;
import com.tom_roush.pdfbox.pdfparser.PDFParser;

import java.io.IOException;
import java.io.InputStream;

public class TolerantPdfParser extends PDFParser
{
	
	public TolerantPdfParser(RandomAccessRead source, String password, InputStream keyStore, String keyAlias, boolean useScratchFiles)
			throws IOException
	{
		super(source, password, keyStore, keyAlias,
				useScratchFiles ? new ScratchFile(MemoryUsageSetting.setupTempFileOnly()) : ScratchFile.getMainMemoryOnlyInstance());
	}
	
	@Override
	public COSBase parseDirObject() throws IOException
	{
		try {
			return super.parseDirObject();
		} catch (IOException e) {}
		
		return COSNumber.get("0");
	}
	
	
	
	

}
