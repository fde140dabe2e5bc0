/*
 * Describes how chart pages are arranged as blocks, each with a position, size and orientation.
 * Blocks come from bracketed text via parse or from a binary stream via read, and write emits the
 * binary form that read expects. A block's stacked flag is not stored: parse sets it from where a
 * ';' sits, and read sets it when vertical and horizontal blocks are mixed. The static spacing
 * setters update the host's stored import status in a read-change-write cycle.
 */
package galtenia;

import app.dortetra.DorteTra;

import syrinia.PageLayout;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class GridLayout {
    public boolean stacked = false;
    public GridBlock[] blocks;
    public int columns;
    public int rows;
    public int spacingX;
    public int spacingY;

    /**
     * Defaults are four columns, one row, spacing 1 across and 3 down, and no blocks.
     */
    public GridLayout() {
        this.columns = 4;
        this.rows = 1;
        this.spacingX = 1;
        this.spacingY = 3;
        this.blocks = new GridBlock[0];
    }

    public static class GridBlock {
        public PageLayout.Orientation mode;
        public int width;
        public boolean stacked = false;
        public int x;
        public int y;
        public int height;

        public GridBlock(int x, int y, int width, int height, PageLayout.Orientation mode) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            this.mode = mode;
        }

        /**
         * The first int is skipped; write puts a 1 there for every block.
         */
        public GridBlock(DataInputStream dis) throws IOException {
            dis.readInt();
            this.x = dis.readInt();
            this.y = dis.readInt();
            this.width = dis.readInt();
            this.height = dis.readInt();
            this.mode = PageLayout.Orientation.fromCode(dis.readInt());
        }

        /**
         * Expects "x,y,width,height,mode". The modes "vertical" and "horizontal" map directly, and
         * any other word becomes BOTTOM_HORIZONTAL. Too few parts or a non-number throws.
         */
        public GridBlock(String spec) {
            String[] split = spec.split(",");
            this.x = Integer.parseInt(split[0]);
            this.y = Integer.parseInt(split[1]);
            this.width = Integer.parseInt(split[2]);
            this.height = Integer.parseInt(split[3]);
            String modeName = split[4];
            this.mode = modeName.equals("vertical") ? PageLayout.Orientation.VERTICAL : modeName.equals("horizontal") ? PageLayout.Orientation.HORIZONTAL : PageLayout.Orientation.BOTTOM_HORIZONTAL;
        }

        @Override
        public String toString() {
            // An unstacked block shows only "XxY". A stacked one adds its orientation, and every
            // mode other than VERTICAL is shown as horizontal.
            return this.x + "x" + this.y + (this.stacked ? this.mode == PageLayout.Orientation.VERTICAL ? ", Vertical layout" : ", Horizontal Layout" : "");
        }
    }

    /**
     * A trailing or leading ';' is stripped and leaves the blocks unstacked. A ';' in the middle
     * joins both halves and marks the blocks stacked, and any text after a second ';' is dropped.
     * For example, "[0,0,10,20,vertical][10,0,10,20,horizontal];" splits on "][" into two tokens,
     * the outer brackets are trimmed, and two unstacked blocks result. Any parse error, including
     * a string with no ';' at all (parts[1] does not exist), returns an empty array.
     */
    public static GridBlock[] parse(String layoutString) {
        try {
            String substring;
            boolean isVertical;
            if (layoutString.endsWith(";")) {
                substring = layoutString.substring(0, layoutString.length() - 1);
                isVertical = false;
            } else if (!layoutString.startsWith(";")) {
                String[] parts = layoutString.split(";");
                substring = parts[0] + parts[1];
                isVertical = true;
            } else {
                substring = layoutString.substring(1);
                isVertical = false;
            }
            String[] tokens = substring.split("]\\[");
            tokens[0] = tokens[0].substring(1);
            tokens[tokens.length - 1] = tokens[tokens.length - 1].substring(0, tokens[tokens.length - 1].length() - 1);
            GridBlock[] result = new GridBlock[tokens.length];
            for (int i = 0; i < tokens.length; i++) {
                result[i] = new GridBlock(tokens[i]);
                result[i].stacked = isVertical;
            }
            return result;
        } catch (Exception e) {
            return new GridBlock[0];
        }
    }

    public static GridBlock[] read(DataInputStream dis) throws IOException {
        int count = dis.readInt();
        GridBlock[] result = new GridBlock[count];
        boolean hasHorizontal = false;
        boolean hasVertical = false;
        for (int i = 0; i < count; i++) {
            result[i] = new GridBlock(dis);
            if (result[i].mode == PageLayout.Orientation.VERTICAL) {
                hasVertical = true;
            } else if (result[i].mode == PageLayout.Orientation.BOTTOM_HORIZONTAL || result[i].mode == PageLayout.Orientation.HORIZONTAL) {
                hasHorizontal = true;
            }
        }
        // Mixed orientations mark every block stacked, while an all-vertical or all-horizontal set
        // stays unstacked.
        if (hasHorizontal && hasVertical) {
            for (int i = 0; i < count; i++) {
                result[i].stacked = true;
            }
        }
        return result;
    }

    /**
     * The host must be a DorteTra. An IOException is swallowed, so the spacing is then silently
     * not saved.
     */
    public static void setSpacingY(int spacingY, ChartHost host) {
        try {
            DorteTra cache = (DorteTra) host;
            GridLayout legend = cache.readImportStatus();
            // Changing the vertical spacing also forces three columns; setSpacingX forces one.
            legend.columns = 3;
            legend.spacingY = spacingY;
            cache.writeImportStatus(legend);
        } catch (IOException e) {
        }
    }

    /**
     * Same read-change-write cycle as setSpacingY, with the same DorteTra cast and the same
     * dropped IOException.
     */
    public static void setSpacingX(int spacingX, ChartHost host) {
        try {
            DorteTra cache = (DorteTra) host;
            GridLayout legend = cache.readImportStatus();
            legend.columns = 1;
            legend.spacingX = spacingX;
            cache.writeImportStatus(legend);
        } catch (IOException e) {
        }
    }

    public static void write(GridBlock[] blocks, DataOutputStream dos) throws IOException {
        dos.writeInt(blocks.length);
        for (GridBlock block : blocks) {
            dos.writeInt(1);
            dos.writeInt(block.x);
            dos.writeInt(block.y);
            dos.writeInt(block.width);
            dos.writeInt(block.height);
            dos.writeInt(block.mode.code);
        }
    }
}
