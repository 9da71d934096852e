package play.core.internal;

/** Installs dex files on API 26, through DexPathList.makePathElements. */
public final class Api26DexInstaller extends DefaultDexInstaller {
}
