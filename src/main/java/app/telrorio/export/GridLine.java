package app.telrorio.export;

import app.color.FloatPoint;

import app.chart.render.ChartPageComparator;

import java.util.Comparator;

import static java.lang.Math.abs;
import static java.lang.Math.sqrt;

/**
 * A horizontal or vertical chart line segment. The constructor keeps start and end as given, while
 * fromPoints and fromCoordinates put the lower coordinate first. connect builds its span from
 * newLine.start to this.end, which covers both lines only with that order.
 */
public abstract class GridLine {

    public FloatPoint start;
    public FloatPoint end;
    public float thickness;

    public GridLine(FloatPoint start, FloatPoint end, float thickness) {
        this.start = start;
        this.end = end;
        this.thickness = thickness;
    }

    /**
     * Inclusive, so values exactly 1.0 apart still match.
     */
    public boolean isWithinTolerance(float valueOne, float valueTwo) {
        return abs(valueOne - valueTwo) <= 1.0;
    }

    /**
     * Checked per axis, so (0, 0) and (1, 1) match although they are about 1.41 apart.
     */
    public boolean isSamePosition(FloatPoint lineOne, FloatPoint lineTwo) {
        return isWithinTolerance(lineOne.y, lineTwo.y) && isWithinTolerance(lineOne.x, lineTwo.x);
    }

    /**
     * Connects a line to this line
     *
     * @param newLine The new line
     * @return A new line from the start of the new line to the end of this line, with this line's thickness
     */
    public abstract GridLine connect(GridLine newLine);

    /**
     * Returns true if a given line is connected to this line
     *
     * @param newLine The new line to check
     * @return true if the line is connected
     */
    public abstract boolean isConnectedTo(GridLine newLine);

    /**
     * Returns the distance between two points
     *
     * @param lineOne First point
     * @param lineTwo Second point
     * @return Distance between the points
     */
    public double distanceTo(FloatPoint lineOne, FloatPoint lineTwo) {
        return sqrt((lineTwo.x - lineOne.x) * (lineTwo.x - lineOne.x) + (lineTwo.y - lineOne.y) * (lineTwo.y - lineOne.y));
    }

    /**
     * Returns the distance from the end of a given line to the start of this line
     *
     * @param line The new line
     * @return Distance from the new line
     */
    public abstract <T extends GridLine> double distanceToSegment(T line);

    /**
     * Returns the length of the line
     *
     * @return The length of the line
     */
    public abstract float length();

    @Override
    public String toString() {
        return "Line (" + start.x + ", " + start.y + ")  (" + end.x + ", " + end.y + ")";
    }

    public static class HorizontalLine extends GridLine {
        public static final int ORIENTATION = 0;

        /**
         * HorizontalLine constructor
         *
         * @param start Line start position
         * @param end Line end position
         * @param thickness Line thickness
         */
        public HorizontalLine(FloatPoint start, FloatPoint end, float thickness) {
            super(start, end, thickness);
        }

        /**
         * Get instance of HorizontalLine
         *
         * @param x1 Line X start
         * @param y1 Line Y start
         * @param x2 Line X end
         * @param y2 Line Y end
         * @param thickness Line thickness
         * @return HorizontalLine instance
         */
        public static HorizontalLine fromCoordinates(float x1, float y1, float x2, float y2, float thickness) {
            FloatPoint lineOne = new FloatPoint(x1, y1);
            FloatPoint lineTwo = new FloatPoint(x2, y2);

            return HorizontalLine.fromPoints(lineOne, lineTwo, thickness);
        }

        public static HorizontalLine fromPoints(FloatPoint lineOne, FloatPoint lineTwo, float thickness) {
            // With equal x, the second point becomes the start.
            if (lineOne.x < lineTwo.x) {
                return new HorizontalLine(lineOne, lineTwo, thickness);
            }

            return new HorizontalLine(lineTwo, lineOne, thickness);
        }

        @Override
        public GridLine connect(GridLine newLine) {
            if (!isConnectedTo(newLine)) {
                throw new IllegalArgumentException("GridReader::Line::connect: Lines are not connected");
            }

            // The merged line keeps this line's thickness, which can differ from newLine's by up
            // to 1.
            return new HorizontalLine(newLine.start, this.end, this.thickness);
        }

        @Override
        public boolean isConnectedTo(GridLine newLine) {
            // Directional: only a line whose end meets this line's start connects, within 1 on
            // each axis and in thickness. So a.isConnectedTo(b) and b.isConnectedTo(a) can differ.
            return this.isSamePosition(newLine.end, this.start) && this.isWithinTolerance(newLine.thickness, this.thickness);
        }

        @Override
        public <T extends GridLine> double distanceToSegment(T line) {
            return distanceTo(line.end, this.start);
        }

        @Override
        public float length() {
            return abs(this.end.x - this.start.x);
        }

        @Override
        public String toString() {
            // Casts truncate toward zero, so 3.9 prints as 3.
            return "[H: " + (int) this.start.y + "    " + (int) (this.end.x - this.start.x) + " | " + (int) this.start.x + "-" + (int) this.end.x + " | " + this.thickness + "]";
        }
    }

    public static class VerticalLine extends GridLine {

        public static final Comparator<GridLine> BY_POSITION = ChartPageComparator.BY_SCALE;

        /**
         * VerticalLine constructor
         *
         * @param start Line start position
         * @param end Line end position
         * @param thickness Line thickness
         */
        public VerticalLine(FloatPoint start, FloatPoint end, float thickness) {
            super(start, end, thickness);
        }

        /**
         * Get instance of VerticalLine
         *
         * @param x1 Line X start
         * @param y1 Line Y start
         * @param x2 Line X end
         * @param y2 Line Y end
         * @param thickness Line thickness
         * @return VerticalLine instance
         */
        public static VerticalLine fromCoordinates(float x1, float y1, float x2, float y2, float thickness) {
            FloatPoint lineOne = new FloatPoint(x1, y1);
            FloatPoint lineTwo = new FloatPoint(x2, y2);

            return VerticalLine.fromPoints(lineOne, lineTwo, thickness);
        }

        public static VerticalLine fromPoints(FloatPoint lineOne, FloatPoint lineTwo, float thickness) {
            if (lineOne.y < lineTwo.y) {
                return new VerticalLine(lineOne, lineTwo, thickness);
            }

            return new VerticalLine(lineTwo, lineOne, thickness);
        }

        @Override
        public GridLine connect(GridLine newLine) {
            if (!isConnectedTo(newLine)) {
                throw new IllegalArgumentException("GridReader::Line::connect: Lines are not connected");
            }

            return new VerticalLine(newLine.start, this.end, this.thickness);
        }

        @Override
        public boolean isConnectedTo(GridLine newLine) {
            return this.isSamePosition(newLine.end, this.start) && this.isWithinTolerance(newLine.thickness, this.thickness);
        }

        @Override
        public <T extends GridLine> double distanceToSegment(T line) {
            return distanceTo(line.end, this.start);
        }

        @Override
        public float length() {
            return abs(this.end.y - this.start.y);
        }

        @Override
        public String toString() {
            return "[V: " + (int) this.start.x + "    " + (int) (this.end.y - this.start.y) + " | " + (int) this.start.y + "-" + (int) this.end.y + " | " + this.thickness + "]";
        }
    }
}
