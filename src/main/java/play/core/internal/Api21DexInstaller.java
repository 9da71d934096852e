/*
 * Replaces the maker that DefaultDexInstaller.addElements calls, so makePathElements is not used
 * on this level.
 */
package play.core.internal;

/** API 21 declares DexPathList.makeDexElements(ArrayList, File, ArrayList). */
public final class Api21DexInstaller extends DefaultDexInstaller {

  @Override
  public DexElementsMaker elementsMaker() {
    return new ReflectionDexElementsMaker();
  }
}
