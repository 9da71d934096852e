/*
 * Reward ad listener that ignores open and close and shows a short toast on reward.
 */
package com.zennorex.android.lib.ad

import addata.AdListener
import app.toast.ToastPlus

class RewardAdListener : AdListener {
    override fun onAdOpened() {

    }

    override fun onAdClosed() {

    }

    override fun onRewarded() {
        ToastPlus.toastShort("earn reward")
    }
}
