/*
 * Parcelable request carrying a version number and a zaad payload. It is written as SafeParcel
 * fields 1 and 2 and read back by SignInRequestCreator.
 */
package auth.signin;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import com.google.android.gms.common.internal.zaad;

public final class SignInRequest extends AbstractSafeParcelable {

    public static final Parcelable.Creator<SignInRequest> CREATOR = new SignInRequestCreator();
    public final int version;
    public final zaad payload;

    public SignInRequest(int version, zaad payload) {
        this.version = version;
        this.payload = payload;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int headerStart = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, version);
        // With writeNull false, a null payload writes no field 2, and the creator then leaves
        // payload null.
        SafeParcelWriter.writeParcelable(parcel, 2, payload, flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, headerStart);
    }
}
