/*
 * Updates the verify screen from one of two LiveData sources, picked by mode. It either shows the
 * mockup bitmap through an anti-aliased drawable or shows the watermark when the chart's designer
 * is premium.
 */
package app.verify;

import android.graphics.Bitmap;

import androidx.lifecycle.Observer;

import app.telrorio.android.model.database.Chart;
import app.telrorio.android.verifyactivity.VerifyView;

import syrinia.PatternDesigner;

public final class VerifyViewObserver implements Observer {
    public final int mode;
    public final VerifyView view;

    public VerifyViewObserver(VerifyView verifyView, int mode) {
        this.mode = mode;
        this.view = verifyView;
    }

    @Override
    public final void onChanged(Object obj) {
        // Mode 0 observes the mockup bitmap, any other mode the chart
        switch (this.mode) {
            case 0: {
                VerifyView verifyView = this.view;
                // Each value gets a new drawable, so posting the same bitmap again refreshes the
                // image.
                verifyView.mockupImageView.setImageDrawable(new VerifyView.AntiAliasedBitmapDrawable((Bitmap) obj, verifyView.getResources()));
                return;
            }
            default: {
                VerifyView verifyView = this.view;
                Chart chart = (Chart) obj;
                int i = VerifyView.DEFAULT_CODE;
                if (PatternDesigner.fromName(chart.designer).isPremium) {
                    // 0 is View.VISIBLE. The watermark is never hidden here, so once shown it
                    // stays for this view.
                    verifyView.watermarkImage.setVisibility(0);
                }
                return;
            }
        }
    }
}
