/*
 * Keeps loaded ads in per-adPos lists, hands back a matching cached entry before asking AdLoader
 * for a new ad, and destroys entries by slot or by staleness. The public load functions reject
 * alpha and shielded builds, swap in a fixed ad id in beta, then call loadAdWithLock, which holds
 * one Mutex per adPos while LoadAdWork runs loadAdInner on the shared IO scope and resumes the
 * caller. loadAdInner appends each successful ad with lifetimes from getExpireTime and
 * getRefreshInterval and reports failures to Analytics. Every destroy path calls adData.destroy()
 * on an entry before removing it from its list.
 */
package ad.cache

import addata.InterstitialAdData
import addata.NativeAdData
import addata.RewardAdData
import addata.SplashAdData
import ad.loader.AdLoadParams
import ad.loader.AdLoader
import ad.loader.AdResult
import adtype.CustomPlacementType
import ads.AdManager
import ads.Analytics
import ads.PlacementType
import ads.PlacementTypes
import ads.Logger.logAll
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

object AdCache {
    /**
     * Keyed by adPos. Because the lists are CopyOnWriteArrayList, the destroy methods can remove
     * entries while other coroutines read the same list, and readers see a snapshot instead of a
     * ConcurrentModificationException.
     */
    val cache = ConcurrentHashMap<String, CopyOnWriteArrayList<AdCacheEntry>>()

    // 每个 adPos 一把锁（Mutex = 协程互斥锁）
    private val locks = ConcurrentHashMap<String, Mutex>()

    // SupervisorJob：子协程失败时不会取消整个 scope
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * Lifetime in milliseconds, stored on each new entry: reward, interstitial and native get 5 *
     * 60 * 1000 = 300000 (five minutes), splash gets 60 * 60 * 1000 = 3600000 (one hour), and any
     * other type gets -1.
     */
    fun getExpireTime(adType: PlacementType): Long {
        return when (adType) {
            is PlacementType.RewardType, is PlacementType.InterstitialType, is PlacementType.NativeType -> {
                //插屏、激励、信息流
                5 * 60 * 1000L
            }

            is PlacementType.SplashType -> {
                //开屏
                60 * 60 * 1000L
            }

            else -> {
                -1
            }
        }
    }

    /**
     * Only native gets a refresh interval, read from AdManager.companion.cacheTime when the entry
     * is created. All other types get -1.
     */
    fun getRefreshInterval(adType: PlacementType): Long {
        return when (adType) {
            is PlacementType.RewardType, is PlacementType.InterstitialType, is PlacementType.SplashType -> {
                //插屏、激励、开屏
                -1
            }

            is PlacementType.NativeType -> {
                //信息流
                AdManager.companion.cacheTime
            }

            else -> {
                -1
            }
        }
    }

    /**
     * Destroys and removes every entry of adPos for which isStaleFor(slot) is true. An adPos with
     * no list does nothing.
     */
    fun autoDestroy(adPos: String, slot: Int) {
        val list = cache[adPos] ?: return

        // 先筛选出需要自动销毁的对象
        val autoDestroyAds = list.filter { it.isStaleFor(slot) }

        // 全部移除并销毁
        autoDestroyAds.forEach {
            // The ad object is released before its entry leaves the list, so no removed entry
            // still holds a live ad.
            it.adData.destroy()
            list.remove(it)

            logAll("auto destroy $adPos $slot")
        }
    }


    /**
     * 筛选 → 升序排序 → 按顺序全部销毁
     */
    fun autoDestroySorted(adPos: String, slot: Int) {
        val list = cache[adPos] ?: return

        // Selects the same entries as autoDestroy, but destroys them oldest first.
        val adToDestroy = list
            .filter { it.isStaleFor(slot) }
            .toMutableList()

        // 升序排序
        adToDestroy.sortBy { it.createdAt }

        // Destroys in ascending createdAt order, so with entries created at 50 and 100 the one
        // from 50 goes first.
        adToDestroy.forEach {
            it.adData.destroy()
            list.remove(it)

            logAll("auto destroy $adPos $slot")
        }
    }

