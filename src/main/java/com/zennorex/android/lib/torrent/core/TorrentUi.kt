/*
 * Parcelable view model of one torrent entry, built from either a download task or a fetch task.
 * Callers update its progress, size, speed and peer counters in place. Identity depends on status:
 * isLegacy picks either source or hash as the key for both equals and hashCode, so the two always
 * agree. Parceling writes and reads all fourteen fields in one fixed order through writeToParcel
 * and CREATOR.
 */
package com.zennorex.android.lib.torrent.core

import android.os.Parcel
import android.os.Parcelable
import app.torrent.TaskTorrentDownload
import app.torrent.TorrentFetchTask

class TorrentUi(
    var source: String,
    var hash: String,
    val name: String,
    var status: Int,
    var addTime: Long,
    var downloadDirectory: String,
    var progress: Int = 0,
    var totalSize: Long = 0,
    var receiveSize: Long = 0,
    var uploadSize: Long = 0,
    var receiveSpeed: Long = 0,
    var uploadSpeed: Long = 0,
    var totalPeer: Int = 0,
    var connectPeer: Int = 0
) : Parcelable {
    /**
     * A legacy entry equals only a legacy one, by source; the others match by hash. Status is
     * mutable, so moving it across 13 changes equality and the hash code. Re-key any set or map
     * that holds the entry.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (isLegacy != (other as TorrentUi).isLegacy) return false
        return if (isLegacy) {
            source == other.source
        } else {
            hash == other.hash
        }
    }

    /**
     * Uses the same key as equals, so equal entries always share a hash code; for status 12 that
     * is source.hashCode(), and for status 13 it is hash.hashCode().
     */
    override fun hashCode(): Int {
        return if (isLegacy) {
            source.hashCode()
        } else {
            hash.hashCode()
        }
    }

    companion object {
        /**
         * A download task has no source, so source is set to empty and the counters start at zero;
         * with status 13 or above the entry is matched by hash.
         */
        fun fromTaskTorrentDownload(td: TaskTorrentDownload): TorrentUi {
            return TorrentUi("", td.hash, td.name, td.status, td.addTime, td.downloadDirectory)
        }

        /**
         * A fetch task has no download directory, so that field is left empty; a fetch entry with
         * status 5 is legacy and is matched by its source.
         */
        fun fromTorrentFetchTask(tf: TorrentFetchTask): TorrentUi {
            return TorrentUi(tf.source, tf.hash, tf.name, tf.status, tf.addTime, "")
        }

        @JvmField
        val CREATOR: Parcelable.Creator<TorrentUi> = object : Parcelable.Creator<TorrentUi> {
            override fun createFromParcel(parcel: Parcel): TorrentUi {
                // Reads must follow the exact order and types of writeToParcel, or every later
                // field is read from the wrong slot; the !! throws if a string slot holds null.
                return TorrentUi(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readInt(),
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<TorrentUi?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * No file descriptors are written, so the content flags are zero.
     */
    override fun describeContents() = 0

    // Entries with a status below 13 are identified by their source instead of their hash
    val isLegacy: Boolean
        get() = status < 13

    override fun toString(): String {
        return "TorrentUi(source=$source, hash=$hash, name=$name, status=$status, addTime=$addTime, downloadDirectory=$downloadDirectory, progress=$progress, totalSize=$totalSize, receiveSize=$receiveSize, uploadSize=$uploadSize, receiveSpeed=$receiveSpeed, uploadSpeed=$uploadSpeed, totalPeer=$totalPeer, connectPeer=$connectPeer)"
    }

    /**
     * Every String field is non-null, which the !! reads in CREATOR rely on.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(source)
        out.writeString(hash)
        out.writeString(name)
        out.writeInt(status)
        out.writeLong(addTime)
        out.writeString(downloadDirectory)
        out.writeInt(progress)
        out.writeLong(totalSize)
        out.writeLong(receiveSize)
        out.writeLong(uploadSize)
        out.writeLong(receiveSpeed)
        out.writeLong(uploadSpeed)
        out.writeInt(totalPeer)
        out.writeInt(connectPeer)
    }

}
