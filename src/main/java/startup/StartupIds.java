/*
 * Holds the string resource id that StartupManager reads to recognize initializer metadata
 * entries.
 */
package startup;

public final class StartupIds {
   public static final int androidx_startup = 2131820575;
}