    /**
     * Destroys every entry of adPos that matches slot, regardless of age.
     */
    fun destroyAd(adPos: String, slot: Int) {
        val list = cache[adPos] ?: return

        // 先筛选出需要销毁的对象
        val toDestroy = list.filter {
            // Custom placement types match on slot or errorCode, other types on slot only.
            // Entries of another adPos are skipped.
            if (it.adPos != adPos) {
                false
            } else if (it.adType is CustomPlacementType) {
                // For custom types the slot argument is compared with errorCode as well, so slot 3
                // removes an entry with slot 3 and also one whose errorCode is 3.
                it.slot == slot || it.errorCode == slot
            } else {
                it.slot == slot
            }
        }

        // 先全部销毁，再全部移除
        toDestroy.forEach {
            logAll("destroy ad $adPos $slot")
            it.adData.destroy()
        }
        // Removal waits until every matched ad has been destroyed.
        toDestroy.forEach {
            list.remove(it)
        }
    }

    /**
     * Callers reach this through LoadAdWork while holding the adPos lock, so two loads for one
     * adPos never run it at the same time.
     */
    internal suspend fun loadAdInner(request: AdRequest, adType: PlacementType): AdResult {
        logAll("try load ${request.adPos} ${request.slot}")

        var caches = cache[request.adPos]

        // Only the first entry whose matches(adPos, slot) returns true is used; any later matches
        // stay in the list.
        val entry = caches?.firstOrNull { it.matches(request.adPos, request.slot) }

        //先从缓存中取
        if (entry != null) {
            logAll("find valid ad ${request.adPos}")
            // A cache hit does not remove the entry, so repeated calls keep returning the same ad
            // object until a destroy method drops it. The cast picks the data class for the
            // requested type.
            return when (adType) {
                is PlacementType.NativeType -> {
                    AdResult.AdSuccess(entry.adData as NativeAdData)
                }

                is PlacementType.RewardType -> {
                    AdResult.AdSuccess(entry.adData as RewardAdData)
                }

                is PlacementType.InterstitialType -> {
                    AdResult.AdSuccess(entry.adData as InterstitialAdData)
                }

                is PlacementType.SplashType -> {
                    AdResult.AdSuccess(entry.adData as SplashAdData)
                }

                else -> {
                    throw IllegalArgumentException("unkown ad type $adType")
                }
            }
        }

        // Cache miss: the request's id, format and activity are passed on, together with the
        // placement type.
        val result = AdLoader.load(
            AdLoadParams.Builder()
                .adId(request.adId)
                .format(request.format)
                .adType(adType)
                .context(request.activity)
                .build()
        )


        if (result is AdResult.AdSuccess) {
            logAll("load ${request.adPos} success")
            // The first success for an adPos creates its list.
            if (caches == null) {
                caches = CopyOnWriteArrayList()
            }

            caches.add(
                AdCacheEntry(
                    request.adPos,//广告位
                    adType,
                    request.slot,

                    result.adData,//广告对象
                    getExpireTime(adType),//过期判定
                    getRefreshInterval(adType)//广告刷新
                )
            )
            // Stores the list under adPos. When the list already existed, the same object is put
            // back.
            cache[request.adPos] = caches
        } else if (result is AdResult.AdFail) {
            // The event name carries the position, so adPos "home" logs "ad_fail_home" with the
            // error code and message.
            Analytics.logEvent(
                "ad_fail_${request.adPos}", mapOf(
                    "ad_err_code" to result.code.toString(),
                    "ad_err_msg" to result.msg
                )
            )

            logAll("load ${request.adPos} fail ${result.code} ${result.msg}")
        }

        // Success and failure are both returned unchanged, and no retry is made.
        return result
    }

