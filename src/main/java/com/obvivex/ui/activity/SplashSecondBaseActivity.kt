/*
 * Drives the splash screen: it works out where the launch came from, reports the open, and then
 * either runs a timed ad sequence or goes straight to the next screen. initData reports the open
 * and hands setup to AgentSetup through an InitCallback. runAdSequence stores retention data taken
 * from the launch intent, then builds a SplashTask and a 0 to 100 progress animator that share
 * mutable Ref holders. navigateToMain leaves the splash: it prepares config if still needed, picks
 * a target and finishes. onNewIntent and onResume can restart the sequence, and cancelAnimators
 * stops the animators before each restart or exit.
 */
package com.obvivex.ui.activity

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.ads.base.model.ShowType
import com.appsinnova.android.bloodsugardiary.R
import com.frame.mvvm.base.viewmodel.BaseViewModel
import com.obvivex.databinding.ActivitySplashBinding
import com.obvivex.db.entity.ArticlesEntity
import com.obvivex.db.entity.NewsEntity
import com.obvivex.model.PushObject
import com.obvivex.model.PushType
import com.obvivex.model.RetentionData
import com.obvivex.service.LiveService
import com.obvivex.ui.activity.main.MainActivity
import com.obvivex.ui.base.BaseActivity
import com.tencent.mmkv.MMKV
import java.util.concurrent.LinkedBlockingDeque
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ads.AdManager
import agent.AgentClock
import agent.AgentConfig
import app.analytics.Analytics
import popup.ThirdAuthManager
import app.event.LaunchEvent
import json.GsonParser
import logging.Logger
import notice.PermissionHelper
import app.ads.OpenAdManager
import report.ReportConfig
import app.loading.LoadingScopes
import settings.AppSettings
import setup.AgentSetup
import splash.InitCallback
import splash.ProgressTimer
import splash.ShowCheck
import splash.SplashTask
import splash.UpdateListener
import attribution.AppSource
import measure.MeasureSource
import statusbar.StatusBarHelper
import storage.KvStore
import app.api.UserManager

/**
 * 闪屏页基类
 * 
 * 核心功能：
 * 1. 启动逻辑：判断首次打开、开屏广告流程
 * 2. 页面跳转：主页、权限指导、引导页
 * 3. 推送处理：通知栏/推送点击来源解析
 * 4. 事件上报：打开事件、推送事件
 */
open class SplashSecondBaseActivity : BaseActivity<BaseViewModel, ActivitySplashBinding>() {

    // ========================================
    // 常量定义
    // ========================================

    val logTag = "SplashAd"
    val shortDelayMs = 6000                  // 短延迟：6 秒
    /**
     * Timeout for returning users, used as the progress animator's duration: 12000 ms spread over
     * 100 steps is about 120 ms per percent.
     */
    val normalDelayMs = 12000                // 正常延迟：12 秒
    /**
     * Chosen instead of normalDelayMs while AppSettings.firstOpenTime is still 0.
     */
    val firstOpenDelayMs = 12000             // 首次打开延迟：12 秒

    // ========================================
    // 成员变量（进度条、定时器）
    // ========================================

    var timeoutAnimator: ValueAnimator? = null  // 超时定时器动画
    var progressAnimator: ValueAnimator? = null // 进度条动画
    /**
     * Set to the wall-clock start of each ad sequence run.
     */
    var startTime = 0L                          // 启动时间戳
    /**
     * Cleared when a sequence starts; onResume restarts the sequence only if something sets it
     * back to true in between.
     */
    var pendingResume = false                   // onResume 是否待恢复
    /**
     * Stays null until the first sequence run, which sets it to false.
     */
    var adShowing: Boolean? = null              // 广告是否正在展示

    /**
     * True once prepareAppConfig has run, so navigateToMain does not run it again; initData and
     * onNewIntent reset it for each launch.
     */
    var updateChecked = false                   // 是否已经完成配置检查
    /**
     * 当前广告链任务
     */
    var adTask: SplashTask? = null

    /**
     * The open-screen report runs before initViews and setup, so the extras it adds to the intent
     * are already there when they run.
     */
    override fun initData(bundle: Bundle?) {
        LiveService.checkAndStart()
        // A zero firstOpenTime marks a first open.
        val firstOpen = AppSettings.firstOpenTime == 0L
        UserManager.getFunctionAttribute()
        reportOpenScreen(firstOpen)
        updateChecked = false
        getBinding()
        initViews()
        AgentSetup.init(application, InitCallback(this))
    }

