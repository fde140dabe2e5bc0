/*
 * Contract for checking and storing rendered symbol image bytes, keyed by an int id.
 */
package syrinia;

/** Where rendered symbol images are kept, by stitch id. */
public interface ImageStore {
    boolean exists(int stitchId);

    void writeBytes(int id, byte[] data);
}
