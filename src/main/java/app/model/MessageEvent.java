/*
 * Pairs an integer code with a required payload object; two events are equal only when both the
 * code and the payload match, the payload being compared through its own equals.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

public final class MessageEvent {

  public final int code;
  public final Object message;

  public MessageEvent(int code,  Object message) {
    // The null check here lets hashCode call message.hashCode without guarding.
    Intrinsics.checkNotNullParameter(message, "message");
    this.code = code;
    this.message = message;
  }

  public final int getCode() {
    return this.code;
  }

  public final Object getMessage() {
    return this.message;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    } else if (!(o instanceof MessageEvent)) {
      return false;
    } else {
      MessageEvent other = (MessageEvent)o;
      if (this.code != other.code) {
        return false;
      } else {
        return Intrinsics.areEqual(this.message, other.message);
      }
    }
  }

  @Override
  public int hashCode() {
    // For example, code 2 with a payload hashing to 5 gives 2 * 31 + 5 = 67.
    return this.code * 31 + this.message.hashCode();

  }

  @Override
  public String toString() {
    return "MessageEvent(code=" + this.code + ", message=" + this.message + ")";
  }

}
