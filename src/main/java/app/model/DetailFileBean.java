/*
 * Holds one file entry: its name, reported size, full path, a mutable selection value and a
 * download size. The five-argument constructor stores the given download size as is. The
 * four-argument constructor goes through the mask-taking constructor, which measures the file at
 * fullPath with FileUtils.sizeOf when bit 0x10 is set and falls back to 0 if that throws. equals
 * and hashCode both cover all five fields in the same order, so two entries are equal only when
 * every field matches.
 */
package app.model;

import android.util.Log;

import java.io.File;

import app.util.FileUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DetailFileBean {

  public final String fullPath;
  public final String fileName;
  public final long size;
  /**
   * selected and downloadSize can change after construction and take part in equals and hashCode,
   * so changing either alters the hash of an entry already stored in a hash-based collection.
   */
  public int selected;
  public long downloadSize;

  // When bit 0x10 of the mask is set, the download size defaults to the size of the file on disk
  private static final long resolveDownloadSize(String fullPath, long downloadSize, int mask) {
    try {
      if ((mask & 0x10) != 0) {
        downloadSize = FileUtils.sizeOf(new File(fullPath));
      }
    } catch (Exception e) {
      e.printStackTrace();
      Log.e("Lang", "default " + e.getMessage());
      // A failure while measuring yields 0, not the downloadSize the caller passed in.
      downloadSize = 0L;
    }

    return downloadSize;
  }

  public DetailFileBean(String fileName, long size, String fullPath, int selected,
      long downloadSize) {
    Intrinsics.checkNotNullParameter(fileName, "name");
    Intrinsics.checkNotNullParameter(fullPath, "fullPath");
    this.fileName = fileName;
    this.size = size;
    this.fullPath = fullPath;
    this.selected = selected;
    this.downloadSize = downloadSize;
  }

  // The download size is that of the file on disk.
  public DetailFileBean(String fileName, long size, String fullPath, int selected) {
    // The 0 passed here is overwritten by the measured size because mask 0x10 is set; it survives
    // only if measuring throws.
    this(fileName, size, fullPath, selected, 0L, 0x10, null);
  }

  public DetailFileBean(String fileName, long size, String fullPath, int selected,
      long downloadSize, int mask, DefaultConstructorMarker marker) {
    // The size is resolved before delegating; with a mask lacking 0x10, for example mask 0 and
    // downloadSize 500, the 500 is kept unchanged. The marker argument is never read.
    this(fileName, size, fullPath, selected, resolveDownloadSize(fullPath, downloadSize, mask));
  }

  public final String getFullPath() {
    return fullPath;
  }

  public final String getFileName() {
    return fileName;
  }

  public final int getSelected() {
    return selected;
  }

  public final long getSize() {
    return size;
  }

  public final void setSelected(int selected) {
    this.selected = selected;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    } else if (!(o instanceof DetailFileBean)) {
      return false;
    } else {
      DetailFileBean other = (DetailFileBean) o;
      if (!Intrinsics.areEqual(fileName, other.fileName)) {
        return false;
      } else if (size != other.size) {
        return false;
      } else if (!Intrinsics.areEqual(fullPath, other.fullPath)) {
        return false;
      } else if (selected != other.selected) {
        return false;
      } else {
        return downloadSize == other.downloadSize;
      }
    }
  }

  @Override
  public int hashCode() {
    // Folds the fields with multiplier 31 in the same order equals compares them.
    int result = (fileName.hashCode() * 31 + Long.hashCode(size)) * 31;
    result = (result + fullPath.hashCode()) * 31 + selected;

    return result * 31 + Long.hashCode(downloadSize);
  }

  @Override
  public String toString() {
    return "DetailFilesBean(name=" + fileName + ", size=" + size + ", fullPath=" + fullPath
        + ", select=" + selected + ", downloadSize="
        + downloadSize + ")";
  }
}
