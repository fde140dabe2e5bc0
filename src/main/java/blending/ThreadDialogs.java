/*
 * Finds the two preview views under root and paints them from lastColor and selectedColor.
 * setColors stores both colours before repainting, and update can also be called alone after
 * either field is changed directly.
 */
package blending;

import android.view.View;

import app.color.ArgbColor;
import app.telrorio.android.R;

/**
 * The two-colour stitch preview of a legend row or of the thread dialog: the left half shows the
 * first thread colour, the right half the second (the same colour twice for a single thread).
 */
public class ThreadDialogs {
    public final View firstHalf;
    public final View secondHalf;
    public ArgbColor lastColor;
    public ArgbColor selectedColor;

    public ThreadDialogs(View root) {
        this.firstHalf = root.findViewById(R.id.stitch_preview_1);
        this.secondHalf = root.findViewById(R.id.stitch_preview_2);
    }

    public void setColors(ArgbColor color1, ArgbColor color2) {
        this.lastColor = color1;
        this.selectedColor = color2;
        update();
    }

    public void update() {
        // A null colour paints 0, which is fully transparent, so that half shows whatever lies
        // beneath it.
        firstHalf.setBackgroundColor(lastColor == null ? 0 : lastColor.argb);
        secondHalf.setBackgroundColor(selectedColor == null ? 0 : selectedColor.argb);
    }

    public interface ThreadDialogCallback {
        void onColorChanged(ArgbColor color);
    }
}
