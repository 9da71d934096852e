/*
 * Base for ad network kinds; each kind is an immutable id and label pair fixed by its subclass
 * constructor. AdmobType is id 1 with label admob.
 */
package ads;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class AdType {


    public static final class AdmobType extends AdType {

        public AdmobType() {
            super(1, "admob", null);
        }
    }

    public AdType(int id, String label) {
        this.id = id;
        this.label = label;
    }

    public AdType(int id, String label, DefaultConstructorMarker marker) {
        this(id, label);
    }


    public final int id;

    public final String label;
}
