/*
 * Mutable pairing; data stays null until the page's history arrives.
 */
package app.progress;

import app.telrorio.android.model.database.ChartPage;
import app.telrorio.android.model.database.StitchHistory;

/** A chart page with its stitch history. */
public class PageEntry {
    public ChartPage page;
    public StitchHistory data;
}
