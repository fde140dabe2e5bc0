/*
 * Reads and writes a versioned binary list of chart pages, each a Grid built from float x and y
 * arrays plus three ints, followed by a format value. write always emits version 2, so its output
 * carries the format trailer, which read only consumes for version 2; any other version keeps the
 * default format of 1. Both methods must keep the same field order.
 */
package galtenia;

import app.telrorio.export.Grid;

import sellafen.ConverterUtils;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ChartData {
    public int format = 1;
    public List<Grid> pages = new ArrayList<>();

    /**
     * Arrays are length-prefixed: a page whose xs are {0.5, 1.5} is stored as the int 2 followed
     * by two floats, and ys follow the same pattern.
     */
    public static ChartData read(DataInputStream dis) throws IOException {
        ChartData data = new ChartData();
        int version = dis.readInt();
        int pageCount = dis.readInt();
        for (int i = 0; i < pageCount; i++) {
            int xsLen = dis.readInt();
            float[] xs = new float[xsLen];
            for (int j = 0; j < xsLen; j++) {
                xs[j] = dis.readFloat();
            }
            int ysLen = dis.readInt();
            float[] ys = new float[ysLen];
            for (int j = 0; j < ysLen; j++) {
                ys[j] = dis.readFloat();
            }
            int w = dis.readInt();
            int h = dis.readInt();
            int flags = dis.readInt();
            Grid grid = new Grid(xs, ys, w, h, flags);
            data.pages.add(grid);
        }
        if (version == 2) {
            data.format = ConverterUtils.resolveValue7(dis.readInt());
        }
        return data;
    }

    public void write(DataOutputStream dos) throws IOException {
        dos.writeInt(2);
        dos.writeInt(this.pages.size());
        for (Grid grid : this.pages) {
            dos.writeInt(grid.xs.length);
            for (float x : grid.xs) {
                dos.writeFloat(x);
            }

            dos.writeInt(grid.ys.length);
            for (float y : grid.ys) {
                dos.writeFloat(y);
            }

            dos.writeInt(grid.width);
            dos.writeInt(grid.height);
            // The fifth int of each page comes from grid.pageIndex and is read back as the fifth
            // Grid constructor argument.
            dos.writeInt(grid.pageIndex);
        }
        dos.writeInt(ConverterUtils.mapToOffset(this.format));
    }
}