    open fun initViews() {}

    /**
     * Maps the launch intent to RetentionData for AdManager, then either starts a timed ad
     * sequence or goes straight to navigateToMain.
     */
    fun runAdSequence(restart: Boolean = false) {
        val isFirstOpen = AppSettings.firstOpenTime == 0L
        val pushType = intent?.getStringExtra("key_push_type")
            ?.let { GsonParser.instance().fromJson(it, PushType::class.java) }
        val fromStr = intent?.getStringExtra("key_push_from")
        // With no key_push_from extra, the launch counts as a normal open and gets splash
        // retention. If a from value is present but its push type matches no case, retention is
        // null.
        val retention = if (fromStr != null) {
            when {
                fromStr == "NotificaitonBar" -> RetentionData(PushObject.RETENTION_SPLASH)
                pushType != null && pushType.id == PushObject.MEASURE_PRESSURE.id ->
                    RetentionData(PushObject.RETENTION_MEASURE_BP, MeasureSource.Pressure)
                pushType != null && pushType.id == PushObject.MEASURE_SUGAR.id ->
                    RetentionData(PushObject.RETENTION_MEASURE_BS, MeasureSource.Sugar)
                pushType != null && pushType.id == PushObject.MEASURE_HEART_RATE.id ->
                    RetentionData(PushObject.RETENTION_MEASURE_HR, MeasureSource.HeartRate)
                pushType != null && pushType.id == PushObject.TAKE_MEDICINE.id ->
                    RetentionData(PushObject.RETENTION_TAKE)
                pushType != null && pushType.id == PushObject.DAILY_REPORT_PRESSURE.id ->
                    RetentionData(PushObject.RETENTION_DAILY_BP)
                pushType != null && pushType.id == PushObject.DAILY_REPORT_HEARRATE.id ->
                    RetentionData(PushObject.RETENTION_DAILY_HR)
                pushType != null && pushType.id == PushObject.DAILY_REPORT_SUGAR.id ->
                    RetentionData(PushObject.RETENTION_DAILY_BS)
                // News and science pushes also carry their entity, parsed from key_push_content;
                // missing content leaves the entity null.
                pushType != null && pushType.id == PushObject.NEWS_HOT.id -> {
                    val content = intent.getStringExtra("key_push_content")
                    val entity = content?.let { GsonParser.instance().fromJson(it, NewsEntity::class.java) }
                    RetentionData(PushObject.RETENTION_NEWS, null, entity)
                }
                pushType != null && pushType.id == PushObject.SCIENCE.id -> {
                    val content = intent.getStringExtra("key_push_content")
                    val entity = if (content != null) {
                        Logger.log("ArticlesEntity = $content", logTag)
                        GsonParser.instance().fromJson(content, ArticlesEntity::class.java)
                    } else {
                        null
                    }
                    RetentionData(PushObject.RETENTION_SCIENCE, null, null, entity)
                }
                else -> null
            }
        } else {
            RetentionData(PushObject.RETENTION_SPLASH)
        }
        // Kept on the shared holder for other code to read; navigateToMain clears it again on
        // exit.
        AdManager.retentionHolder.retentionData = retention

        // 是否为留存类推送
        val type = intent?.getStringExtra("key_push_type")
            ?.let { GsonParser.instance().fromJson(it, PushType::class.java) }
        // True when the push type id equals one of the retention ids; a missing type gives false.
        val isRetentionPush = if (type != null) {
            type.id == PushObject.RETENTION_SCIENCE.id || type.id == PushObject.RETENTION_SPLASH.id ||
                type.id == PushObject.RETENTION_TAKE.id ||
                type.id == PushObject.RETENTION_NEWS.id ||
                type.id == PushObject.RETENTION_DAILY_BP.id ||
                type.id == PushObject.RETENTION_DAILY_BS.id ||
                type.id == PushObject.RETENTION_DAILY_HR.id ||
                type.id == PushObject.RETENTION_MEASURE_HR.id ||
                type.id == PushObject.RETENTION_MEASURE_BS.id ||
                type.id == PushObject.RETENTION_MEASURE_BP.id
        } else {
            false
        }

        // 距上次开屏广告不足 60 秒或留存类推送时直接进入主流程
        if (AgentClock.currentTimeMillis() - AppSettings.lastSplashAdTime >= 60000L && !isRetentionPush) {
            // The Ref boxes are passed by reference to SplashTask, ProgressTimer and
            // UpdateListener. A value that one of them writes, such as progress or a flag, is seen
            // by the others.
            val showCheck = Ref.ObjectRef<ShowCheck>()
            showCheck.element = ShowCheck(this, isFirstOpen)
            val timeoutMsHolder = Ref.IntRef()
            timeoutMsHolder.element = if (isFirstOpen) firstOpenDelayMs else normalDelayMs
            val timeoutMs = timeoutMsHolder.element
            // Takes the ad path of prepareAppConfig, which also sets updateChecked to true.
            prepareAppConfig(shouldReport = false)
            val startMs = System.currentTimeMillis()
            val simulateRewardAd = Ref.ObjectRef<Any?>()
            val simulateAnotherAd = Ref.ObjectRef<Any?>()

            // Resets the per-run flags so state left over from an earlier run does not carry into
            // this one.
            pendingResume = false
            adShowing = false
            val timedOut = Ref.BooleanRef()
            val adHandled = Ref.BooleanRef()
            startTime = System.currentTimeMillis()
            val progressHolder = Ref.IntRef()

            // Stops any earlier run's animators before new ones are built, so an old animator does
            // not keep driving the bar.
            cancelAnimators()
            val hook = ProgressTimer(this, progressHolder, startMs)
            adTask = SplashTask(
                showCheck, startMs,
                progressHolder,
                timeoutMsHolder,
                this,
                timedOut, adHandled,
                simulateRewardAd,
                hook,
                simulateAnotherAd,
            )
            progressAnimator?.cancel()

            // Progress rises linearly from 0 to 100 over timeoutMs; with 12000 ms the bar is half
            // full after 6000 ms. UpdateListener receives each value together with progressHolder.
            val animator = ValueAnimator.ofInt(0, 100).apply {
                duration = timeoutMs.toLong()
                interpolator = LinearInterpolator()
                addUpdateListener(UpdateListener(this@SplashSecondBaseActivity, progressHolder))
            }
            progressAnimator = animator
            animator.start()
        } else {
            // Skips ads and the progress bar completely.
            navigateToMain(false)
        }
    }

