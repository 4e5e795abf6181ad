/*
 * Decides whether the main screen should prompt for an app update, and with which version.
 * checkVersion picks the version: the push's own info, a forced version cached by
 * VersionRepository when a scheduled check is due, or one fetched from the server.
 * runVersionUpdate then saves it and opens the prompt. When no version is picked, ThirdAuthManager
 * is given the version or push popup to queue instead. Both functions share the version through
 * one Ref holder, so a version fetched later is seen by the Runnable built before it.
 */
package app.push

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import com.obvivex.model.CheckVersionInfo
import com.obvivex.network.entity.resp.CheckVersionResp
import com.obvivex.ui.activity.VersionUpdateActivity
import com.obvivex.ui.activity.main.MainActivity
import com.obvivex.ui.dialog.UpdateVersionDialog
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger
import popup.ThirdAuthManager
import repository.VersionRepository
import settings.AppSettings
import gd.DateFormatter

/**
 * Start of the 3000 ms window below; it starts at 0, so the first call is never skipped.
 */
var lastCheckVersionTime: Long = 0

fun MainActivity.checkVersion(pushInfo: CheckVersionInfo?) {
    val curr = System.currentTimeMillis()
    // 防抖
    if (curr - lastCheckVersionTime < 3000) {
        // A call within 3000 ms of lastCheckVersionTime ends here without any prompt or popup.
        Logger.logWithTag("==checkVersion==", "PressureLog")
        return
    }
    // Only a call without push info can use the cache, and only when DateFormatter finds the saved
    // last-check date due; any call with pushInfo skips this branch.
    val isDates = pushInfo == null && DateFormatter.isCheckDue(AppSettings.lastCheckVersionCheckDate)
    // A shared mutable holder, not a local val, so the Runnable and the coroutine below read and
    // write the same version; it starts as the push's info or null.
    val content = Ref.ObjectRef<CheckVersionInfo?>()
    content.element = pushInfo
    val repo = VersionRepository()
    if (isDates) {
        val resp = repo.getCachedVersion()
        if (resp != null && resp.info != null && resp.info.hasNewVersion() && resp.info.isForce()) {
            // 如果有强制版本本地缓存 直接更新
            content.element = resp.info
        } else {
            // A due check without a forced cached version queues the update popup and stops here,
            // with no server fetch.
            ThirdAuthManager.enqueue(ThirdAuthManager.PopupType.VER_UPDATE)
            return
        }
    }
    // Built before the fetch; it reads content.element only when run, so the version stored after
    // the fetch is the one shown.
    val showUpdate: Runnable = runVersionUpdate(
        content,
        repo,
        this,
        pushInfo,
        0
    )
    if (content.element != null) {
        showUpdate.run()
    } else {
        // The server is asked on the main dispatcher in the activity's lifecycle scope, so the
        // fetch is cancelled if the activity is destroyed.
        lifecycleScope.launch(Dispatchers.Main) {
            val resp = repo.fetchVersion()
            if (resp != null && resp.hasNewVersion() && resp.info != null) {
                content.element = resp.info
                showUpdate.run()
            } else {
                // With no new version, a popup is queued only while the activity is not visible:
                // the push popup for a push call, the version popup otherwise.
                if (!this@checkVersion.isVisible) {
                    ThirdAuthManager.enqueue(
                        if (pushInfo == null) {
                            ThirdAuthManager.PopupType.VER_UPDATE
                        } else {
                            ThirdAuthManager.PopupType.PUSH
                        }
                    )
                }
            }
        }
    }
}

/**
 * The update prompt of [checkVersion] for the version in [content]: keeps it where the prompt
 * reads it, then shows the version page for a full-force update (it cannot be left) or the update
 * dialog over the main screen, and ends the check through [VersionCheckCallback] when the user
 * updates (true) or cancels (false).
 */
fun runVersionUpdate(
    content: Ref.ObjectRef<CheckVersionInfo?>,
    repo: VersionRepository,
    activity: MainActivity,
    pushInfo: CheckVersionInfo?,
    flags: Int,
) = Runnable {
    // Returns without prompting while the holder is still null.
    val info = content.element ?: return@Runnable
    repo.save(CheckVersionResp(info))
    val done = VersionCheckCallback(content, pushInfo)
    // This listener is a static field of VersionUpdateActivity, so each run replaces the one an
    // earlier prompt set.
    VersionUpdateActivity.updateListener = object : VersionUpdateActivity.UpdateListener {
        override fun onUpdate() = done(true)
        override fun onCancel() = done(false)
    }
    if (info.isFullForce()) {
        activity.startActivity(Intent(activity, VersionUpdateActivity::class.java))
    } else {
        UpdateVersionDialog().show(activity.supportFragmentManager)
    }
}
