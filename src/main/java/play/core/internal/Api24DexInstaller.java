package play.core.internal;

/** Installs dex files on API 24, through DexPathList.makePathElements. */
public final class Api24DexInstaller extends DefaultDexInstaller {
}
