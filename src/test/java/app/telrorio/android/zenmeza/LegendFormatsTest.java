package app.telrorio.android.zenmeza;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.cos.COSArray;
import com.tom_roush.pdfbox.cos.COSDictionary;
import com.tom_roush.pdfbox.cos.COSInteger;
import com.tom_roush.pdfbox.cos.COSName;
import com.tom_roush.pdfbox.cos.COSStream;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.pdmodel.font.PDType0Font;
import com.tom_roush.pdfbox.pdmodel.font.PDType3Font;
import com.tom_roush.pdfbox.pdmodel.graphics.image.LosslessFactory;
import com.tom_roush.pdfbox.pdmodel.graphics.image.PDImageXObject;
import com.tom_roush.pdfbox.pdmodel.graphics.image.PDInlineImage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.OutputStream;
import java.util.function.Function;

import app.chart.extract.BitmapRenderer;
import app.color.ArgbColor;
import app.dortetra.DorteTra;
import app.dortetra.DorteTraDir;
import app.pdf.pages.PageIndex;
import app.pdf.pages.PdfDocumentReader;
import app.telrorio.export.LineCollector;
import chart.symbols.FlossBrand;
import chart.symbols.PageParser;
import chart.symbols.SymbolInfo;
import chart.symbols.SymbolTable;
import galtenia.ChartPageImporter;
import colors.ColorFactory;
import renvevik.DmcChartParser;
import renvevik.FixedDmcParser;
import renvevik.InlineImageChartParser;
import renvevik.SimpleCodeParser;
import renvevik.StitchFiddleParser;
import renvevik.SymbolKeyParser;
import syrinia.ChartFileStore;
import syrinia.PatternDesigner;

/** Legend pages in the formats the importer's legend stage recognises, each read for its symbols and codes. */
@RunWith(RobolectricTestRunner.class)
public class LegendFormatsTest {

    interface Draw {
        void on(PDDocument doc, PDPageContentStream s) throws Exception;
    }

    /** Writes one legend page and runs the legend stage on it as ChartPageImporter.importPages does. */
    static SymbolTable read(PatternDesigner designer, PageParser parser, Draw draw) throws Exception {
        return read(designer, cells -> parser, draw);
    }

