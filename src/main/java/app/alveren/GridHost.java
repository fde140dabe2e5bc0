package app.alveren;

/**
 * The view that hosts a grid overlay.
 */
public interface GridHost {
}
