/*
 * Decodes a SignInResponse from a Parcel. It validates the object header to get the end offset,
 * then reads field headers up to that offset and fills version, status and account by id. Finally
 * it checks that the position ends exactly at the end.
 */
package auth.signin;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import com.google.android.gms.common.internal.zaaf;

public final class SignInResponseCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Version defaults to 0, and both objects default to null when their fields are missing.
        int version = 0;
        ConnectionResult status = null;
        zaaf account = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId == 1) {
                version = SafeParcelReader.readInt(parcel, header);
            } else if (fieldId == 2) {
                status = SafeParcelReader.createParcelable(parcel, header, ConnectionResult.CREATOR);
            } else if (fieldId != 3) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                account = SafeParcelReader.createParcelable(parcel, header, zaaf.CREATOR);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new SignInResponse(version, status, account);
    }

    @Override
    public final Object[] newArray(int size) {
        return new SignInResponse[size];
    }
}
