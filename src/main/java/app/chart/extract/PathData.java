/*
 * Turns comma-separated path strings into float arrays and compares two such arrays with a
 * tolerance. Single-letter path operators map to fixed codes from commandCodes; any other token
 * that is not a number becomes 0. The nested Builder writes these strings. Each segment is a
 * letter followed by four coordinates relative to the first point appended, scaled and printed
 * with two decimals. Paint operators end a subpath with a single letter.
 */
package app.chart.extract;

import app.pdf.stream.ContentProcessor;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class PathData {

    public float[] values;

    /**
     * For example, "l,1.00,2.00,0.00,0.00,f" becomes [140, 1, 2, 0, 0, 170], and a token such as
     * "n", which is not in the map, becomes 0.
     */
    public PathData(String paths) {
        String[] valueStrings = paths.split(",");
        this.values = new float[valueStrings.length];

        for (int i = 0; i < valueStrings.length; i++) {
            if (commandCodes.containsKey(valueStrings[i])) {
                this.values[i] = commandCodes.get(valueStrings[i]);
            } else {
                try {
                    this.values[i] = Float.parseFloat(valueStrings[i]);
                } catch (NumberFormatException ex) {
                    this.values[i] = 0f;
                }
            }
        }
    }

    /**
     * Each compared value may differ by at most 0.25. When both arrays exceed 100 values, only the
     * first 100 count and their lengths may differ: lengths 150 and 300 can match, while lengths
     * 100 and 101 cannot.
     */
    public boolean sameAs(PathData other) {

        // if both > 100, only compare first 100
        if (other.values.length > 100 && this.values.length > 100) {
            for (int i = 0; i < 100; i++) {
                if (Math.abs(this.values[i] - other.values[i]) > 0.25f) {
                    return false;
                }
            }
        } else {
            if (other.values.length != this.values.length) {
                return false;
            }

            for (int i = 0; i < this.values.length; i++) {
                if (Math.abs(this.values[i] - other.values[i]) > 0.25f) {
                    return false;
                }
            }
        }
        return true;
    }


    public static final Map<String, Float> commandCodes = new HashMap<>();

    static {
        commandCodes.put("c", 100f);
        commandCodes.put("v", 120f);
        commandCodes.put("y", 130f);
        commandCodes.put("l", 140f);
        commandCodes.put("S", 150f);
        commandCodes.put("h", 160f);
        commandCodes.put("f", 170f);
        commandCodes.put("F", 180f);
        commandCodes.put("r", 190f);
        commandCodes.put("b", 200f);
    }

    /**
     * Builds the string that the PathData constructor parses. One builder accumulates segments
     * until reset.
     */
    public static class Builder {
        public StringBuilder data;
        public float startX;
        public float startY;
        public final float scale;
        /**
         * Set by appendCommand and cleared only by reset.
         */
        public boolean hasSegment;
        /**
         * Set after a paint letter is written and cleared by the next segment. While it is set,
         * closePath and further paint operators add nothing.
         */
        public boolean closed;

        public Builder() {
            this.startX = 0;
            this.startY = 0;
            this.data = new StringBuilder(50);
            this.hasSegment = false;
            this.closed = false;
            this.scale = 1f;
        }

        public Builder(float scale) {
            this.startX = 0;
            this.startY = 0;
            this.data = new StringBuilder(50);
            this.hasSegment = false;
            this.closed = false;
            this.scale = scale;
        }

        /**
         * Adds "h" only to a non-empty path that has not been painted since its last segment.
         */
        public void closePath() {
            if (data.length() > 0 && !closed) {
                data.append(",h");
            }
        }

        /**
         * Appends unconditionally and does not touch closed, so a later paint operator can still
         * add its letter.
         */
        public void endPath() {
            data.append(",n");
        }

        /**
         * The first call on empty data fixes the origin. With scale 2, appendCommand('l', 10, 20,
         * 15, 20) as the first call yields "l,0.00,0.00,10.00,0.00".
         */
        public void appendCommand(char descriptor, float x, float y, float curveX, float curveY) {
            if (data.length() == 0) {
                startX = x;
                startY = y;
            }
            String xString = formatCoord(x - startX);
            String yString = formatCoord(y - startY);
            String curveXString = formatCoord(curveX - startX);
            String curveYString = formatCoord(curveY - startY);
            if (data.length() > 0) {
                data.append(",");
            }
            data.append(descriptor);
            data.append(",");
            data.append(xString);
            data.append(",");
            data.append(yString);
            data.append(",");
            data.append(curveXString);
            data.append(",");
            data.append(curveYString);
            hasSegment = true;
            closed = false;
        }

        /**
         * CLIP becomes "h", the fill modes "f", and the stroke and fill-stroke modes "b"; other
         * modes write their own code. NONE writes nothing but still marks the path closed.
         */
        public void appendPaintOperator(ContentProcessor.PaintMode paintMode) {
            if (data.length() > 0 && !closed) {
                switch (paintMode) {
                    case NONE:
                        break;

                    case CLIP:
                        data.append(",");
                        data.append("h");
                        break;

                    case FILL:
                    case FILL_NON_ZERO:
                    case FILL_EVEN_ODD:
                        data.append(",");
                        data.append("f");
                        break;

                    case STROKE:
                    case FILL_STROKE:
                    case FILL_STROKE_NON_ZERO:
                        data.append(",");
                        data.append("b");
                        break;

                    default:
                        data.append(",");
                        data.append(paintMode.code);
                        break;

                }

                closed = true;
            }
        }

        /**
         * Locale.US forces a '.' decimal separator; with a comma separator, each coordinate would
         * split into two tokens when the string is parsed.
         */
        public final String formatCoord(float coord) {
            return String.format(Locale.US, "%.2f", coord * scale);
        }

        public String toPathString() {
            return data.toString();
        }

        public boolean isEmpty() {
            return data.length() == 0;
        }

        /**
         * Clears the text and hasSegment but leaves closed and the origin; the origin is set again
         * by the next append on empty data.
         */
        public void reset() {
            this.data.setLength(0);
            this.hasSegment = false;
        }
    }
}
