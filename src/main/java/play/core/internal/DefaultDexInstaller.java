/*
 * installDex and injectDexPaths both reach addElements. addElements reads the class loader's
 * private pathList and its dexElements array by reflection, has elementsMaker build elements for
 * the new files, and writes back an array with those elements first. Subclasses change only
 * elementsMaker, for API levels whose path list declares a different method.
 */
package play.core.internal;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import dalvik.system.BaseDexClassLoader;

/**
 * Installs dex files by putting their elements before those of the class loader's path list. The
 * elements are made by DexPathList.makePathElements, which API 23 and later declare.
 */
public class DefaultDexInstaller implements DexInstaller {

  /** Makes the dex elements for a list of files on this API level. */
  public DexElementsMaker elementsMaker() {
    // Calls makePathElements(List, File, List) on the path list object; on a level without that
    // method, invokeMethod throws IllegalStateException.
    return (dexPathList, files, optimizedDirectory, suppressedExceptions) ->
        ReflectionUtils.invokeMethod(dexPathList, "makePathElements", Object[].class,
            List.class, files, File.class, optimizedDirectory, List.class, suppressedExceptions);
  }

  /**
   * Adds the dex sources (a file, or the files of a folder), optimized into splitDir, when inject
   * is set; answers whether any were added.
   */
  @Override
  public boolean installDex(ClassLoader classLoader, File splitDir, File dexSourcesDir,
      boolean inject) {
    // A directory that cannot be listed gives null sources, and so the method answers false.
    File[] sources = dexSourcesDir.isDirectory() ? dexSourcesDir.listFiles() : new File[] {dexSourcesDir};
    if (!inject || sources == null || sources.length == 0) {
      return false;
    }
    // Copied into an ArrayList because the maker takes one and the list from Arrays.asList is
    // fixed-size.
    addElements(classLoader, new ArrayList<>(Arrays.asList(sources)), splitDir);
    return true;
  }

  @Override
  public void injectDexPaths(ClassLoader classLoader, Set dexPaths) {
    // No optimized directory is passed for these paths.
    addElements(classLoader, new ArrayList<File>(dexPaths), null);
  }

  private void addElements(ClassLoader classLoader, ArrayList<File> files, File optimizedDirectory) {
    try {
      // The pathList field is read from BaseDexClassLoader, so classLoader must be one of its
      // subclasses.
      Field pathListField = BaseDexClassLoader.class.getDeclaredField("pathList");
      pathListField.setAccessible(true);
      Object pathList = pathListField.get(classLoader);
      Field elementsField = pathList.getClass().getDeclaredField("dexElements");
      elementsField.setAccessible(true);
      Object[] current = (Object[]) elementsField.get(pathList);
      Object[] added = elementsMaker().makeDexElements(pathList, files, optimizedDirectory,
          new ArrayList<IOException>());
      // Creates the array with the old array's element type, so the field accepts it on set.
      Object[] all = (Object[]) Array.newInstance(current.getClass().getComponentType(),
          added.length + current.length);
      System.arraycopy(added, 0, all, 0, added.length);
      // The new elements go first, so classes in the added files are found before old ones with
      // the same name; for 2 added and 5 current elements, the result has 7.
      System.arraycopy(current, 0, all, added.length, current.length);
      elementsField.set(pathList, all);
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException("Failed to add dex elements", e);
    }
  }
}
