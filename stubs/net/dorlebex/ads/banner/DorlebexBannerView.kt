// Stand-in for the Dorlebex SDK's banner view.
package net.dorlebex.ads.banner

import android.app.Activity
import android.content.Context
import android.widget.FrameLayout
import net.dorlebex.sdk.Dorlebex
import net.dorlebex.sdk.DorlebexError

interface DorlebexBannerAdCallback {
    fun onAdClosed()
    fun onAdFailedToLoad(error: DorlebexError)
    fun onAdFailedToShow(error: DorlebexError)
    fun onAdImpression()
    fun onAdLoaded()
    fun onAdShown()
}

class DorlebexBannerView(context: Context) : FrameLayout(context) {
    private var callback: DorlebexBannerAdCallback? = null
    private var autoShow = false

    fun setLayoutWithoutShowing() {
        visibility = INVISIBLE
    }

    fun setAutoShow(autoShow: Boolean) {
        this.autoShow = autoShow
    }

    fun setBannerCallback(callback: DorlebexBannerAdCallback) {
        this.callback = callback
    }

    /** Loads an ad, the one of the bid response when given. With auto-show, a loaded ad is shown at once. */
    fun load(bidResponse: String? = null) {
        val callback = callback ?: return
        val error = Dorlebex.notInitializedError()
            ?: if (bidResponse?.isBlank() == true) DorlebexError(3, "The bid response is blank") else null
        if (error != null) return callback.onAdFailedToLoad(error)
        // An auto-shown ad that can't be shown is reported instead of the load.
        if (autoShow && (context as? Activity)?.isFinishing == true) {
            return callback.onAdFailedToShow(DorlebexError(4, "The activity is finishing"))
        }
        callback.onAdLoaded()
        if (autoShow) {
            visibility = VISIBLE
            callback.onAdShown()
            callback.onAdImpression()
        }
    }

    fun close() {
        visibility = GONE
        callback?.onAdClosed()
    }
}
