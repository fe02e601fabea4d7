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
    val instanceId: String,
    val rtbResponse: String,
    apiManager: KPApiManager,
    omService: DorlebexOMService,
    val adType: AdType
) {
    enum class Event { Loaded, FailedToLoad, Shown, Impression, Reward, Closed, FailedToShow }

    /** Set by the loader that made the ad: passes each event on to the callback it was given. */
    var onEvent: (Event, DorlebexError?) -> Unit = { _, _ -> }

    var isLoaded = false
        private set

    fun load() {
        val error = Dorlebex.notInitializedError()
        isLoaded = error == null
        if (error != null) onEvent(Event.FailedToLoad, error) else onEvent(Event.Loaded, null)
    }

    /** Shows a loaded ad once; an ad that is not loaded fails to show. */
    fun show() {
        if (!isLoaded) return onEvent(Event.FailedToShow, DorlebexError(2, "The ad is not loaded"))
        isLoaded = false
        onEvent(Event.Shown, null)
        onEvent(Event.Impression, null)
        if (adType == AdType.Rewarded) onEvent(Event.Reward, null)
        onEvent(Event.Closed, null)
    }
}
