/*
 * Shows a lock-screen page over the keyguard for a push message passed as a JSON extra. The page
 * hosts a subclass's content view inside a swipe-to-dismiss frame, next to a clock. onCreate sets
 * the window flags, cancels the matching notification, reports the show through NoticeStateHolder,
 * fades the content in after a delay and registers a TimeTickReceiver that calls updateClock.
 * Leaving by swipe or through openSplash goes through dismissKeyguardThen, which asks the system
 * to unlock before running the action. The page then fades out and finishes, and autoFinish tells
 * onStop whether the page was left some other way.
 */
package app.tordafen

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.app.Activity
import android.app.KeyguardManager
import android.app.NotificationManager
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.WindowManager

import androidx.viewbinding.ViewBinding

import app.loading.LoadingScopes

import com.appsinnova.android.bloodsugardiary.R
import com.blankj.utilcode.util.RomUtils
import com.obvivex.databinding.ActivityBaseTordaFenBinding
import com.obvivex.model.PushType
import com.obvivex.ui.activity.SplashActivity
import com.obvivex.ui.widget.SwipeBackLayout

import util.DensityUtil
import json.GsonParser
import statusbar.StatusBarHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import notice.NoticeStateHolder
import gd.format

/**
 * 锁屏页
 */
abstract class BaseTordaFenActivity : Activity() {
    /**
     * Set in onCreate and unregistered in onDestroy; it stays null if onCreate returns early, so
     * onDestroy then has nothing to unregister.
     */
    protected var timeTickReceiver: TimeTickReceiver? = null
    /**
     * Stays true until the user leaves by swipe or through openSplash; while it is true, onStop
     * treats stopping as the user leaving and calls onUserLeave.
     */
    private var autoFinish = true
    private lateinit var binding: ActivityBaseTordaFenBinding


    /**
     * Main-thread handler used only for the keyguard polling runnable, so its posts can be removed
     * before a new dismiss request and on destroy.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Looked up on each access; if the service is not a KeyguardManager it is null and
     * dismissKeyguardThen does nothing at all.
     */
    private val keyguardMg
        get() = getSystemService(KEYGUARD_SERVICE) as? KeyguardManager

    /**
     * 创建子类的页面实现
     */
    abstract fun createContentBinding(): ViewBinding

    /**
     * 初始化界面内容
     */
    abstract fun initContent()

