/*
 * Keeps chart symbols and legend symbols, each as a list in insertion order plus a map keyed by
 * the symbol string joined directly to the font string, and keeps operator-font chart symbols as
 * parsed paths for near-match lookups. The get*Symbol methods resolve a chart symbol by exact key,
 * then by bitmap or path comparison, and append a new one only when nothing matches. The
 * add*Symbol methods record legend entries with their DMC data. mergeLegend then copies that data
 * onto chart symbols. readSymbolTable and writeSymbolTable move only the two lists, and reading
 * rebuilds the maps and operator entries from them.
 */
package chart.symbols;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import app.chart.extract.BitmapRenderer;
import app.chart.extract.BitmapSink;
import app.chart.extract.PathData;
import app.color.ArgbColor;
import syrinia.PatternDesigner;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.tom_roush.pdfbox.pdmodel.graphics.color.PDColorSpace;
import com.tom_roush.pdfbox.pdmodel.graphics.image.PDImageXObject;
import pdfimage.ImageDecoder;
import pdfimage.IndexedColorSpace;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the chart symbols and the legend symbols, keyed by symbol + font, and merges the
 * legend entries into the matching chart symbols.
 */
public class SymbolTable {

	// These maps allow fast lookups for each symbol, by the combination of symbol + font.
	public final Map<String, SymbolInfo> symbolsByKey = new HashMap<String, SymbolInfo>();
    /**
     * mergeLegend clears legendSymbols but not this map, so hasLegendSymbol and getLegendSymbol
     * still find entries after a merge.
     */
    public final Map<String, SymbolInfo> legendByKey = new HashMap<String, SymbolInfo>();

	/**
	 * Order matters: getSymbolById, findSymbolForBitmap and the fallback scans in findSymbol and
	 * mergeLegend take the first match in this order, and writeSymbolTable writes in this order.
	 */
	public final List<SymbolInfo> symbols = new ArrayList<SymbolInfo>(); // All symbols used in the pattern
	public final List<SymbolInfo> legendSymbols = new ArrayList<SymbolInfo>(); // Symbols found only in the legend area

	// The operatorEntries list allows us to find paths that are similar (but maybe not identical)
	// because we can never be sure exactly how the PDF makers built the paths from symbols.
	public List<OperatorEntry> operatorEntries = new ArrayList<OperatorEntry>();

	/**
	 * Selects the designer-specific matching rules in findSymbol and mergeLegend; it is not
	 * serialized, so a reader must pass it in again.
	 */
	public PatternDesigner designer;

	public SymbolTable(PatternDesigner designer) {
		this.designer = designer;
	}

	/**
	 * Reads a symbol table as written by {@link #writeSymbolTable(DataOutputStream)}.
	 */
	public static SymbolTable readSymbolTable(DataInputStream in,
									   PatternDesigner designer) throws IOException {

		SymbolTable symbolTable = new SymbolTable(designer);

		// This the main symbol section.
		symbolTable.symbols.clear();
		// Count-prefixed records; entries whose symbol is null are dropped, so the list can end up
		// shorter than the count read.
		int symbolCount = in.readInt();
		for (int i = 0; i < symbolCount; i++) {
			SymbolInfo symbol = new SymbolInfo(in);
			if (symbol.symbol != null) {
				symbolTable.symbols.add(symbol);
			}
		}

		// The legend section; the data may end before it.
		symbolTable.legendSymbols.clear();
		// An EOFException anywhere in this section is swallowed, so data holding only the symbol
		// section reads as having no legend, and a cut-off legend keeps the entries read before
		// the cut.
		try {
			int legendSymbolCount = in.readInt();
			for (int i = 0; i < legendSymbolCount; i++) {
				SymbolInfo legendSymbol = new SymbolInfo(in);
				if (legendSymbol.symbol != null) {
					symbolTable.legendSymbols.add(legendSymbol);
				}
			}
		} catch (EOFException ignored) {
		}

		// Maps are rebuilt from the lists; if two entries share a key, the later one wins in the
		// map while both stay in the list.
		for (SymbolInfo symbol : symbolTable.symbols) {
			symbolTable.symbolsByKey.put(symbol.symbol + symbol.font, symbol);

			// Mirrors getOperatorSymbol, which also builds an OperatorEntry only for non-empty
			// operator paths, so near-match lookup works the same after a reload.
			if ("operator".equals(symbol.font) && !symbol.symbol.isEmpty()) {
				symbolTable.operatorEntries.add(new OperatorEntry(new PathData(symbol.symbol), symbol));
			}
		}
		for (SymbolInfo legendSymbol : symbolTable.legendSymbols) {
			symbolTable.legendByKey.put(legendSymbol.symbol + legendSymbol.font, legendSymbol);
		}

		return symbolTable;
	}