    private suspend fun loadAdWithLock(request: AdRequest, adType: PlacementType): AdResult {
        //使用广告位对应的锁，不同的广告位互不影响；同一个广告位同一时间只能加载一次
        val lock = locks.getOrPut(request.adPos) { Mutex() }

        // The lock stays held until the continuation resumes, so a second call for the same adPos
        // waits, then usually finds the freshly cached entry instead of loading again.
        lock.withLock {
            return suspendCancellableCoroutine { cont ->
                //异步转协程，建立联系以取消协程和监听结果
                LoadAdWork(cont, scope).startLoad(request, adType)
            }
        }
    }

    /**
     * Alpha is checked before shielding, so a build that is both fails with -4.
     */
    suspend fun loadInterstitialAd(request: AdRequest): LoadInterstitialResult {
        if (AdManager.companion.isAlphaBuild) {
            return LoadInterstitialResult.LoadInterstitialFailure(-4, "alpha no ad")
        } else if (AdManager.companion.isShielding) {
            return LoadInterstitialResult.LoadInterstitialFailure(-5, "ad is shield")
        }

        // The BETA environment swaps in a fixed test ad unit id and keeps everything else in the
        // request.
        val req = if (AdManager.companion.isBeta) {
            request.toBuilder()
                .withAdId("ca-app-pub-3940256099942544/1033173712")
                .build()
        } else {
            request
        }

        // Sets which data class loadAdInner casts a cached entry to and which lifetimes a new
        // entry gets.
        val adType = PlacementTypes.interstitialType

        val result = loadAdWithLock(req, adType)
        return when (result) {
            is AdResult.AdSuccess -> {
                // Safe to cast only because the adType passed in was the interstitial type.
                LoadInterstitialResult.LoadInterstitialSuccess(result.adData as InterstitialAdData)
            }

            is AdResult.AdFail -> {
                LoadInterstitialResult.LoadInterstitialFailure(result.code, result.msg)
            }
        }
    }

    /**
     * Same flow as loadInterstitialAd, with the native type and its own beta ad id.
     */
    suspend fun loadNative(request: AdRequest): LoadNativeResult {
        if (AdManager.companion.isAlphaBuild) {
            return LoadNativeResult.LoadNativeFailure(-4, "alpha no ad")
        } else if (AdManager.companion.isShielding) {
            return LoadNativeResult.LoadNativeFailure(-5, "ad is shield")
        }

        val req = if (AdManager.companion.isBeta) {
            request.toBuilder()
                .withAdId("ca-app-pub-3940256099942544/2247696110")
                .build()
        } else {
            request
        }

        val adType = PlacementTypes.nativeType

        val result = loadAdWithLock(req, adType)
        return when (result) {
            is AdResult.AdSuccess -> {
                LoadNativeResult.LoadNativeSuccess(result.adData as NativeAdData)
            }

            is AdResult.AdFail -> {
                LoadNativeResult.LoadNativeFailure(result.code, result.msg)
            }
        }
    }

    /**
     * Same flow as loadInterstitialAd, with the reward type. Reward is the only type whose load
     * job is cancelled when the caller is cancelled.
     */
    suspend fun loadRewardAd(request: AdRequest): LoadRewardResult {
        if (AdManager.companion.isAlphaBuild) {
            return LoadRewardResult.LoadRewardFailure(-4, "alpha no ad")
        } else if (AdManager.companion.isShielding) {
            return LoadRewardResult.LoadRewardFailure(-5, "ad is shield")
        }

        val req = if (AdManager.companion.isBeta) {
            request.toBuilder()
                .withAdId("ca-app-pub-3940256099942544/5224354917")
                .build()
        } else {
            request
        }

        val adType = PlacementTypes.rewardType

        val result = loadAdWithLock(req, adType)
        return when (result) {
            is AdResult.AdSuccess -> {
                LoadRewardResult.LoadRewardSuccess(result.adData as RewardAdData)
            }

            is AdResult.AdFail -> {
                LoadRewardResult.LoadRewardFailure(result.code, result.msg)
            }
        }
    }
}
