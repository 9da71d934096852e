package play.core.internal;

/** Installs dex files on API 25, through DexPathList.makePathElements. */
public final class Api25DexInstaller extends DefaultDexInstaller {
}
