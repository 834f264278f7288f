package graphics;

public class ColorHelper {
    /**
     * The color with its alpha byte replaced by alpha (0-255).
     */
    public static int withAlpha(int color, int alpha) {
        return (color & 0x00FFFFFF) | (alpha << 24);
    }
}
