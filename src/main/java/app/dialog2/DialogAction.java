/*
 * Gives each of a dialog's three action buttons a fixed integer index (POSITIVE 0, NEGATIVE 1,
 * NEUTRAL 2). Companion.fromIndex maps an index back to its constant and rejects anything outside
 * 0 to 2.
 */
package app.dialog2;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum DialogAction {
   POSITIVE(0),
   NEGATIVE(1),
   NEUTRAL(2);


    public final int value;

    public static final Companion Companion = new Companion(null);




    private DialogAction(final int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }

    public static final class Companion {
        /**
         * Example: fromIndex(1) returns NEGATIVE, while fromIndex(3) or fromIndex(-1) throws
         * IndexOutOfBoundsException instead of returning null.
         */
        public final DialogAction fromIndex(int index) {
            switch (index) {
                case 0:
                    return DialogAction.POSITIVE;
                case 1:
                    return DialogAction.NEGATIVE;
                case 2:
                    return DialogAction.NEUTRAL;
                default:
                    throw new IndexOutOfBoundsException(
                            index + " is not an action button index.");
            }
        }

        public Companion() {
        }


        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
