/*
 * Parcelable record of one torrent fetch: the source it came from, a display name, the info hash,
 * a status code, where the torrent file was saved and when the task was added. source and addTime
 * are final, while name, hash, status and torrentPath can be changed through their setters.
 * writeToParcel and TaskCreator.createFromParcel must use the same field order: source, name,
 * hash, status, torrentPath, addTime. If the orders drift apart, restored tasks receive values in
 * the wrong fields.
 */
package app.torrent;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TorrentFetchTask implements Parcelable {
    /**
     * Android reads this static CREATOR field to rebuild instances from a Parcel, as the
     * Parcelable contract requires.
     */
    public static final Parcelable.Creator<TorrentFetchTask> CREATOR = new TaskCreator();
    public final long addTime;
    public String hash;
    public String name;
    public final String source;
    public int status;
    public String torrentPath;

    public static final class TaskCreator implements Parcelable.Creator<TorrentFetchTask> {
        @Override
        public final TorrentFetchTask createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Reads the fields in exactly the order writeToParcel writes them. A null string from
            // the parcel is rejected by the constructor's null checks with an exception.
            return new TorrentFetchTask(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt(), parcel.readString(), parcel.readLong());
        }

        @Override
        public final TorrentFetchTask[] newArray(int size) {
            return new TorrentFetchTask[size];
        }
    }

    public TorrentFetchTask(String source, String name, String hash, int status, String torrentPath, long addTime) {
        Intrinsics.checkNotNullParameter(source, "source");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(hash, "hash");
        Intrinsics.checkNotNullParameter(torrentPath, "torrentPath");
        this.source = source;
        this.name = name;
        this.hash = hash;
        this.status = status;
        this.torrentPath = torrentPath;
        this.addTime = addTime;
    }

    // torrentPath defaults to "" and addTime to now.
    public TorrentFetchTask(String source, String name, String hash, int status) {
        this(source, name, hash, status, "", System.currentTimeMillis());
    }

    // Default-argument bridge: bit 0x10 defaults torrentPath to "", bit 0x20 defaults addTime to now.
    public TorrentFetchTask(String source, String name, String hash, int status, String torrentPath, long addTime, int mask, DefaultConstructorMarker marker) {
        // For example, mask 0x30 replaces both values, while mask 0x10 empties torrentPath but
        // keeps the given addTime.
        this(source, name, hash, status, (mask & 0x10) != 0 ? "" : torrentPath, (mask & 0x20) != 0 ? System.currentTimeMillis() : addTime);
    }

    public final String getSource() {
        return this.source;
    }

    public final String getName() {
        return this.name;
    }

    public final void setName(String name) {
        // The "<set-?>" label is only the parameter name reported if a null reaches this setter.
        Intrinsics.checkNotNullParameter(name, "<set-?>");
        this.name = name;
    }

    public final String getHash() {
        return this.hash;
    }

    public final void setHash(String hash) {
        Intrinsics.checkNotNullParameter(hash, "<set-?>");
        this.hash = hash;
    }

    public final int getStatus() {
        return this.status;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    public final String getTorrentPath() {
        return this.torrentPath;
    }

    public final void setTorrentPath(String torrentPath) {
        Intrinsics.checkNotNullParameter(torrentPath, "<set-?>");
        this.torrentPath = torrentPath;
    }

    public final long getAddTime() {
        return this.addTime;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TorrentFetchTask)) {
            return false;
        }
        TorrentFetchTask torrentFetchTask = (TorrentFetchTask) other;
        // Every field is compared, including status and addTime, so a task whose status has
        // changed no longer equals a copy taken before the change.
        return Intrinsics.areEqual(this.source, torrentFetchTask.source) && Intrinsics.areEqual(this.name, torrentFetchTask.name) && Intrinsics.areEqual(this.hash, torrentFetchTask.hash) && this.status == torrentFetchTask.status && Intrinsics.areEqual(this.torrentPath, torrentFetchTask.torrentPath) && this.addTime == torrentFetchTask.addTime;
    }

    @Override
    public int hashCode() {
        // Combines all six fields with a multiplier of 31, matching the fields that equals
        // compares.
        return (((((((((this.source.hashCode() * 31) + this.name.hashCode()) * 31) + this.hash.hashCode()) * 31) + Integer.hashCode(this.status)) * 31) + this.torrentPath.hashCode()) * 31) + Long.hashCode(this.addTime);
    }

    @Override
    public String toString() {
        return "TaskTorrentFetch(source=" + this.source + ", name=" + this.name + ", hash=" + this.hash + ", status=" + this.status + ", torrentPath=" + this.torrentPath + ", addTime=" + this.addTime + ')';
    }

    @Override
    public int describeContents() {
        // No file descriptors are written into the parcel, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.source);
        out.writeString(this.name);
        out.writeString(this.hash);
        out.writeInt(this.status);
        out.writeString(this.torrentPath);
        out.writeLong(this.addTime);
    }
}
