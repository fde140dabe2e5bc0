/*
 * Imports a chart PDF page by page, turning each page into either a cached grid of symbol numbers
 * or new legend entries read from the page text. importPages walks the pages from a resume index
 * and looks up the Grid recorded for each page. Pages with a nonempty grid go to
 * cacheRenderedPage, and the other pages go to importWithParser. The legend parser is picked once,
 * from the designer or from the first page whose text matches a known header, and is then carried
 * from page to page through the return value of importWithParser. Both paths write the legend
 * through the host whenever the count they watch changes.
 */
package galtenia;

import app.telrorio.android.R;
import app.telrorio.android.zenmeza.pdf.AbortCallback;
import app.telrorio.android.zenmeza.service.ImportConfig;
import app.telrorio.android.zenmeza.service.ImportService.ImportListener;

import app.dortetra.DorteTra;
import app.chart.extract.BitmapRenderer;
import app.chart.extract.BitmapSink;
import app.chart.extract.ImageCellExtractor;
import app.chart.extract.SymbolFinder;
import app.chart.extract.TableLineFinder;
import app.pdf.pages.ChartSource;
import app.pdf.pages.PageIndex;
import app.pdf.pages.PdfDocumentReader;
import app.pdf.pages.PdfPage;
import app.pdf.pages.PdfPageImpl;
import app.telrorio.export.LineCollector;
import app.telrorio.export.ParsedGrids;
import app.telrorio.export.Grid;
import annotations.AnnotationGridMapper;
import annotations.AnnotationGridMapper.GridMap;
import annotations.AnnotationGridMapper.GridMap.GridCell;
import syrinia.ImportContext;
import syrinia.PatternDesigner;
import chart.symbols.GapParser;
import chart.symbols.PageColumnParser;
import chart.symbols.PageParser;
import chart.symbols.ChartSymbolParser;
import chart.symbols.SymbolInfo;
import chart.symbols.SymbolParser;
import chart.symbols.SymbolTable;
import renvevik.CatNumberImporter;
import renvevik.CodeDmcImporter;
import renvevik.CodeStitchImporter;
import renvevik.CmTableParser;
import renvevik.CodeNameTableParser;
import renvevik.ApproxLengthParser;
import renvevik.PaletteListImporter;
import renvevik.ColorChartImporter;
import renvevik.ColorChartParser;
import renvevik.ColorDescriptionParser;
import renvevik.ColorDescriptionParser2;
import renvevik.ColorTableParser;
import renvevik.DesignedChartParser;
import renvevik.DmcAnchorParser;
import renvevik.DmcArtImporter;
import renvevik.DmcChartParser;
import renvevik.DmcListParser;
import renvevik.FixedDmcParser;
import renvevik.InlineImageChartParser;
import renvevik.LegendParser;
import renvevik.LegendParser2;
import renvevik.LicenseTableParser;
import renvevik.PdfDesignSizeParser;
import renvevik.SimpleCodeParser;
import renvevik.SkeinsColorParser;
import renvevik.SkeinsLegendParser;
import renvevik.StitchFiddleParser;
import renvevik.StitchedChartParser;
import renvevik.SymbolKeyParser;
import renvevik.ThreadSorterParser;
import renvevik.VictoriaGardenParser;
import listeners.ArgumentChecks;
import codes.ImportCodes;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.tom_roush.pdfbox.cos.COSArray;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDAnnotation;

import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * Holds only static methods and keeps no state between calls, so the chosen parser and the page
 * position travel through parameters and return values.
 */
public class ChartPageImporter {

