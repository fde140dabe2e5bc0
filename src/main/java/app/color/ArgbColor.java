/*
 * Stores a color as one packed int, alpha in the top byte then red, green and blue, with static
 * helpers that pack channels, replace the alpha and mix two colors in gamma-corrected space.
 */
package app.color;

public class ArgbColor {
    public static final ArgbColor WHITE = new ArgbColor(255, 255, 255);
    public static final ArgbColor RED = new ArgbColor(255, 0, 0);
    public static final ArgbColor DARK_GRAY = new ArgbColor(64, 64, 64);
    public static final ArgbColor LIGHT_GRAY = new ArgbColor(192, 192, 192);
    public static final ArgbColor TRANSPARENT_WHITE = new ArgbColor(255, 255, 255, 0);
    public static final ArgbColor DEFAULT = new ArgbColor(224, 224, 224);

    static {
        new ArgbColor(240, 240, 230);
        new ArgbColor(128, 128, 128);
        new ArgbColor(0, 255, 0);
        new ArgbColor(0, 0, 0);
    }

    private final static float DefaultGamma = 2.2f;
    private final static float CHANNEL_WEIGHT = 0.5f;
    /**
     * Mutable packed value; red(), green() and blue() read their byte back out of it with shifts
     * and masks.
     */
    public int argb;

    public ArgbColor(int argb) {
        this.argb = argb;
    }

    public ArgbColor(int r, int g, int b, int a) {
        argb = pack(r, g, b, a);
    }

    public ArgbColor(int r, int g, int b) {
        argb = pack(r, g, b, 0xFF);
    }

    /**
     * Scales 0..1 floats to 0..255 with rounding: 1.0 gives 255.5, truncated to 255, and 0.5 gives
     * 128.
     */
    public ArgbColor(float r, float g, float b) {
        this(
                (int) (r * 255f + 0.5),
                (int) (g * 255f + 0.5),
                (int) (b * 255f + 0.5)
        );
    }

    // a * w_1 + b * w_2 = r
    public static int blendChannel(int a, int b) {
        // Converts both channels to linear light with gamma 2.2, averages them with equal weights,
        // converts back and rounds: for 255 and 0 that is 0.5 to the power 1/2.2, about 0.73,
        // times 255, which gives 186 rather than the plain average 127.
        return (int) ((float) Math.pow(
                Math.pow((float) a / 255f, DefaultGamma) * CHANNEL_WEIGHT +
                        Math.pow((float) b / 255f, DefaultGamma) * CHANNEL_WEIGHT,
                (1.0 / DefaultGamma)) * 255f + 0.5);
    }

    public static int mix(ArgbColor a, ArgbColor b) {
        // Identical objects return their own value with its alpha; any other pair comes back fully
        // opaque.
        if (a == b) {
            return a.argb;
        }
        return pack(
                blendChannel(a.red(), b.red()),
                blendChannel(a.green(), b.green()),
                blendChannel(a.blue(), b.blue()),
                0xFF
        );
    }

    public static int pack(int r, int g, int b, int a) {
        // Each channel keeps only its low eight bits, so pack(255, 0, 0, 255) is 0xFFFF0000.
        return (((a << 24) & 0xFF000000) |
                ((r << 16) & 0xFF0000) |
                ((g << 8) & 0xFF00) |
                (b & 0xFF));
    }

    public static int withAlpha(int color, float alpha) {
        var source = new ArgbColor(color);
        int alpha_value = (int) (255.0f * alpha);
        return new ArgbColor(source.red(), source.green(), source.blue(), alpha_value).argb;
    }

    public int red() {
        return (argb >> 16) & 0xFF;
    }

    public int green() {
        return (argb >> 8) & 0xFF;
    }

    public int blue() {
        return (argb >> 0) & 0xFF;
    }

    @Override
    public String toString() {
        return red() + ", " + green() + ", " + blue() + " (" + argb + ")";
    }
}
