// Stand-in for the ironSource SDK's demand-only banner layout and listeners.
package com.ironsource.mediationsdk.demandOnly

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import com.ironsource.mediationsdk.ISBannerSize
import com.ironsource.mediationsdk.logger.IronSourceError

class ISDemandOnlyBannerLayout(activity: Activity, val size: ISBannerSize) : FrameLayout(activity) {
    var isDestroyed = false
    var bannerView: View? = null
    var listener: ISDemandOnlyBannerListener? = null

    fun setBannerDemandOnlyListener(listener: ISDemandOnlyBannerListener) {
        this.listener = listener
    }
}

interface ISDemandOnlyBannerListener {
    fun onBannerAdClicked(instanceId: String?)
    fun onBannerAdLeftApplication(instanceId: String?)
    fun onBannerAdLoadFailed(instanceId: String?, error: IronSourceError?)
    fun onBannerAdLoaded(instanceId: String?)
    fun onBannerAdShown(instanceId: String?)
}

interface ISDemandOnlyInterstitialListener {
    fun onInterstitialAdClicked(instanceId: String?)
    fun onInterstitialAdClosed(instanceId: String?)
    fun onInterstitialAdLoadFailed(instanceId: String?, error: IronSourceError?)
    fun onInterstitialAdOpened(instanceId: String?)
    fun onInterstitialAdReady(instanceId: String?)
    fun onInterstitialAdShowFailed(instanceId: String?, error: IronSourceError?)
}

interface ISDemandOnlyRewardedVideoListener {
    fun onRewardedVideoAdClicked(instanceId: String?)
    fun onRewardedVideoAdClosed(instanceId: String?)
    fun onRewardedVideoAdLoadFailed(instanceId: String?, error: IronSourceError?)
    fun onRewardedVideoAdLoadSuccess(instanceId: String?)
    fun onRewardedVideoAdOpened(instanceId: String?)
    fun onRewardedVideoAdRewarded(instanceId: String?)
    fun onRewardedVideoAdShowFailed(instanceId: String?, error: IronSourceError?)
}
