/*
 * Keeps the null-flag layout of parcelables in step between writeParcelable and createParcelable,
 * and writes binder interfaces by their binder.
 */
package play.core.internal;

import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

/** Reads and writes nullable parcelables and binder interfaces the way AIDL does. */
public final class ParcelHelper {

  /** Writes 0 for null, else 1 followed by the value. */
  public static void writeParcelable(Parcel parcel, Parcelable value) {
    if (value == null) {
      parcel.writeInt(0);
    } else {
      parcel.writeInt(1);
      value.writeToParcel(parcel, 0);
    }
  }

  public static void writeStrongInterface(Parcel parcel, IInterface value) {
    // A null interface is written as a null binder.
    parcel.writeStrongBinder(value == null ? null : value.asBinder());
  }

  /** Reads what writeParcelable wrote: null for 0, else a value made by the creator. */
  public static Object createParcelable(Parcel parcel, Parcelable.Creator creator) {
    // The flag int is read first in every case, so the parcel position stays in step with what the
    // writer wrote.
    return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
  }
}
