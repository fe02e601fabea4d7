// Stand-in for the ad player's full-screen ad, which the Dorlebex interstitial and rewarded ads extend.
package com.kpadplayer.sdk.ads.fullscreen

import android.app.Activity
import com.kpadplayer.sdk.KPApiManager
import com.kpadplayer.sdk.ads.AdType
import net.dorlebex.omid.DorlebexOMService
import net.dorlebex.sdk.Dorlebex
import net.dorlebex.sdk.DorlebexError

open class KPFullScreenAd(
    activity: Activity,
    instanceId: String,
    rtbResponse: String,
    apiManager: KPApiManager,
    omService: DorlebexOMService,
    adType: AdType
) {
    /** Set by the loader that made the ad: what a show reports to the callback it was given, in order. */
    var showEvents = listOf<() -> Unit>()
    var onFailedToShow: (DorlebexError) -> Unit = {}

    var isLoaded = false
        private set

    /** Loads the ad: returns why it can't, or null once it is loaded. */
    fun load() = Dorlebex.notInitializedError().also { isLoaded = it == null }

    /** Shows a loaded ad once; an ad that is not loaded fails to show. */
    fun show() {
        if (!isLoaded) return onFailedToShow(DorlebexError(2, "The ad is not loaded"))
        isLoaded = false
        showEvents.forEach { it() }
    }
}