	/**
	 * Removes ",Bold" first, then "Narrow": "FooNarrow,Bold" becomes "Foo", but "Foo,BoldNarrow"
	 * only loses "Narrow" and stays "Foo,Bold".
	 */
	public final String stripStyleSuffix(String font) {
		if (font.endsWith(",Bold")) {
			font = font.substring(0, font.length() - 5);
		}
		if (font.endsWith("Narrow")) {
			font = font.substring(0, font.length() - 6);
		}
		return font;
	}

	/**
	 * Layout read back by readSymbolTable: an int count, then each chart symbol, then an int
	 * count, then each legend symbol.
	 */
	public void writeSymbolTable(DataOutputStream out) throws IOException {
		out.writeInt(symbols.size());
		for (SymbolInfo symbol : symbols) {
			symbol.write(out);
		}
		out.writeInt(legendSymbols.size());
		for (SymbolInfo legend : legendSymbols) {
			legend.write(out);
		}
	}

	public final SymbolInfo addLegendSymbol(String symbol, String font) {

		// Legend ids count down from Integer.MAX_VALUE - 1 (first entry MAX_VALUE - 1, second
		// MAX_VALUE - 2), while chart ids count up from 1, so the two ranges do not meet in
		// practice.
		SymbolInfo info = new SymbolInfo(Integer.MAX_VALUE - (legendSymbols.size() + 1), String.valueOf(symbol), font);
        legendSymbols.add(info);
        legendByKey.put(symbol + font, info);
		return info;
	}

	public final SymbolInfo addSymbol(String symbol, String font) {
		// The id is the new list size, so the third symbol added gets 3; getSymbolById depends on
		// this numbering.
		SymbolInfo info = new SymbolInfo(symbols.size() + 1, symbol, font);
        symbols.add(info);
        symbolsByKey.put(symbol + font, info);
		return info;
	}

	/**
	 * Compares against the cached glyph of each "image" symbol with Bitmap.sameAs, which needs
	 * matching size, config and pixels. The sink must be a BitmapRenderer; any exception,
	 * including a failed cast, is recorded and yields null.
	 */
	public final SymbolInfo findSymbolForBitmap(Bitmap bitmap, BitmapSink sink) {
		try {
			for (SymbolInfo symbol : symbols) {
				if (symbol.font.equals("image")) {
					if (bitmap.sameAs(((BitmapRenderer) sink).loadCachedGlyph(symbol))) {
						return symbol;
					}
				}
			}
		} catch (Exception ex) {
			FirebaseCrashlytics.getInstance().recordException(ex);
		}
		return null;
	}

	/**
	 * Without a color space nothing is decoded and null is returned. Indexed color spaces go
	 * through ImageDecoder, and other spaces use the opaque image. Any decode failure is recorded
	 * and yields null.
	 */
	public final SymbolInfo findSymbolForImage(PDImageXObject image, BitmapSink sink, PDColorSpace colorSpace) {
        if (colorSpace == null) {
            return null;
        }
		try {
            Bitmap decodedImage;
            if (colorSpace instanceof IndexedColorSpace) {
                decodedImage = ImageDecoder.decodeBitmap(image, null, (IndexedColorSpace) colorSpace);
            } else {
                decodedImage = image.getOpaqueImage();
            }

			return findSymbolForBitmap(decodedImage, sink);
		} catch (Exception ex) {
			FirebaseCrashlytics.getInstance().recordException(ex);
			return null;
		}
	}

