/*
 * Holds one torrent download as a Parcelable whose identity is its hash alone. equals and hashCode
 * compare only hash, so records that differ in name, status or priorities are treated as equal in
 * sets and maps. writeToParcel and the creator must read and write the fields in the same order,
 * and priorities travel as a count followed by each value.
 */
package app.torrent

import android.os.Parcel
import android.os.Parcelable

/**
 * addTime defaults to the construction time, but a record read from a parcel keeps the time that
 * was written.
 */
class TaskTorrentDownload(
    val hash: String,
    var name : String,
    var source : String,
    var downloadDirectory: String,
    var status: Int,
    var torrentPath: String = "",
    val addTime : Long = System.currentTimeMillis(),
    var priorities: Array<Int>
) : Parcelable {
    override fun describeContents(): Int  = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A null other gives a null class, so the comparison is false.
        if (this::class.java != other?.javaClass) return false
        other as TaskTorrentDownload
        return hash == other.hash
    }

    override fun hashCode(): Int {
        return hash.hashCode()
    }

    override fun toString(): String {
        // contentToString prints the priority values, not the array's identity.
        return "TaskTorrentDownload(hash=$hash, name=$name, source=$source, downloadDirect=$downloadDirectory, status=$status, torrentPath=$torrentPath, addTime=$addTime, priorities=${priorities.contentToString()})"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(hash)
        out.writeString(name)
        out.writeString(source)
        out.writeString(downloadDirectory)
        out.writeInt(status)
        out.writeString(torrentPath)
        out.writeLong(addTime)
        // The size prefix lets the creator size the array; for example, [1, 0, 4] is written as 3,
        // 1, 0, 4.
        out.writeInt(priorities.size)
        priorities.forEach {
            out.writeInt(it)
        }
    }

    class TaskTorrentDownloadCreator : Parcelable.Creator<TaskTorrentDownload> {
        override fun createFromParcel(parcel: Parcel): TaskTorrentDownload {
            // The cast throws if the parcel holds a null string at this position.
            val hash = parcel.readString() as String
            val name = parcel.readString() as String
            val source = parcel.readString() as String
            val downloadDirect = parcel.readString() as String
            val status = parcel.readInt()
            val torrentPath = parcel.readString() as String
            val addTime = parcel.readLong()
            val size = parcel.readInt()
            // Array's initializer runs in index order, so the values are read back in the order
            // they were written.
            val priorities = Array(size) {
                parcel.readInt()
            }
            return TaskTorrentDownload(hash, name, source, downloadDirect, status, torrentPath, addTime, priorities)
        }

        override fun newArray(size: Int): Array<TaskTorrentDownload?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TaskTorrentDownload> = TaskTorrentDownloadCreator()
    }
}
