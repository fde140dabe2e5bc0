package app.chart.extract;

import app.telrorio.android.zenmeza.parser.PdfParser;
import app.pdf.pages.PdfPage;
import app.pdf.stream.OperatorProcessor;
import app.pdf.stream.Operands;
import app.pdf.stream.TextPositioner;
import app.pdf.stream.TextState;

import com.tom_roush.pdfbox.contentstream.operator.Operator;
import com.tom_roush.pdfbox.cos.COSArray;
import com.tom_roush.pdfbox.cos.COSBase;
import com.tom_roush.pdfbox.cos.COSNumber;
import com.tom_roush.pdfbox.cos.COSString;
import com.tom_roush.pdfbox.pdmodel.PDResources;
import com.tom_roush.pdfbox.pdmodel.font.PDFont;
import com.tom_roush.pdfbox.pdmodel.font.PDSimpleFont;
import com.tom_roush.pdfbox.pdmodel.font.PDTrueTypeFont;
import com.tom_roush.pdfbox.pdmodel.font.PDType0Font;
import com.tom_roush.pdfbox.pdmodel.font.PDType3CharProc;
import com.tom_roush.pdfbox.pdmodel.font.PDType3Font;
import com.tom_roush.pdfbox.pdmodel.font.encoding.Encoding;
import com.tom_roush.pdfbox.util.Vector;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Processes PDF text operators and reports every shown glyph; Type3 glyphs are reported as path data.
 */
public abstract class PdfTextStreamProcessor extends OperatorProcessor
{
    /**
     * Cache used only for Type3 glyphs, mapping a code to its path string or "code_N" fallback. It
     * is keyed by code alone and is cleared whenever a different Type3 font is resolved.
     */
    public final Map<Integer, String> textByCode = new HashMap<>();
    public final Map<Integer, String> fontNameByCode = new HashMap<>();
    private PDType3Font cachedType3Font;

    /**
     * Holder for the text and the corresponding font name of a character code
     */
    public static class GlyphInfo
    {
        public String text;
        public String fontName;
    }

    //reused result object of every glyph lookup
    public final GlyphInfo glyphInfo = new GlyphInfo();
    public final TextPositioner textState;

    /**
     * The rotation, width and height only configure the TextPositioner.
     */
    public PdfTextStreamProcessor(int rotation, int width, int height)
    {
        textState = new TextPositioner(rotation, width, height);
    }

    public PdfTextStreamProcessor(PdfPage page)
    {
        this(page.getRotation(), page.getWidth2(), page.getHeight2());
    }

