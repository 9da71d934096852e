package auth.signin;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import k8.k0_2;

/**
 * Delivered to callbacks through transaction 8. Field ids 1 to 3 must match SignInResponseCreator.
 */
public final class SignInResponse extends AbstractSafeParcelable {

    public static final Parcelable.Creator<SignInResponse> CREATOR = new SignInResponseCreator();
    public final int version;
    public final h8.b_2 status;
    public final k0_2 account;

    public SignInResponse(int version, h8.b_2 status, k0_2 account) {
        this.version = version;
        this.status = status;
        this.account = account;
    }

    /**
     * This is a plain getter, not Result.getStatus, and it returns null when field 2 was absent.
     */
    public final h8.b_2 getStatus() {
        return status;
    }

    public final k0_2 getAccount() {
        return account;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Field order and ids must match the creator: 1 is the version, 2 the status, 3 the
        // account.
        int headerStart = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, version);
        SafeParcelWriter.writeParcelable(parcel, 2, status, flags, false);
        SafeParcelWriter.writeParcelable(parcel, 3, account, flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, headerStart);
    }
}