	/**
	 * Returns the parser to use for later pages. A non-null pageParser skips detection and goes
	 * straight to parse, so text matching runs only until some page matches a header. Callers must
	 * store the result and pass it back in. chartHost must be a DorteTra and pdfSource a
	 * PdfDocumentReader, since both are cast without a check.
	 */
	public static PageParser importWithParser(ParsedGrids grids, SymbolTable symbols, BitmapSink cellRenderer,
												ChartHost chartHost, PageParser pageParser, ChartSource pdfSource,
												PdfPage page) throws IOException {
		// Pick a parser from the page text when none is known yet
		if (pageParser == null) {
			try {
				PageIndex info = page.getIndex();

				String fullText = ((PdfDocumentReader) pdfSource).extractText(info);

				// Branches are tested top to bottom and the first match wins, so a longer header
				// must stay above any test it would also satisfy. For example, text holding "Sym
				// No. Colour Name" is taken by the StitchedChartParser branch, so the
				// DesignedChartParser branch below only gets pages where "Sym No." and the colour
				// name header are not adjacent.
				if (fullText.contains("Symbol Strands Type Number Color") ||
						fullText.contains("SymbolStrandsType NumberColor")) {
					pageParser = new DmcAnchorParser();
				} else if (fullText.contains("Symbol Type Number Color")) {
					pageParser = new DmcAnchorParser(false);
				} else if (fullText.contains("Col Sym No. Colour Name") || fullText.contains("Sym No. Colour Name")) {
					pageParser = new StitchedChartParser();
				} else if (fullText.contains("Type ID Color")) {
					pageParser = new DmcAnchorParser(false);
				} else if (fullText.contains("Sym DMC Color")) {
					pageParser = new StitchedChartParser();
				} else if (fullText.contains("Symbol Skeins DMC Color  Symbol Skeins DMC Color")) {
					pageParser = new SkeinsColorParser();
				} else if (fullText.contains("Symbol Skeins DMC Color Description")) {
					pageParser = new ColorDescriptionParser2();
				} else if (fullText.contains("DMC Name/Blend Options")) {
					pageParser = new ApproxLengthParser();
				} else if (fullText.contains("Number Name") || fullText.contains("Nummer Name:") ||
						fullText.contains("Number: Name:") || fullText.contains("Number Stitches")) {
					pageParser = new ThreadSorterParser(grids, cellRenderer);
				} else if (fullText.contains("Number Strands Amount Stitches")) {
					pageParser = new ThreadSorterParser(grids, cellRenderer);
				} else if (fullText.contains("Number Strands Length Stitches")) {
					pageParser = new ThreadSorterParser(grids, cellRenderer);
				} else if (fullText.contains("# Code Color")) {
					pageParser = new CodeStitchImporter();
				} else if (fullText.contains("Solid Color Stitches.") || fullText.contains("Blend Stitches.")) {
					pageParser = new LicenseTableParser();
				} else if (fullText.contains("Farbe")) {
					pageParser = new CmTableParser();
				} else if (fullText.contains("Sym No.") &&
						(fullText.contains("Colour Name") || fullText.contains("Color Name"))) {
					pageParser = new DesignedChartParser();
				} else if (fullText.contains("Color NumberColor code") ||
						fullText.contains("Color Sk\nein\ns\nSt\nitc\nhe\ns\nColor code")) {
					pageParser = new PaletteListImporter(fullText);
				} else if (fullText.contains("Athebyne") && fullText.contains("Legend:")) {
					// This two-marker test must come before the plain "Legend:" test, which would
					// otherwise hand these pages to LegendParser2.
					pageParser = new LegendParser();
				} else if (fullText.contains("Legend:")) {
					pageParser = new LegendParser2();
				} else if (fullText.contains("Symbol DMC Color") && fullText.contains("Ink Circles")) {
					pageParser = new PdfDesignSizeParser();
				} else if (fullText.contains("Color Table")) {
					pageParser = new ColorTableParser();
				} else if (fullText.contains("Cat. No.") || fullText.contains("Cat No.")) {
					pageParser = new CatNumberImporter();
				} else if (fullText.contains("Heartstring Samplery") || fullText.contains("Mara Quill")) {
					pageParser = new VictoriaGardenParser();
				} else if (fullText.contains("Code - Name(DMC)")) {
					pageParser = new CodeNameTableParser();
				} else if (fullText.contains("www.GeckoRouge.co.uk\n1")) {
					pageParser = new ColorChartImporter();
				} else if (fullText.contains("SK=Skeins")) {
					pageParser = new SkeinsLegendParser();
				} else if (fullText.contains("Symbol Color Count Color Description")) {
					pageParser = new ColorDescriptionParser();
				} else if (fullText.contains("Color / Name Palette")) {
					pageParser = new ColorChartParser(cellRenderer);
				} else if (fullText.contains("Simbol COD DMC NUME CULOARE")) {
					pageParser = new CodeDmcImporter(grids);
				} else if (fullText.contains(" X DMC") && fullText.contains("Tempting Tangles")) {
					// These column-parser tests sit above the bare " X Back" and "X DMC" tests
					// further down, because several of these headers also contain one of those
					// shorter strings.
					pageParser = new PageColumnParser(1, 2, "X DMC", new LineCollector());
				} else if (fullText.contains("- X Dinky Dyes DMC")) {
					pageParser = new PageColumnParser(1, 3, "X Dinky Dyes", new LineCollector());
				} else if (fullText.contains("X Back Dinky Dyes DMC")) {
					pageParser = new PageColumnParser(0, 3, "X Back", new LineCollector());
				} else if (fullText.contains(" Back Dinky Dyes")) {
					pageParser = new PageColumnParser(0, 3, " Back", new LineCollector());
				} else if (fullText.contains(" X Back DMC")) {
					pageParser = new PageColumnParser(1, 3, "X Back", new LineCollector());
				} else if (fullText.contains("Key Strait/back")) {
					pageParser = new PageColumnParser(0, -1, "Key", null, new LineCollector());
				} else if (fullText.contains(" X Back")) {
					pageParser = new PageColumnParser(1, -1, " X Back", null, new LineCollector());
				} else if (fullText.contains("X\t DMC") || fullText.contains("X\tDMC") || fullText.contains("X DMC")) {
					pageParser = new DmcListParser();
				} else if (fullText.contains("DMC Art. 117 – 2 strands")) {
					pageParser = new DmcArtImporter();
				} else if (fullText.contains("DMC #")) {
					pageParser = new ChartSymbolParser(1, 0, "DMC #", null, new LineCollector());
				} else if (fullText.contains("Symbol DMC no. Colour")) {
					// Comparing the first and last positions of the header detects a repeat. A
					// single occurrence gives equal positions, so the extra true argument is
					// passed only when the header appears at least twice.
					if (fullText.indexOf("Symbol DMC no. Colour") != fullText.lastIndexOf("Symbol DMC no. Colour")) {
						// The header occurs more than once on the page
						pageParser = new SymbolParser("Colour", 0, 1, true);
					} else {
						pageParser = new SymbolParser("Colour", 0, 1);
					}
				} else if (fullText.contains("Suggested DMC Floss:")) {
					// The height limits are set after the assignment, and they still apply because
					// parser and pageParser refer to the same instance.
					GapParser parser = new GapParser("Suggested DMC Floss:", 0, 1);
					pageParser = parser;
					parser.minHeight = 6;
					parser.maxHeight = 30;
				}
			} catch (IOException e) {
				// A text extraction failure leaves this page without a parser. Null is returned,
				// so the next page gets a fresh detection attempt.
				pageParser = null;
			}
		}

		if (pageParser != null) {
			// Only a change in the legend count triggers a write, so a page that adds no legend
			// entries causes no legend write.
			int oldSymbolCount = symbols.getLegendCount();
			pageParser.parse(page, symbols);
			if (oldSymbolCount != symbols.getLegendCount()) {
				((DorteTra) chartHost).writeLegend(symbols);
			}
		}
		// This is null when no header matched, and the caller passes the null back in for the next
		// page.
		return pageParser;
	}

