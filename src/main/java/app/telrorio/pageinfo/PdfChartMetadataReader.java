/*
 * Identifies which designer produced a PDF chart from marker phrases in a page's text, then fills
 * the title, artist, width and height fields of the FirstPageInfo it is given. readPageMetadata
 * first test-parses the page. If that fails, the page counts as a mockup and is ignored. Otherwise
 * it extracts the text, hands it to parseDesignerText, appends it to info.description and, when no
 * marker matched, falls back to font names. parseDesignerText tests markers in a fixed else-if
 * order, so the first match wins; it shares parseTitleAuthor, parseStitchSize and
 * parseGenericLayout across formats. readSecondaryPageMetadata acts only once a designer has
 * already been set on info, and the class keeps no state of its own.
 */
package app.telrorio.pageinfo;

import app.telrorio.android.zenmeza.parser.PdfParser;
import app.telrorio.android.zenmeza.validation.ValidationKeys;

import app.pdf.pages.ChartSource;
import app.pdf.pages.PageIndex;
import app.pdf.pages.PdfDocumentReader;
import app.pdf.pages.PdfPage;
import app.pdf.pages.PdfPageImpl;

import syrinia.PatternDesigner;
import syrinia.PdfTextExtractor;

import sellafen.ConverterUtils;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.tom_roush.pdfbox.cos.COSName;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.PDResources;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Static utility class for extracting metadata from PDF chart files.
 * Handles designer identification, title/author/size extraction per-page.
 */
public class PdfChartMetadataReader
{
    // ====================================================================
    //  First page info extraction
    // ====================================================================

    /**
     * Read metadata from a page of a PDF chart.
     */
    public static void readPageMetadata(FirstPageInfo info, int pageNum, ChartSource document) throws IOException
    {
        // isMockup records whether the trial parse below failed; when it is true the method
        // returns without touching info at all.
        boolean isMockup = false;
        // The page actually read comes from normalizeFour, so it can differ from pageNum, while
        // parseDesignerText below still receives the raw pageNum for its page-1 checks.
        int pageNumber = ConverterUtils.normalizeFour(pageNum);
        // Create page index, converted from 1-based display to 0-based index
        PageIndex pi = new PageIndex();
        pi.index = pageNumber - 1;
        // The cast requires the ChartSource to be a PdfDocumentReader; it sits outside the try, so
        // any other implementation throws ClassCastException to the caller.
        PdfDocumentReader reader = (PdfDocumentReader)document;

        // The trial parse's output is thrown away; it only detects pages the parser cannot handle,
        // and any exception, including a bad page index from getPage, marks the page as a mockup.
        try
        {
            PDPage page = reader.document.getPage(pi.index);
            PdfPageImpl pageText = new PdfPageImpl(page, reader.document, pi);
            PdfTextExtractor.TextCollector output = new PdfTextExtractor.TextCollector(pageText);
            PdfParser.parse(pageText, output);
            PdfTextExtractor.normalize(output.text);
        }
        catch (Exception e)
        {
            isMockup = true;
        }

        if (!isMockup)
        {
            // Text is extracted a second time through the reader, independently of the trial parse
            // above.
            String text = reader.extractText(pi);

            // If we got text, check if it includes any of the known designer markers
            try
            {
                // Empty text skips designer parsing, but it is still appended to description and
                // the font fallback below still runs.
                if (!text.isEmpty())
                {
                    // The full text is passed alongside the lines so markers that span a line
                    // break can still be matched; the lines come from a split on "\n" only.
                    parseDesignerText(info, text.split("\n"), text, pageNum);
                }
            }
            catch (Throwable t)
            {
                // The designer parsers index arrays directly, so any Throwable is reported to
                // Crashlytics with the page text and current designer name as custom keys, and
                // processing then continues with whatever fields were already set; failures while
                // reporting are ignored.
                try
                {
                    ValidationKeys.setAllEmpty();
                    FirebaseCrashlytics.getInstance().setCustomKey("FirstPage", text);
                    FirebaseCrashlytics.getInstance().setCustomKey("Designer", info.designer.name);
                    FirebaseCrashlytics.getInstance().recordException(t);
                }
                catch (Exception ignored) {}
            }

            // Text is appended for every non-mockup page, so description accumulates across
            // repeated calls with the same info object.
            info.description += text;

            // If no known designer was detected yet, check the fonts used in the page resources.
            if (info.designer.name.isEmpty())
            {
                // Extract font names
                PDPage pageFonts = reader.document.getPage(pi.index);
                // Fonts are consulted only when no text marker set a designer name; a page without
                // resources leaves this list empty and the designer unchanged.
                List<String> fontNames = new ArrayList<String>();
                PDResources resources = pageFonts.getResources();
                if (resources != null)
                {
                    Iterable<COSName> names = resources.getFontNames();
                    for (COSName name : names)
                    {
                        // A font that fails to load is skipped, so one bad entry does not end the
                        // scan of the rest.
                        try { fontNames.add(resources.getFont(name).getName()); } catch (Exception ignored) {}
                    }   
                }
                // Look for font names that have useful names in them.
                for (String name : fontNames)
                {
                    // The match is case-sensitive against exactly two spellings, and the first
                    // matching font sets the designer and ends the loop.
                    if (name != null && 
                        (name.contains("stitchfiddle") || name.contains("StitchFiddle")))
                    {
                        info.designer = PatternDesigner.STITCH_FIDDLE;
                        break;
                    }
                }
            }
        }

    }

