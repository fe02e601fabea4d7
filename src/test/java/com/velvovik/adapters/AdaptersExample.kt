/*
 * Drives each adapter through a Host in one Robolectric test and prints the results instead of
 * asserting them: the three Dorlebex ad kinds, a rewarded ad loaded from a bid, then the three
 * ironSource kinds. Every case goes through run(), which loads, shows, destroys and prints the
 * recorded events, in that order.
 */
package com.velvovik.adapters

import android.app.Activity
import com.velvovik.adapters.dorlebex.DorlebexAdapter
import com.velvovik.adapters.dorlebex.DorlebexFullScreenAd
import com.velvovik.adapters.familiesads.CASFamilies
import com.velvovik.adapters.ironsource.IronSourceAdapter
import net.dorlebex.ads.fullscreen.rewarded.DorlebexRewardedAd
import net.dorlebex.rtb.DorlebexBid
import net.dorlebex.rtb.DorlebexBidCallback
import net.dorlebex.sdk.DorlebexError
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Plays the mediation host for each network and prints what happens. */
@RunWith(RobolectricTestRunner::class)
class AdaptersExample {

    private fun run(name: String, host: Host, load: (Host) -> Unit) {
        // show() follows straight after load returns, so each case relies on the load answering
        // before it returns, as the stubs do.
        load(host)
        host.show()?.let { println("$name view: $it") }
        host.ad?.destroy()
        println("$name: ${host.events}")
    }

    @Test
    fun run() {
        println("Solution version ${CASFamilies.SOLUTION_VERSION}")
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Read before the adapter below initializes the SDK, so this line and the next print the
        // signal on either side of initialize.
        println("Dorlebex signal before initialize: ${DorlebexRewardedAd.getSignal()}")
        val dorlebex = DorlebexAdapter(activity)
        println("Dorlebex signal: ${DorlebexRewardedAd.getSignal()}")
        run("Dorlebex banner", Host("banner"), dorlebex::loadBanner)
        run("Dorlebex interstitial", Host("interstitial"), dorlebex::loadInterstitial)
        run("Dorlebex rewarded", Host("rewarded", isRewarded = true), dorlebex::loadRewarded)
        DorlebexRewardedAd.requestBid(activity, object : DorlebexBidCallback {
            override fun onBidReceived(bid: DorlebexBid) {
                println("Dorlebex bid ${bid.id}: ${bid.rtbResponse}")
                // The bid's id doubles as the unit ID of the ad loaded from it.
                run("Dorlebex rewarded from bid", Host(bid.id, isRewarded = true)) {
                    DorlebexRewardedAd.load(activity, bid, DorlebexFullScreenAd(it))
                }
            }

            override fun onBidFailed(error: DorlebexError) = println("Dorlebex bid failed: ${error.message}")
        })
        // Creating it registers the shared ironSource listener before the loads below.
        val ironSource = IronSourceAdapter()
        run("ironSource banner", Host("banner"), ironSource::loadBanner)
        run("ironSource interstitial", Host("interstitial"), ironSource::loadInterstitial)
        run("ironSource rewarded", Host("rewarded", isRewarded = true), ironSource::loadRewarded)
    }
}
