/*
 * One strategy per API level for calling the path list's element-making method;
 * DefaultDexInstaller puts its result before the existing elements.
 */
package play.core.internal;

import java.io.File;
import java.util.ArrayList;

/** Makes the dex elements of a class loader's path list for a list of files. */
public interface DexElementsMaker {

  Object[] makeDexElements(Object dexPathList, ArrayList files, File optimizedDirectory,
      ArrayList suppressedExceptions);

}
