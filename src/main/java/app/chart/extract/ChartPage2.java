/*
 * Holds one chart page's grid: the column and row counts, a cell id per cell, the page-space
 * bounds, text entries with header flags, and grid labels. It is built either from values or from
 * a versioned binary stream whose fields are read in a fixed order.
 */
package app.chart.extract;

import annotations.AnnotationGridMapper;
import listeners.ArgumentChecks;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ChartPage2 {

    public int columns;
    public int rows;

    /**
     * The length comes from the stored count, which the reader does not check against columns
     * times rows.
     */
    public int[] cellIds;
    public float x0;
    public float y0;
    public float x1;
    public float y1;
    public int headerCount;
    public boolean[] isHeader;
    public String[] texts;

    public List<AnnotationGridMapper.GridMap.GridCell> labels;

    public ChartPage2(int cols, int rows, int[] cellIds, float x0, float y0, float x1, float y1, int headerCount,
                      boolean[] isHeader, String[] texts, List<AnnotationGridMapper.GridMap.GridCell> labels) {
        this.columns = cols;
        this.rows = rows;
        this.cellIds = cellIds;
        this.x0 = x0;
        this.y0 = y0;
        this.x1 = x1;
        this.y1 = y1;
        this.headerCount = headerCount;
        this.isHeader = isHeader;
        this.texts = texts;
        this.labels = labels;
    }

    /**
     * Only version 1 is accepted; any other value stops reading with an IOException before further
     * fields are consumed.
     */
    public ChartPage2(DataInputStream in) throws IOException {
        int version = in.readInt();
        if (version != 1) {
            throw new IOException("Unknown version " + version + "of ChartPage");
        }
        columns = in.readInt();
        rows = in.readInt();
        int cellCount = in.readInt();
        cellIds = new int[cellCount];
        for (int i = 0; i < cellCount; i++) {
            cellIds[i] = in.readInt();
        }
        x0 = in.readFloat();
        y0 = in.readFloat();
        x1 = in.readFloat();
        y1 = in.readFloat();
        headerCount = in.readInt();

        int textCount = in.readInt();
        // isHeader and texts share one count and are read as interleaved flag and string pairs.
        isHeader = new boolean[textCount];
        texts = new String[textCount];
        for (int i = 0; i < textCount; i++) {
            isHeader[i] = in.readBoolean();
            texts[i] = ArgumentChecks.readString(in);
        }
        labels = new ArrayList<>();
        int labelsCount = in.readInt();
        for (int i = 0; i < labelsCount; i++) {
            // Java evaluates arguments left to right, so the two ints and two strings are read in
            // stream order.
            labels.add(new AnnotationGridMapper.GridMap.GridCell(in.readInt(), in.readInt(), ArgumentChecks.readString(in), ArgumentChecks.readString(in)));
        }
    }

}
