package play.core.internal;

import android.util.Pair;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/** Utilities for programmatically reading and writing ZIP end of central directory records. */
public final class ZipEocdUtils {
  /**
   * Compared against a 4-byte int read in little-endian order at each candidate offset.
   */
  private static final int EOCD_SIGNATURE = 0x06054b50;
  // Note: Normally 22 bytes in length, but can be up to 64k when a ZIP comment is present.
  private static final int MIN_EOCD_RECORD_LENGTH = 22;
  /**
   * The comment length is a 16-bit field, so a record can be followed by at most 65535 comment
   * bytes.
   */
  private static final int MAX_EOCD_COMMENT_LENGTH = 0xffff;
  // Offset of 'Size of Central Directory' within an EOCD record.
  private static final int EOCD_CD_SIZE_OFFSET = 12;
  // Offset of 'Offset to Central Directory' within an EOCD record.
  private static final int EOCD_CD_OFFSET_OFFSET = 16;
  // Offset of 'ZIP Comment Length' within an EOCD record.
  private static final int EOCD_COMMENT_LENGTH_OFFSET = 20;

  /**
   * Gets the offset of the central directory in the bytes of the {@code eocdRecord} ZIP End Of
   * Central Directory record.
   */
  public static long getCentralDirectoryOffset(ByteBuffer eocdRecord) {
    // Offsets are relative to the buffer's position, so the buffer must be positioned at the
    // record start. Buffers from findEndRecord start at position 0.
    requireLittleEndian(eocdRecord);
    return readUnsignedInt(eocdRecord, eocdRecord.position() + EOCD_CD_OFFSET_OFFSET);
  }

  /**
   * Gets the length of the central directory in the bytes of the {@code eocdRecord} ZIP End Of
   * Central Directory record.
   */
  public static long getCentralDirectorySize(ByteBuffer eocdRecord) {
    requireLittleEndian(eocdRecord);
    // An absolute read that leaves the position unchanged. The result is in 0..4294967295.
    return readUnsignedInt(eocdRecord, eocdRecord.position() + EOCD_CD_SIZE_OFFSET);
  }

  /**
   * Returns a {@link Pair} of a {@link ByteBuffer} and the offset in the file corresponding to the
   * start of the buffer or {@code null} if the ZIP end of central directory (EOCD) could not be
   * found.
   */
  public static Pair<ByteBuffer, Long> findEndRecord(RandomAccessFile file) throws IOException {
    // A file shorter than 22 bytes cannot hold even a record without a comment.
    if (file.length() < MIN_EOCD_RECORD_LENGTH) {
      return null;
    }

    // Attempt to read the entire EOCD record. In the vast majority of cases the record does not
    // have a comment, so this read will be adequate. If this turns out not to be the case, the read
    // below will read raw bytes, from which the EOCD record can be found.
    Pair<ByteBuffer, Long> eocd = findEndRecordInTail(file, 0);
    // The first pass reads only the last 22 bytes. It succeeds only when the record sits at the
    // very end of the file.
    if (eocd != null) {
      return eocd;
    }

    // We didn't find the EOCD record in the ZIP file's tail of length 22 + 0. That's OK. The EOCD
    // record may indeed have a comment. Try checking for that. Search in the maximum possible ZIP
    // file tail that can have an EOCD record.
    return findEndRecordInTail(file, MAX_EOCD_COMMENT_LENGTH);
  }

  /**
   * Writes the value in place at position + 16 without moving the position. Values outside
   * 0..0xffffffff throw. For example, 0xffffffffL is stored as the int -1, which has the same four
   * bytes.
   */
  public static void setCentralDirectoryOffset(ByteBuffer eocdRecord, long offset) {
    requireLittleEndian(eocdRecord);

    int pos = eocdRecord.position() + EOCD_CD_OFFSET_OFFSET;
    if ((offset < 0) || (offset > 0xffffffffL)) {
      throw new IllegalArgumentException("uint32 value of out range: " + offset);
    }
    eocdRecord.putInt(pos, (int) offset);
  }

