/*
 * Holds a chart's saved pan offset and zoom level as a stored entity, and checks whether a given
 * page falls inside the area that the saved view shows.
 */
package app.telrorio.android.model.database;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.apihint.Internal;

import geometry.GridPosition;
import app.chart.panel.Zoom;

@Entity
public class ChartViewPosition {

  @Id
  public long id;
  public long chartId;
  public float panPositionX;
  public float panPositionY;
  public float zoomLevel;

  public ChartViewPosition(long chartId, float panPositionX, float panPositionY, float zoomLevel) {
    this.chartId = chartId;
    this.panPositionX = panPositionX;
    this.panPositionY = panPositionY;
    this.zoomLevel = zoomLevel;
  }

  @Internal
  public ChartViewPosition() {
  }

  @Internal
  public ChartViewPosition(long id, long chartId, float panPositionX, float panPositionY, float zoomLevel) {
    this.id = id;
    this.chartId = chartId;
    this.panPositionX = panPositionX;
    this.panPositionY = panPositionY;
    this.zoomLevel = zoomLevel;
  }

  /**
   * A new position starts with both pan offsets at 0 and zoomLevel at -1.0F. Its id is left at 0,
   * so the store assigns one on put.
   */
  public static ChartViewPosition createNew(long chartId) {
    return new ChartViewPosition(chartId, 0.0F, 0.0F, -1.0F);
  }

  public boolean pageVisible(ChartPage page, int deviceWidth, int deviceHeight) {
    // Convert the pan offset into grid coordinates at the stored zoom level.
    Zoom zoom = new Zoom(zoomLevel);
    float scale = zoom.factor;
    // Dividing by the zoom factor turns the pan offset into grid units, and the int cast truncates
    // toward zero. With panPositionX 250 and a factor of 2, x becomes 125; a result of -7.5 would
    // become -7.
    GridPosition position = new GridPosition((int) (panPositionX / scale), (int) (panPositionY / scale));
    return page.overlaps(position.x, position.y, deviceWidth, deviceHeight);
  }
}
