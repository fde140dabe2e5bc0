/*
 * Mutable record of a markup's id, its position and its Markup.Type. The constructor takes the
 * position before the id.
 */
package app.telrorio.importprogress;

import app.telrorio.android.model.database.Markup;

public class MarkupEntry {
    public long id;
    public int position;
    public Markup.Type type;

    public MarkupEntry(int position, long id, Markup.Type type) {
        this.position = position;
        this.id = id;
        this.type = type;
    }
}
