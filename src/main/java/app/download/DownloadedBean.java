package app.download;

import java.io.File;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Row data for a downloaded file. Size and createTime are held as strings, so they compare and
 * hash as text, not as numbers.
 */
public final class DownloadedBean {
    public final boolean delete;
    public final String createTime;
    public final File file;
    public final String name;
    public final String size;

    public DownloadedBean(File file2, String name2, String size2, String createTime2, boolean delete2) {
        Intrinsics.checkNotNullParameter(file2, "file");
        Intrinsics.checkNotNullParameter(name2, "name");
        Intrinsics.checkNotNullParameter(size2, "size");
        Intrinsics.checkNotNullParameter(createTime2, "createTime");
        this.file = file2;
        this.name = name2;
        this.size = size2;
        this.createTime = createTime2;
        this.delete = delete2;
    }

    // The form Kotlin callers use without the flag: deletable.
    public DownloadedBean(File file2, String name2, String size2, String createTime2) {
        this(file2, name2, size2, createTime2, true);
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
        // File equality compares pathnames, not file contents.
        return Intrinsics.areEqual(this.file, downloadedBean.file) && Intrinsics.areEqual(this.name, downloadedBean.name) && Intrinsics.areEqual(this.size, downloadedBean.size) && Intrinsics.areEqual(this.createTime, downloadedBean.createTime) && this.delete == downloadedBean.delete;
    }

    @Override
    public int hashCode() {
        // Hashes the same five fields as equals(), with delete adding 1 or 0.
        int result = ((((((this.file.hashCode() * 31) + this.name.hashCode()) * 31) + this.size.hashCode()) * 31) + this.createTime.hashCode()) * 31;
        return result + (this.delete ? 1 : 0);
    }

    @Override
    public String toString() {
        return "DownloadedBean(file=" + this.file + ", name=" + this.name + ", size=" + this.size + ", createTime=" + this.createTime + ", delete=" + this.delete + ')';
    }

    // Default-argument bridge: bit 0x10 defaults delete to true.
    public DownloadedBean(File file2, String str, String str2, String str3, boolean z, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Only mask bit 0x10 is checked. File, name, size and createTime are always taken as
        // passed, so callers must supply them.
        this(file2, str, str2, str3, (i & 16) != 0 ? true : z);
    }
}