    @Override
    public void processOperator(Operator operator, Operands operands,
                                TextState tstate, PDResources resources)
    {
        // Binds the current text state before any operator so that TJ, showText and the glyph
        // advance all read the same state.
        textState.state = tstate;
        switch(operator.getName()) {
            //nothing to do for these
            case "d0": //type3 Font
            case "d1"://type3 font
            case "ET": //endtext
                break;
            case "BT": //begin text
                textState.textMatrix.setToIdentity();
                textState.textLineMatrix.setToIdentity();
                textState.renderingMatrix.setToIdentity();
                break;
            case "T*": //move for leading(TL), equivalent to Td 0 -TL
                moveText(0, -tstate.leading);
                break;
            case "TD": //move and set leading (TL)
                float x = operands.getFloat(-2);
                float y = operands.getFloat(-1);
                // TD stores -y in leading, which T* and ' then use as the downward step. For
                // example, TD 0 -14 stores 14, so a later T* moves to (0, -14).
                tstate.leading = -y;
                moveText(x, y);
                break;
            case "TJ":
                COSArray textArray = operands.getArray(-1);
                // Only the last number seen before a string applies. It is cleared after that
                // string, so a number after the final string has no effect.
                float offset = 0;
                Iterator<COSBase> iterator = textArray.iterator();
                while(iterator.hasNext()) {
                    COSBase base = iterator.next();
                    if(base instanceof COSString) {
                        //translate by the preceding offset (thousandths of text space)
                        float tx = -offset / 1000 * textState.state.fontSize;
                        if (textState.state.font != null && textState.state.font.isVertical()) {
                            textState.textMatrix.translate(0, tx);
                        } else {
                            textState.textMatrix.translate(1 * tx, 0);
                        }
                        showText((COSString) base, textState, tstate);
                        offset = 0;
                    } else if (base instanceof COSNumber) {
                        offset = ((COSNumber) base).floatValue();
                    }
                }
                break;
            case "Tc": //charSpace
                tstate.charSpacing = operands.getFloat(-1);
                break;
            case "Td": //Move (with absolute-mode), so move by given offset
                moveText(operands.getFloat(-2), operands.getFloat(-1));
                break;
            case "TL": //leading
                tstate.leading = operands.getFloat(-1);
                break;
            case "Tm": //Text Matrix
                textState.textMatrix.scaleX = operands.getFloat(-6);
                textState.textMatrix.shearY = operands.getFloat(-5);
                textState.textMatrix.shearX = operands.getFloat(-4);
                textState.textMatrix.scaleY = operands.getFloat(-3);
                textState.textMatrix.translateX = operands.getFloat(-2);
                textState.textMatrix.translateY = operands.getFloat(-1);
                // Keeps textLineMatrix equal to the new text matrix. A later moveText moves both from it.
                textState.textLineMatrix.copyFrom(textState.textMatrix);
                break;
            case "Tw": //word spacing
                tstate.wordSpacing = operands.getFloat(-1);
                break;
            case "\"": //newline with parameters
                // The second-to-last operand goes to charSpacing, which showText adds to every glyph
                // advance.
                tstate.charSpacing = operands.getFloat(-2);
                //no break: on purpose fall through
            case "'":
                //text new line
                moveText(0, -tstate.leading);
                showText(operands.getString(-1), textState, tstate);
                break;
            case "Tj": //show text
                showText(operands.getString(-1), textState, tstate);
                break;
            default:
                //on all operators not processed above:
                onUnknownOperator(operator, operands, tstate);
        }
    }

    /**
     * No-op hook that subclasses override to see every operator not handled above.
     */
    public void onUnknownOperator(Operator operator, Operands operands, TextState tstate)
    {}

    /**
     * This will get the font name that is found in the font dictionary.
     */
    public String getFontName(PDFont font)
    {
        // Never returns null; a font without a name yields "".
        if(font.getName() != null) {
            return font.getName();
        } else {
            return "";
        }
    }

    /**
     * Always returns the shared glyphInfo object, so its fields are overwritten by the next call.
     * Read them before calling again.
     */
    public final GlyphInfo resolveGlyph(int code, PDFont font) throws IOException
    {
        GlyphInfo result;
        if(font instanceof PDType3Font) {
            PDType3Font type3Font = (PDType3Font) font;
            if (type3Font != cachedType3Font) {
                textByCode.clear();
                fontNameByCode.clear();
                cachedType3Font = type3Font;
            }
            // A failed parse is cached as well, so a broken char proc is parsed only once per
            // code.
            if (textByCode.containsKey(code)) {
                glyphInfo.text = textByCode.get(code);
                glyphInfo.fontName = fontNameByCode.get(code);
            } else {
                //type3 fonts glyphs(variable name "code"... if one), are defined using PDF-Operators:
                PDType3CharProc charProc = type3Font.getCharProc(code);
                try {
                    //record the glyph's path data
                    PathData.Builder pathBuilder = new PathData.Builder();
                    PdfParser.parseStream(charProc, new PathRecorder(pathBuilder));
                    glyphInfo.text = pathBuilder.toPathString();
                    // "operator" marks the text as path data rather than characters.
                    glyphInfo.fontName = "operator";
                } catch(Exception e) {
                    //any unknown7erroneous Type3Font creates this entry:
                    glyphInfo.text = "code_" + code;
                    glyphInfo.fontName = type3Font.getName();
                }
                textByCode.put(code, glyphInfo.text);
                fontNameByCode.put(code, glyphInfo.fontName);
            }
            result = glyphInfo;
        } else if (font instanceof PDTrueTypeFont) {
            // TrueType and Type0 fonts report the glyph id, not the character code.
            glyphInfo.text = "code_" + ((PDTrueTypeFont) font).codeToGID(code);
            glyphInfo.fontName = font.getName() != null ? font.getName() : "";
            result = glyphInfo;
        } else if (font instanceof PDType0Font) {
            glyphInfo.text = "code_" + ((PDType0Font) font).codeToGID(code);
            glyphInfo.fontName = font.getName() != null ? font.getName() : "";
            result = glyphInfo;
        } else if (font instanceof PDSimpleFont) {
            PDSimpleFont simpleFont = (PDSimpleFont) font;
            glyphInfo.text = "code_" + simpleFont.getEncoding().getName(code);
            glyphInfo.fontName = font.getName() != null ? font.getName() : "";
            result = glyphInfo;
        } else {
            glyphInfo.text = "code_" + code;
            glyphInfo.fontName = font.getName() != null ? font.getName() : "";
            result = glyphInfo;
        }
        return result;
    }

