package blending;

/**
 * Marks the dialog that owns a two-colour stitch preview.
 */
public interface ColorBlender {
}
