/*
 * Parcelable sign-in response holding a version, a ConnectionResult and a zaaf account value. It
 * is written as SafeParcel fields 1 to 3 and read by SignInResponseCreator. SignInCallbacksStub
 * builds one from transaction 8.
 */
package auth.signin;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import com.google.android.gms.common.internal.zaaf;

public final class SignInResponse extends AbstractSafeParcelable {

    public static final Parcelable.Creator<SignInResponse> CREATOR = new SignInResponseCreator();
    public final int version;
    public final ConnectionResult status;
    public final zaaf account;

    public SignInResponse(int version, ConnectionResult status, zaaf account) {
        this.version = version;
        this.status = status;
        this.account = account;
    }

    /**
     * Returns the ConnectionResult as given, which is null when the parcel had no field 2.
     */
    public final ConnectionResult getStatus() {
        return status;
    }

    public final zaaf getAccount() {
        return account;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int headerStart = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, version);
        SafeParcelWriter.writeParcelable(parcel, 2, status, flags, false);
        // A null status or account writes no field, because writeNull is false.
        SafeParcelWriter.writeParcelable(parcel, 3, account, flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, headerStart);
    }
}
