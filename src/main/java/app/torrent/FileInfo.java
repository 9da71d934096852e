/*
 * Value that describes one file inside a torrent: its name, its size in bytes and its relative
 * path. resolvePath places that relative path under a chosen save directory, and equality and
 * hashing cover all three fields.
 */
package app.torrent;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class FileInfo {
    public final String name;
    public final String path;
    public final long size;

    public FileInfo(String name, long size, String path) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(path, "path");
        this.name = name;
        this.size = size;
        this.path = path;
    }

    public final String getName() {
        return this.name;
    }

    public final long getSize() {
        return this.size;
    }

    /**
     * Joins the two with the platform separator and does no normalizing. For example, savePath
     * "/sdcard/dl" and path "a/b.txt" give "/sdcard/dl/a/b.txt", while a savePath that already
     * ends in a separator yields a doubled one.
     */
    public final String resolvePath(String savePath) {
        Intrinsics.checkNotNullParameter(savePath, "savePath");
        return savePath + File.separator + this.path;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FileInfo)) {
            return false;
        }
        FileInfo fileInfo = (FileInfo) other;
        return Intrinsics.areEqual(this.name, fileInfo.name) && this.size == fileInfo.size && Intrinsics.areEqual(this.path, fileInfo.path);
    }

    @Override
    public int hashCode() {
        // Long.hashCode folds the 64-bit size into an int by xoring its high and low halves.
        return (((this.name.hashCode() * 31) + Long.hashCode(this.size)) * 31) + this.path.hashCode();
    }

    @Override
    public String toString() {
        return "FileInfo(name=" + this.name + ", size=" + this.size + ", path=" + this.path + ')';
    }
}