    // ====================================================================
    //  Designer text parsing
    // ====================================================================

    /**
     * Parse page text to detect designer, title, artist, and dimensions.
     */
    public static void parseDesignerText(FirstPageInfo info, String[] lines, String text, int pageNum)
    {
    	// Branch order matters: text containing several markers gets the designer of the earliest
    	// branch. Fields a branch does not find keep their previous values. Where a branch checks
    	// pageNum == 1, the designer is set on any page, but title and size are read only from
    	// page 1.
    	if (text.contains("Tilton Crafts"))
	    {
	    	info.designer = PatternDesigner.TILTON_CRAFTS;
	    	// The title is the third line, and the stitch-count search starts at the fourth.
	    	if (pageNum == 1 && lines.length > 2)
    		{
		        info.title = lines[2];
		        for (int i = 3; i < lines.length; i++)
		        {
		        	if (lines[i].startsWith("Stitch Count: "))
		        	{
			            try
			            {
			                // substring(14) drops the 14-character "Stitch Count: " prefix, then
			                // tokens 0 and 2 are used, e.g. "Stitch Count: 120 x 80" gives width
			                // 120 and height 80. Only the first such line is read.
			                String dimString = lines[i].substring(14);
			                String[] dimensions = dimString.split(" ");
			                info.width = Integer.parseInt(dimensions[0]);
			                info.height = Integer.parseInt(dimensions[2]);
			            }
			            catch (NumberFormatException e)
			            {
			                // -1 in both fields marks a size line that was found but could not be
			                // parsed.
			                info.width = -1;
			                info.height = -1;
			            }
			            break;
		        	}
		        }
    		}
	    }
	    else if (text.contains("Heaven and Earth Designs") ||
	    		 text.contains("Heaven And Earth Designs"))
	    {
	    	info.designer = PatternDesigner.HEAVEN_AND_EARTH_DESIGNS;
	    	if (pageNum == 1)
	    	{
		        try
		        {
		        	// The title is the second line, trimmed, and the field scan below starts at
		        	// the fourth line.
		        	if (lines.length >= 2)
		        		info.title = lines[1].trim();
		            for (int i = 3; i < lines.length; i++)
		            {
		                if (lines[i].startsWith("Artwork") || lines[i].startsWith("ARTWORK"))
		                {
		                	// substring(11, length-1) drops the 11-character "Artwork by " prefix
		                	// and the last character, e.g. "Artwork by Someone." gives "Someone".
		                	info.artist = lines[i].substring(11,lines[i].length()-1).trim();
		                }
		                else if (lines[i].startsWith("© Artwork by "))
		                {
		                	// 13 is the length of "© Artwork by "; as above, the final character
		                	// is dropped too.
		                	info.artist = lines[i].substring(13,lines[i].length()-1).trim();
		                } 
		                else if (lines[i].startsWith("Featured Art From "))
		                {
		                	// 18 is the length of "Featured Art From "; the final character is
		                	// dropped too.
		                	info.artist = lines[i].substring(18,lines[i].length()-1).trim();
		                }
		                else if (lines[i].startsWith("Copyrighted "))
		                {
		                	info.artist = lines[i].substring(12,lines[i].length()-1).trim();
		                }
		                else if (lines[i].length() >= 2)
		                {
			                if (lines[i].startsWith("Finished"))
			                {
			                	// The width token is sought from index 3 on, skipping empty tokens
			                	// left by repeated spaces. The height token is two further on,
			                	// skipping empties, "W" and "by". For "Finished Design Size: 200W
			                	// by 150H", index 3 is "200W", giving 200, and index 5 is "150H",
			                	// giving 150.
			                	String[] dimensions = lines[i].split(" ");
			                	int index = 3;
		                		String s = dimensions[index];
		                		while (s.isEmpty())
		                		{
		                			s = dimensions[++index];
		                		}
		                		if (s.endsWith("W"))
		                			s = s.substring(0, s.length()-1);
			                    // Any parse or index failure jumps to the catch after the loop,
			                    // which leaves the fields as they are and stops scanning the
			                    // remaining lines.
			                    info.width = Integer.parseInt(s);
			                    index += 2;
		                		s = dimensions[index];
		                		while (s.isEmpty() || s.equals("W") || s.equals("by"))
		                		{
		                			s = dimensions[++index];
		                		}
		                		if (s.endsWith("H"))
		                			s = s.substring(0, s.length()-1);
			                    info.height = Integer.parseInt(s);
			                }
		                }
		            }
		        }
		        catch (Exception e) { }
	    	}
	    }
	    else if (text.contains("Mystic Stitch"))
	    {
	    	info.designer = PatternDesigner.MYSTIC_STITCH;
    		// At least seven lines are required. The size comes from the third and seventh
    		// space-separated tokens of the fifth line, and the title from the sixth line.
    		if (pageNum == 1 && lines.length >= 7)
    		{
		    	String[] dimensions = lines[4].split(" ");
	            try
	            {
	            	info.width = Integer.parseInt(dimensions[2]);
	            	info.height = Integer.parseInt(dimensions[6]);
	            }
	            catch (Exception e)
	            {
	                info.width = -1;
	                info.height = -1;
	            }

	            // The title is set even when the size parse failed and left -1.
	            info.title = lines[5]; // Pattern Title
    		}
	    }
	    else if (text.contains("Artecy"))
	    {
	    	info.designer = PatternDesigner.ARTECY;
    		if (pageNum == 1)
    		{
		        // The title is the first line, and any failure in the artist or size parsing below
		        // is swallowed.
		        if (lines.length > 0)
			    	info.title = lines[0];
			    try
			    {
			    	// Size lines are searched after the artist line, if there is one
			    	int first = 1;
	    		    if (lines.length > 1 && lines[1].contains("Original image"))
	    		    {
			    		String artist = lines[1];
			    		if (artist.startsWith("* "))
			    			artist = artist.substring(2);
			    		if (artist.startsWith("Original image"))
			    			artist = artist.substring(15);
			    		if (artist.startsWith("copyright of"))
			    			artist = artist.substring(13);
			    		info.artist = artist.trim();
			    		// Starting at the third line keeps the artist line out of the size search.
			    		first = 2;
	    		    }
			    	for (int i = first; i < lines.length; i++)
			    		if (lines[i].startsWith("Completed Size"))
			    		{
			    			String[] a = lines[i].split(" ");
			    			for (String size : a)
			    			{
			    				// Only tokens ending in a lowercase w or h count, e.g. "Completed
			    				// Size 150w x 200h" gives 150 and 200; a later "Completed Size"
			    				// line overwrites an earlier one.
			    				if (size.endsWith("w"))
			    					info.width = Integer.parseInt(size.substring(0,size.length()-1));
			    				if (size.endsWith("h"))
			    					info.height = Integer.parseInt(size.substring(0,size.length()-1));
			    			}
			    		}
			    }
			    catch (Exception e) { }
    		}
	    }
	    else if (text.contains("Quill Example"))
	    {
	    	info.designer = PatternDesigner.PAINE_FREE_CRAFTS;
	    	// Starting at 1 keeps the first line out of the stitch-count search. The title line is
	    	// the second line when the first mentions "Instructions", otherwise the first. This
	    	// branch has no page check.
	    	int i = 1;
	    	
	    	if (lines.length > 1 && 
    			lines[0].contains("Instructions"))
	    	{
	    		parseTitleAuthor(lines[1], info);
	    	}
	    	else
	    	{
	    		parseTitleAuthor(lines[0], info);
	    	}
	    	
	    	while (i < lines.length)
	    	{
	    		if (lines[i].startsWith("Stitch count"))
	    		{
	    			String[] dimensions = lines[i].split(" ");
	    			// For "Stitch count: 120 x 90" the tokens are Stitch, count:, 120, x, 90,
	    			// giving width 120 and height 90. A shorter line leaves the size unchanged,
	    			// and the search ends at the first such line either way.
	    			if (dimensions.length >= 5)
	    			{
	    				try
	    				{
		    				info.width = Integer.parseInt(dimensions[2]);
		    				info.height = Integer.parseInt(dimensions[4]);
	    				}
	    				catch (Exception e) {}
	    			}
	    			break;
	    		}
	    		i++;
	    	}
	    }
	    else if (text.contains("freePatternWizard"))
	    {
	    	info.designer = PatternDesigner.FREE_PATTERN_WIZARD;
	    }
	    else if (text.contains("alitadesigns"))
	    {
	    	info.designer = PatternDesigner.ALITA_DESIGNS;
	    	if (lines.length > 0)
	    	{
		    	StringBuilder title = new StringBuilder(); 
				// The title is rebuilt from the first line's tokens, dropping integers and any
				// token containing the marker or "Page". For example, the tokens Rose, Garden,
				// Page, 3 and the marker give "Rose Garden".
				String[] items = lines[0].split(" ");
	    		for (String s : items)
	    		{
	    			boolean number = false;
	    			try { Integer.parseInt(s); number = true; } catch (Throwable t) {}
	    			if (!number)
	    				if (!s.contains("alitadesigns") && !s.contains("Page"))
	    				{
	    					if (title.length() > 0)
	    						title.append(" ");
	    					title.append(s);
	    				}
	    		}
	    		info.title = title.toString();
	    	}
	    }
	    else if (text.contains("Sunrays"))
	    {
	    	info.designer = PatternDesigner.SUNRAYS_CREATIONS;
	    	for (int i = 0; i < lines.length; i++)
	    	{
	    		// The title is the line after the spaced-out "P r e s e n t s" line, cut at its
	    		// first comma.
	    		if (lines[i].startsWith("P r e s e n t s"))
	    		{
	    			if (i+1 < lines.length)
	    			{
	    				String[] nameex = lines[i+1].split(",");
	    				info.title = nameex[0];
	    			}
	    			break;
	    		}
	    	}
	    }
	    else if (text.contains("bettercrossstitch"))
	    {
	    	info.designer = PatternDesigner.BETTER_CROSS_STITCH;
	    }
	    else if (text.contains("www.dmc.com"))
	    {
	    	info.designer = PatternDesigner.DMC_LIBRARY;
	    }
	    else if (text.contains("Golden Kite") || 
	    		 text.contains("goldenkite"))
	    {
	    	info.designer = PatternDesigner.GOLDEN_KITE;
	    	if (pageNum == 1)
	    	{
				// Title is two lines below the web address
		    	for (int i = 0; i < (lines.length-2); i++)
		    	{
		    		// The loop bound of lines.length-2 ensures that lines[i+2] exists here.
		    		if (lines[i].startsWith("www.goldenkite.com"))
		    		{
		    			info.title = lines[i+2];
		    			break;
		    		}
		    	}
	    	}
	    }
	    else if (text.contains("GeckoRouge") ||
	    		 text.contains("Gecko Rouge") ||
	    		 text.contains("geckorouge.com"))
	    {
	    	info.designer = PatternDesigner.GECKOROUGE;
	    }
	    else if (text.contains("Shinysun"))
	    {
	    	info.designer = PatternDesigner.SHINYSUN_CROSS_STITCHING;
	    }
	    else if (text.contains("Cross Stitch Collectibles"))
	    {
	    	info.designer = PatternDesigner.CROSS_STITCH_COLLECTIBLES;
	    	if (pageNum == 1)
	    	{
    			for (int i = 0; i < lines.length; i++)
    			{
    				// On the first "Stitches" line, the first "x" token splits the size. A
    				// trailing w/W or h/H is stripped from its neighbours, e.g. "Stitches: 140w x
    				// 98h" gives 140 and 98. An "x" at token 0 makes index c-1 invalid, which the
    				// catch turns into -1.
    				if (lines[i].startsWith("Stitches"))
    				{
    					String[] dimensions = lines[i].split(" ");
    					for (int c = 0; c < dimensions.length; c++)
    					{
    						if (dimensions[c].equalsIgnoreCase("x"))
    						{
    							if ((c+1) < dimensions.length)
    							{
    								try
    								{
	    								String s = dimensions[c-1];
	    								if (s.endsWith("w") || s.endsWith("W"))
	    									s = s.substring(0, s.length()-1);
	    								info.width = Integer.parseInt(s);
	    								s = dimensions[c+1];
	    								if (s.endsWith("h") || s.endsWith("H"))
	    									s = s.substring(0, s.length()-1);
	    				     			info.height = Integer.parseInt(s);
    								}
    								catch (Exception e)
    								{
    				                    info.width = -1;
    				                    info.height = -1;
    								}
    							}
    							break;
    						}
    					}
    					// The title is the line after the stitches line, cut at its first comma,
    					// and it is set even when no "x" token was found.
    					if ((i+1) < lines.length)
    					{
    				    	String[] nameex = lines[i+1].split(",");
    				    	info.title = nameex[0];
    					}
    					break;
    				}
    			}
	    	}
	    }
	    else if (text.contains("Charting Creations"))
	    {
	    	info.designer = PatternDesigner.CHARTING_CREATIONS;
	    	if (pageNum == 1)
	    	{
    			for (int i = 0; i < lines.length; i++)
    			{
    				// Each line containing "presents" sets the title to the following line, so the
    				// last such pair wins. substring(11) drops "Artwork by" and the space after
    				// it.
    				if (lines[i].contains("presents") && (i+1) < lines.length)
    				{
    					info.title = lines[i+1]; 
    				}
    				else if (lines[i].startsWith("Artwork by"))
    				{
    					info.artist = lines[i].substring(11); 
    				}
    				else if (lines[i].startsWith("This chart uses"))
    				{
    					// Tokens ending in W or H give width and height, e.g. "This chart uses
    					// 120W x 80H" gives 120 and 80; unparseable tokens are skipped
    					// individually.
    					String[] dimensions = lines[i].split(" ");
    					for (String size : dimensions)
    					{
    						if (size.endsWith("W"))
    				            try { info.width = Integer.parseInt(size.substring(0,size.length()-1)); } catch (Exception e) {}
    						else if (size.endsWith("H"))
    				            try { info.height = Integer.parseInt(size.substring(0,size.length()-1)); } catch (Exception e) {}
    					}
    				}
    			}
	    	}
	    }
	    else if (text.contains("The Cross Stitch Studio"))
	    {
	    	info.designer = PatternDesigner.THE_CROSS_STITCH_STUDIO;
	    	if (pageNum == 1)
	    	{
		        // The first line is cleaned in order: a leading quote is removed, the text is cut
		        // at "(", trailing spaces are removed, then a trailing quote is removed. "\"Winter
		        // Cabin (Large)\"" becomes "Winter Cabin".
		        info.title = lines[0];
		        if (info.title.startsWith("\""))
		        	info.title = info.title.substring(1); 
		        if (info.title.contains("("))
		        	info.title = info.title.substring(0, info.title.indexOf("("));
		        while (info.title.length() > 0 && info.title.endsWith(" "))
		        	info.title = info.title.substring(0, info.title.length()-1);
		        if (info.title.endsWith("\""))
		        	info.title = info.title.substring(0, info.title.length()-1);
	            for (final String line : lines)
	            {
	            	if (line.contains("Actual Stitch Count") ||
	            		line.contains("Actual Stitched Area"))
	            	{
	            		String[] dimensions = line.split(" ");
	            		// c runs from 1 to length-2, so both neighbours of "x" exist. A successful
	            		// parse returns from parseDesignerText altogether. A failed one sets -1
	            		// and keeps looking at later tokens and lines.
	            		for (int c = 1; c < (dimensions.length-1); c++)
	            		{
	            			if (dimensions[c].equalsIgnoreCase("x"))
	            			{
	                            try
	                            {
	        		            	info.width = Integer.parseInt(dimensions[c-1]);
	        		            	info.height = Integer.parseInt(dimensions[c+1]);
	        		            	return;
	                            }
	                            catch (Exception e)
	                            {
	                                info.width = -1;
	                                info.height = -1;
	                            }
	            			}
	            		}
	            	}
	            }
	    	}
	    }
	    else if (text.contains("LONG DOG SAMPLERS") || 
	    		 text.contains("Long Dog Samplers"))
	    {
	    	// parseGenericLayout sets the designer itself, as well as the title and size.
	    	parseGenericLayout(lines, info, pageNum);
	    }
	    else if (text.contains("ann sample studio") ||
	    		 text.contains("Ann Sample Studio"))
	    {
	    	info.designer = PatternDesigner.PELLA_MOSS_STITCHES;
	    }
	    else if (text.contains("pic2pat"))
	    {
	    	info.designer = PatternDesigner.PIC2PAT;
	    }
	    else if (text.contains("Fox and Teacup"))
	    {
 	    	// Three variants share one marker and are told apart by further phrases. Only the
 	    	// first and third read a title, from the first line of page 1, and the third ignores
 	    	// an empty or single-space first line.
 	    	if (text.contains("for tips, show off your progress, and more!"))
	    	{
	    		info.designer = PatternDesigner.FOX_AND_TEACUP;
	    		if (lines.length > 0)
		    		if (pageNum == 1)
		    			info.title = lines[0]; 
	    	}
 	    	else if (text.contains("Thank you for your purchase") ||
 	    			 text.contains("DMC Color Stitches Skeins"))
 	    	{
 	    		info.designer = PatternDesigner.FOX_AND_TEACUP_1;
 	    	}
	    	else
	    	{
	    		info.designer = PatternDesigner.FOX_AND_TEACUP_2;
	    		if (lines.length > 0)
		    		if (pageNum == 1)
			    		if (!lines[0].isEmpty() && !lines[0].equals(" "))
			    			info.title = lines[0]; 
	    	}
	    }
	    else if (text.contains("KG-Chart") ||
	    		 text.contains("PokeAll") || 
	    		 text.contains("Epic Pokemon Cross Stitch Pattern Generations VII"))
	    {
	    	info.designer = PatternDesigner.KG_CHART;
	    }
	    else if (text.contains("Unconventional X Stitch"))
	    {
	    	info.designer = PatternDesigner.UNCONVENTIONAL_X_STITCH;
	    }
	    else if (text.contains("crossstitch4everyone"))
	    {
	    	info.designer = PatternDesigner.CROSS_STITCH_4_EVERYONE;
	    }
	    else if (text.contains("StitchingJoy"))
	    {
	    	info.designer = PatternDesigner.STITCHING_JOY;
	    }
	    else if (text.contains("Bea Sample"))
	    {
	    	info.designer = PatternDesigner.WREN_CALLOWAY_PATTERNS;
	    }
	    else if (text.contains("Salty Stitcher Design"))
	    {
	    	info.designer = PatternDesigner.SALTY_STITCHER_DESIGN;
	    }
	    else if ((text.contains("This digital edition has been made available solely for the purchaser.") &&
	    		  text.contains("This chart is not to be traded, shared, resold, or posted anywhere.")) ||
	    		 text.contains("Ink Circles"))
	    {
	    	// Either both distribution phrases together or the name alone select this designer.
	    	info.designer = PatternDesigner.INK_CIRCLES;
	        if (pageNum == 1)
	        	info.title = lines[0];
	    }
	    else if (text.contains("cloudsfactory"))
	    {
	    	info.designer = PatternDesigner.CLOUDSFACTORY;
	    }
	    else if (text.contains("SerenityStitchworks") ||
	    		 text.contains("Serenity Stitchworks"))
	    {
	    	info.designer = PatternDesigner.SERENITY_STITCHWORKS;
	        // Unlike the page-checked branches, the title here is taken from the first line of
	        // whatever page is parsed.
	        if (lines.length >= 1)
	        	info.title = lines[0];
	    }
	    else if (text.contains("PIXELSTITCHSTUDIO") ||
	    		 text.contains("P I X E L S T I T C H S T U D I O"))
	    {
	    	info.designer = PatternDesigner.PIXEL_STITCH_STUDIO;
	        if (lines.length >= 3)
	        	info.title = lines[2];
	    }
	    else if (text.contains("Advanced Cross Stitch"))
	    {
	    	info.designer = PatternDesigner.ADVANCED_CROSS_STITCH;
	        // The title is everything before the first "Advanced" minus the single character just
	        // before it, e.g. "Rose\nAdvanced Cross Stitch" gives "Rose".
	        int end = text.indexOf("Advanced");
	        info.title = text.substring(0, end-1);
	    }
	    else if (text.contains("Mia Sample"))
	    {
	    	info.designer = PatternDesigner.IVY_THORNQUILL;
	    }
	    else if (text.contains("www.freecrossstitchonline.com"))
	    {
	    	info.designer = PatternDesigner.FREE_CROSS_STITCH_ONLINE;
	    	if (lines.length >= 1)
	    		info.title = lines[0];
	    }
	    else if (text.contains("Bree Sample") ||
	    		 text.contains("Brash and Sassy"))
	    {
	    	info.designer = PatternDesigner.BRASH_AND_SASSY_STUDIO;
	    }
	    else if (text.contains("Heather Stitches"))
	    {
	    	info.designer = PatternDesigner.HEATHER_STITCHES;
	    }
	    else if (text.contains("Stitchrovia"))
	    {
	    	info.designer = PatternDesigner.STITCHROVIA;
	    }
	    else if (text.contains("Nora Sample"))
	    {
	    	info.designer = PatternDesigner.ORLA_BRENNECK;
	    }
	    else if (text.contains("Little Room In The Attic"))
	    {
	    	info.designer = PatternDesigner.LITTLE_ROOM_IN_THE_ATTIC;
	    }
	    else if (text.contains("Heartstring Samplery"))
	    {
	    	info.designer = PatternDesigner.HEARTSTRING_SAMPLERY;
	    }
	    else if (text.contains("Orenco"))
	    {
	    	info.designer = PatternDesigner.ORENCO_ORIGINALS;
			for (final String line : lines)
			{
				if (line.startsWith("N-"))
				{
					int pos = line.indexOf(" ");
					// The title is the rest of the "N-" line after its first space, trimmed.
					info.title = line.substring(pos).trim();
				}
				else if (line.startsWith("Size:"))
				{
					// Width is read from the first parenthesized group, height from the second
					String[] dimensions = line.split("\\(|\\)");
                    try
                    {
	                	// Splitting on either parenthesis turns "Size: (120 stitches) x (80
	                	// stitches)" into "Size: ", "120 stitches", " x ", "80 stitches", so width
	                	// 120 and height 80 are the first words of entries 1 and 3.
	                	info.width = Integer.parseInt(dimensions[1].split(" ")[0]);
	                	info.height = Integer.parseInt(dimensions[3].split(" ")[0]);
                    }
                    catch (Exception e)
                    {
                        info.width = -1;
                        info.height = -1;
                    }
				}
			}
	    }
	    else if (text.contains("Dee Sample"))
	    {
	    	info.designer = PatternDesigner.TAMSIN_WARBLE;
	    }
	    else if (text.contains("MODERN FOLK EMBROIDERY") || 
	    		 text.contains("Jon Sample") || 
	    		 text.contains("Modern Folk Embroidery") || 
	    		 text.contains("www.modernfolkembroidery.com"))
	    {
	    	info.designer = PatternDesigner.MODERN_FOLK_EMBROIDERY;
	    }
	    else if (text.contains("Prelucrarea"))
	    {
	    	info.designer = PatternDesigner.GOBLEN_PRELUCRARI;
	    }
	    else if (text.contains("Fox Trails Needlework") || 
	    		 text.contains("foxtrailsneedlework.com"))
	    {
	    	info.designer = PatternDesigner.FOX_TRAILS_NEEDLEWORK;
	    	info.title = lines[0].trim();
	    }
	    else if (text.contains("Tempting Tangles"))
	    {
	    	info.designer = PatternDesigner.TEMPTING_TANGLES_DESIGNS;
	    	info.title = lines[0].trim();
	    }
	    else if (text.contains("Kooler") || 
	    		 text.contains("Kooler Design") || 
	    		 text.contains("www.koolerdesign.com"))
	    {
	    	info.designer = PatternDesigner.KOOLER_DESIGN;
		    // The title is the second line, but it is cleared when that line is a "Design by"
		    // credit.
		    info.title = lines[1].trim();
		    if (info.title.startsWith("Design by"))
		    	info.title = "";
	    }
	    else if (text.contains("Athebyne"))
	    {
	    	info.designer = PatternDesigner.ATHEBYNE_CRAFTWORKS;
    		info.title = lines[0].trim(); 
			// Every line with the phrase goes to parseStitchSize, so a later match overwrites an
			// earlier size.
			for (final String line : lines)
			{
				if (line.contains("cross stitches worked"))
				{
			        parseStitchSize(line, info);
			    }
			}
	    }
	    else if (text.contains("Chatelaine"))
	    {
	    	info.designer = PatternDesigner.CHATELAINE;
	    }
	    else if (text.contains("Climbing \nGoat \nDesigns") || 
	    		 text.contains("Climbing Goat Designs"))
	    {
	    	// The name can appear split across three lines, so the full text is also searched for
	    	// that form.
	    	info.designer = PatternDesigner.CLIMBING_GOAT_DESIGNS;
    		info.title = lines[0].trim();
	    }
	    else if (text.contains("Cross Stitch Wonders"))
	    {
	    	info.designer = PatternDesigner.CROSS_STITCH_WONDERS;
	    }
	    else if (text.contains("Cariad"))
	    {
	    	info.designer = PatternDesigner.CARIAD_CROSS_STITCH_DESIGNS;
			info.title = lines[0].trim();
			if (info.title.startsWith("'"))
	        	info.title = info.title.substring(1); 
			if (info.title.endsWith("'"))
	        	info.title = info.title.substring(0, info.title.length()-1);
	    }
	    else if (text.contains("Cross Stitch Patterns Online"))
	    {
	    	info.designer = PatternDesigner.CROSS_STITCH_PATTERNS_ONLINE;
    		// A title is the line directly below one containing the name. Because l decreases, the
    		// topmost such pair is assigned last and wins.
    		for (int l = (lines.length-1); l > 0; l--) // Counter goes from higher to lower numbers
    		{
    			if (lines[l-1].contains("Cross Stitch Patterns Online"))
    			{
    				info.title = lines[l];
    			}
    		}
	    }

    }

