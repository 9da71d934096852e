package play.core.internal;

/** Installs dex files on API 27, through DexPathList.makePathElements. */
public final class Api27DexInstaller extends DefaultDexInstaller {
}
