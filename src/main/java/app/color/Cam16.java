package app.color;

/**
 * Holds the precomputed terms for one set of CAM16 viewing conditions. The fields are final, but
 * getRgbD returns the array itself, so callers must not write to it; DEFAULT is shared by
 * everyone.
 */
public final class Cam16 {

    /**
     * Default viewing conditions: D65 white point, background L* of 50, a surround of 2 and the
     * illuminant not discounted.
     */
    public static final Cam16 DEFAULT = create(ColorMath.D65_WHITE,
            (float) (ColorMath.lstarToY(50.0f) * 63.66197723675813 / 100.0)/*adaptingLuminance*/,
            50/*backgroundLstar*/, 2/*surround*/, false/*discountingIlluminant*/);
    /** Achromatic response of the white point. */
    public final float aw;
    /** Background luminance relative to the white point. */
    public final float n;
    public final float nbb;

    public final float ncb;
    /** Impact of the surround (c). */
    public final float impact;
    /** Surround factor (F). */
    public final float surround;
    public final float[] rgbD;
    public final float fl;
    public final float flRoot;
    public final float z;

    public Cam16(
            float n,
            float aw,
            float nbb,
            float ncb,
            float impact,
            float surround,
            float[] rgbD,
            float fl,
            float flRoot,
            float z) {
        this.n = n;
        this.aw = aw;
        this.nbb = nbb;
        this.ncb = ncb;
        this.impact = impact;
        this.surround = surround;
        this.rgbD = rgbD;
        this.fl = fl;
        this.flRoot = flRoot;
        this.z = z;
    }

    /**
     * Create a CAM16 environment for a given set of conditions.
     *
     * @param whitePoint XYZ coordinates of white to chromatically adapt the input to.
     * @param adaptingLuminance Luminance of the adapting field.
     * @param backgroundLstar L* of an area surrounding the input.
     * @param surround Surround value, mapped to a surround factor of {@code surround / 10 + 0.8}.
     * @param discountingIlluminant True if the illuminant is discounted (full adaptation).
     */
    public static Cam16 create(
            float[] whitePoint,
            float adaptingLuminance,
            float backgroundLstar,
            float surround,
            boolean discountingIlluminant) {
        // Convert the white point into the CAT16 cone response space.
        float[][] matrix = ColorMath.CAT16_MATRIX;

        float r = whitePoint[0] * matrix[0][0] + whitePoint[1] * matrix[0][1] + whitePoint[2] * matrix[0][2];
        float g = whitePoint[0] * matrix[1][0] + whitePoint[1] * matrix[1][1] + whitePoint[2] * matrix[1][2];
        float b = whitePoint[0] * matrix[2][0] + whitePoint[1] * matrix[2][1] + whitePoint[2] * matrix[2][2];

        float rgbD[] = null;

        // Surround factor and the impact of the surround derived from it.
        float surroundFactor = surround / 10.0F + 0.8F;
        // Surround 0, 1 and 2 map to factors 0.8, 0.9 and 1.0. Each tenth of the factor selects
        // its own pair of impact endpoints.
        float impact = surroundFactor >= 0.9
                ? ColorMath.interpolate(0.59F, 0.69F, (surroundFactor - 0.9F) * 10.0F)
                : ColorMath.interpolate(0.525F, 0.59F, (surroundFactor - 0.8F) * 10.0F);

        // Degree of adaptation, clamped to [0, 1].
        float d = discountingIlluminant
                        ? 1.0F
                        : (1.0F - ((float) Math.exp((-adaptingLuminance - 42.0F) / 92.0F)) * 0.2777778F) * surroundFactor;
        // The clamp is needed because surroundFactor scales d. Surround 4 lets d approach 1.2 at
        // high adapting luminance, and a negative enough surround makes it negative.
        d = d > 1.0 ? 1.0f : d < 0 ? 0f : d;

        // At d = 1 each factor is 100 divided by the white's cone response, so white adapts to
        // 100. At d = 0 every factor is 1 and no adaptation occurs.
        rgbD =
                new float[] {
                    100.0F / r * d + 1.0F - d,
                    100.0F / g * d + 1.0F - d,
                    100.0F / b * d + 1.0F - d
                };

        // Luminance-level adaptation factor.
        float k = 1.0F / (5.0F * adaptingLuminance + 1.0F);
        float k4 = k * k * k * k;
        float k4F = 1.0F - k4;
        // Example: adaptingLuminance 100 gives k = 1/501, k4 near 0 and fl ≈ 0.1 × cbrt(500) ≈
        // 0.79. adaptingLuminance 0 gives fl = 0.
        float fl =
                k4 * adaptingLuminance + 0.1F * k4F * k4F * ((float)Math.cbrt(5.0 * adaptingLuminance));
        // whitePoint[1] must be non-zero. n must not be negative, or the sqrt and pow below give
        // NaN.
        float n = ColorMath.lstarToY(backgroundLstar) / whitePoint[1];
        float z = 1.48F + (float)Math.sqrt(n);

        float nbb = 0.725F / (float)Math.pow(n, 0.2);

        float rgbA[] = new float[3];
        rgbA[0] = (float) Math.pow(rgbD[0] * fl * r / 100.0, 0.42);
        rgbA[1] = (float) Math.pow(rgbD[1] * fl * g / 100.0, 0.42);
        rgbA[2] = (float) Math.pow(rgbD[2] * fl * b / 100.0, 0.42);

        float aw = nbb * (400.0f * rgbA[0] / (27.13f + rgbA[0]) * 2.0f +
                400.0f * rgbA[1] / (27.13f + rgbA[1]) +
                400.0f * rgbA[2] / (27.13f + rgbA[2]) * 0.05f);

        // nbb is passed for both nbb and ncb because CAM16 defines the two as equal.
        return new Cam16(n, aw, nbb, nbb, impact, surroundFactor, rgbD, fl, (float) Math.pow(fl, 0.25f), z);
    }

    public float getAw() {
        return aw;
    }

    public float getImpact() {
        return impact;
    }

    public float getFl() {
        return fl;
    }

    public float getFlRoot() {
        return flRoot;
    }

    public float getN() {
        return n;
    }

    public float getNbb() {
        return nbb;
    }

    public float getSurround() {
        return surround;
    }

    public float getNcb() {
        return ncb;
    }

    public float[] getRgbD() {
        return rgbD;
    }

    public float getZ() {
        return z;
    }
}
