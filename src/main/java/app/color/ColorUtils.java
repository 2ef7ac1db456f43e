/*
 * Static helpers for packed ARGB ints: one multiplies the red, green and blue channels by a factor
 * while keeping alpha, and the other labels a color light or dark from a weighted brightness.
 */
package app.color;

import kotlin.ranges.RangesKt;

import android.graphics.Color;

public abstract class ColorUtils {

    public static int scaleColor(int color, float multiplier) {
        // Masking after the shift keeps alpha in 0..255, even though the arithmetic shift copies
        // the sign bit of opaque colors.
        int alpha = (color >> 24 & 255);
        int red = (color >> 16 & 255);
        int green = (color >> 8 & 255);
        int blue = (color & 255);

        float scaledRed = (float) red * multiplier;
        // Clamping keeps a channel in range: a red of 200 with factor 1.5 gives 300, which is
        // stored as 255, and negative factors give 0.
        float clampedRed = RangesKt.coerceIn(scaledRed, 0.0F, 255.0F);

        float scaledGreen = (float) green * multiplier;
        float clampedGreen = RangesKt.coerceIn(scaledGreen, 0.0F, 255.0F);

        float scaledBlue = (float) blue * multiplier;
        float clampedBlue = RangesKt.coerceIn(scaledBlue, 0.0F, 255.0F);

        return Color.argb(alpha, (int) clampedRed, (int) clampedGreen, (int) clampedBlue);
    }

    public static boolean isLightColor(int color) {
        int red = (color >> 16) & 255;
        int green = (color >> 8) & 255;
        int blue = color & 255;

        // Perceived brightness from weighted RGB components
        double luminance = Math.sqrt(
                (double) red * (double) red * 0.241 +
                (double) green * (double) green * 0.691 +
                (double) blue * (double) blue * 0.068
        );

        // Example: pure green gives sqrt(255² × 0.691) ≈ 212, so it counts as light, while pure
        // red gives about 125 and counts as dark.
        return luminance >= 170.0;
    }
}