	/**
	 * Same comparison as findSymbolForBitmap but over legend entries and without a catch, so
	 * errors reach the caller; it returns the legend's symbol string rather than the entry.
	 */
	public final String findLegendKeyForBitmap(Bitmap bitmap, BitmapSink sink) {
		for (SymbolInfo symbol : legendSymbols) {
			if (symbol.font.equals("image")) {
				if (bitmap.sameAs(((BitmapRenderer) sink).loadCachedGlyph(symbol))) {
					return symbol.symbol;
				}
			}
		}
		return null;
	}

	public SymbolInfo getLegendSymbol(String symbol, String font) {
		return legendByKey.get(symbol + font);
	}

	public Collection<SymbolInfo> getLegendSymbols() {
		return Collections.unmodifiableCollection(legendSymbols);
	}

	public int getLegendCount() {
		return legendSymbols.size();
	}

	public int getSymbolCount() {
		return symbols.size();
	}

	/**
	 * Lookup order is the exact symbol + "operator" key, then the first OperatorEntry whose path
	 * is sameAs the given one, and only then a new symbol.
	 */
	public SymbolInfo getOperatorSymbol(String symbol) {
		SymbolInfo info = findSymbol(symbol, "operator");
        if (info != null) {
            return info;
        }

		// Let's try to find a path that is very similar to the one passed in. Maybe
		// the creator built the same symbol pattern twice with different paths.
		PathData symbolPath = new PathData(symbol);
		for (OperatorEntry entry : operatorEntries) {
			if (entry.pattern.sameAs(symbolPath)) {
				info = entry.symbol;
				// The alias is stored under the bare path string, without the "operator" suffix
				// that findSymbol appends.
				symbolsByKey.put(symbol, info);
				break;
			}
		}
		if (info == null) {
			// No similar path either: add it as a new operator symbol.
			info = addSymbol(symbol, "operator");
			// The new symbol also becomes a pattern, so later paths similar to it resolve to this
			// same symbol.
			operatorEntries.add(new OperatorEntry(new PathData(symbol), info));
		}
		return info;
	}

	/**
	 * One shared placeholder symbol, created on first use with a grey colour of 150,150,150 and
	 * looked up by its fixed key after that.
	 */
	public SymbolInfo getGeneralScannedSymbol() {
		SymbolInfo info = findSymbol("Scanned_General_Symbol", "Scanned_General_Symbol");
		if (info == null) {
			info = addSymbol("Scanned_General_Symbol", "Scanned_General_Symbol");
			info.setDmc("", String.valueOf(new ArgbColor(150, 150, 150).argb), FlossBrand.COLOR, false);
		}
		return info;
	}

	/**
	 * Resolution order: a cached alias under imageName + "image"; then an existing image symbol
	 * with identical pixels; then a legend image with identical pixels, whose symbol string
	 * becomes a new chart symbol; otherwise a new symbol named after the image, which addSymbol
	 * already keys as imageName + "image".
	 */
	public SymbolInfo getImageSymbol(String imageName, Bitmap bitmap, BitmapSink sink) {
        SymbolInfo next = symbolsByKey.get(imageName + "image");
        if (next != null) {
            return next;
        }
		next = findSymbolForBitmap(bitmap, sink);
        if (next != null) {
            symbolsByKey.put(imageName + "image", next);
            return next;
        }

		// We assume that if a legend symbol is found that has an image whose data exactly matches this
		// image, then we can use the same symbol path.
		String symbol = findLegendKeyForBitmap(bitmap, sink);

		if (symbol != null) {
			// To allow our code to use symbol rather than images, we store legend images in the symbol map.
            next = addSymbol(symbol, "image");
            // addSymbol keyed this symbol by the legend string, so this alias lets the next call
            // with the same image name hit the first lookup.
            symbolsByKey.put(imageName + "image", next);
            return next;
		}
		return addSymbol(imageName, "image");
	}