    /**
     * Builds a (From, Function) pair describing the launch, saves it on the intent as JSON, and
     * reports OpenScreen_Show with it.
     */
    fun reportOpenScreen(isFirstOpen: Boolean) {
        // 确定来源（通知栏 / 推送 / 桌面图标）
        val pushType = intent?.getStringExtra("key_push_type")
            ?.let { GsonParser.instance().fromJson(it, PushType::class.java) }
        val fromStr = intent?.getStringExtra("key_push_from")
        val push = if (fromStr != null) {
            Logger.log("来自通知栏点击", logTag)
            // A notification-bar tap with resident type HR gives (NotificationBar, HR) and sends a
            // click event. An empty or none resident type gives (NotificationBar, BP) with no
            // click event.
            if (fromStr == "NotificaitonBar") {
                val resident = intent?.getStringExtra("key_push_resident_type")
                if (!TextUtils.isEmpty(resident) && "none" != resident) {
                    val style = if (isFirstOpen) "Stared" else "NoStar"
                    Analytics.reportCoreEvent(
                        "Sum_NotificationBar_Click_PNNkY",
                        Pair("Style", style),
                        Pair("From", resident!!)
                    )
                    AgentConfig.instance.onPushClick()
                    Pair("NotificationBar", resident)
                } else {
                    Pair("NotificationBar", "BP")
                }
            } else {
                // Push clicks report the push function, plus the content as Word when it is
                // present. Heart-rate and sugar pushes map to HR and BS; any other type, or a
                // missing one, maps to BP.
                pushType?.let {

                    Analytics.reportCoreEvent(
                        "Sum_Push_Click_PNNkY",
                        Pair("Style", fromStr),
                        Pair("Function", it.funName),
                        if (!TextUtils.isEmpty(it.content))
                            Pair("Word", it.content) else null
                    )

                    AgentConfig.instance.onPushClick()
                    when {
                        it == PushObject.MEASURE_HEART_RATE -> Pair("Push", "HR")
                        it == PushObject.MEASURE_SUGAR -> Pair("Push", "BS")
                        else -> Pair("Push", "BP")
                    }
                } ?: Pair("Push", "BP")
            }
        } else {
            // Icon launches take their function from the user's function attribute.
            when {
                UserManager.getFunctionAttribute() == UserManager.FunctionAttribute.HeartRate -> Pair("ICON", "HR")
                UserManager.getFunctionAttribute() == UserManager.FunctionAttribute.BloodSugar -> Pair("ICON", "BS")
                else -> Pair("ICON", "BP")
            }
        }

        // Stored as JSON; navigateToMain copies all extras, this one included, to the next screen.
        intent.putExtra("key_push_from_in", GsonParser.instance().toJson(push))

        intent.putExtra("key_IS_NEW_USER", isFirstOpen)

        // 上报打开事件
        Analytics.reportNormalEvent(
            "OpenScreen_Show",
            Pair("Style", if (AppSource.isDeeplink) "Deeplink" else "Organic"),
            Pair("Function", push.second),
            Pair("From", push.first),
            Pair("FirstOpen", if (isFirstOpen) "1" else "0")
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // 必须在 super.onCreate() 之前调用
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Full-screen mode is set on the window together with the no-title feature, before
        // super.onCreate builds the content.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        super.onCreate(savedInstanceState)

        // 首次打开时记录时间戳
        if (AppSettings.firstOpenAppTime <= 0L) {
            val now = System.currentTimeMillis()
            AppSettings.firstOpenAppTime = now
            try {
                val sp = KvStore.mmkv ?: MMKV.defaultMMKV()
                sp.encode("key_first_open_app_time", now)
            } catch (e: Exception) { e.printStackTrace() }
        }
        setupStatusBar(true, null)
        StatusBarHelper.setColor(this, ContextCompat.getColor(this, R.color.white))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the animators so their update listeners stop running once the activity is gone.
        cancelAnimators()
    }

    override fun onResume() {
        super.onResume()
        // 隐藏系统栏，实现全屏沉浸式
        window.decorView.run {
            // Adds hide-navigation and immersive-sticky to the existing flags, keeping any flags
            // already set.
            systemUiVisibility = systemUiVisibility or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        }
        window.navigationBarColor = Color.TRANSPARENT
        actionBar?.hide()

        // 需要恢复时重新启动广告链
        lifecycleScope.launch {
            // Waits 400 ms after resume, then restarts the sequence from scratch only if
            // pendingResume was set meanwhile.
            delay(400)
            if (pendingResume) {
                pendingResume = false
                cancelAnimators()
                runAdSequence()
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // 更新 Activity Intent，确保 getIntent() 返回最新的 Intent
        setIntent(intent)
        // Runs after setIntent so the report reads the new launch's extras. updateChecked is reset
        // so config is prepared again for this launch.
        reportOpenScreen(AppSettings.firstOpenTime == 0L)
        updateChecked = false
        cancelAnimators()
        onNewIntentHook()  // Hook: 允许子类重置状态
        runAdSequence()
    }

    open fun onNewIntentHook() {}

    /**
     * false is the ad-sequence path: it updates language, loads the open ad and preloads Mix and
     * Inter ads after a 1 second delay. true initialises AdManager and preloads with no type. Both
     * paths track a launch event and set updateChecked.
     */
    fun prepareAppConfig(shouldReport: Boolean) {
        Analytics.bindUserId(UserManager.getUserId().toString())
        Analytics.onFirstInteract(application)
        if (!shouldReport) {
            Analytics.onLanguageChanged(application, null)
            // 延迟 1 秒预加载广告
            LoadingScopes.mainScope.launch(Dispatchers.Main) {
                delay(1000)
                withContext(Dispatchers.Main) {
                    AdManager.preload(this@SplashSecondBaseActivity, ShowType.Mix)
                    AdManager.preload(this@SplashSecondBaseActivity, ShowType.Inter)
                }
            }
            OpenAdManager.loadOpenAd(AdManager.adConfigKey())
        } else {
            AdManager.init(application, null)
            AdManager.preload(this, null)
        }
        AgentConfig.instance.track(LaunchEvent.create())
        updateChecked = true

    }

    /**
     * Either hands control to ThirdAuthManager when another app screen is already on top, or
     * starts the next screen; in both cases it clears retention, stops the animators and finishes.
     */
    fun navigateToMain(ad: Boolean) {
        Logger.log("=startMain=", logTag)
        if (!updateChecked) {
            prepareAppConfig(shouldReport = true)
        }
        // Snapshots the pending actions into a fresh queue, so removing from it leaves
        // pendingActions untouched.
        ThirdAuthManager.storedQueue = LinkedBlockingDeque(ThirdAuthManager.pendingActions)
        // An ad is expected to add one more activity to the stack. For example, ad true with a
        // stack of 2 gives false, which drops RESET_MAIN from the queue.
        val showMain = ReportConfig.activityStack.size > if (ad) 2 else 1
        ThirdAuthManager.lastStart = null
        if (!showMain) {
            ThirdAuthManager.storedQueue?.remove(ThirdAuthManager.PopupType.RESET_MAIN)
        }
        // A launch counts as a push when it has a parsable push type or any resident type.
        val fromPush = intent.getStringExtra("key_push_type")?.let { raw ->
            GsonParser.instance().fromJson(raw, PushType::class.java)
        } != null || intent?.getStringExtra("key_push_resident_type") != null
        // 栈顶为应用内非闪屏页面
        val richPath = ReportConfig.topActivityName().contains("com.obvivex") &&
            !ReportConfig.topActivityName().contains("Splash")
        // An app screen that is not the splash is already on top and this is not a push, so no
        // activity is started and the queued actions run instead.
        if (richPath && !fromPush) {
            ThirdAuthManager.handleActions(null)
        } else {
            val target = Intent().apply {
                when {
                    // The first matching case wins: notice guide, then language selection, then
                    // gender selection, otherwise the main screen.
                    !PermissionHelper.hasNotificationPermission(this@SplashSecondBaseActivity) && AppSettings.noticeGuideShown -> {
                        setClass(this@SplashSecondBaseActivity, NoticeGuideActivity::class.java)
                    }
                    AppSettings.langSelectShown -> setClass(this@SplashSecondBaseActivity, LangSelectActivity::class.java)
                    AppSettings.genderSelectTime == 0L && AppSettings.langSelectShown -> setClass(this@SplashSecondBaseActivity, GenderSelectActivity::class.java)
                    else -> {
                        setClass(this@SplashSecondBaseActivity, MainActivity::class.java)
                        // A push launch clears the task (CLEAR_TASK works only with NEW_TASK) so
                        // MainActivity starts fresh. Other launches use CLEAR_TOP to reuse the
                        // existing MainActivity.
                        flags = if (richPath) {
                            if (fromPush) Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            else Intent.FLAG_ACTIVITY_CLEAR_TOP
                        } else {
                            if (fromPush) Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            else Intent.FLAG_ACTIVITY_CLEAR_TOP
                        }
                    }
                }
                // Forwards every launch extra, including key_push_from_in and key_IS_NEW_USER, to
                // the chosen screen.
                putExtras(this@SplashSecondBaseActivity.intent)
            }
            AdManager.retentionHolder.retentionData = null
            startActivity(target)
        }
        // Cleared here as well, because the handleActions path never reaches the clear inside the
        // else branch.
        AdManager.retentionHolder.retentionData = null
        cancelAnimators()
        finish()
    }

    /**
     * Listeners are removed before cancel so that cancel delivers no end or cancel callbacks to
     * them. Null animators are skipped and any exception is ignored, so repeated calls do nothing
     * more.
     */
    fun cancelAnimators() {
        try {
            progressAnimator?.let {
                it.removeAllListeners()
                it.cancel()
            }
            timeoutAnimator?.let {
                it.removeAllListeners()
                it.cancel()
            }
        } catch (_: Exception) {
        }
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
    }

    override fun isFullScreen(): Boolean {
        return true
    }

    override fun isLightStatusBar(): Boolean {
        return false
    }

    // 屏蔽返回键
    override fun onBackPressed() {

    }

    // 不保存页面状态
    override fun onSaveInstanceState(outState: Bundle) {
    }

    /**
     * Empty by default; subclasses override it to react to splash events.
     */
    open fun onPrepare() {}

    /**
     * Empty by default; subclasses override it to receive progress values.
     */
    open fun onProgress(progress: Int) {}

    companion object {
        /**
         * JvmField exposes the value to Java as a plain static field instead of through a getter.
         */
        @JvmField
        val defaultValue = 0
    }

}
