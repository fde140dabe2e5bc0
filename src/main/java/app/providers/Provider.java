/*
 * Supplies an object on request; callers cast the untyped result.
 */
package app.providers;

/**
 * Hands out an instance of the thing it provides.
 */
public interface Provider {
    Object get();
}
