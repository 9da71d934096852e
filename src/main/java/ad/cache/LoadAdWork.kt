/*
 * Turns one cache load into a suspendable call: it launches loadAdInner on the given scope,
 * resumes the stored continuation with the result, and clears the continuation once it has resumed
 * or been cancelled.
 */
package ad.cache

import ad.loader.AdResult
import android.util.Log
import ads.PlacementType
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LoadAdWork(continuation: CancellableContinuation<in AdResult>?, val scope: CoroutineScope) {
    private var continuation: CancellableContinuation<in AdResult>? = continuation

    fun startLoad(
        request: AdRequest,
        adType: PlacementType
    ) {
        // The load runs in its own job in scope, not in the caller's coroutine, so the ad can
        // still be cached after the caller is gone.
        val job = scope.launch {
            val result = AdCache.loadAdInner(request, adType)

            try {
                // 把加载结果回传给等待中的协程
                continuation?.resume(result)
            } catch (ex: Exception) {
                ex.printStackTrace()
                Log.e("Lang", ex.message ?: "")
            }

            // Cleared so this object no longer refers to the finished caller.
            continuation = null
        }

        // Registered after launch so the handler can cancel job.
        continuation?.invokeOnCancellation {
            //在异步转协程中，建立和协程的联系，可以取消协程
            //只有激励广告在取消时会同时取消加载任务
            if (adType is PlacementType.RewardType) {
                job.cancel()
            }

            continuation = null
        }
    }
}
