/*
 * Robolectric tests of AdManager when no ad fills. Each show entry must reach its fallback
 * callback, in call order and before it returns. An AdDelegate must forward a reported close to
 * its callback as onClose. A native ad listener must stay registered only as long as its screen
 * lives.
 */
package ads

import adcallback.AdListener2
import adlistener.RewardAdListener
import android.app.Activity
import androidx.activity.ComponentActivity
import app.ads.NativeAdManager
import app.ads2.AdCallback
import app.ads2.AdDelegate
import android.view.View
import android.widget.FrameLayout
import com.ads.base.model.NativeViewType
import com.ads.base.model.Platform
import com.ads.base.model.ShowType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class AdManagerTest {

    @Test
    fun everyAdStepReportsItsOutcomeWhenNoAdFills() {
        // setup runs the activity through create, start and resume, so the shows below see a
        // resumed activity.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        AdManager.init(activity.application, null)
        AdManager.preload()
        val events = ArrayList<String>()

        // The close callback is not expected to run when no open ad shows, since "open closed" is
        // absent from the final list.
        assertFalse(AdManager.showOpenAd(activity, AdManager.adConfigKey()) { events += "open closed" })
        AdManager.showAdThenNavigate(activity, "Language_Select", object : RewardAdListener() {
            override fun onNextStep(adId: Long, ecpm: Double) { events += "next" }
        }, 4)
        AdManager.showAd(activity, "Trend_Tracker_HR", object : RewardAdListener() {
            override fun onShowFailed(platform: Platform, showType: ShowType, errorCode: Int, message: String?) { events += "reward failed" }
            override fun onRewarded(time: Long, value: Double) { events += "rewarded" }
        })
        val native = FrameLayout(activity)
        AdManager.showNativeAd(native, NativeViewType.Native1, "Function_Select", object : AdListener2() {
            override fun onAdFailed() { events += "native none" }
        })
        AdManager.showBanner(FrameLayout(activity), "HeartRate_Bottom", object : AdListener2() {
            override fun onAdLoadFailed() { events += "banner none" }
        })

        // Equality with an ordered list checks that each callback ran synchronously inside its own
        // show call and that none ran twice.
        assertEquals(listOf("next", "reward failed", "native none", "banner none"), events)
        // A native slot with nothing to show is expected to be hidden.
        assertEquals(View.GONE, native.visibility)
        // Failed shows are expected to leave this placement still allowed.
        assertTrue(AdManager.canShowAd("MR_List_1"))
    }

    @Test
    fun aReportedCloseReachesTheCallbackAsAClose() {
        val calls = ArrayList<String>()
        // The dynamic proxy records the name of every AdCallback method invoked on it and returns
        // null, which is enough for methods that return Unit.
        val callback = Proxy.newProxyInstance(AdCallback::class.java.classLoader, arrayOf(AdCallback::class.java)) { _, method, _ -> calls += method.name; null } as AdCallback
        object : AdDelegate<Any>(callback) {}.reportClose()
        // Exactly one callback is expected, so reportClose must trigger nothing but onClose.
        assertEquals(listOf("onClose"), calls)
    }

    @Test
    fun aNativeAdCallbackGoesWithItsScreen() {
        // A ComponentActivity has a lifecycle that the manager can observe, and the controller is
        // kept so the test can later destroy the screen.
        val screen = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        AdManager.init(screen.get().application, null)
        val listener = AdListener2()
        AdManager.showNativeAd(FrameLayout(screen.get()), NativeViewType.Native1, "Function_Select", listener)
        assertTrue(listener in NativeAdManager.callbacks.values)
        // The lifecycle is taken through pause and stop to destroy, as a real screen would go.
        screen.pause().stop().destroy()
        assertFalse(listener in NativeAdManager.callbacks.values)
    }
}