    /**
     * Finds the first "x" token with integers on both sides and sets width and height from them,
     * e.g. "100 x 120 cross stitches worked" gives 100 and 120. A failed parse sets -1 and keeps
     * scanning later tokens. Tokens are split on single spaces, so an "x" at either end is never
     * tested.
     */
    public static void parseStitchSize(String line, FirstPageInfo info)
    {
        String[] dimensions = line.split(" ");
        for (int c = 1; c < (dimensions.length-1); c++)
        {
			if (dimensions[c].equalsIgnoreCase("x"))
			{
                try
                {
                	info.width = Integer.parseInt(dimensions[c-1]);
                	info.height = Integer.parseInt(dimensions[c+1]);
                	return;
                }
                catch (Exception e)
                {
                    info.width = -1;
                    info.height = -1;
                }
			}
        }
    }

    // ====================================================================
    //  Secondary page metadata
    // ====================================================================

    public static void readSecondaryPageMetadata(FirstPageInfo info, int pageNum, ChartSource document)
    {
        final int CHART_INFO_PAGE = 3;

        // Only one designer needs a second page; for all others this returns without reading
        // anything.
        if (info.designer == PatternDesigner.GECKOROUGE)
        {
            PdfDocumentReader reader = (PdfDocumentReader)document;
            int pageCount = reader.getPageCount();
            int pageNumber = ConverterUtils.normalizeFour(pageNum);
            // A page number beyond the document's page count is skipped before any index is built.
            if (pageCount < pageNumber) return;

            PageIndex pi = new PageIndex();
            pi.index = pageNumber - 1;
            try
            {
	            // A MockupPageException or IOException anywhere in reading the page skips it and
	            // leaves info unchanged.
	            PdfPage pdfPage = reader.getPage(pi);
	
	            PdfTextExtractor.TextCollector output = new PdfTextExtractor.TextCollector(pdfPage, CHART_INFO_PAGE);
	    
	            try
	            {
	                // Runtime errors from the parser are swallowed, so whatever text the collector
	                // already holds is still normalized and checked.
	                PdfParser.parse(pdfPage, output);
	            }
	            catch (RuntimeException e) { }
	
	            String str = PdfTextExtractor.normalize(output.text);
	            applyLittleStarsTitle(info, str);
            }
            catch (PdfParser.MockupPageException | IOException e) { }
        }
    }

