/*
 * Tests the Dorlebex adapter on Robolectric against the stub SDK, checking the exact events each
 * Host records. The load helper builds a new adapter, and so reinitializes the SDK, for every
 * load, so tests that need an uninitialized SDK set Dorlebex.initialized to false after any
 * adapter is made.
 */
package com.velvovik.adapters.dorlebex

import android.os.Looper
import android.view.View
import com.kpadplayer.sdk.KPError
import com.velvovik.adapters.Host
import com.velvovik.mediation.core.MediationSingleAdBase
import net.dorlebex.ads.banner.DorlebexBannerAdCallback
import net.dorlebex.ads.fullscreen.rewarded.*
import net.dorlebex.rtb.*
import net.dorlebex.sdk.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DorlebexAdapterTest {

    private fun load(host: Host, load: DorlebexAdapter.(Host) -> Unit) = host.also { DorlebexAdapter(it.activity!!).load(it) }

    @Test
    fun bannerClosesOnce() {
        val host = load(Host("banner")) { loadBanner(it) }
        val view = host.show()!!
        // Impression is recorded at load already, and a banner gives no shown event.
        assertEquals(listOf("loaded", "impression"), host.events)
        val looper = shadowOf(Looper.getMainLooper())
        host.ad!!.destroy()
        // Checked after idle(), since the close is expected to run from the main looper.
        looper.idle()
        assertEquals(View.GONE, view.visibility)
        host.ad!!.destroy()
        // Still idle after the second destroy: nothing more was posted, so the banner closes once.
        assertTrue(looper.isIdle)
    }

    @Test
    fun interstitialShowsOnce() {
        val host = load(Host("interstitial")) { loadInterstitial(it) }
        host.show()
        assertEquals(listOf("loaded", "shown", "impression", "dismissed"), host.events)
        assertTrue((host.ad as MediationSingleAdBase).isExpired())
        // This host never got onSuccess; its show is expected to fail with the mediation NOT_READY
        // message and to report to this host.
        val given = Host("given", activity = null).apply { ad = host.ad }
        given.show()
        assertEquals(listOf("failed to show: The ad is not ready"), given.events)
    }

    @Test
    fun rewardedEarnsReward() {
        val host = load(Host("rewarded", isRewarded = true)) { loadRewarded(it) }
        host.show()
        // Reward comes before dismissed, in the stub's show order.
        assertEquals(listOf("loaded", "shown", "impression", "reward", "dismissed"), host.events)
    }

    @Test
    fun signalAndBid() {
        val host = Host("bid", isRewarded = true)
        val activity = host.activity!!
        Dorlebex.initialized = false
        assertNull(DorlebexRewardedAd.getSignal())
        Dorlebex.initialize(activity)
        assertTrue(DorlebexRewardedAd.getSignal()!!.contains("rewarded"))
        val bids = mutableListOf<DorlebexBid>()
        DorlebexRewardedAd.requestBid(activity, object : DorlebexBidCallback {
            override fun onBidReceived(bid: DorlebexBid) { bids += bid }
            override fun onBidFailed(error: DorlebexError) {}
        })
        val errors = mutableListOf<DorlebexError>()
        val callback = object : DorlebexRewardedAdCallback by DorlebexFullScreenAd(host) {
            override fun onAdFailedToLoad(error: DorlebexError) { errors += error }
        }
        // The first load from the bid answers the host; the second must fail.
        repeat(2) { DorlebexRewardedAd.load(activity, bids.single(), callback) }
        assertEquals(listOf("loaded"), host.events)
        // A further processLoadFromBid on the used bid returns the KPError, code 5, that the
        // second load is expected to pass on with the same code and message.
        val used = bids.single().processLoadFromBid().exceptionOrNull() as KPError
        assertEquals(listOf(used.code to used.message), errors.map { it.code to it.message })
    }

    @Test
    fun loadFailsOnceBeforeInitialize() {
        val host = Host("uninitialized", isRewarded = true)
        val adapter = DorlebexAdapter(host.activity!!)
        // Reset after the constructor's initialize, so each of the three loads reports the error
        // exactly once.
        Dorlebex.initialized = false
        adapter.loadBanner(host)
        adapter.loadInterstitial(host)
        adapter.loadRewarded(host)
        assertEquals(List(3) { "failed: Dorlebex SDK not initialized" }, host.events)
    }

    @Test
    fun bannerShowFailure() {
        val failing = load(Host("finishing").apply { activity!!.finish() }) { loadBanner(it) }
        // An auto-show failure at load reaches the host as a load failure.
        assertEquals(listOf("failed: The activity is finishing"), failing.events)
        val host = load(Host("banner")) { loadBanner(it) }
        (host.ad as DorlebexBannerAdCallback).onAdFailedToShow(DorlebexError(4, "gone"))
        // After a successful load the same callback becomes a show failure.
        assertEquals(listOf("loaded", "impression", "failed to show: gone"), host.events)
    }
}
