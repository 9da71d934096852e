package play.core.internal;

import java.io.File;
import java.util.Set;

/**
 * Abstracts installation of dexFiles into the current class loader.
 */
public interface DexInstaller {

  /**
   * Implementations are picked by API level in DexInstallerFactory.
   */
  boolean installDex(ClassLoader classLoader, File splitDir, File dexSourcesDir,
      boolean inject);

  void injectDexPaths(ClassLoader classLoader, Set dexPaths);

}
