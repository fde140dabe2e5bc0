/*
 * Two-value tag telling a purchase dialog whether to buy or restore.
 */
package app.telrorio.android.mainactivity.ui.chartgridview;

/**
 * Which purchase flow a dialog was started for.
 */
public enum PurchaseType {
    Buy,
    Restore
}
