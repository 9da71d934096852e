/*
 * Holds a list of scopes and a token as a result that can cross a Parcel in SafeParcel form.
 * ScopeTokenResultCreator is its CREATOR and reads the fields back.
 */
package auth.signin;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.List;

public final class ScopeTokenResult extends AbstractSafeParcelable implements Result {

    public static final Parcelable.Creator<ScopeTokenResult> CREATOR = new ScopeTokenResultCreator();
    public final String token;
    public final List<String> scopes;

    public ScopeTokenResult(List<String> scopes, String token) {
        this.scopes = scopes;
        this.token = token;
    }

    @Override
    public final Status getStatus() {
        // A null token counts as cancelled, and any non-null token counts as success.
        return token != null ? Status.RESULT_SUCCESS : Status.RESULT_CANCELED;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int headerStart = SafeParcelWriter.beginObjectHeader(parcel);
        // Field ids 1 and 2 must match the ids ScopeTokenResultCreator reads. Because writeNull is
        // false, a null value writes no field at all.
        SafeParcelWriter.writeStringList(parcel, 1, scopes, false);
        SafeParcelWriter.writeString(parcel, 2, token, false);
        SafeParcelWriter.finishObjectHeader(parcel, headerStart);
    }
}
