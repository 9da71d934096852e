/*
 * Concrete Platform with no overrides, used as the getInstance default.
 */
package app.platform;

public final class DefaultPlatform extends Platform {}