	/**
	 * Supports resuming an import. The start index sets how many pages to skip, and
	 * onPageProcessed is called once for each finished page.
	 */
	public interface PageSource {

		PageIndex getPageInfo();

		/**
		 * Called after every page, including pages where no parser matched. An IOException thrown
		 * here ends the loop.
		 */
		void onPageProcessed(PageIndex pageIndex) throws IOException;
	}

	/**
	 * Runs the whole page loop, checking for abort before each page, so cancellation takes effect
	 * between pages and never inside one. chartHost and renderers.host must be DorteTra and
	 * importContext must be ImportConfig, as each is cast without a check.
	 */
	public static void importPages(PageSource pageSource, RendererProvider renderers, ParsedGrids grids,
									SymbolTable symbols, BitmapSink pageRenderer, BitmapSink cellRenderer,
									ImportContext importContext, ChartHost chartHost, int scanMethod,
									AbortCallback check, ChartFlags importFlags)
			throws AbortCallback.AbortException, IOException {
		DorteTra dorteTra = (DorteTra) chartHost;
		PatternDesigner designer = dorteTra.getChartInfo().designer;

		// A designer listed here gets its parser up front, which turns off text detection in
		// importWithParser. Any other designer leaves this null, so the page text decides.
		PageParser pageParser = null;
		if (designer == PatternDesigner.HEAVEN_AND_EARTH_DESIGNS) {
			pageParser = new DmcAnchorParser();
		} else if (designer == PatternDesigner.TILTON_CRAFTS) {
			pageParser = new DmcAnchorParser(false);
		} else if (designer == PatternDesigner.PAINE_FREE_CRAFTS) {
			pageParser = new StitchedChartParser();
		} else if (designer == PatternDesigner.SUNRAYS_CREATIONS) {
			pageParser = new DmcAnchorParser(false);
		} else if (designer == PatternDesigner.CROSS_STITCH_COLLECTIBLES) {
			pageParser = new StitchedChartParser();
		} else if (designer == PatternDesigner.THE_CROSS_STITCH_STUDIO) {
			pageParser = new SymbolKeyParser();
		} else if (designer == PatternDesigner.UNCONVENTIONAL_X_STITCH) {
			pageParser = new SimpleCodeParser();
		} else if (designer == PatternDesigner.STITCHING_JOY) {
			pageParser = new FixedDmcParser();
		} else if (designer == PatternDesigner.FOX_AND_TEACUP_1) {
			pageParser = new DmcChartParser();
		} else if (designer == PatternDesigner.STITCH_FIDDLE) {
			pageParser = new StitchFiddleParser();
		} else if (designer == PatternDesigner.CHATELAINE) {
			pageParser = new InlineImageChartParser(cellRenderer);
		}
		
		// Built once per import and shared by the symbol scan of every page.
		SymbolFinder symbolFinder = new SymbolFinder(designer);

		PdfDocumentReader documentReader =
				(PdfDocumentReader) renderers.open(((DorteTra) renderers.host).files.getRenderCacheFile());

		// The iterator starts at the first page of the render cache document, so the loop below
		// advances it to the resume index.
		Iterator<PdfPage> pageIterator = documentReader.pageIterator();
		PageIndex pageInfo = pageSource.getPageInfo();
		// Skip the pages that were already processed
		for (int i = 0; i < pageInfo.index && pageIterator.hasNext(); i++) {
			pageIterator.next();
		}

		while (pageIterator.hasNext()) {
			if (check.isAborted()) {
				throw new AbortCallback.AbortException();
			}

			PdfPage page = pageIterator.next();
			// The stored index is zero-based, so index 0 is shown as page 1 in the progress
			// message.
			int pageNumber = page.getIndex().index + 1;
			ImportConfig importConfig = (ImportConfig) importContext;
			ImportListener listener = importConfig.listener;
			String message = importConfig.context.getString(R.string.progress_message_reading_page,
					Integer.valueOf(pageNumber));
			listener.onProgress(message);

			// Find the grid of this page
			Grid found = null;
			PageIndex pageIndex = page.getIndex();
			for (Grid grid : dorteTra.getGrids().pages) {
				// The grid for a page is matched by its pageIndex field, and the first match is
				// used.
				if (grid.pageIndex == pageIndex.index) {
					found = grid;
					break;
				}
			}

			// A missing or empty grid means the page has no chart cells to decode, so its text is
			// tried as a legend instead.
			if (found != null && !found.isEmpty()) {
				// For LEGEND_FIRST_PAGE, the first page (index 0, page number 1) is parsed for
				// legend text and is also rendered as a chart page.
				if (designer == PatternDesigner.LEGEND_FIRST_PAGE && page.getIndex().index + 1 == 1) {
					pageParser = importWithParser(grids, symbols, cellRenderer, chartHost, pageParser,
							documentReader, page);
				}

				// Designers whose isDisabled flag is set get text parsing on every chart page,
				// before the grid is cached.
				if (designer.isDisabled) {
					pageParser = importWithParser(grids, symbols, cellRenderer, chartHost, pageParser,
							documentReader, page);
				}

				cacheRenderedPage(dorteTra, page, page.getIndex(), pageRenderer, cellRenderer, found, symbols,
						importFlags, symbolFinder, scanMethod);
			} else {
				pageParser = importWithParser(grids, symbols, cellRenderer, chartHost, pageParser,
						documentReader, page);
			}
			// Called only after this page's cache file or legend work has returned, so the
			// reported index marks a completed page.
			pageSource.onPageProcessed(page.getIndex());
		}
	}

