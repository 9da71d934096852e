/*
 * Immutable value that holds a downloaded file together with its display name, size text,
 * creation-time text and a delete flag. Equality, hashing and toString cover all five fields, so
 * two beans for the same file differ if any text or the flag differs. Both shorter constructors
 * end in the five-argument one, with delete defaulting to true.
 */
package app.download;

import java.io.File;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DownloadedBean {
    /**
     * Whether the item may be deleted; it is true unless a caller passes false explicitly through
     * the full constructor.
     */
    public final boolean delete;
    /**
     * Both size and createTime are held as already-formed text, not as numbers.
     */
    public final String createTime;
    public final File file;
    public final String name;
    public final String size;

    public DownloadedBean(File file, String name, String size, String createTime, boolean delete) {
        Intrinsics.checkNotNullParameter(file, "file");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(size, "size");
        Intrinsics.checkNotNullParameter(createTime, "createTime");
        this.file = file;
        this.name = name;
        this.size = size;
        this.createTime = createTime;
        this.delete = delete;
    }

    // The form Kotlin callers use without the flag: deletable.
    public DownloadedBean(File file, String name, String size, String createTime) {
        this(file, name, size, createTime, true);
    }

    public final File getFile() {
        return this.file;
    }

    public final String getName() {
        return this.name;
    }

    public final String getSize() {
        return this.size;
    }

    public final String getCreateTime() {
        return this.createTime;
    }

    public final boolean isDelete() {
        return this.delete;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DownloadedBean)) {
            return false;
        }
        DownloadedBean downloadedBean = (DownloadedBean) other;
        return Intrinsics.areEqual(this.file, downloadedBean.file) && Intrinsics.areEqual(this.name, downloadedBean.name) && Intrinsics.areEqual(this.size, downloadedBean.size) && Intrinsics.areEqual(this.createTime, downloadedBean.createTime) && this.delete == downloadedBean.delete;
    }

    @Override
    public int hashCode() {
        // Combines the fields with the usual multiplier of 31, and the boolean adds 1 for true and
        // 0 for false. For example, two beans that differ only in delete have hash codes exactly
        // one apart.
        int result = ((((((this.file.hashCode() * 31) + this.name.hashCode()) * 31) + this.size.hashCode()) * 31) + this.createTime.hashCode()) * 31;
        return result + (this.delete ? 1 : 0);
    }

    @Override
    public String toString() {
        return "DownloadedBean(file=" + this.file + ", name=" + this.name + ", size=" + this.size + ", createTime=" + this.createTime + ", delete=" + this.delete + ')';
    }

    // Default-argument bridge: bit 0x10 defaults delete to true.
    public DownloadedBean(File file, String name, String size, String createTime, boolean delete, int mask, DefaultConstructorMarker marker) {
        // When mask bit 0x10 is clear, the delete value passed in is used. When it is set, delete
        // becomes true, so mask 16 with delete false still yields true.
        this(file, name, size, createTime, (mask & 16) != 0 ? true : delete);
    }
}
