/*
 * Wraps a color resource as either a single ARGB int or a ComplexColorCompat, and is built only
 * through fromColor or inflate. color always holds a usable int, and complexColor tells whether
 * the resource holds more than that int.
 */
package app.color;

import android.content.res.Resources;
import android.content.res.Resources.Theme;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.core.content.res.ComplexColorCompat;

/**
 * A plain color, or the color state list or gradient that a color resource holds.
 */
public final class ColorValue {

    /** Null for a plain color. */
    @Nullable
    public final ComplexColorCompat complexColor;

    /**
     * For an inflated resource, this is the value ComplexColorCompat.getColor returned at
     * inflation time, taken once and not updated.
     */
    @ColorInt
    public final int color;

    /**
     * Private, so only the two factories decide whether complexColor is set.
     */
    private ColorValue(@Nullable ComplexColorCompat complexColor, @ColorInt int color) {
        this.complexColor = complexColor;
        this.color = color;
    }

    public static ColorValue fromColor(@ColorInt int color) {
        return new ColorValue(null, color);
    }

    /** Null when the resource holds no color, color state list or gradient. */
    @Nullable
    public static ColorValue inflate(Resources resources, int resId, @Nullable Theme theme) {
        ComplexColorCompat complexColor = ComplexColorCompat.inflate(resources, resId, theme);
        return complexColor == null ? null : new ColorValue(complexColor, complexColor.getColor());
    }
}
