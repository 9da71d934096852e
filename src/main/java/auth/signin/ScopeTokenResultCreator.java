/*
 * Rebuilds a ScopeTokenResult from a SafeParcel-encoded Parcel by walking field headers until the
 * end offset that validateObjectHeader returns.
 */
package auth.signin;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class ScopeTokenResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // scopes starts null, so a parcel without field 1 yields a result whose scopes list is
        // null.
        ArrayList<String> scopes = null;
        String token = null;
        // Fields are matched by id and unknown ids are skipped. A missing token leaves null, so
        // getStatus returns Status.RESULT_CANCELED.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId == 1) {
                scopes = SafeParcelReader.createStringList(parcel, header);
            } else if (fieldId != 2) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                token = SafeParcelReader.createString(parcel, header);
            }
        }
        // Checks that the read position landed exactly on the object end, so a field that overruns
        // its declared size is rejected instead of misaligning later reads.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ScopeTokenResult(scopes, token);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ScopeTokenResult[size];
    }
}
