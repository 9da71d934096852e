package play.core.internal;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.MessageDigest;

public final class ByteBufferDigestSource implements DigestSource {

  public ByteBufferDigestSource(ByteBuffer buffer) {
    // The slice has its own position and limit but shares content. size() is the bytes remaining
    // at construction.
    this.buffer = buffer.slice();
  }

  @Override
  public final long size() {
    return buffer.capacity();
  }

  @Override
  public final void updateDigests(MessageDigest[] digests, long offset, int length) {
    // The underlying byte buffer is shared, so its position and limit are set and the slice is
    // taken while holding its lock.
    final ByteBuffer slice;
    synchronized (buffer) {
      ((Buffer) buffer).position((int) offset);
      ((Buffer) buffer).limit((int) offset + length);
      slice = buffer.slice();
    }
    for (MessageDigest digest : digests) {
      ((Buffer) slice).position(0);
      digest.update(slice);
    }
  }

  public final ByteBuffer buffer;

}
