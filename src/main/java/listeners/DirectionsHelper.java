package listeners;

/**
 * Marker type of the unused last parameter of generated directions constructors.
 */
public final class DirectionsHelper {
}