	/**
	 * Same order as getImageSymbol, starting from a PDF image. The pixel match against chart
	 * symbols decodes through the colour space, while the legend match decodes through the sink.
	 */
	public SymbolInfo getImageSymbolForObject(String imageName, PDImageXObject imageObj,
                                              PDColorSpace colorSpace, BitmapSink sink) throws IOException {
		SymbolInfo symbol = symbolsByKey.get(imageName + "image");
        if (symbol != null) {
            return symbol;
        }
		symbol = findSymbolForImage(imageObj, sink, colorSpace);
        if (symbol != null) {
            symbolsByKey.put(imageName + "image", symbol);
            return symbol;
        }

		// We assume that if a legend symbol is found that has an image whose data exactly matches this
		// image, then we can use the same symbol path.
		Bitmap decodedImage = ((BitmapRenderer) sink).decodeImage(imageObj);
		String symbolString = findLegendKeyForBitmap(decodedImage, sink);

		if (symbolString != null) {
			// To allow our code to use symbol rather than images, we store legend images in the symbol map.
            symbol = addSymbol(symbolString, "image");
            symbolsByKey.put(imageName + "image", symbol);
            return symbol;
		}
		return addSymbol(imageName, "image");
	}

	/**
	 * Linear scan of chart symbols only, so legend ids are never found here.
	 */
	public SymbolInfo getSymbolById(int symbolId) {
		for (SymbolInfo symbol : symbols) {
			if (symbol.number == symbolId) {
				return symbol;
			}
		}
		return null;
	}

	/**
	 * Exact key first. For BARBARA_ANA_DESIGNS, a font containing "+TT" and ending in "o00" also
	 * accepts the first chart symbol with the same string in any font containing "+TT". That match
	 * is cached under the requested key, so later calls hit the map.
	 */
	public final SymbolInfo findSymbol(String symbolString, String font) {

		SymbolInfo info = symbolsByKey.get(symbolString + font);
		if (info != null) {
			return info;
		}

		// For this designer, fonts like "...+TT...o00" share their glyphs, so the first
		// symbol with the same code in any "+TT" font is used.
		if (designer == PatternDesigner.BARBARA_ANA_DESIGNS &&
				font.contains("+TT") && font.endsWith("o00")) {
			for (SymbolInfo s : symbols) {
				if (s.symbol.equals(symbolString) && s.font.contains("+TT")) {
					symbolsByKey.put(symbolString + font, s);
					return s;
				}
			}
		}
		return info;
	}

	/**
	 * Read-only view; new symbols must go through addSymbol so the map and numbering stay in step.
	 */
	public List<SymbolInfo> getSymbols() {
		return Collections.unmodifiableList(symbols);
	}

	public final boolean hasLegendSymbol(String symbol, String font) {
        return legendByKey.containsKey(symbol + font);
	}

