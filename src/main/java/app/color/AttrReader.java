package app.color;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.Resources.Theme;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ColorStateListInflaterCompat;

import org.xmlpull.v1.XmlPullParser;

/**
 * Every getter first checks the parser for the attribute in the android namespace. When the XML
 * element does not set it, the default or null is returned and the TypedArray is not read, even if
 * a theme or style would supply a value.
 */
public class AttrReader {
    /**
     * Reads a float attribute value at the given index in the {@code a} array.
     *
     * @see TypedArray#getFloat(int, float)
     */
    public static float getFloatAttr(
            @NonNull TypedArray a,
            @NonNull XmlPullParser parser,
            @NonNull String name,
            int index,
            float defaultValue) {
        if (!hasAttr(parser, name)) {
            return defaultValue;
        }
        return a.getFloat(index, defaultValue);
    }

    /**
     * Reads a boolean attribute value at the given index in the {@code a} array.
     *
     * @see TypedArray#getBoolean(int, boolean)
     */
    public static boolean getBooleanAttr(
            @NonNull TypedArray a,
            @NonNull XmlPullParser parser,
            @NonNull String name,
            int index,
            boolean defaultValue) {
        if (!hasAttr(parser, name)) {
            return defaultValue;
        }
        return a.getBoolean(index, defaultValue);
    }

    /**
     * Reads an integer attribute value at the given index in the {@code a} array.
     *
     * @see TypedArray#getInt(int, int)
     */
    public static int getIntAttr(
            @NonNull TypedArray a,
            @NonNull XmlPullParser parser,
            @NonNull String name,
            int index,
            int defaultValue) {
        if (!hasAttr(parser, name)) {
            return defaultValue;
        }
        return a.getInt(index, defaultValue);
    }

    /**
     * Resolves a color attribute value at the given index in the {@code a} array.
     *
     * @see TypedArray#getColor(int, int)
     */
    public static int getColorAttr(
            @NonNull TypedArray a,
            @NonNull XmlPullParser parser,
            @NonNull String name,
            int index,
            @ColorInt int defaultValue) {
        if (!hasAttr(parser, name)) {
            return defaultValue;
        }
        return a.getColor(index, defaultValue);
    }

    /**
     * Resolves a color state list attribute value at the given index in the {@code a} array.
     *
     * @see TypedArray#getColorStateList(int)
     */
    @Nullable
    public static ColorStateList getColorStateListAttr(
            @NonNull TypedArray a,
            @NonNull XmlPullParser parser,
            @Nullable Theme theme,
            @NonNull String name,
            int index) {
        if (!hasAttr(parser, name)) {
            return null;
        }

        TypedValue value = new TypedValue();
        a.getValue(index, value);
        // An unresolved ?attr reference cannot be turned into a color here, so it throws rather
        // than return a wrong value. This happens, for example, when the array came from
        // obtainAttributes without a theme.
        if (value.type == TypedValue.TYPE_ATTRIBUTE) {
            throw new UnsupportedOperationException(
                    "Failed to resolve attribute at index " + index + ": " + value);
        }

        // Color integer values (types 28-31) are wrapped directly.
        if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            return toColorStateList(value);
        }
        // Anything else is resolved as a color state list resource.
        int resourceId = a.getResourceId(index, 0);
        // A value that is neither a color int nor a reference yields resource id 0 here.
        return ColorStateListInflaterCompat.inflate(a.getResources(), resourceId, theme);
    }

    /**
     * Resolves a color or complex color attribute value at the given index in the {@code a} array,
     * falling back to the default color.
     */
    @NonNull
    public static ColorValue getResolvedColorAttr(
            TypedArray a,
            @NonNull XmlPullParser parser,
            @Nullable Theme theme,
            @NonNull String name,
            int index,
            @ColorInt int defaultValue) {
        if (!hasAttr(parser, name)) {
            return ColorValue.fromColor(defaultValue);
        }

        TypedValue value = new TypedValue();
        a.getValue(index, value);

        // Inline literals such as #RGB or #AARRGGBB arrive as one of the color int types and
        // become a plain color. Anything else is inflated as a resource.
        if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            return ColorValue.fromColor(value.data);
        } else {
            ColorValue result = ColorValue.inflate(a.getResources(), a.getResourceId(index, 0), theme);
            // A null from inflate falls back to defaultValue, so this method never returns null.
            return result != null ? result : ColorValue.fromColor(defaultValue);
        }
    }

    /**
     * Reads a resource ID attribute value at the given index in the {@code a} array.
     *
     * @see TypedArray#getResourceId(int, int)
     */
    public static int getResourceIdAttr(
            @NonNull TypedArray a,
            @NonNull XmlPullParser parser,
            @NonNull String name,
            int index,
            int defaultValue) {
        if (!hasAttr(parser, name)) {
            return defaultValue;
        }
        return a.getResourceId(index, defaultValue);
    }

    /**
     * Reads a string attribute value at the given index in the {@code a} array.
     *
     * @see TypedArray#getString(int)
     */
    @Nullable
    public static String getStringAttr(
            @NonNull TypedArray a, @NonNull XmlPullParser parser, @NonNull String name, int index) {
        if (!hasAttr(parser, name)) {
            return null;
        }
        return a.getString(index);
    }

    /**
     * Returns true if the {@code parser} has the given attribute name in the Android namespace.
     */
    public static boolean hasAttr(@NonNull XmlPullParser parser, @NonNull String name) {
        // Attributes in any other namespace, such as the app's own, read as absent, so the getters
        // return their defaults for them.
        return parser.getAttributeValue("http://schemas.android.com/apk/res/android", name) != null;
    }

    /**
     * Obtains styled attributes from the theme, if available, or unstyled resources if the theme is
     * null.
     */
    @NonNull
    public static TypedArray obtainStyledAttrs(
            @NonNull Resources res,
            @Nullable Theme theme,
            AttributeSet attrs,
            @NonNull int[] styleableAttrs) {
        // Without a theme, obtainAttributes leaves ?attr references as TYPE_ATTRIBUTE, and
        // getColorStateListAttr rejects those with an exception.
        return theme == null
                ? res.obtainAttributes(attrs, styleableAttrs)
                : theme.obtainStyledAttributes(attrs, styleableAttrs, 0, 0);
    }

    /**
     * Peek at the TypedValue for a given attribute at the given index in the {@code a} array. Returned
     * value may be null in certain situations.
     *
     * @see TypedArray#peekValue(int)
     */
    @Nullable
    public static TypedValue peekAttrValue(
            @NonNull TypedArray a, @NonNull XmlPullParser parser, @NonNull String name, int index) {
        if (!hasAttr(parser, name)) {
            return null;
        }
        return a.peekValue(index);
    }

    /**
     * Returns a ColorStateList object built from the given TypedValue.
     */
    @NonNull
    public static ColorStateList toColorStateList(@NonNull TypedValue value) {
        // Uses value.data as one color for every state. This is only meaningful when value.type is
        // a color int type, which getColorStateListAttr checks before calling it.
        return ColorStateList.valueOf(value.data);
    }
}
