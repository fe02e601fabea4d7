/*
 * Tests the ironSource adapter against the stub SDK, whose loads and shows answer at once, by the
 * events each Host records. Each test instance makes a new adapter, which registers the shared
 * full-screen listener again.
 */
package com.velvovik.adapters.ironsource

import com.velvovik.adapters.Host
import com.velvovik.adapters.ironsource.demand.IronSourceFullScreenAdListener
import com.ironsource.mediationsdk.ISBannerSize
import com.ironsource.mediationsdk.demandOnly.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class IronSourceAdapterTest {

    private val adapter = IronSourceAdapter()

    @Test
    fun bannerShowsAndEnds() {
        val host = Host("banner").also(adapter::loadBanner)
        val layout = host.show() as ISDemandOnlyBannerLayout
        // The impression already comes from the load.
        assertEquals(listOf("loaded", "impression"), host.events)
        host.ad!!.destroy()
        assertTrue(layout.isDestroyed)
    }

    @Test
    fun interstitialShowsThenLoadsAgain() {
        val host = Host("interstitial").also(adapter::loadInterstitial)
        host.show()
        // Opened becomes impression and closed becomes dismissed; no shown event is expected.
        assertEquals(listOf("loaded", "impression", "dismissed"), host.events)
        val again = Host("interstitial").also(adapter::loadInterstitial)
        // Destroying the closed ad keeps the newer one under the same ID.
        host.ad!!.destroy()
        again.show()
        assertEquals(listOf("loaded", "impression", "dismissed"), again.events)
    }

    @Test
    fun rewardedEarnsReward() {
        val host = Host("rewarded", isRewarded = true).also(adapter::loadRewarded)
        host.show()
        // Reward follows dismissed because the stub calls rewarded after closed.
        assertEquals(listOf("loaded", "impression", "dismissed", "reward"), host.events)
    }

    @Test
    fun loadsThatFail() {
        val blank = Host(" ").also(adapter::loadBanner).also(adapter::loadInterstitial)
        // Both a banner and an interstitial with a blank ID fail with the stub's blank-ID message.
        assertEquals(List(2) { "failed: The instance ID is blank" }, blank.events)
        Host("used").also(adapter::loadInterstitial)
        // While an earlier load still holds the ID, a second interstitial load for it fails.
        assertEquals(listOf("failed: The instance ID is already used"), Host("used").also(adapter::loadInterstitial).events)
        Host("noActivity", activity = null).also(adapter::loadInterstitial)
        // A load without an activity leaves the ID free, so the next load with one succeeds.
        assertEquals(listOf("loaded"), Host("noActivity").also(adapter::loadInterstitial).events)
    }

    @Test
    fun callbacksForAnotherInstanceAreIgnored() {
        val banner = Host("clicked").also(adapter::loadBanner)
        val interstitial = Host("clicked").also(adapter::loadInterstitial)
        // Banner and interstitial share an ID; callbacks for another ID must reach neither, and
        // each ad hears only its own kind.
        for (id in listOf("other", "clicked")) {
            (banner.ad as ISDemandOnlyBannerListener).onBannerAdClicked(id)
            IronSourceFullScreenAdListener.onInterstitialAdClicked(id)
        }
        assertEquals(listOf("loaded", "impression", "clicked"), banner.events)
        assertEquals(listOf("loaded", "clicked"), interstitial.events)
    }

    @Test
    fun bannerSizes() {
        // adSizeId 0, 1 and 2 are expected to map to BANNER, LARGE and RECTANGLE, the enum's
        // declaration order.
        val sizes = (0..2).map { (Host("size$it", adSizeId = it).also(adapter::loadBanner).show() as ISDemandOnlyBannerLayout).size }
        assertEquals(ISBannerSize.values().toList(), sizes)
    }
}
