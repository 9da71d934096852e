/*
 * Holds one shared instance of each placement kind in static fields. Every kind has a getter
 * except splash, which is reached only through the splashType field.
 */
package ads;

public final class PlacementTypes {

    public static final PlacementType.UnknownType unknown = new PlacementType.UnknownType();

    public final PlacementType.UnknownType getUnknown() {
        return PlacementTypes.unknown;
    }

    public static final PlacementType.NativeType nativeType = new PlacementType.NativeType();

    public final PlacementType.NativeType getNative() {
        return PlacementTypes.nativeType;
    }

    public static final PlacementType.RewardType rewardType = new PlacementType.RewardType();

    public final PlacementType.RewardType getReward() {
        return PlacementTypes.rewardType;
    }

    public static final PlacementType.InterstitialType interstitialType = new PlacementType.InterstitialType();

    public final PlacementType.InterstitialType getInterstitial() {
        return PlacementTypes.interstitialType;
    }

    public static final PlacementType.SplashType splashType = new PlacementType.SplashType();

    /**
     * The getters are instance methods, so callers go through this object, but the fields they
     * return are static.
     */
    public static final PlacementTypes INSTANCE = new PlacementTypes();
}
