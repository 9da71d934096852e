/*
 * Reads a SignInRequest back from a SafeParcel-encoded Parcel, matching each field header by its
 * id.
 */
package auth.signin;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import com.google.android.gms.common.internal.zaad;

public final class SignInRequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        zaad payload = null;
        // These are the values used when a field is absent: version 0 and a null payload.
        int version = 0;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId == 1) {
                version = SafeParcelReader.readInt(parcel, header);
            } else if (fieldId != 2) {
                // Unknown field ids are skipped by their encoded size, so a parcel with extra
                // fields still decodes.
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                payload = SafeParcelReader.createParcelable(parcel, header, zaad.CREATOR);
            }
        }
        // Throws if the loop stopped anywhere but the object end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new SignInRequest(version, payload);
    }

    @Override
    public final Object[] newArray(int size) {
        return new SignInRequest[size];
    }
}
