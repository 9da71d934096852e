/*
 * Fixed placement kinds, each a subclass that hard-codes an id and a label: unknown 0, native 1,
 * reward 2, interstitial 3 and splash 4. The id and label are final and are set once in the
 * constructor.
 */
package ads;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class PlacementType {


    public static final class InterstitialType extends PlacementType {

        public InterstitialType() {
            super(3, "interstitial", null);
        }
    }


    public static final class NativeType extends PlacementType {

        public NativeType() {
            super(1, "native", null);
        }
    }


    public static final class RewardType extends PlacementType {

        public RewardType() {
            super(2, "reward", null);
        }
    }


    public static final class SplashType extends PlacementType {

        public SplashType() {
            super(4, "splash", null);
        }
    }


    public static final class UnknownType extends PlacementType {

        public UnknownType() {
            super(0, "unknown", null);
        }
    }

    public PlacementType(int id, String label) {
        this.id = id;
        this.label = label;
    }

    public PlacementType(int id, String label, DefaultConstructorMarker marker) {
        this(id, label);
    }


    /**
     * Each of the five subclasses has a different value, from 0 to 4.
     */
    public final int id;

    public final String label;
}
