/*
 * Creates a DefaultPlatform on the first getInstance call, unless the platform field was assigned
 * earlier.
 */
package app.platform;

public abstract class Platform {

    public static Platform platform = null;

    public static Platform getInstance() {
        if (platform == null) {
            platform = new DefaultPlatform();
        }
        return platform;
    }
}