	/**
	 * Decodes one chart page into a symbol number per grid cell, maps highlight annotations onto
	 * cells, and writes both to the page cache file. The render page is opened at the start and
	 * closed at the end. The field order written below is the page file format, so it must match
	 * whatever reads these files.
	 */
	private static void cacheRenderedPage(DorteTra dorteTra, PdfPage page, PageIndex info, BitmapSink renderer,
										  BitmapSink cellRenderer, Grid grid, SymbolTable symbols,
										  ChartFlags importFlags, SymbolFinder symbolFinder, int scanMethod)
			throws IOException {
		// Watches the symbol count, unlike importWithParser, which watches the legend count. A
		// change in this count triggers the legend write further down.
		int oldSymbolCount = symbols.getSymbolCount();

		BitmapRenderer bitmapRenderer = (BitmapRenderer) renderer;
		// Points the page renderer at its file and opens this page by zero-based index before any
		// scanner uses the renderer.
		bitmapRenderer.renderer.setFile(bitmapRenderer.file);
		bitmapRenderer.renderer.openPage(info.index);

		int xCount = grid.getXCount();
		int yCount = grid.getYCount();

		// Zero marks a cell without a symbol. A 40 by 30 grid gives 1200 entries.
		int[] typeIds = new int[xCount * yCount];

		// Fill in the symbol type ID of each cell
		if (importFlags.horizontalEnabled) {
			// Fill the entire surface with one symbol!
			int typeId = symbols.getGeneralScannedSymbol().number;
			// Every cell gets the general scanned symbol and no scanner runs, so the page content
			// does not affect the cells.
			Arrays.fill(typeIds, typeId);
		} else {
			// Zero is the empty-cell marker that the vertical fill below tests for.
			Arrays.fill(typeIds, 0);

			// When pagesEnabled is set, the value 5 replaces the caller's scan method before
			// ImportCodes.select maps it.
			int toScan = importFlags.pagesEnabled ? 5 : scanMethod;

			// All scanners write into the same typeIds array, so in the combined cases each later
			// pass receives what the earlier passes wrote. A selected value outside 0 to 4 runs no
			// scan and leaves every cell at 0.
			switch (ImportCodes.select(toScan)) {
				case 0:
					// Scan each cell for symbols.
					symbolFinder.scanSymbols(page, grid, symbols, typeIds, renderer);
					break;
				case 1:
					// Scan each cell for images.
					ImageCellExtractor.extractImages(page, grid, symbols, typeIds, renderer, cellRenderer);
					break;
				case 2:
					// Scan each cell for images, then for symbols.
					ImageCellExtractor.extractImages(page, grid, symbols, typeIds, renderer, cellRenderer);
					symbolFinder.scanSymbols(page, grid, symbols, typeIds, renderer);
					break;
				case 3:
					// Scan each cell for lines.
					TableLineFinder.parseLines(page, grid, symbols, typeIds, renderer);
					break;
				case 4:
					// Scan each cell for lines, then images, then symbols.
					TableLineFinder.parseLines(page, grid, symbols, typeIds, renderer);
					ImageCellExtractor.extractImages(page, grid, symbols, typeIds, renderer, cellRenderer);
					symbolFinder.scanSymbols(page, grid, symbols, typeIds, renderer);
					break;
				default:
					break;
			}

			// Fill the empty cells with the general symbol
			if (importFlags.verticalEnabled) {
				// Only cells still at 0 after scanning are replaced. If 3 of 1200 cells are empty,
				// just those 3 change.
				for (int n = 0; n < typeIds.length; n++) {
					SymbolInfo general = symbols.getGeneralScannedSymbol();
					if (typeIds[n] == 0) {
						typeIds[n] = general.number;
					}
				}
			}
		}

		// Scan it for annotations
		PDPage pdPage = ((PdfPageImpl) page).page;
		GridMap annotationMap;
		// Failures for a single annotation are caught inside the loop, so one bad highlight is
		// reported and skipped while the others are still mapped.
		try {
			annotationMap = new GridMap();
			for (PDAnnotation annotation : pdPage.getAnnotations()) {
				// Only highlight annotations are mapped onto grid cells, and every other subtype
				// is ignored.
				if (annotation.getSubtype().equals("Highlight")) {
					try {
						AnnotationGridMapper.markAnnotation(annotation, grid, annotationMap);
					} catch (Exception failure) {
						// The report includes the subtype, the rectangle and the QuadPoints entry
						// count, or "none" when that entry is not an array.
						FirebaseCrashlytics.getInstance()
								.recordException(new RuntimeException("Faulty annotation " + annotation.getSubtype() +
										", " + annotation.getRectangle() + ", " +
										(annotation.getCOSObject().getDictionaryObject("QuadPoints") instanceof COSArray
												? ((COSArray) annotation.getCOSObject()
														.getDictionaryObject("QuadPoints")).size()
												: "none"),
										failure));
					}
				}
			}
		} catch (IOException e) {
			FirebaseCrashlytics.getInstance().recordException(e);
			// If reading the annotation list fails, any marks already made are dropped and an
			// empty map is written instead.
			annotationMap = new GridMap();
		}

		// We have found more symbols: Update the legend file on disk.
		if (oldSymbolCount != symbols.getSymbolCount()) {
			// This runs before the page file is written, so the legend on disk already lists every
			// number this page's cells use.
			dorteTra.writeLegend(symbols);
		}

		// Prepare the cache file
		int pageWidth = grid.getXCount();
		int pageHeight = grid.getYCount();
		// left is the first column line. With xs running from 50 to 550, left is 50 and width is
		// 500.
		float left = grid.xs[0];
		// top is the grid height minus the last ys entry. A height of 792 with a last ys of 700
		// gives 92.
		float top = grid.height - grid.ys[grid.ys.length - 1];
		float width = grid.xs[grid.xs.length - 1] - grid.xs[0];
		float height = grid.ys[grid.ys.length - 1] - grid.ys[0];
		// This is the zero-based index, unlike the one-based number shown in the progress message.
		int pageNumber = info.index;

		// filled and labels are read at the same index below, so labels must be at least as long
		// as filled.
		boolean[] isFilledGrid = annotationMap.filled;
		String[] annContents = annotationMap.labels;
		List<GridCell> annotationSet = annotationMap.cells;

		// FileOutputStream truncates, so an earlier cache file for this page index is replaced.
		DataOutputStream file = new DataOutputStream(new FileOutputStream(dorteTra.files.getPageFile(pageNumber)));

		try {
			// Write the version
			file.writeInt(1);
			// Write the page dimensions
			file.writeInt(pageWidth);
			file.writeInt(pageHeight);
			// Write the entire bitmap surface
			int count = pageWidth * pageHeight;
			// The count repeats width times height ahead of the cells. A 40 by 30 grid writes 1200
			// and then 1200 ints, each big-endian as DataOutputStream writes them.
			file.writeInt(count);
			for (int n = 0; n < count; n++) {
				file.writeInt(typeIds[n]);
			}
			// Write the position and dimensions within the original page
			file.writeFloat(left);
			file.writeFloat(top);
			file.writeFloat(width);
			file.writeFloat(height);
			// Write the original page index
			file.writeInt(pageNumber);
			// Write the set of annotation matches
			file.writeInt(isFilledGrid.length);
			// Each filled flag is followed by its label in the form ArgumentChecks.writeString
			// produces, so a reader must alternate the two.
			for (int y = 0; y < isFilledGrid.length; y++) {
				file.writeBoolean(isFilledGrid[y]);
				ArgumentChecks.writeString(annContents[y], file);
			}
			// Write the set of annotation cell coordinates
			file.writeInt(annotationSet.size());
			// Each cell entry is written as column, row, label and contents, in that order.
			for (GridCell gridCell : annotationSet) {
				file.writeInt(gridCell.column);
				file.writeInt(gridCell.row);
				ArgumentChecks.writeString(gridCell.label, file);
				ArgumentChecks.writeString(gridCell.contents, file);
			}
		} catch (Throwable t) {
			// On failure the stream is closed before rethrowing. A close error is swallowed, so
			// the original failure is the one that propagates.
			try {
				file.close();
			} catch (Throwable closeFailure) {
				// do nothing
			}
			throw t;
		}
		// Reached only on the success path, since the failure path has already closed the stream.
		file.close();

		// Signal complete
		bitmapRenderer.renderer.closePage(info.index);
	}

}
