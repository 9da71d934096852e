/*
 * Parcelable record of one search hit: six required strings, a file count and an optional list of
 * file names. Instances pass between Android components through writeToParcel and
 * SearchResultCreator.createFromParcel, which must read fields in exactly the order they are
 * written. equals and hashCode cover all eight fields. The second constructor fills defaults for
 * the last two fields from a bit mask before delegating to the first.
 */
package app.search;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SearchResult implements Parcelable {

    /**
     * Android looks up this static field by name to rebuild instances from a Parcel.
     */
    public static final Creator<SearchResult> CREATOR = new SearchResultCreator();

    public final String name;

    public final String hash;

    public final String date;

    public final String size;

    public final String magnet;

    public final String site;

    public final int fileCount;

    /**
     * The only reference field that may be null; equals, hashCode and the parcel round trip each
     * handle that case.
     */
    public final List<String> fileList;

    public SearchResult(
        final String name,
        final String hash,
        final String date,
        final String size,
        final String magnet,
        final String site,
        final int fileCount,
        final List<String> fileList
    ) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(hash, "hash");
        Intrinsics.checkNotNullParameter(date, "date");
        Intrinsics.checkNotNullParameter(size, "size");
        Intrinsics.checkNotNullParameter(magnet, "magnet");
        Intrinsics.checkNotNullParameter(site, "site");
        this.name = name;
        this.hash = hash;
        this.date = date;
        this.size = size;
        this.magnet = magnet;
        this.site = site;
        this.fileCount = fileCount;
        this.fileList = fileList;
    }

    // Bit 0x40 of mask defaults fileCount to 0, bit 0x80 defaults fileList to null.
    public SearchResult(
        final String name,
        final String hash,
        final String date,
        final String size,
        final String magnet,
        final String site,
        final int fileCount,
        final List fileList,
        final int mask,
        final DefaultConstructorMarker marker
    ) {
        // For example, mask 0xC0 with fileCount 5 and a list gives count 0 and a null list, while
        // mask 0x40 zeroes only the count and keeps the list.
        this(name, hash, date, size, magnet, site, (mask & 0x40) != 0 ? 0 : fileCount, (mask & 0x80) != 0 ? null : fileList);
    }

    public final String getName() {
        return this.name;
    }

    public final String getHash() {
        return this.hash;
    }

    public final String getDate() {
        return this.date;
    }

    public final String getSize() {
        return this.size;
    }

    public final String getMagnet() {
        return this.magnet;
    }

    public final int getFileCount() {
        return this.fileCount;
    }

    public final List<String> getFileList() {
        return this.fileList;
    }

    /**
     * Zero declares that the parcelled form carries no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    public boolean equals(final Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof SearchResult)) {
            return false;
        }
        SearchResult other = (SearchResult) obj;
        if (!Intrinsics.areEqual(this.name, other.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.hash, other.hash)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.date, other.date)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.size, other.size)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.magnet, other.magnet)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.site, other.site)) {
            return false;
        }
        if (this.fileCount != other.fileCount) {
            return false;
        }
        if (!Intrinsics.areEqual(this.fileList, other.fileList)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        int result = name.hashCode();
        result = 31 * result + hash.hashCode();
        result = 31 * result + date.hashCode();
        result = 31 * result + size.hashCode();
        result = 31 * result + magnet.hashCode();
        result = 31 * result + site.hashCode();
        result = 31 * result + Integer.hashCode(fileCount);
        // A null list adds 0 to the hash, which agrees with equals, where two null lists compare
        // equal through Intrinsics.areEqual.
        result = 31 * result + (fileList == null ? 0 : fileList.hashCode());
        return result;
    }

    public String toString() {
        // The labels are not the field names: btBash is the hash, btConvertData the date and from
        // the site.
        return "SearchResultBean(btName=" + this.name + ", btBash=" + this.hash + ", btConvertData=" + this.date + ", btSize=" + this.size + ", magnet=" + this.magnet + ", from=" + this.site + ", fileCount=" + this.fileCount + ", fileList=" + this.fileList + ")";
    }

    public void writeToParcel(final Parcel out, final int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // The write order is the wire format: name, hash, date, size, magnet, site, count, then
        // list. createFromParcel reads the values back by position, so reordering either side
        // silently swaps fields.
        out.writeString(this.name);
        out.writeString(this.hash);
        out.writeString(this.date);
        out.writeString(this.size);
        out.writeString(this.magnet);
        out.writeString(this.site);
        out.writeInt(this.fileCount);
        // A null list is written as a length of -1, which createStringArrayList turns back into
        // null on reading.
        out.writeStringList(this.fileList);
    }

    public static final class SearchResultCreator implements Creator<SearchResult> {
        @Override
        public final SearchResult createFromParcel(final Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Java evaluates arguments left to right, so each read takes the next value in the
            // order writeToParcel wrote it; the six strings then pass through the constructor's
            // non-null checks again.
            return new SearchResult(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt(), parcel.createStringArrayList());
        }

        @Override
        public final SearchResult[] newArray(final int size) {
            // Called by the framework to size arrays of parcelled results; each slot starts as
            // null.
            return new SearchResult[size];
        }
    }

}