	// Copies the legend symbols' DMC information onto the matching chart symbols, then
	// clears the legend symbol list.
	public void mergeLegend(BitmapSink sink) {

		// For CHATELAINE the cached bitmaps are compared. The target size comes from the last
		// legend bitmap loaded, and chart bitmaps of another size are scaled onto a white canvas
		// of that size. Each chart symbol, in list order, takes the closest remaining legend
		// bitmap, which is then removed so each legend entry is used at most once. This branch
		// returns without clearing legendSymbols.
		if (designer == PatternDesigner.CHATELAINE) {
			// For this designer the rendered bitmaps are compared instead of the symbols.
			if (legendSymbols.isEmpty()) {
				return;
			}
			System.out.println("Merge");
			Map<SymbolInfo, Bitmap> legendMap = new HashMap<>();
			int bitmapWidth = -1;
			int bitmapHeight = -1;
			for (SymbolInfo symbol : legendSymbols) {
				int n = symbol.number;
				Bitmap legendBitmap = ((BitmapRenderer) sink).loadCachedBitmap(n);
				if (legendBitmap != null) {
					legendMap.put(symbol, legendBitmap);
					bitmapWidth = legendBitmap.getWidth();
					bitmapHeight = legendBitmap.getHeight();
				}
			}
			// No legend bitmap could be loaded, so there is nothing to compare against.
			if (bitmapWidth == -1) {
				return;
			}
			for (SymbolInfo symbol : symbols) {
				int n = symbol.number;
				Bitmap bitmap = ((BitmapRenderer) sink).loadCachedBitmap(n);
				if (bitmap == null) {
					continue;
				}
				if (bitmap.getWidth() != bitmapWidth || bitmap.getHeight() != bitmapHeight) {
					Rect src = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
					Rect dst = new Rect(0, 0, bitmapWidth, bitmapHeight);
					Bitmap dstBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
					Canvas c = new Canvas(dstBitmap);
					c.drawColor(Color.WHITE);
					c.drawBitmap(bitmap, src, dst, null);
					bitmap = dstBitmap;
				}
				// The 'bitmap' now represents the image that we want to find in the legend map.
				SymbolInfo bestSymbol = null;
				// Any real difference, from 0 to 100 percent, is below this start value, so the
				// first legend bitmap of matching size always becomes the first candidate.
				double minPercentDiff = Integer.MAX_VALUE;
				for (SymbolInfo legendSymbol : legendMap.keySet()) {
					Bitmap legendBitmap = legendMap.get(legendSymbol);
					if (legendBitmap == null || bitmap.getWidth() != legendBitmap.getWidth() || bitmap.getHeight() != legendBitmap.getHeight()) {
						continue;
					}
					double percentDiff = getPercentDiff(bitmap, legendBitmap);
					if (percentDiff < minPercentDiff) {
						minPercentDiff = percentDiff;
						bestSymbol = legendSymbol;
					}
				}
				String found = "";
				if (bestSymbol != null) {
					// Remove the legend symbol from our small non-duplicate image list.
					legendMap.remove(bestSymbol);
					found = bestSymbol.symbol;
				}
				// With no candidate, found stays empty and the lookup is for the key "image"
				// alone.
				SymbolInfo sym = legendByKey.get(found + "image");
				if (sym != null) {
					symbol.copyFrom(sym);
				}
			}
			return;
		}

		// Iterates over a copy. Each legend entry tries, in order: findSymbol on its own font; the
		// bare-symbol key for PAINE_FREE_CRAFTS; the font after '+'; the "+TT...o00" prefix rule;
		// a contains-match on fonts; a symbol-only match for CLIMBING_GOAT_DESIGNS; and operator
		// path similarity. The first success moves on to the next entry.
		legendLoop:
		for (SymbolInfo legendSymbol : new ArrayList<>(legendSymbols)) {

			// For this designer, entries whose DMC code ends in ";;" are not merged.
			if (designer == PatternDesigner.CHARTING_CREATIONS && legendSymbol.dmcCode.endsWith(";;")) {
                continue;
            }

			// Entries with no DMC family are skipped before any matching, as are
			// CHARTING_CREATIONS entries whose code ends in ";;".
			if (legendSymbol.dmcFamily == null || legendSymbol.dmcFamily.isEmpty()) {
				// No point in doing a merge for an entry that has no DMC color.
				continue;
			}

			// Exact match on symbol + font.
			SymbolInfo inferredSymbol = findSymbol(legendSymbol.symbol, legendSymbol.font);
			if (inferredSymbol != null) {
				inferredSymbol.copyFrom(legendSymbol);
				continue;
			}

			// Matches only symbols stored under the bare symbol string, such as the operator path
			// aliases that getOperatorSymbol adds.
			if (designer == PatternDesigner.PAINE_FREE_CRAFTS && symbolsByKey.containsKey(legendSymbol.symbol)) {
				symbolsByKey.get(legendSymbol.symbol).copyFrom(legendSymbol);
				continue;
			}

			// Try the font name without its subset prefix (the part before the '+').
			if (legendSymbol.font.contains("+")) {
				// "ABCDEF+CrossStitch3" yields "CrossStitch3". A font ending in '+' splits into
				// one part, which makes legendFont empty.
				String[] parts = legendSymbol.font.split("\\+");
				String legendFont = parts.length > 1 ? parts[1] : "";

				if ((legendFont.startsWith("CrossStitch") || legendFont.startsWith("PCStitch Symbols") || legendFont.startsWith("Ursasoftware") ||
						legendFont.startsWith("Wingdings") || legendFont.startsWith("Cross-Stitch") || legendFont.startsWith("oviv")) ||
						designer == PatternDesigner.HEAVEN_AND_EARTH_DESIGNS || designer == PatternDesigner.SUBSET_FONT_DESIGNER ||
						designer == PatternDesigner.CROSS_STITCH_COLLECTIBLES || designer == PatternDesigner.MYSTIC_STITCH) {

					inferredSymbol = findSymbol(legendSymbol.symbol, legendFont);
					if (inferredSymbol != null) {
						inferredSymbol.copyFrom(legendSymbol);
						continue;
					}
				}
			}
			if (legendSymbol.font.contains("+TT") && legendSymbol.font.endsWith("o00")) {
				// Keeps the text before "+TT": the legend font "K+TT12o00" gives "K", so the
				// candidate "K+TT7" matches and "J+TT12o00" does not.
				String kreinikFontPrefix = legendSymbol.font.split("\\+TT")[0];
				for (SymbolInfo candidateSymbol : symbols) {
					if (candidateSymbol.symbol.equals(legendSymbol.symbol) &&
							candidateSymbol.font.contains("+TT") &&
							kreinikFontPrefix.equals(candidateSymbol.font.split("\\+TT")[0])) {

						candidateSymbol.copyFrom(legendSymbol);
						continue legendLoop;
					}
				}
			}

			// When the legend font has no '+', legendFont is empty, so only the listed designers
			// pass. Because every font contains the empty string, the first candidate with the
			// same symbol and a '+' in its font is then taken.
			for (SymbolInfo candidateSymbol : symbols) {
				if (candidateSymbol.symbol.equals(legendSymbol.symbol) &&
						candidateSymbol.font.contains("+")) {

					String[] parts = legendSymbol.font.split("\\+");
					String legendFont = parts.length > 1 ? parts[1] : "";
					if (legendFont.startsWith("CrossStitch") || legendFont.startsWith("PCStitch Symbols") ||
							legendFont.startsWith("Ursasoftware") || legendFont.startsWith("Wingdings") ||
							legendFont.startsWith("Cross-Stitch") || legendFont.startsWith("oviv") ||
							designer == PatternDesigner.HEAVEN_AND_EARTH_DESIGNS || designer == PatternDesigner.SUBSET_FONT_DESIGNER ||
							designer == PatternDesigner.CROSS_STITCH_COLLECTIBLES || designer == PatternDesigner.MYSTIC_STITCH) {

						if (candidateSymbol.font.contains(legendFont)) {
							candidateSymbol.copyFrom(legendSymbol);
							continue legendLoop;
						} else if (legendFont.equals("Cross-Stitch-Pro-Platinum")) {
							if (candidateSymbol.font.contains("CrossStitchProPlatinum")) {
								candidateSymbol.copyFrom(legendSymbol);
								continue legendLoop;
							}
						} else if (legendFont.equals("CrossStitchProPlatinum")) {
							if (candidateSymbol.font.contains("Cross-Stitch-Pro-Platinum")) {
								candidateSymbol.copyFrom(legendSymbol);
								continue legendLoop;
							}
						}
					}
				}
			}

			if (designer == PatternDesigner.CLIMBING_GOAT_DESIGNS) {
				for (SymbolInfo candidateSymbol : symbols) {
					if (candidateSymbol.symbol.equals(legendSymbol.symbol)) {
						candidateSymbol.copyFrom(legendSymbol);
						continue legendLoop;
					}
				}
			}

			// Only the first OperatorEntry whose path is sameAs the legend path receives the DMC
			// data.
			if (legendSymbol.font.equals("operator") && !legendSymbol.symbol.isEmpty()) {
				PathData legendPath = new PathData(legendSymbol.symbol);
				for (OperatorEntry entry : operatorEntries) {
					if (entry.pattern.sameAs(legendPath)) {
						entry.symbol.copyFrom(legendSymbol);
						break;
					}
				}
			}
		}
		// Reached only outside the CHATELAINE branch; legendByKey keeps its entries.
		this.legendSymbols.clear();
	}

