/*
 * Immutable value holding the message and the two button labels for the confirmation dialog that
 * createTipDialog shows. The companion's create takes only the message and fills the labels from
 * the application's ok and cancel string resources. The constructor rejects null for any of the
 * three strings, and equals, hashCode and toString all cover exactly these three fields.
 */
package app.dialog;

import com.zennorex.app.torrent.R;

import app.toast.AppContext;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TipDialogData {

    public static final class Companion {

        public Companion() {
        }

        public Companion(final DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Both labels are looked up through the application held by AppContext.INSTANCE, so this
         * depends on that application being available at call time; resources are read again on
         * every call.
         */
        public TipDialogData create(final String message) {
            Intrinsics.checkNotNullParameter(message, "message");
            AppContext appContext = AppContext.INSTANCE;
            String positiveText = appContext.getApplication().getString(R.string.ok);
            Intrinsics.checkNotNullExpressionValue(
                    positiveText,
                    "AppContext.application.getString(R.string.ok)"
            );
            String negativeText = appContext.getApplication().getString(R.string.cancel);
            Intrinsics.checkNotNullExpressionValue(negativeText,
                    "AppContext.application.getString(R.string.cancel)"
            );
            return new TipDialogData(message, positiveText, negativeText);
        }

    }

    /**
     * The one shared companion; callers reach create through TipDialogData.Companion.
     */
    public static final Companion Companion = new Companion(null);

    public final String message;

    public final String positiveText;

    public final String negativeText;

    public TipDialogData(
            final String message,
            final String positiveText,
            final String negativeText
    ) {
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(positiveText, "positiveText");
        Intrinsics.checkNotNullParameter(negativeText, "negativeText");
        this.message = message;
        this.positiveText = positiveText;
        this.negativeText = negativeText;
    }

    public final String getMessage() {
        return this.message;
    }

    public final String getPositiveText() {
        return this.positiveText;
    }

    public final String getNegativeText() {
        return this.negativeText;
    }

    /**
     * Compares the three strings in declaration order and returns false at the first difference;
     * because the class is final, the instanceof test admits only TipDialogData itself.
     */
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (!(o instanceof TipDialogData)) return false;
        TipDialogData other = (TipDialogData)o;
        if (!Intrinsics.areEqual(this.message, other.message)) return false;
        if (!Intrinsics.areEqual(this.positiveText, other.positiveText)) return false;
        if (!Intrinsics.areEqual(this.negativeText, other.negativeText)) return false;
        return true;
    }

    public int hashCode() {
        // Folds the three string hashes together with the multiplier 31; the constructor
        // guarantees non-null fields, so no null guard is needed.
        int result = this.message.hashCode();
        result = 31 * result + this.positiveText.hashCode();
        result = 31 * result + this.negativeText.hashCode();
        return result;
    }

    public String toString() {
        return "TipDialogData(message=" + this.message + ", positiveText=" + this.positiveText + ", negativeText=" + this.negativeText + ")";
    }

}