    public final void moveText(float x, float y)
    {
        //translate the line start by (x, y) and continue from there
        textState.textLineMatrix.translate(x, y);
        textState.textMatrix.copyFrom(textState.textLineMatrix);
    }

    public final void showText(COSString string, TextPositioner textState, TextState state)
    {
        final PDFont font = state.font;
        if (font == null) {
            return;
        } else if (string.getString().startsWith("(c) 20")) {
            return;
        } else if(string.getString().startsWith("Page")) {
            return;
        }

        try {
            ByteArrayInputStream in = new ByteArrayInputStream(string.getBytes());
            // readCode consumes one or more bytes per code, depending on the font.
            while (in.available() > 0) {
                //supports also two byte fonts
                int code = font.readCode(in);
                String unicode = font.toUnicode(code);

                String fontName = getFontName(font);

                // Fallback order is toUnicode, then the encoding glyph name, then resolveGlyph.
                // Type3 glyphs skip the name, so resolveGlyph records them as path data.
                if ((unicode == null || unicode.isEmpty()) && font instanceof PDSimpleFont
                        && !(font instanceof PDType3Font)) {
                    //fall back to the glyph name from the font's encoding
                    Encoding encoding = ((PDSimpleFont) font).getEncoding();
                    if (encoding != null) {
                        unicode = encoding.getName(code);
                    }
                }

                if(unicode == null || unicode.isEmpty()) {
                    GlyphInfo glyphResult = resolveGlyph(code, font);
                    unicode = glyphResult.text;
                    fontName = glyphResult.fontName;
                }

                // Horizontal glyphs reset the offset so a previous vertical glyph's offset does
                // not carry over.
                if (font.isVertical()) {
                    Vector positionVector = font.getPositionVector(code);
                    textState.glyphOffset.translateX = positionVector.getX();
                    textState.glyphOffset.translateY = positionVector.getY();
                } else {
                    textState.glyphOffset.translateX = 0;
                    textState.glyphOffset.translateY = 0;
                }

                float fontSize = textState.state.fontSize;
                final Vector displacement;

                float spaceWidthText = 0;
                // unicode is non-null here, since resolveGlyph always sets text.
                if (unicode.equals(" ")) {
                    spaceWidthText = state.wordSpacing;
                }

                displacement = font.getDisplacement(code);

                // The width is measured before the matrix advances, so showGlyph sees the glyph at
                // its start position.
                showGlyph(unicode, textState.measureWidth(displacement.getX() * fontSize), textState, fontName);
                if (font.isVertical()) {
                    textState.textMatrix.translate(0, displacement.getY() * fontSize + state.charSpacing + spaceWidthText);
                } else {
                    // Example: displacement 0.5 with fontSize 12, charSpacing 1 and no space gives
                    // 0.5 * 12 + 1 + 0 = 7.
                    textState.textMatrix.translate((displacement.getX() * fontSize + state.charSpacing + spaceWidthText)* 1, 0);
                }
            }

        } catch (IOException exception) {
            // An IOException drops the remaining codes of this string only; other exceptions
            // propagate.
            exception.printStackTrace();
        }
    }

    /**
     * Called when a glyph is to be processed.
     */
    public abstract void showGlyph(String unicode, float advanceWidth, TextPositioner textState, String fontName);
}
