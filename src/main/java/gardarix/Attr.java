/*
 * Integer constants, one per attribute name, all fixed when the class loads. Every field but
 * drawerLayoutStyle is a compile-time constant that other code inlines. drawerLayoutStyle is
 * assigned in the static block, so reads of it go through the field and trigger class
 * initialization.
 */
package gardarix;

public final class Attr {
    public static final int alpha = 2130903088;
    public static final int drawerLayoutStyle;
    public static final int elevation = 2130903449;
    public static final int font = 2130903564;
    public static final int fontProviderAuthority = 2130903566;
    public static final int fontProviderCerts = 2130903567;
    public static final int fontProviderFetchStrategy = 2130903568;
    public static final int fontProviderFetchTimeout = 2130903569;
    public static final int fontProviderPackage = 2130903570;
    public static final int fontProviderQuery = 2130903571;
    public static final int fontStyle = 2130903573;
    public static final int fontVariationSettings = 2130903574;
    public static final int fontWeight = 2130903575;
    public static final int ttcIndex = 2130904376;

    static {
        drawerLayoutStyle = 2130903441;
    }
}