    /**
     * 渐隐退出
     */
    protected fun fadeOutAndFinish(callback: (() -> Unit)? = null) {
        // Animates the whole root from its current alpha to 0 over 300 ms; finish and then the
        // callback run only when the animation ends, so callers get their callback after the page
        // has faded.
        val alphaAnimator =
            ObjectAnimator.ofFloat(binding.root, "alpha", 0f)
        alphaAnimator.duration = 300L
        alphaAnimator.addListener(
            object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    finish()
                    callback?.invoke()
                }
            }
        )
        alphaAnimator.start()
    }

    /**
     * 刷新时间与日期显示
     */
    fun updateClock() {
        // Called once from onCreate and then on each ACTION_TIME_TICK broadcast, which the system
        // sends each minute, so showing minutes is enough.
        val now = System.currentTimeMillis()
        with(binding) {
            tvTime.text = now.format("HH:mm")
            tvDate.text = now.format("yyyy/MM/dd EEEE")
        }
    }

    /**
     * Hook for subclasses; called after the swipe fade-out, or from onStop while autoFinish is
     * still true.
     */
    open fun onUserLeave() {}   //用户离开

    /**
     * 系统锁屏，需要进行解锁后再操作
     */
    protected fun dismissKeyguardThen(action: () -> Unit) {
        // Drops any pending poll so that only one polling loop can run at a time.
        mainHandler.removeCallbacks(keyguardPosterRunnable)
        val keyguardMg = keyguardMg ?: return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { // 8.0以上
            // On Oppo ROMs whose version's first digit run is 0 to 6, the action runs without a
            // dismiss request; for example "V6.1" gives 6, while a version with no digits gives -1
            // and takes the normal path.
            if (RomUtils.isOppo() && (Regex("\\d+").find(RomUtils.getRomInfo().version)?.value?.toIntOrNull() ?: -1) in 0..6) {
                action.invoke()
            } else {
                if (keyguardMg.isKeyguardLocked) {
                    // Asks the system to show its unlock UI; the action runs only in
                    // onDismissSucceeded.
                    keyguardMg.requestDismissKeyguard(
                        this,
                        object : KeyguardManager.KeyguardDismissCallback() {
                            override fun onDismissCancelled() {
                                super.onDismissCancelled()
                                // If the user backs out of unlocking, the action is dropped and a
                                // poll starts that finishes this page once the device is unlocked
                                // some other way.
                                mainHandler.postDelayed(keyguardPosterRunnable, 1000L)
                            }

                            override fun onDismissError() {
                                super.onDismissError()
                                // On error the page closes without running the action.
                                finish()
                            }

                            override fun onDismissSucceeded() {
                                super.onDismissSucceeded()
                                action.invoke()
                            }

                        })
                } else {
                    action()
                }
            }
        } else {
            // Below API 26 there is no requestDismissKeyguard, so the window flags ask for
            // keyguard dismissal, and the action runs right away in both branches.
            if (keyguardMg.inKeyguardRestrictedInputMode()) {
                window.apply {
                    addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD)//解锁后产生
                    addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED)//锁屏时显示
                    addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON)//点亮屏幕
                }
                action()
            } else {
                action()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBaseTordaFenBinding.inflate(layoutInflater)
        // The night-mode bits of uiMode choose the status bar's dark or light style.
        val isDanceBlack =
            (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        StatusBarHelper.setDarkMode(this,isDanceBlack)
        StatusBarHelper.setTransparentBar(this)

        // setShowWhenLocked exists only from API 27; older releases use the equivalent window
        // flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true)
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED)
            window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD)//解锁后产生
        }

        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)//保持屏幕亮起

        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WALLPAPER)

        setContentView(binding.root)
        binding.flyContent.let {
            it.addView(createContentBinding().root)
            it.setBackgroundResource(R.drawable.bg_radius16_c1)
        }

        // Pins the window to the top at screen width, then sets match-parent size;
        // FLAG_NOT_TOUCH_MODAL passes touches outside this window on to the windows behind it.
        val params = window.attributes
        params.gravity = Gravity.TOP
        params.width = DensityUtil.getScreenWidth(this)
        window.setLayout(
            -1,
            -1
        )
        window.attributes = params
        window.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
        )


        // The page is marked showing before the extra is checked; with no push extra the flag is
        // cleared and the page fades out, and the return skips registering the receiver.
        NoticeStateHolder.isTordaFenShowing = true
        val typeStr = intent.getStringExtra("key_push_type")
        if (typeStr == null) {
            NoticeStateHolder.isTordaFenShowing = false
            fadeOutAndFinish()
            return
        }
        // The extra holds a PushType serialized as JSON; its notifyId cancels the notification
        // that matches this push, and its funName is recorded before the show is reported.
        val needPushType = GsonParser.getGson().fromJson(
            typeStr,
            PushType::class.java
        ) as PushType
        val notificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancel(needPushType.notifyId)

        NoticeStateHolder.recordFunName(needPushType.funName)
        NoticeStateHolder.reportPushShow(from = "Activity", needPushType, useAutoLog = false)


        // Content starts hidden; the coroutine waits 300 ms on the IO scope, then fades it to full
        // opacity over 500 ms on the main thread.
        binding.flyContent.alpha = 0f

        LoadingScopes.ioScope.launch {
            delay(300)
            withContext(Dispatchers.Main) {
                val animator =
                    ObjectAnimator.ofFloat(binding.flyContent, "alpha", 0f, 1f)
                animator.duration = 500L
                animator.start()
            }
        }


        // Runs after the subclass's view has been added to flyContent, so subclasses can use their
        // binding here.
        initContent()
        updateClock()

        // 监听系统时钟变化
        val intentFilter = IntentFilter().apply {
            addAction(Intent.ACTION_TIME_TICK)
        }
        timeTickReceiver =
            TimeTickReceiver(
                this
            )
        registerReceiver(timeTickReceiver, intentFilter)

        binding.swipeBackLayout.let {
            // Vertical swiping with 0.25 as the finish height proportion.
            it.setFinishHeightProportion(0.25f)
            it.setOrientation(SwipeBackLayout.SwipeOrientation.VERTICAL)
            it.setSwipeBackListener(object : SwipeBackLayout.SwipeBackListener {
                // The finish argument is not read: each swipe-back callback clears autoFinish,
                // then asks for unlock, fades out and calls onUserLeave.
                override fun onSwipeBack(finish: Boolean) {
                    autoFinish = false
                    dismissKeyguardThen {
                        fadeOutAndFinish {
                            onUserLeave()
                        }
                    }
                }

                override fun onSwipeStart() {
                }

                override fun onSwipeCancel() {
                }
            })
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the showing flag, stops keyguard polling and unregisters the receiver if onCreate
        // got far enough to register it.
        NoticeStateHolder.isTordaFenShowing = false
        mainHandler.removeCallbacks(keyguardPosterRunnable)
        timeTickReceiver?.let {
            unregisterReceiver(it)
        }
    }

    override fun onPause() {
        super.onPause()
        // The showing flag is cleared as soon as the page leaves the foreground, not only when it
        // is destroyed.
        NoticeStateHolder.isTordaFenShowing = false
    }

    override fun onStop() {
        super.onStop()
        if (autoFinish) {
            onUserLeave()
        }
    }

    /**
     * Left empty, so the back key does not close the page; leaving goes through the swipe or
     * openSplash.
     */
    override fun onBackPressed() {
    }


    /**
     * 轮询解锁状态
     */
    private val keyguardPosterRunnable = object : Runnable {
        override fun run() {
            // Removes itself first, so each run leaves at most one scheduled copy.
            mainHandler.removeCallbacks(this)
            val keyguardMg = keyguardMg
            // Finishes once the keyguard is unlocked; if the manager is null or the device is
            // still locked, it checks again after 1000 ms.
            if (keyguardMg != null && !keyguardMg.isKeyguardLocked) {
                if (!isDestroyed && !isFinishing) {
                    finish()
                }
            } else {
                mainHandler.postDelayed(this, 1000)
            }
        }
    }


    /**
     * 打开主界面的闪屏
     */
    protected fun openSplash() {
        // autoFinish is cleared only after the unlock succeeds, so a cancelled unlock still counts
        // as the user leaving in onStop.
        dismissKeyguardThen {
            autoFinish = false
            val intent = Intent(this, SplashActivity ::class.java)
            // Copies every extra of this page's intent, including the push type, and adds
            // key_push_from with the value "Activity".
            intent.putExtras(this.intent)
            intent.putExtra("key_push_from", "Activity")
            startActivity(intent)
            fadeOutAndFinish()
        }
    }


}
