package play.core.internal;

import java.io.File;
import java.util.ArrayList;

/**
 * Creates dex elements by calling makeDexElements reflectively on the given path list.
 */
public final class ReflectionDexElementsMaker implements DexElementsMaker {

  @Override
  public final Object[] makeDexElements(Object dexPathList, ArrayList files,
      File optimizedDirectory, ArrayList suppressedExceptions) {
    // The call is looked up by name, so the object's class must declare makeDexElements with
    // exactly these three parameter types.
    return ReflectionUtils.invokeMethod(dexPathList, "makeDexElements",
        Object[].class, ArrayList.class, files,
        File.class, optimizedDirectory,
        ArrayList.class, suppressedExceptions);
  }
}
