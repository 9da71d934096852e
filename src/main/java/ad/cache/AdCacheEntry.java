/*
 * Holds one cached ad with its placement, slot, timing limits and load state, and decides whether
 * it is stale or matches a lookup. The constructor registers a listener on the AdData whose
 * callbacks set loaded, readyAt and errorCode on this entry, or pass auto-destroy events to
 * AdCache with the position and last error code. isStale and matches read those fields, so their
 * answers change as callbacks arrive.
 */
package ad.cache;

import addata.AdData;
import addata.AdListener;
import ads.PlacementType;

import kotlin.jvm.internal.Intrinsics;

public final class AdCacheEntry {
    public final AdData adData;
    public boolean loaded;
    public final String adPos;
    public final PlacementType adType;
    public final int slot;
    public int errorCode;
    // 广告加载成功时间: 仅 loaded 后才填
    public long     readyAt;
    // 广告创建时间
    public final long createdAt;
    public final long ttlMillis;
    public final long idleMillis;

    public AdCacheEntry(String adPos, PlacementType adType, int slot, AdData adData, long ttlMillis, long idleMillis) {
        Intrinsics.checkNotNullParameter(adPos, "adPos");
        Intrinsics.checkNotNullParameter(adType, "adType");
        Intrinsics.checkNotNullParameter(adData, "adData");
        this.adPos = adPos;
        this.adType = adType;
        this.slot = slot;
        this.adData = adData;
        this.ttlMillis = ttlMillis;
        this.idleMillis = idleMillis;
        this.createdAt = System.currentTimeMillis();
        // -1 marks both "not loaded yet" and "no error": isStale tests errorCode against -1 and
        // readyAt against zero.
        this.readyAt = -1L;
        this.errorCode = -1;

        adData.setListener(new AdListener() {
            @Override
            public void onLoaded() {
                readyAt = System.currentTimeMillis();
                if (!loaded) loaded = true;
            }

            @Override
            public void onAutoDestroy() {
                AdCache.INSTANCE.autoDestroy(adPos, errorCode);
            }

            @Override
            public void onAutoDestroySorted() {
                AdCache.INSTANCE.autoDestroySorted(adPos, errorCode);
            }

            @Override
            public void onError(int code) {
                errorCode = code;
            }
        });

    }

    /**
     * Reward placements compare the argument with slot, and other types compare it with errorCode.
     * A mismatch returns false before staleness is checked.
     */
    public final boolean isStaleFor(int slot) {
        if (adType instanceof PlacementType.RewardType) {
            if (slot != this.slot) return false;
        } else if (errorCode != slot) {
            return false;
        }
        return  isStale();
    }

    /**
     * Trace with ttl 60000 and idle 5000: an entry aged 70000 is stale. At age 10000 with
     * errorCode -1 it is fresh. With an error code set, it is stale only once readyAt is set and
     * more than 5000 ms old. A ttl of zero or less means stale only when an error was recorded.
     */
    public final boolean isStale() {
        if (ttlMillis <= 0) {
            return errorCode != -1;
        } else if (System.currentTimeMillis() - createdAt > ttlMillis) {
            return true;
        } else {
            if (errorCode == -1) {
                return false;
            }
            if (idleMillis <= 0) {
                return true;
            }
            return readyAt > 0 && System.currentTimeMillis() - readyAt > idleMillis;
        }
    }

    public final boolean matches(String adPos, int slot) {
        Intrinsics.checkNotNullParameter(adPos, "adPos");
        if (!Intrinsics.areEqual(this.adPos, adPos)) {
            return false;
        }
        if (adType instanceof PlacementType.RewardType) {
            if (slot != this.slot) return false;
        } else if (loaded && errorCode != slot) {
            return false;
        }
        return  !isStale();
    }

    public final AdData getAdData() {
        return adData;
    }

    public final String getAdPos() {
        return adPos;
    }

    public final int getErrorCode() {
        return errorCode;
    }

    public final PlacementType getAdType() {
        return adType;
    }

    public final int getSlot() {
        return slot;
    }
}
