package play.core.internal;

/** Installs dex files on API 23, through DexPathList.makePathElements. */
public final class Api23DexInstaller extends DefaultDexInstaller {
}
