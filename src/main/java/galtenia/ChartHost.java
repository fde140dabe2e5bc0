package galtenia;

import listeners.ArgumentChecks;

import syrinia.PageLayout;

import java.io.DataInputStream;
import java.io.IOException;

public interface ChartHost {
    public static class PageInfo {
        public PageLayout.Orientation layoutMode;
        public int count;
        public String label;
        public int index;
        public boolean flagged;

        /**
         * -1 marks count and index as unset, which hasCount relies on.
         */
        public PageInfo() {
            this.layoutMode = PageLayout.Orientation.UNKNOWN;
            this.count = -1;
            this.index = -1;
            this.label = "";
        }

        /**
         * Field order must match the writer: mode code, count, flagged, index, label. A null label
         * becomes "".
         */
        public PageInfo(DataInputStream dis) throws IOException {
            this.layoutMode = PageLayout.Orientation.fromCode(dis.readInt());
            this.count = dis.readInt();
            this.flagged = dis.readBoolean();
            this.index = dis.readInt();
            String str = ArgumentChecks.readString(dis);
            if (str == null) {
                str = "";
            }
            this.label = str;
        }

        public boolean hasCount() {
            return this.count != -1;
        }
    }
}
