/*
 * Checks the ad limits applied by CloudSmithUtils.isRequestLimited under Robolectric: a
 * request-count window per instance, back-off by failure tiers, promotion and demotion of the
 * instance held in AdLoadRecords by success rate, and show limits per platform. The tests share
 * state through the ads preferences (PrefsUtil), AdConfigManager's controllers and adnData, and
 * ShowFrequencyManager's show times, so each test sets what it needs before calling blocked. Every
 * reason that blocks is appended as "id:kind," to the given builder.
 */
package velmera

import adlimit.PrefsUtil
import ads.AdManager
import com.optimobi.ads.ad.data.AdnData
import com.optimobi.ads.ad.data.ControllerData
import com.optimobi.ads.ad.data.GroupData
import com.optimobi.ads.ad.data.OptAdInfoInner
import com.optimobi.ads.ad.data.RequestFrequencyInterval
import com.optimobi.ads.ad.data.ShowFrequencyInterval
import config.AdConfigManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.TreeMap
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class CloudSmithRulesTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun init() = AdManager.init(app, null)

    private fun blocked(ad: OptAdInfoInner, reasons: StringBuilder = StringBuilder()) =
        CloudSmithUtils.isRequestLimited(app, ad.placementId, ad, reasons)

    @Test
    fun requestCountBlocksOnlyInsideItsWindow() {
        // The instance may make 2 requests per 60 s window; with nothing recorded yet, the first
        // check passes.
        val ad = OptAdInfoInner(instanceId = 7).apply { requestFrequencyInterval = RequestFrequencyInterval(60, 2) }
        assertFalse(blocked(ad))
        // Two tracked requests reach the count of 2, so the next check is blocked with reason
        // 7:ins_req.
        repeat(2) { InstanceTracker.track(app, ad, UUID.randomUUID(), false) }
        val reasons = StringBuilder()
        assertTrue(blocked(ad, reasons))
        assertEquals("7:ins_req,", reasons.toString())
        // Moving the recorded first-request time 61 s back puts the window out of date, so the
        // same count of 2 no longer blocks.
        PrefsUtil.putString(app, adlimit.Logger.getRequestRecordKey(7), "${System.currentTimeMillis() - 61_000},2")
        assertFalse(blocked(ad))
    }

    @Test
    fun loadFailuresBackOffByTheHighestTierReached() {
        // tiers compare as numbers: 4 failures reach "3" (60 s), not "10"
        val ad = OptAdInfoInner(instanceId = 8).apply { failLimitMap = TreeMap(mapOf("1" to 30, "3" to 60, "10" to 300)) }
        repeat(4) { InstanceLoadLimiter.updateInstanceState(app, 8, 1) }
        val reasons = StringBuilder()
        assertTrue(blocked(ad, reasons))
        assertEquals("8:ins_fail,", reasons.toString())
        // 59 s after the last failure is still inside the 60 s wait; at 61 s the wait has passed.
        PrefsUtil.putLong(app, InstanceLoadLimiter.getLastFailTimeKey(8), System.currentTimeMillis() - 59_000)
        assertTrue(blocked(ad))
        PrefsUtil.putLong(app, InstanceLoadLimiter.getLastFailTimeKey(8), System.currentTimeMillis() - 61_000)
        assertFalse(blocked(ad))
        InstanceLoadLimiter.updateInstanceState(app, 8, 0)
        assertFalse(blocked(ad))
    }

    @Test
    fun levelIsPromotedAtEightyPercentAndDemotedBelowThirty() {
        // Five instances of placement pl with weightEcpm from 5 down to 1. Group 1 holds instances
        // 1–3 and group 2 holds instances 4–5, and cloudSmithEnable is set to 1.
        val ads = (1..5).map { OptAdInfoInner(instanceId = it.toLong(), platformId = 1, placementId = "pl", weightEcpm = 6.0 - it) }
        AdConfigManager.getInstance().controllers["pl"] =
            ControllerData("pl", listOf(GroupData(1, ads.subList(0, 3)), GroupData(2, ads.subList(3, 5))), cloudSmithEnable = 1)

        // One more success gives 8 of 9, about 89%, which is above 80%, yet instance 2 stays.
        AdLoadRecords.put("pl", 1, 0, AdLoadRecord().apply { instanceId = 2; requestCount = 8; successCount = 7 })
        InstanceTracker.track(app, ads[1], UUID.randomUUID(), true) // 8 of 9: too few requests
        assertEquals(2L, AdLoadRecords.get("pl", 1, 0)!!.instanceId)
        // With 9 earlier requests, the success gives 8 of 10, exactly 80%. The record then moves
        // to instance 1, the next higher weightEcpm, so the 80% mark is inclusive.
        AdLoadRecords.put("pl", 1, 0, AdLoadRecord().apply { instanceId = 2; requestCount = 9; successCount = 7 })
        InstanceTracker.track(app, ads[1], UUID.randomUUID(), true) // 8 of 10
        assertEquals(1L, AdLoadRecords.get("pl", 1, 0)!!.instanceId)

        AdLoadRecords.put("pl", 1, 0, AdLoadRecord().apply { instanceId = 1; requestCount = 9; successCount = 3 })
        CloudSmithBidder.trackInstance(ads[0], 1500L, UUID.randomUUID()) // 3 of 10: kept
        assertEquals(1L, AdLoadRecords.get("pl", 1, 0)!!.instanceId)
        // trackInstance adds a request without a success: 2 of 10 is 20%, below 30%, so the record
        // drops to instance 2, the next lower weightEcpm.
        AdLoadRecords.put("pl", 1, 0, AdLoadRecord().apply { instanceId = 1; requestCount = 9; successCount = 2 })
        CloudSmithBidder.trackInstance(ads[0], 1500L, UUID.randomUUID()) // 2 of 10
        assertEquals(2L, AdLoadRecords.get("pl", 1, 0)!!.instanceId)
    }

    @Test
    fun aPlatformWithoutConfigIsNotHeldToTheLastPlatformsShowLimit() {
        // Platform 31 has a show-frequency config but no recorded shows, while platform 32 has a
        // show just now but no config. Neither is blocked, so each platform is checked only
        // against its own config and its own shows.
        AdConfigManager.getInstance().adnData[31] = AdnData(mapOf("global" to ShowFrequencyInterval(60, 0, 30)))
        ShowFrequencyManager.getInstance().adnShowTimes[32] = mutableListOf(System.currentTimeMillis() / 1000)
        assertFalse(blocked(OptAdInfoInner(instanceId = 31, platformId = 31)))
        assertFalse(blocked(OptAdInfoInner(instanceId = 32, platformId = 32)))
    }
}
