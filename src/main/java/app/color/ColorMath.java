/*
 * Constants and the L*-to-Y conversion for CAM16 color work; everything here takes and returns
 * plain numbers.
 */
package app.color;

/**
 * Color science constants and helpers used by Cam16.
 */
public final class ColorMath {

    /** The D65 white point in XYZ, Y scaled to 100. */
    public static final float[] D65_WHITE = {95.047F, 100.0F, 108.883F};

    /** XYZ to CAT16 cone response. */
    public static final float[][] CAT16_MATRIX = {
            {0.401288F, 0.650173F, -0.051461F},
            {-0.250268F, 1.204414F, 0.045854F},
            {-0.002079F, 0.048952F, 0.953127F}
    };

    /** Relative luminance Y (0 to 100) of a lightness L* (0 to 100). */
    public static float lstarToY(float lstar) {
        // Above L* 8 the cube curve applies: L* 50 gives ((66/116)^3)*100 ≈ 18.42. Both branches
        // give about 0.886 at L* 8, so the curve is continuous there.
        if (lstar > 8.0F) {
            return (float) Math.pow((lstar + 16.0) / 116.0, 3) * 100.0F;
        }
        return lstar / (24389.0F / 27.0F) * 100.0F;
    }

    public static float interpolate(float start, float stop, float amount) {
        // An amount of 0 gives start and 1 gives stop; from 10 to 20 at 0.25 gives 12.5, and
        // amounts outside 0 to 1 extrapolate.
        return start + (stop - start) * amount;
    }
}