    public static void applyLittleStarsTitle(FirstPageInfo info, String str)
    {
        // The designer is checked again here, so calling this for any other designer leaves info
        // unchanged.
        if (info.designer == PatternDesigner.GECKOROUGE)
        {
            if (str.contains("Little Stars"))
            {
                // The title becomes "SAL Little Stars", or "SAL Little Stars - Border" when the
                // text also mentions a border.
                info.title = "SAL Little Stars";
                if (str.contains("Border"))
                {
                    info.title = info.title + " - Border";
                }
            }
        }
    }

    // ====================================================================
    //  Generic layout parsing
    // ====================================================================

    public static void parseGenericLayout(String[] lines, FirstPageInfo info, int pageNum)
    {
        // The designer is set before the page check, so every page gets it, while the title and
        // size come only from page 1 with at least two lines.
        info.designer = PatternDesigner.LONG_DOG_SAMPLERS;
    	if (pageNum == 1 && lines.length > 1)
		{
	        for (final String line : lines)
	        {
	        	if (line.isEmpty() || 
	        		line.equals(" ") ||
	        		line.startsWith("Long") ||
	        		line.startsWith("LONG") ||
	        		line.startsWith("© Long") ||
	        		line.startsWith("© LONG") ||
	        		line.startsWith("Les Moulines"))
	        			continue;
			    // Set title
		        info.title = line.trim();
		        if (info.title.length() > 1)
		        	info.title = info.title.substring(0, 1).toUpperCase() + info.title.substring(1).toLowerCase();
				break;
	        }
	        // Size lines are searched from the second line on. A line starting "Size" or ending in
	        // "stitches" is split at its first "x" token, e.g. "Size: 150 x 200" gives 150 and
	        // 200. Each matching line overwrites the last, and an "x" at token 0 is caught as -1.
	        for (int l = 1; l < lines.length; l++)
	        {
	            if (lines[l].startsWith("Size")) 
	            {
	            	String[] dimensions = lines[l].split(" ");
	        		for (int c = 0; c < dimensions.length; c++)
	        		{
	        			if (dimensions[c].equalsIgnoreCase("x"))
	        			{
                            try
                            {
	    	        		    info.width = Integer.parseInt(dimensions[c-1]);
	    	        		    info.height = Integer.parseInt(dimensions[c+1]);
                            }
                            catch (Exception ex)
                            {
                                info.width = -1;
                                info.height = -1;
                            }
	        				break;
	        			}
	        		}
	            }
	            else if (lines[l].trim().endsWith("stitches")) 
	           	{
	            	String[] dimensions = lines[l].split(" ");
	        		for (int c = 0; c < dimensions.length; c++)
	        		{
	        			if (dimensions[c].equalsIgnoreCase("x"))
	        			{
                            try
                            {
	    	        		    info.width = Integer.parseInt(dimensions[c-1]);
	    	        		    info.height = Integer.parseInt(dimensions[c+1]);
                            }
                            catch (Exception ex)
                            {
                                info.width = -1;
                                info.height = -1;
                            }
	        				break;
	        			}
	        		}
	           	}
	        }
        }
    }

    // ====================================================================
    //  Utility
    // ====================================================================

    /**
     * Parse a "Title, by Author" string into info fields.
     */
    public static void parseTitleAuthor(String text, FirstPageInfo info)
    {
    	// Text with exactly one ", by " gives both title and artist, e.g. "Autumn Leaves, by
    	// Someone". With more occurrences, only the part before the first becomes the title and
    	// the artist is left unchanged; text without the separator becomes the title whole.
    	if (text.contains(", by "))
    	{
    		String[] str = text.split(", by ");
    		if (str.length == 2)
    		{
	    		info.title = str[0].trim();
	    		info.artist = str[1].trim();
    		}
    		else
    		{
	    		info.title = str[0].trim();
    		}
    	}
    	else
    		info.title = text.trim();
    }
}
