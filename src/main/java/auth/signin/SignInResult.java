/*
 * Parcelable sign-in result with a version code, a status code and an optional Intent. It is
 * written as SafeParcel fields 1 to 3 and read by SignInResultCreator. Unlike versionCode,
 * statusCode and resultIntent are not final and can change after construction.
 */
package auth.signin;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class SignInResult extends AbstractSafeParcelable implements Result {

    public static final Parcelable.Creator<SignInResult> CREATOR = new SignInResultCreator();
    public final int versionCode;
    public Intent resultIntent;
    public int statusCode;

    public SignInResult() {
        // The no-argument form gives versionCode 2, statusCode 0 and no Intent, so getStatus
        // reports success.
        this(2, 0, null);
    }

    public SignInResult(int versionCode, int statusCode, Intent resultIntent) {
        this.versionCode = versionCode;
        this.statusCode = statusCode;
        this.resultIntent = resultIntent;
    }

    @Override
    public final Status getStatus() {
        // Only status code 0 maps to Status.RESULT_SUCCESS. Every other code, negative ones included, maps to
        // Status.RESULT_CANCELED.
        return statusCode == 0 ? Status.RESULT_SUCCESS : Status.RESULT_CANCELED;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int headerStart = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, versionCode);
        SafeParcelWriter.writeInt(parcel, 2, statusCode);
        // A null resultIntent writes no field 3, and the creator then rebuilds it as null.
        SafeParcelWriter.writeParcelable(parcel, 3, resultIntent, flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, headerStart);
    }
}
