/*
 * Exposes the constant key "extra_value_1" both statically and through a getter on a shared
 * instance.
 */
package app.dialog;

public final class ExtraKeys {

    public static final ExtraKeys instance = new ExtraKeys();

    public static final String extraKey = "extra_value_1";

    public final String getExtraKey() {
        return extraKey;
    }

}
