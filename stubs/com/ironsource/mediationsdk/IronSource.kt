// Stand-in for the ironSource SDK's demand-only ads: a load succeeds for any non-blank instance ID.
package com.ironsource.mediationsdk

import android.app.Activity
import android.view.View
import com.ironsource.mediationsdk.demandOnly.ISDemandOnlyBannerLayout
import com.ironsource.mediationsdk.demandOnly.ISDemandOnlyInterstitialListener
import com.ironsource.mediationsdk.demandOnly.ISDemandOnlyRewardedVideoListener
import com.ironsource.mediationsdk.logger.IronSourceError

enum class ISBannerSize { BANNER, LARGE, RECTANGLE }

object IronSource {
    private var interstitialListener: ISDemandOnlyInterstitialListener? = null
    private var rewardedVideoListener: ISDemandOnlyRewardedVideoListener? = null
    private val banners = HashMap<String, ISDemandOnlyBannerLayout>()
    private val interstitials = HashSet<String>()
    private val rewardedVideos = HashSet<String>()
    private val showError = IronSourceError(509, "No ad is loaded for this instance ID")

    private fun loadError(instanceId: String) =
        if (instanceId.isBlank()) IronSourceError(508, "The instance ID is blank") else null

    fun setISDemandOnlyInterstitialListener(listener: ISDemandOnlyInterstitialListener) {
        interstitialListener = listener
    }

    fun setISDemandOnlyRewardedVideoListener(listener: ISDemandOnlyRewardedVideoListener) {
        rewardedVideoListener = listener
    }

    fun createBannerForDemandOnly(activity: Activity, size: ISBannerSize) = ISDemandOnlyBannerLayout(activity, size)

    fun loadISDemandOnlyBanner(activity: Activity, layout: ISDemandOnlyBannerLayout, instanceId: String) {
        val listener = layout.listener ?: return
        loadError(instanceId)?.let { return listener.onBannerAdLoadFailed(instanceId, it) }
        layout.bannerView = View(activity).also(layout::addView)
        banners[instanceId] = layout
        listener.onBannerAdLoaded(instanceId)
        listener.onBannerAdShown(instanceId)
    }

    fun destroyISDemandOnlyBanner(instanceId: String) {
        val layout = banners.remove(instanceId) ?: return
        layout.removeAllViews()
        layout.bannerView = null
        layout.isDestroyed = true
    }

    /**
     * The stub answers at once on the calling thread; ironSource itself loads over the network and
     * answers through the listener later.
     */
    fun loadISDemandOnlyInterstitial(activity: Activity, instanceId: String) {
        val listener = interstitialListener ?: return
        loadError(instanceId)?.let { return listener.onInterstitialAdLoadFailed(instanceId, it) }
        interstitials += instanceId
        listener.onInterstitialAdReady(instanceId)
    }

    /**
     * The stub opens and closes at once with no user action, unlike ironSource, where the closed
     * callback comes when the user closes the ad.
     */
    fun showISDemandOnlyInterstitial(instanceId: String) {
        val listener = interstitialListener ?: return
        if (!interstitials.remove(instanceId)) return listener.onInterstitialAdShowFailed(instanceId, showError)
        listener.onInterstitialAdOpened(instanceId)
        listener.onInterstitialAdClosed(instanceId)
    }

    fun loadISDemandOnlyRewardedVideo(activity: Activity, instanceId: String) {
        val listener = rewardedVideoListener ?: return
        loadError(instanceId)?.let { return listener.onRewardedVideoAdLoadFailed(instanceId, it) }
        rewardedVideos += instanceId
        listener.onRewardedVideoAdLoadSuccess(instanceId)
    }

    fun showISDemandOnlyRewardedVideo(instanceId: String) {
        val listener = rewardedVideoListener ?: return
        if (!rewardedVideos.remove(instanceId)) return listener.onRewardedVideoAdShowFailed(instanceId, showError)
        listener.onRewardedVideoAdOpened(instanceId)
        listener.onRewardedVideoAdClosed(instanceId)
        listener.onRewardedVideoAdRewarded(instanceId)
    }
}