	public void addBitmapSymbol(String symbol, Bitmap image,
								String dmcFamily, String dmcCode,
                                FlossBrand altFamily, BitmapSink sink) {

		// A legend image that is already registered under this symbol is left unchanged, including
		// its DMC data.
		if (hasLegendSymbol(symbol, "image")) {
            return;
        }

		// If the bitmap equals an existing chart image, the legend entry takes that symbol's
		// string and font, so the exact findSymbol step in mergeLegend matches it. Otherwise the
		// glyph is saved so findLegendKeyForBitmap can compare it later, and a failed save is
		// ignored.
		SymbolInfo info = findSymbolForBitmap(image, sink);
        if (info != null) {
            if (hasLegendSymbol(info.symbol, info.font)) {
                return;
            }
            info = addLegendSymbol(info.symbol, info.font);
        } else {
			info = addLegendSymbol(symbol, "image");
			try {
				((BitmapRenderer) sink).saveGlyph(info, image);
			} catch (IOException ignored) {
			}
        }
        info.setDmc(dmcFamily, dmcCode, altFamily, false);
	}

    @Override
    public String toString() {
        return "[Symbols: " + getSymbolCount() + ", LegendSymbols: " + getLegendCount() + "]";
    }

	public void addPdfImageSymbol(String symbol, PDImageXObject imageXObject, PDColorSpace colorSpace,
                                  String dmcCode, FlossBrand dmcFamily, BitmapSink sink) {
        if (hasLegendSymbol(symbol, "image")) {
            return;
        }

		SymbolInfo info = findSymbolForImage(imageXObject, sink, colorSpace);
        if (info != null) {
            if (hasLegendSymbol(info.symbol, info.font)) {
                return;
            }
			info = addLegendSymbol(info.symbol, info.font);
        } else {
			info = addLegendSymbol(symbol, "image");
			try {
				BitmapRenderer sinkImplicit = (BitmapRenderer) sink;
				sinkImplicit.saveGlyph(info, sinkImplicit.decodeImage(imageXObject));
			} catch (IOException ignored) {
			}
        }
		// The DMC code is passed in both of the first two positions, whereas addBitmapSymbol
		// passes the family and the code there.
		info.setDmc(dmcCode, dmcCode, dmcFamily, false);
	}

