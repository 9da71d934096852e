package play.core.internal;

import java.io.IOException;
import java.security.MessageDigest;

/**
 * A source of bytes which exposes a method to update existing {@link MessageDigest}s with data
 * from a block.
 */
public interface DigestSource {

  /** Returns the total size of the source. */
  long size();

  /** Updates a set of {@link MessageDigest}s with bytes from the source. */
  void updateDigests(MessageDigest[] digests, long offset, int length) throws IOException;

}
