/*
 * Exposes a text label and receives the selected grid cell.
 */
package app.listener;

import app.grid.GridCell;

public interface Listener
{
String getLabel();
void select(GridCell corner);
}