	public void addOperatorSymbol(String symbol, String dmcCode, FlossBrand dmcFamily) {
        if (hasLegendSymbol(symbol, "operator")) {
            return;
        }
		SymbolInfo info = addLegendSymbol(symbol, "operator");
		info.setDmc(dmcCode, dmcCode, dmcFamily, false);
	}

	public void addStyledSymbol(String symbol, String font,
								String dmcCode, FlossBrand dmcFamily) {
		// The font is normalized before the duplicate check and the key, so "X,Bold" and "X" share
		// one legend entry.
		font = stripStyleSuffix(font);
		if (hasLegendSymbol(symbol, font)) {
			return;
		}
		SymbolInfo info = addLegendSymbol(symbol, font);
		info.setDmc(dmcCode, dmcCode, dmcFamily, false);
	}

	public void addMultilineSymbol(String symbol, String font,
								String dmcCode, FlossBrand dmcFamily,
								String dmcCode2, FlossBrand dmcFamily2) {

		// The two codes are joined by a newline, for example "310" and "321" become "310\n321".
		String combinedCode = dmcCode + "\n" + dmcCode2;
		font = stripStyleSuffix(font);
		if (hasLegendSymbol(symbol, font)) {
			return;
		}
		SymbolInfo info = addLegendSymbol(symbol, font);
		info.setDmcIfEmpty(combinedCode, dmcCode, dmcFamily, dmcCode2, dmcFamily2);
	}

