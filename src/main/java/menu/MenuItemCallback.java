package menu;

/**
 * Marker for the verify screen's toolbar menu handler.
 */
public interface MenuItemCallback {
}
