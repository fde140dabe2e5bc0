/*
 * Markup kinds a stitch can carry, by constant name.
 */
package app.search;

/** The markup a stitch carries; mirrors Markup.Type. */
public enum SearchMode {
    NOT,
    PARK_NW,
    PARK_NE,
    PARK_SW,
    PARK_SE,
    FROG,
    GREEN_MANUAL_SEARCH,
    PINK_MANUAL_SEARCH
}