  /**
   * Returns a {@link Pair} of a {@link ByteBuffer} and the offset of the buffer in the file or
   * {@code null} if the ZIP end of the central directory record could not be found.
   */
  public static Pair<ByteBuffer, Long> findEndRecordInTail(
      RandomAccessFile file, int maxEndRecordTailLength) throws IOException {
    // maxEndRecordTailLength is the number of bytes to read beyond the 22-byte minimum, and it is
    // clamped to the file. For a 100-byte file and 65535, 78 extra bytes are read. On success the
    // returned slice starts at the record, has position 0, runs to the end of the file, and is
    // paired with the record's file offset.
    long fileLength = file.length();
    if (fileLength < MIN_EOCD_RECORD_LENGTH) {
      // No space for the EOCD record in the file.
      return null;
    }

    // Read the candidate EOCD record and more. Read more because the candidate EOCD record may be
    // followed by redundant data that isn't part of the EOCD record.
    long endRecordTailLength =
        Math.min(
            maxEndRecordTailLength, fileLength - MIN_EOCD_RECORD_LENGTH);
    ByteBuffer eocdAndMore =
        ByteBuffer.allocate(MIN_EOCD_RECORD_LENGTH + (int) endRecordTailLength);
    eocdAndMore.order(ByteOrder.LITTLE_ENDIAN);
    // The buffer always ends exactly at the end of the file.
    long bufferStartInFile = fileLength - eocdAndMore.capacity();
    file.seek(bufferStartInFile);
    // Note: file.readFully reads the entire capacity of buffer in a loop.
    file.readFully(eocdAndMore.array(), eocdAndMore.arrayOffset(), eocdAndMore.capacity());

    // Find the offset of the EOCD record in the buffer.
    requireLittleEndian(eocdAndMore);

    // Expected structure of the ZIP file:
    // <Zero or more Local File Header records + file data>
    // <Zero or more Central Directory records>
    // <ZIP end of Central Directory record (EOCD)>
    // (we need to find the EOCD record, which is at the end of the file)
    //
    // To find the EOCD record we need to find its variable length "ZIP Comment" field. To do that
    // we iterate over all plausible "ZIP Comment" lengths.
    int eocdOffset = -1;
    if (eocdAndMore.capacity() >= MIN_EOCD_RECORD_LENGTH) {
      // This is the last offset at which a full 22-byte record fits. With a 22-byte buffer it is
      // 0, leaving a single candidate.
      int recordLengthRemaining =
          eocdAndMore.capacity() - MIN_EOCD_RECORD_LENGTH;
      int maxPossibleCommentLength =
          Math.min(recordLengthRemaining, MAX_EOCD_COMMENT_LENGTH);

      // Candidates are tried nearest the file end first. A match needs both the signature and a
      // comment-length field equal to the number of bytes after the record, which rejects stray
      // signature bytes.
      for (int commentLength = 0; commentLength <= maxPossibleCommentLength; commentLength++) {
        int candidateOffset = recordLengthRemaining - commentLength;
        // The (char) cast reads the 16-bit length as unsigned, so lengths above 32767 compare
        // correctly.
        if (eocdAndMore.getInt(candidateOffset) == EOCD_SIGNATURE
            && (char) eocdAndMore.getShort(candidateOffset + EOCD_COMMENT_LENGTH_OFFSET)
                == commentLength) {
          eocdOffset = candidateOffset;
          break;
        }
      }
    }

    if (eocdOffset == -1) {
      return null;
    }
    ((Buffer) eocdAndMore).position(eocdOffset);
    // The slice shares the bytes and starts at position 0, but its order reverts to big-endian, so
    // it must be set again.
    ByteBuffer eocd = eocdAndMore.slice();
    eocd.order(ByteOrder.LITTLE_ENDIAN);
    return Pair.create(eocd, bufferStartInFile + eocdOffset);
  }

  public static long readUnsignedInt(ByteBuffer buf, int offset) {
    // The mask turns a negative int into its unsigned value, so -1 becomes 4294967295.
    return buf.getInt(offset) & 0xffffffffL;
  }

  /**
   * All EOCD fields are little-endian. A big-endian buffer would silently yield swapped values, so
   * it is rejected.
   */
  public static void requireLittleEndian(ByteBuffer buffer) {
    if (buffer.order() != ByteOrder.LITTLE_ENDIAN) {
      throw new IllegalArgumentException("ByteBuffer byte order must be little endian");
    }
  }
}