	public void addSymbolWithStyle(String symbol, String font,
								String dmcCode, String numberCode, FlossBrand dmcFamily) {
		font = stripStyleSuffix(font);
        if (hasLegendSymbol(symbol, font)) {
            return;
        }
		SymbolInfo info = addLegendSymbol(symbol, font);
		info.setDmc(dmcCode, numberCode, dmcFamily, false);
	}

	public void addSymbolWithTwoStyles(String symbol, String font, String dmcCode, String numberCode, FlossBrand dmcFamily,
                                       String numberCode2, FlossBrand dmcFamily2) {
		// Unlike the other styled adders, the font is used as given, without stripStyleSuffix.
		if (hasLegendSymbol(symbol, font)) {
			return;
		}
		SymbolInfo info = addLegendSymbol(symbol, font);
		info.setDmcIfEmpty(dmcCode, numberCode, dmcFamily, numberCode2, dmcFamily2);
	}

	/**
	 * Sums the absolute red, green and blue differences per pixel, ignoring alpha, and scales the
	 * sum to 0–100. For example, two 2×1 images with one identical pixel and one
	 * black-versus-white pixel give 765 / 1530 = 50%.
	 */
	private double getPercentDiff(Bitmap image1, Bitmap image2) {
		int width = image1.getWidth();
		int height = image1.getHeight();

		int width2 = image2.getWidth();
		int height2 = image2.getHeight();

		if (width != width2 || height != height2) {
			// mergeLegend checks the dimensions before calling, so this is not reached from there.
			throw new IllegalArgumentException(String.format("Images must have the same dimensions: (%d,%d) vs. (%d,%d)", width, height, width2, height2));
		}

		// Find pixel by pixel difference
		long diff = 0;

		for (int j = 0; j < height; j++) {
			for (int i = 0; i < width; i++) {
				int rgb1 = image1.getPixel(i, j);
				int rgb2 = image2.getPixel(i, j);
				int r1 = (rgb1 >> 16) & 0xff;
				int g1 = (rgb1 >> 8) & 0xff;
				int b1 = rgb1 & 0xff;
				int r2 = (rgb2 >> 16) & 0xff;
				int g2 = (rgb2 >> 8) & 0xff;
				int b2 = rgb2 & 0xff;
				diff += Math.abs(r1 - r2);
				diff += Math.abs(g1 - g2);
				diff += Math.abs(b1 - b2);
			}
		}
		// Each pixel can differ by at most 3 * 255.
		double n = width * 765L * height;
		double p = diff * 100.0 / n;
		return p;
	}

	/**
	 * Pairs a parsed operator path with the chart symbol it resolves to; getOperatorSymbol and
	 * mergeLegend search these pairs with PathData.sameAs.
	 */
	public static class OperatorEntry {

		public PathData pattern;
		public SymbolInfo symbol;

		public OperatorEntry(PathData pattern, SymbolInfo symbol) {
			this.pattern = pattern;
			this.symbol = symbol;
		}
	}
}
