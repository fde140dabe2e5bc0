/*
 * Declares what a drawing component must offer: show and hide, alpha, scale, reset, redraw, an
 * enabled check and attaching a ChartDrawingView.
 */
package drawing;

import app.telrorio.android.chartdrawingpanelalt.ChartDrawingView;

public interface ChartDrawingListener {
    void onShow();

    void onHide();

    void setAlpha(int alpha);

    void reset();

    void invalidate();

    boolean isEnabled();

    void setScale(float scale);

    void attachView(ChartDrawingView view);
}
