package com.obvivex.ui.activity.main

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.lifecycle.TabConfig
import app.push.IndicatorPositionUpdater
import app.push.ScoreDismissCallback
import app.push.ScoreGuideCallback
import app.push.checkRouter
import app.push.checkVersion
import com.appsinnova.android.bloodsugardiary.R
import com.common.android.flowbus.ApplicationScopeViewModelProvider
import com.obvivex.databinding.ActivityMainBinding
import com.obvivex.ui.base.BaseActivity
import com.obvivex.ui.dialog.ExitAppDialog
import com.obvivex.ui.dialog.ScoreGuideDialog
import com.obvivex.ui.viewmodel.PressureViewModel
import com.obvivex.ui.fragment.heartrate.HeartRateMainFragment
import com.obvivex.ui.fragment.home.HomeFragment
import com.obvivex.ui.fragment.home.MeFragment
import com.obvivex.ui.fragment.home.HealthFragment
import com.obvivex.ui.fragment.home.RealTimeInfoFragment
import com.obvivex.ui.fragment.home.TrackerFragment
import event.TabSwitchEvent
import event.TabSelectedEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import popup.ThirdAuthManager
import popup.ThirdAuthManager.PopupType

/**
 * The main screen: one fragment host per tab of [TabConfig.mainTabs], a bottom bar with its
 * indicator, and tab switches posted as [TabSwitchEvent].
 */
class MainActivity : BaseActivity<PressureViewModel, ActivityMainBinding>() {

    enum class MainTab(@StringRes val titleRes: Int) {
        HOME(R.string.App_Tab_Home),
        HEALTH(R.string.App_Tab_Health),
        NONE(R.string.App_Tab_Add),
        NEWS(R.string.App_Tab_News),
        ME(R.string.App_Tab_Me),
        Tracker(R.string.App_Tab_Tracker)
    }

    val tabs = TabConfig.mainTabs()

    var currentTab: MainTab? = null

    /** True while the screen is in front. */
    val isVisible: Boolean
        get() = lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)

    override fun initView(savedInstanceState: Bundle?) {
        isStarted = false
        tabs.forEach { tab ->
            mViewBind.bottomBar.addView(TextView(this).apply {
                setText(tab.titleRes)
                gravity = Gravity.CENTER
                tag = tab
                setTextColor(getColorStateList(R.color.start_selected_text))
                layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f)
                setOnClickListener { selectTab(tab) }
            })
        }
        mViewBind.bottomBar.post(IndicatorPositionUpdater(mViewBind.indicator, this))
        ApplicationScopeViewModelProvider.eventCore.observeEvent(
            this, TabSwitchEvent::class.java.name, Lifecycle.State.CREATED, Dispatchers.Main.immediate
        ) { event: TabSwitchEvent ->
            // Posted, as a fragment may send it while the fragment manager runs its transactions.
            mViewBind.root.post {
                selectTab(event.tab)
                (supportFragmentManager.findFragmentByTag(event.tab.name) as? RealTimeInfoFragment)?.showCategory(event.from)
            }
        }
        selectTab(tabs.first())
        ThirdAuthManager.popupHandler = popupHandler
        // After onCreate, once the tab switch above is observed.
        mViewBind.root.post {
            checkRouter()
            ThirdAuthManager.handleActions(null)
        }
    }

    /** Runs the start-up popups that the splash queued, one at a time. */
    private val popupHandler: (PopupType) -> Unit = { type ->
        when (type) {
            PopupType.RESET_MAIN -> ResetNoticeAction()
            // Posted: checkRouter's own consume() may start this before it marks the intent routed.
            PopupType.PUSH -> mViewBind.root.post { checkRouter() }
            PopupType.VER_UPDATE -> checkVersion(null)
            PopupType.NOTICE_GUIDE -> lifecycleScope.launch { NoticeGuideCoroutine(this@MainActivity).run() }
            PopupType.SCORE -> ScoreGuideDialog(ScoreGuideCallback(this), ScoreDismissCallback).showDialog(supportFragmentManager)
            PopupType.THIRD_AUTH_EXPIRES -> ThirdAuthManager.enqueue(type)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        checkRouter()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (ThirdAuthManager.popupHandler === popupHandler) ThirdAuthManager.popupHandler = null
    }

    /** Shows the tab's fragment (created on first use) and hides the others. */
    fun selectTab(tab: MainTab) {
        if (tab !in tabs || tab == currentTab) return
        val fm = supportFragmentManager
        val transaction = fm.beginTransaction()
        currentTab?.let { old -> fm.findFragmentByTag(old.name)?.let { transaction.hide(it) } }
        val fragment = fm.findFragmentByTag(tab.name)
        if (fragment == null) {
            transaction.add(R.id.flContent, tabFragment(tab), tab.name)
        } else {
            transaction.show(fragment)
        }
        transaction.commitNowAllowingStateLoss()
        currentTab = tab
        for (i in 0 until mViewBind.bottomBar.childCount) {
            mViewBind.bottomBar.getChildAt(i).let { it.isSelected = it.tag == tab }
        }
        ApplicationScopeViewModelProvider.eventCore.postEvent(TabSelectedEvent::class.java.name, TabSelectedEvent(tab))
    }

    /** The page of each tab. */
    private fun tabFragment(tab: MainTab): Fragment = when (tab) {
        MainTab.HOME -> HomeFragment()
        MainTab.HEALTH -> HealthFragment()
        MainTab.NEWS -> RealTimeInfoFragment()
        MainTab.NONE -> HeartRateMainFragment()
        MainTab.Tracker -> TrackerFragment()
        MainTab.ME -> MeFragment()
    }

    override fun onBackPressed() {
        ExitAppDialog.show(this)
    }

    companion object {
        /**
         * True from the app's start until MainActivity is created, that is while the first-run
         * guide runs; the guide screens then go on to MainActivity, else they only finish.
         */
        var isStarted = true

        val isInGuide: Boolean
            get() = isStarted

        val isFromGuide: Boolean
            get() = isStarted
    }
}
