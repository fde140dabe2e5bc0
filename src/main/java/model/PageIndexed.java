/*
 * An empty marker interface that declares nothing for its implementers.
 */
package model;

public interface PageIndexed {
}