    /** As above, with a parser made for the renderer that keeps the legend's images. */
    static SymbolTable read(PatternDesigner designer, Function<BitmapRenderer, PageParser> parser, Draw draw)
            throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PDFBoxResourceLoader.init(context);
        DorteTraDir dir = new DorteTraDir(System.nanoTime(), context.getFilesDir());
        dir.dir.mkdirs();
        File pdf = dir.getOriginalPdfFile();
        try (PDDocument doc = new PDDocument()) {
            PDPage page = new PDPage(PDRectangle.LETTER);
            doc.addPage(page);
            try (PDPageContentStream s = new PDPageContentStream(doc, page)) {
                draw.on(doc, s);
            }
            doc.save(pdf);
        }
        PdfDocumentReader reader = new PdfDocumentReader(pdf, null);
        SymbolTable table = new SymbolTable(designer);
        BitmapRenderer cells = new BitmapRenderer(pdf, new ChartFileStore(dir, 1), context);
        ChartPageImporter.importWithParser(new LineCollector(), table, cells, new DorteTra(dir), parser.apply(cells), reader,
                reader.getPage(PageIndex.of(0)));
        return table;
    }

    /** Words of one row, each drawn at its own x: x1, "word1", x2, "word2"... */
    static void row(PDPageContentStream s, float y, Object... xAndText) throws Exception {
        for (int i = 0; i < xAndText.length; i += 2) {
            ChartImportTest.text(s, 10, ((Number) xAndText[i]).floatValue(), y, (String) xAndText[i + 1]);
        }
    }

    /** Legend entries as "symbol=code brand", in the order the parser added them. */
    static String entries(SymbolTable t) {
        StringBuilder b = new StringBuilder();
        for (SymbolInfo i : t.legendSymbols) {
            boolean drawn = i.font.equals("operator") || i.font.equals("image");
            b.append(b.length() == 0 ? "" : ", ").append(drawn ? "[" + i.font + "]" : i.symbol).append('=').append(i.dmcCode.replace('\n', '+'))
                    .append(' ').append(i.dmcFamily);
        }
        return b.toString();
    }

    static void check(String expected, PatternDesigner designer, PageParser parser, Draw draw) throws Exception {
        assertEquals(expected, entries(read(designer, parser, draw)));
    }

    static final PatternDesigner ANY = PatternDesigner.fromName("");

    /** Pages whose header text picks the parser. */
    @Test
    public void textLegendsAreReadByTheParserTheirHeaderPicks() throws Exception {
        // DmcAnchorParser: a code after "DMC", after "Anchor", and a blend
        check("X=310 DMC, O=403 ANC, V=310+321 DMC", ANY, null, (d, s) -> {
            row(s, 700, 50, "Symbol Strands Type Number Color");
            row(s, 680, 50, "X 2 DMC 310 Black");
            row(s, 660, 50, "O 1 Anchor 403 Black");
            row(s, 640, 50, "V 2 DMC 310+321 Grey");
        });
        // StitchedChartParser: symbol first, or after a blank
        check("X=310 DMC, O=666 DMC", ANY, null, (d, s) -> {
            row(s, 700, 50, "Sym DMC Color");
            row(s, 680, 50, "X 310 Black");
            row(s, 660, 50, " O 666 Red");
            row(s, 640, 50, "Stitched on 14 count");
            row(s, 620, 50, "V 321 Red");
        });
        // SkeinsColorParser
        check("X=310 DMC", ANY, null, (d, s) -> {
            row(s, 700, 50, "Symbol Skeins DMC Color  Symbol Skeins DMC Color");
            row(s, 680, 50, "X 1 310 Black");
        });
        // ColorDescriptionParser2, a row led by a blank
        check("X=310 DMC, O=666 DMC", ANY, null, (d, s) -> {
            row(s, 700, 50, "Symbol Skeins DMC Color Description");
            row(s, 680, 50, "X 1 310 Black");
            row(s, 660, 50, " O 1 666 Red");
        });
        // ApproxLengthParser
        check("X=310 DMC", ANY, null, (d, s) -> {
            row(s, 700, 50, "Symbol DMC Name/Blend Options Approx Length Used");
            row(s, 680, 50, "X 310 Black 2m");
        });
        // ThreadSorterParser: brand in front of the code, "DS", and brand, symbol and code on three rows
        check("X=310 DMC, O=3865 DMC, V=403 ANC", ANY, null, (d, s) -> {
            row(s, 700, 50, "Number Name");
            row(s, 680, 50, "XDMC 310");
            row(s, 660, 50, "ODS 3865");
            row(s, 640, 50, "ANC");
            row(s, 620, 50, "V");
            row(s, 600, 50, "403");
        });
        // CodeStitchImporter: two entries a row, columns split at wide gaps
        check("X=310 DMC, O=666 DMC", ANY, null, (d, s) -> {
            row(s, 700, 50, "#", 80, "Code", 120, "Color", 160, "Stitches");
            row(s, 680, 50, "1", 80, "X", 110, "310", 150, "120", 200, "2", 230, "O", 260, "666", 300, "80");
        });
        // CmTableParser: symbol, code and length in cm, two entries a row
        check("X=310 DMC, O=666 DMC", ANY, null, (d, s) -> {
            row(s, 700, 50, "Farbe", 100, "Symbol", 150, "nummer", 190, "Länge");
            row(s, 680, 50, "X", 80, "310", 120, "20cm", 200, "O", 230, "666", 270, "5cm");
        });
        // DesignedChartParser
        check("X=310 DMC", ANY, null, (d, s) -> {
            row(s, 700, 50, "Sym No. Strands Colour Name");
            row(s, 680, 50, "X 310 Black");
            row(s, 660, 50, "This chart has been designed");
            row(s, 640, 50, "O 666 Red");
        });
        // LegendParser
        check("X=310 DMC", ANY, null, (d, s) -> {
            row(s, 720, 50, "Athebyne");
            row(s, 700, 50, "Legend:");
            row(s, 680, 50, "X - 310 Black");
            row(s, 660, 50, "Backstitch");
            row(s, 640, 50, "O - 666 Red");
        });
        // LegendParser2: several entries on a row, each behind "["
        check("X=310 DMC, O=666 DMC", ANY, null, (d, s) -> {
            row(s, 700, 50, "Legend:");
            row(s, 680, 50, "X[2] - 310 Black O[2] - 666 Red");
        });
        // PdfDesignSizeParser: only the left part of the page
        check("X=310 DMC", ANY, null, (d, s) -> {
            row(s, 720, 50, "Ink Circles");
            row(s, 700, 50, "Symbol DMC Color");
            row(s, 680, 50, "X 310 Black", 300, "O 666 Red");
            row(s, 660, 50, "Finished Design Size");
            row(s, 640, 50, "V 321 Red");
        });
        // CodeNameTableParser
        check("X=310 DMC", ANY, null, (d, s) -> {
            row(s, 700, 50, "Code - Name(DMC)");
            row(s, 680, 50, "1X - 310 Black");
            row(s, 660, 50, "This table is for informative purposes only");
        });
        // SkeinsLegendParser: entries closed by ")"
        check("X=310 DMC, O=666 DMC", ANY, null, (d, s) -> {
            row(s, 700, 50, "SK=Skeins");
            row(s, 680, 50, "X310 (1 SK)O666 (2 SK)");
        });
        // ColorDescriptionParser: symbol in the second text, code until a wide gap
        check("X=310 DMC", ANY, null, (d, s) -> {
            row(s, 700, 50, "Symbol", 100, "Color", 150, "Count", 200, "Color Description");
            row(s, 680, 50, "1", 60, "X310", 120, "Black");
        });
        // DmcListParser: symbol past x 100, the code in the next column
        check("X=310 DMC", ANY, null, (d, s) -> {
            row(s, 700, 120, "X DMC");
            row(s, 680, 50, "1", 120, "X", 160, "310", 200, "Black");
            row(s, 660, 50, "Backstitch");
        });
        // DmcArtImporter: two entries a row on the right half
        check("X=310 DMC, O=666 DMC", ANY, null, (d, s) -> {
            row(s, 700, 320, "DMC Art. 117 \u2013 2 strands");
            row(s, 680, 320, "X 310 (Black)O 666 (Red)");
        });
        // GapParser: symbol and code cells split by wide gaps
        check("X=310 DMC, O=666 DMC", ANY, null, (d, s) -> {
            row(s, 700, 50, "Suggested DMC Floss:");
            row(s, 680, 50, "X", 80, "310", 130, "O", 160, "666");
        });
        // VictoriaGardenParser: symbol, "DMC", code, twice a row
        check("X=310 DMC, O=666 DMC", ANY, null, (d, s) -> {
            row(s, 720, 50, "Heartstring Samplery");
            row(s, 700, 50, "Full stitches");
            row(s, 680, 50, "X", 75, "DMC", 115, "310", 160, "O", 185, "DMC", 225, "666");
        });
        // PaletteListImporter: symbol, count, then the code; Madeira codes lose their leading zeros
        check("X=310 MAD", ANY, null, (d, s) -> {
            row(s, 720, 50, "Madeira color list");
            row(s, 700, 50, "Color", 90, "Number", 125.56f, "Color code");
            row(s, 680, 50, "X", 100, "1", 130, "0310");
            row(s, 660, 50, "Picture to pattern");
            row(s, 640, 50, "O", 100, "1", 130, "0666");
        });
        // PageColumnParser: columns between thin rules, the symbol in the second
        check("X=310 DMC", ANY, null, (d, s) -> {
            s.setLineWidth(0.5f);
            for (float x : new float[]{40, 80, 120, 200, 260}) {
                s.moveTo(x, 600);
                s.lineTo(x, 720);
            }
            s.stroke();
            row(s, 700, 50, "Key X Back Name");
            row(s, 680, 50, "1", 90, "X", 130, "310", 210, "Black");
        });
        // ChartSymbolParser: code before symbol, a cell between two rules may hold two codes
        check("X=310 DMC, O=321+666 DMC", ANY, null, (d, s) -> {
            s.setLineWidth(0.5f);
            for (float x : new float[]{40, 100, 140, 220}) {
                s.moveTo(x, 640);
                s.lineTo(x, 720);
            }
            for (float y : new float[]{650, 670, 690}) {
                s.moveTo(40, y);
                s.lineTo(220, y);
            }
            s.stroke();
            row(s, 700, 50, "DMC #", 110, "Sym");
            row(s, 678, 50, "310", 110, "X");
            row(s, 662, 50, "321", 110, "O");
            row(s, 653, 50, "666");
        });
        // SymbolParser: symbol, then the code
        check("X=310 DMC", ANY, null, (d, s) -> {
            row(s, 700, 50, "Symbol DMC no. Colour");
            row(s, 680, 50, "X 310 Black");
        });
        // ColorChartImporter: a number, a symbol 24 or more to its right, the colour set after the symbol
        SymbolTable t = read(ANY, (PageParser) null, (d, s) -> {
            row(s, 790, 50, "www.GeckoRouge.co.uk");
            row(s, 700, 50, "1", 80, "X");
            s.setNonStrokingColor(1f, 0f, 0f);
            s.addRect(95, 700, 5, 5);
            s.fill();
        });
        assertEquals("X=1 COLOR", entries(t));
        assertEquals(String.valueOf(Color.RED), t.legendSymbols.get(0).dmcColor);
        // DmcAnchorParser(false): a row led by "DMC" itself still gives a code
        check("D=666 DMC", ANY, null, (d, s) -> {
            row(s, 700, 50, "Symbol Type Number Color");
            row(s, 680, 50, "DMC 666 Red");
        });
        // LicenseTableParser: an entry right of the header; code and name; an entry far right of a
        // three-column one; two entries in four columns; one column
        check("X=310 DMC, O=310+Black DMC, V=666 DMC, S=321 DMC, A=310 DMC, Z=666 DMC, W=321 DMC", ANY, null,
                (d, s) -> {
            row(s, 700, 50, "Solid Color Stitches.", 300, "X 310");
            row(s, 680, 50, "O ", 80, "310", 120, "Black");
            row(s, 660, 50, "V ", 80, "666", 300, "S 321");
            row(s, 640, 50, "A ", 80, "310", 200, "Z ", 230, "666");
            row(s, 620, 50, "W 321");
            row(s, 600, 50, "This table specifies how much thread");
            row(s, 580, 50, "K 310");
        });
    }

    /** A small drawn symbol: an X of two strokes, 8 units wide, its lower left at x, y. */
    static void cross(PDPageContentStream s, float x, float y) throws Exception {
        s.moveTo(x, y);
        s.lineTo(x + 8, y + 8);
        s.moveTo(x, y + 8);
        s.lineTo(x + 8, y);
        s.stroke();
    }

    /** A Type3 font whose one glyph, code 0x67 named g1 and with no unicode, draws an X. */
    static PDType3Font type3(PDDocument d) throws Exception {
        COSDictionary font = new COSDictionary();
        font.setItem(COSName.TYPE, COSName.FONT);
        font.setItem(COSName.SUBTYPE, COSName.TYPE3);
        font.setItem(COSName.FONT_BBOX, new PDRectangle(0, 0, 1000, 1000).getCOSArray());
        COSArray matrix = new COSArray();
        matrix.setFloatArray(new float[]{0.001f, 0, 0, 0.001f, 0, 0});
        font.setItem(COSName.FONT_MATRIX, matrix);
        font.setInt(COSName.FIRST_CHAR, 0x67);
        font.setInt(COSName.LAST_CHAR, 0x67);
        COSArray widths = new COSArray();
        widths.add(COSInteger.get(1000));
        font.setItem(COSName.WIDTHS, widths);
        COSArray differences = new COSArray();
        differences.add(COSInteger.get(0x67));
        differences.add(COSName.getPDFName("g1"));
        COSDictionary encoding = new COSDictionary();
        encoding.setItem(COSName.DIFFERENCES, differences);
        font.setItem(COSName.ENCODING, encoding);
        COSStream glyph = d.getDocument().createCOSStream();
        try (OutputStream out = glyph.createOutputStream()) {
            out.write("1000 0 d0 0 0 m 1000 1000 l 0 1000 m 1000 0 l S".getBytes());
        }
        COSDictionary procs = new COSDictionary();
        procs.setItem(COSName.getPDFName("g1"), glyph);
        font.setItem(COSName.CHAR_PROCS, procs);
        return new PDType3Font(font);
    }

    /** A 2x2 image of one colour. */
    static PDImageXObject swatch(PDDocument d, int color) throws Exception {
        Bitmap b = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        return LosslessFactory.createFromImage(d, b);
    }

    /** Legends whose symbols are drawn shapes or images beside the text. */
    @Test
    public void drawnLegendsAreReadBesideTheirText() throws Exception {
        // DmcAnchorParser: a symbol shown in a Type3 font is the shape its glyph draws
        check("[operator]=310 DMC", ANY, null, (d, s) -> {
            row(s, 700, 50, "Symbol Strands Type Number Color");
            s.beginText();
            s.setFont(type3(d), 10);
            s.newLineAtOffset(50, 680);
            s.appendRawCommands("<67> Tj\n");
            s.endText();
            row(s, 680, 62, "2 DMC 310 Black");
        });
        // CodeDmcImporter: a closed, stroked shape in the first column is no rule
        check("X=310 DMC", ANY, null, (d, s) -> {
            for (float x : new float[]{40, 80, 120, 200, 300}) {
                s.moveTo(x, 600);
                s.lineTo(x, 720);
            }
            s.moveTo(60, 680);
            s.lineTo(70, 680);
            s.lineTo(65, 690);
            s.closePath();
            s.stroke();
            row(s, 700, 50, "Nr", 85, "Simbol", 125, "COD", 150, "DMC", 205, "NUME", 240, "CULOARE");
            row(s, 680, 50, "1", 90, "X", 130, "DMC", 155, "310", 210, "Negru");
        });
        // LegendParser2: a row led by "[" takes the shape drawn on its baseline
        check("[operator]=310 DMC", ANY, null, (d, s) -> {
            row(s, 700, 50, "Legend:");
            cross(s, 50, 678);
            row(s, 680, 70, "[2] - 310 Black");
        });
        // PaletteListImporter: a row whose first two glyphs are close takes the shape on its baseline
        check("[operator]=666 MAD", ANY, null, (d, s) -> {
            row(s, 720, 50, "Madeira color list");
            row(s, 700, 50, "Color", 90, "Number", 125.56f, "Color code");
            cross(s, 50, 678);
            row(s, 680, 100, "12", 130, "0666");
        });
        // ColorTableParser: a text symbol apart from its code, and a shape in a square under a short rule
        check("X=310 DMC, [operator]=666 DMC", ANY, null, (d, s) -> {
            row(s, 720, 50, "Color Table");
            row(s, 700, 50, "X", 70, "310 (Black)");
            s.moveTo(50, 692);
            s.lineTo(62, 692);
            s.stroke();
            cross(s, 52, 682);
            row(s, 680, 70, "666 (Red)");
        });
        // CatNumberImporter: a shape in a square right of x 150, the code after the texts left of it
        check("[operator]=310 DMC", ANY, null, (d, s) -> {
            row(s, 700, 50, "Cat. No.");
            s.addRect(160, 678, 12, 12);
            s.stroke();
            cross(s, 162, 680);
            row(s, 680, 50, "1", 180, "310");
        });
        // CodeDmcImporter: only the text between the second and fourth rule; "White" under "DMC"
        check("X=310 DMC, O=White DMC", ANY, null, (d, s) -> {
            for (float x : new float[]{40, 80, 120, 200, 300}) {
                s.moveTo(x, 600);
                s.lineTo(x, 720);
            }
            s.stroke();
            row(s, 700, 50, "Nr", 85, "Simbol", 125, "COD", 150, "DMC", 205, "NUME", 240, "CULOARE");
            row(s, 680, 50, "1", 90, "X", 130, "DMC", 155, "310", 210, "Negru");
            row(s, 662, 50, "2", 90, "O", 130, "DMC");
            row(s, 658, 133, "White", 210, "Alb");
        });
        // ColorChartParser: an image beside the code
        check("[image]=310 DMC", ANY, null, (d, s) -> {
            row(s, 700, 50, "Color / Name Palette");
            s.drawImage(swatch(d, Color.BLACK), 50, 680, 8, 8);
            row(s, 680, 70, "310 DMC Black");
        });
        // ThreadSorterParser: an image beside a row led by the brand
        check("[image]=310 DMC", ANY, null, (d, s) -> {
            row(s, 700, 50, "Number Name");
            s.drawImage(swatch(d, Color.BLACK), 30, 680, 8, 8);
            row(s, 680, 50, "DMC 310");
        });
        // VictoriaGardenParser: after the "DMC Conversion" header a colour name gets the DMC colour
        SymbolTable t = read(ANY, (PageParser) null, (d, s) -> {
            row(s, 720, 50, "Heartstring Samplery");
            row(s, 700, 50, "Full stitches");
            row(s, 680, 50, "X", 75, "GAST", 115, "7001", 160, "Light Khaki");
            row(s, 670, 50, "O", 75, "WDW", 115, "2000", 160, "Khaki");
            row(s, 660, 50, "Overdyed DMC Conversion");
            row(s, 650, 50, "Light Khaki", 160, "310");
            row(s, 640, 50, "Weeks Dye Works");
            row(s, 630, 50, "Khaki", 160, "666");
        });
        assertEquals("X=GAST 7001 COLOR, O=WDW 2000 COLOR", entries(t));
        for (int i = 0; i < 2; i++) {
            assertEquals(String.valueOf(ColorFactory.createColor(i == 0 ? "310" : "666", FlossBrand.DMC, ANY).argb),
                    t.legendSymbols.get(i).dmcColor);
        }
    }

    /** Legend rows that end early or carry the ";;" suffix. */
    @Test
    public void rowsEndingEarlyOrInTheSuffixAreRead() throws Exception {
        // DmcArtImporter: a row with only the left entry, its ")" the last text
        check("X=310 DMC", ANY, null, (d, s) -> {
            row(s, 700, 320, "DMC Art. 117 \u2013 2 strands");
            row(s, 680, 320, "X 310 (Black)");
        });
        // VictoriaGardenParser: a legend code ending in the colour name and ";;"
        check("X=GAST 7001 COLOR", ANY, null, (d, s) -> {
            row(s, 720, 50, "Heartstring Samplery");
            row(s, 700, 50, "Full stitches");
            row(s, 680, 50, "X", 75, "GAST", 115, "7001", 160, "Light Khaki;;");
            row(s, 660, 50, "Overdyed DMC Conversion");
            row(s, 650, 50, "Light Khaki", 160, "310");
        });
    }

    /** The Chatelaine legend: each row beside an inline image. */
    @Test
    public void inlineImageLegendsTakeTheCodeOrTheFillColour() throws Exception {
        SymbolTable t = read(PatternDesigner.CHATELAINE, InlineImageChartParser::new, (d, s) -> {
            row(s, 700, 50, "DMC");
            inline(d, s, 0, 680);
            row(s, 680, 70, "310");
            inline(d, s, 100, 660);
            row(s, 660, 70, "Silk/na666");
            s.setNonStrokingColor(1f, 0f, 0f);
            inline(d, s, 255, 640);
            row(s, 640, 70, "Gold");
        });
        assertEquals("[image]=310 DMC, [image]=Silk/na666 COLOR, [image]=Gold COLOR", entries(t));
        assertEquals(String.valueOf(ColorFactory.createColor("666", FlossBrand.DMC, ANY).argb),
                t.legendSymbols.get(1).dmcColor);
        assertEquals(String.valueOf(new ArgbColor(1f, 0f, 0f).argb), t.legendSymbols.get(2).dmcColor);
    }

    static void inline(PDDocument d, PDPageContentStream s, int grey, float y) throws Exception {
        COSDictionary p = new COSDictionary();
        p.setInt(COSName.W, 1);
        p.setInt(COSName.H, 1);
        p.setInt(COSName.BPC, 8);
        p.setItem(COSName.CS, COSName.DEVICEGRAY);
        s.drawImage(new PDInlineImage(p, new byte[]{(byte) grey}, null), 50, y, 8, 8);
    }

    /** Designers whose legend parser is fixed before any page is read. */
    @Test
    public void designerLegendsAreReadByTheirOwnParser() throws Exception {
        Draw twoWords = (d, s) -> {
            row(s, 720, 50, "Key of DMC colours");
            row(s, 700, 50, "X 310");
            row(s, 680, 50, "O 666 Red");
        };
        check("X=310 DMC, O=666 DMC", PatternDesigner.UNCONVENTIONAL_X_STITCH, new SimpleCodeParser(), twoWords);
        check("X=310 DMC, O=666 DMC", PatternDesigner.STITCHING_JOY, new FixedDmcParser(), twoWords);
        check("X=310 DMC", PatternDesigner.FOX_AND_TEACUP_1, new DmcChartParser(), (d, s) -> {
            row(s, 720, 50, "Key of DMC colours");
            row(s, 700, 50, "X 310 Black");
            row(s, 680, 50, "Backstitch lines");
        });
        // SymbolKeyParser: a text symbol, a blank, then the code
        check("X=310 DMC", PatternDesigner.THE_CROSS_STITCH_STUDIO, new SymbolKeyParser(), (d, s) -> {
            row(s, 720, 50, "Sorted Numerically");
            row(s, 700, 50, "X 310 Black");
            row(s, 680, 50, "Instructions");
            row(s, 660, 50, "O 666 Red");
        });
        // StitchFiddleParser: the symbol in a font named StitchFiddle, the code four places on
        check("X=310 DMC", PatternDesigner.STITCH_FIDDLE, new StitchFiddleParser(), (d, s) -> {
            PDType0Font font = PDType0Font.load(d, PDFBoxResourceLoader.getStream(
                    "com/tom_roush/pdfbox/resources/ttf/LiberationSans-Regular.ttf"), false);
            font.getCOSObject().setName(COSName.BASE_FONT, "StitchFiddle");
            s.beginText();
            s.setFont(font, 10);
            s.newLineAtOffset(50, 700);
            s.showText("X");
            s.endText();
            row(s, 700, 70, "DMC", 100, "310");
            row(s, 680, 50, "O", 70, "DMC", 100, "666");
        });
    }

    /** A page that inherits its media box from the page tree keeps it after its text is read. */
    @Test
    public void readingAPagesTextKeepsItsInheritedSize() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PDFBoxResourceLoader.init(context);
        File pdf = new File(context.getFilesDir(), "inherited.pdf");
        try (PDDocument doc = new PDDocument()) {
            PDPage page = new PDPage();
            page.getCOSObject().removeItem(COSName.MEDIA_BOX);
            doc.addPage(page);
            doc.getPages().getCOSObject().setItem(COSName.MEDIA_BOX, new PDRectangle(200, 300).getCOSArray());
            doc.save(pdf);
        }
        PdfDocumentReader reader = new PdfDocumentReader(pdf, null);
        reader.extractText(PageIndex.of(0));
        assertEquals(200, reader.getPage(PageIndex.of(0)).getWidth2());
    }

    /** Etoile codes (C prefix) take the colour of the plain DMC code. */
    @Test
    public void prefixedDmcCodesTakeThePlainCodesColour() {
        assertEquals(ColorFactory.createColor("995", FlossBrand.DMC, ANY).argb, ColorFactory.createColor("C995", FlossBrand.DMC, ANY).argb);
        assertEquals(ColorFactory.createColor("Ecru", FlossBrand.DMC, ANY).argb, ColorFactory.createColor("CECRU", FlossBrand.DMC, ANY).argb);
    }

    /** Each Sullivans code keeps its own DMC colour. */
    @Test
    public void sullivansCodesTakeTheirOwnDmcColour() {
        assertEquals(ColorFactory.createColor("309", FlossBrand.DMC, ANY).argb, ColorFactory.createColor("45052", FlossBrand.SULLIVANS, ANY).argb);
        assertEquals(ColorFactory.createColor("972", FlossBrand.DMC, ANY).argb, ColorFactory.createColor("45303", FlossBrand.SULLIVANS, ANY).argb);
    }
}
