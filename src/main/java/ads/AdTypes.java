/*
 * Exposes two separate AdmobType instances through static fields and getters. Both carry id 1 and
 * label admob, so only reference identity tells them apart.
 */
package ads;

public final class AdTypes {

    public static final AdType.AdmobType admob = new AdType.AdmobType();

    public final AdType.AdmobType getAdmob() {
        return AdTypes.admob;
    }

    public static final AdType.AdmobType admobAlt = new AdType.AdmobType();

    public final AdType.AdmobType getAdmobAlt() {
        return AdTypes.admobAlt;
    }

    public static final AdTypes INSTANCE = new AdTypes();
}
