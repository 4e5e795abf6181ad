/*
 * Runs the profile and settings screen: it binds each row to an action (export, language, rating,
 * share, contact mail, update check, notices, unit, logout, account deletion), observes view-model
 * results and an update red-dot event, and mirrors the login state in the header. Sign-in goes
 * through the Google helper built in initLoginAndInsets. Its success callback and the sync button
 * both start the spinning sync icon and launch IO work on the view model's scope.
 * refreshLoginState runs after the rows are wired and again on every resume, so the header follows
 * UserManager and AppSettings each time the screen comes back.
 */
package com.obvivex.ui.fragment.home

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.core.content.ContextCompat
import androidx.core.view.doOnAttach
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.common.android.flowbus.ApplicationScopeViewModelProvider
import com.common.android.flowbus.EventBusCore
import utils.CommonUtils
import com.appsinnova.android.bloodsugardiary.R
import com.obvivex.databinding.FragmentMeBinding
import com.obvivex.model.ThirdLogin
import com.obvivex.ui.activity.GenderSelectActivity
import com.obvivex.ui.activity.LangSelectActivity
import com.obvivex.ui.activity.NoticeSetActivity
import com.obvivex.ui.activity.SugarUnitSelectActivity
import com.obvivex.ui.activity.news.ReadNewsActivity
import com.obvivex.ui.activity.settings.PrivacyTermsActivity
import com.obvivex.ui.base.BaseFragment
import com.obvivex.ui.dialog.CommonBottomScrollListDialog
import com.obvivex.ui.dialog.CommonTipDialog
import com.obvivex.ui.dialog.ContactUsDialog
import com.obvivex.ui.dialog.ExportDataLoadingDialog
import com.obvivex.ui.dialog.ScoreGuideDialog
import com.obvivex.ui.dialog.UserLogoutDialog
import com.obvivex.ui.viewmodel.SettingsViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import settings.AppSettings
import account.GoogleLoginHelper
import app.analytics.Analytics
import dataexport.ExportDataObserver
import setup.AgentSetup
import event.TabRedDotEvent
import event.UpdateRedDotEvent
import app.loading.setDebouncedClick
import ext.showMessage
import fileexport.ExportResultObserver
import gd.AppVersionHolder
import gd.DateFormatter
import app.home.ui.LaunchLogoutAction
import app.home.ui.LoginDataSyncJob
import app.ui.observers.ObserverTask
import app.ui.observers.ScreenUpdateObserver
import settingtasks.CheckUpdateTask
import settingtasks.SyncDataTask
import settingtasks.SyncResultCallback
import settingtasks.ThirdLoginTask
import app.api.UserManager
import util.ScreenUtils

class MeFragment : BaseFragment<SettingsViewModel, FragmentMeBinding>() {
    /**
     * Stays null until initLoginAndInsets runs; the login click reaches it through ?.let, so a
     * click before that point starts the spinner but launches no sign-in.
     */
    var googleLoginHelper: GoogleLoginHelper? = null
    /**
     * Built on first use from whatever ivSync the binding holds at that moment; the same animator
     * and target are kept afterwards.
     */
    val rotateAnimator by lazy {
        ObjectAnimator.ofFloat(binding?.ivSync, "rotation", 0f, 360f).apply {
            duration = 2000 // 动画时长
            repeatCount = ValueAnimator.INFINITE // 无限循环
            interpolator = LinearInterpolator() // 匀速线性插值器
        }
    }
    /**
     * Created on first access and then reused for the fragment's lifetime.
     */
    val exportLoadingDialog by lazy { ExportDataLoadingDialog() }

    /**
     * The LiveData observers use the fragment itself as lifecycle owner. The UpdateRedDotEvent
     * subscription on the app-wide bus is delivered on Main.immediate only while the fragment is
     * at least STARTED, and toggles the update row's red dot.
     */
    override fun observeViewModel() {
        with(viewModel) {
            loginResult.observe(this@MeFragment, ObserverTask(this@MeFragment, 3))
            userInfoResult.observe(this@MeFragment, ObserverTask(this@MeFragment, 3))
            accountState.observe(this@MeFragment, ScreenUpdateObserver(this@MeFragment, 4))
            exportData.observe(this@MeFragment, ExportDataObserver(this@MeFragment, 2))
            exportResult.observe(this@MeFragment, ExportResultObserver(this@MeFragment, 1))
        }
        (ApplicationScopeViewModelProvider.getEventBusCore() as EventBusCore).observeEvent(
            this,
            UpdateRedDotEvent::class.java.name,
            Lifecycle.State.STARTED,
            Dispatchers.Main.immediate
        ) { event: UpdateRedDotEvent ->
            binding?.itemUpdate?.setRedState(event.show)
        }
    }

    override fun initLoginAndInsets(bundle: Bundle?) {
        // Push the content below the status bar once the root is attached
        binding?.root?.doOnAttach { view ->
            val statusBarHeight = ScreenUtils.getStatusBarHeight(view.context)
            // The top padding is the value from getTopInset with 0 plus the status bar height; for
            // example 10 and 24 give 34, which replaces the old top padding while the other three
            // sides keep theirs.
            val top = ScreenUtils.getTopInset(view.context, 0) + statusBarHeight
            view.setPadding(view.paddingLeft, top, view.paddingRight, view.paddingBottom)
        }
        // Cancel and failure both end in refreshLoginState, which, while the user is logged out,
        // stops the spinner and restores the login button text.
        googleLoginHelper = GoogleLoginHelper(this, object : GoogleLoginHelper.GoogleLoginCallback {
            override fun onSuccess(idToken: String, login: ThirdLogin?) {
                binding?.tvLogin?.setText(R.string.App_Systolicing)
                startLoginLoading()
                // ThirdLoginTask receives the token and login data and runs on Dispatchers.IO in
                // the view model's scope, so it is tied to the view model rather than to this
                // view.
                viewModel.viewModelScope.launch(Dispatchers.IO, block = ThirdLoginTask(login, viewModel, idToken, null))
            }

            override fun onCancel() {
                ToastUtils.showShort(R.string.Login_Cancel)
                refreshLoginState()
            }

            override fun onFail() {
                ToastUtils.showShort(R.string.Login_Fail)
                refreshLoginState()
            }
        })
    }

    @SuppressLint("SetTextI18n")
    override fun setupClickListeners() {
        // Consume clicks on the user header without any action
        binding?.clUserInfo?.setDebouncedClick { }
        // The same button syncs data when the user is logged in and starts Google sign-in when
        // not; in both cases the spinner starts before the work begins.
        binding?.llLogin?.setDebouncedClick {
            if (UserManager.isLoggedIn) {
                Analytics.logEvent("Me_DataSyn_Click", false)
                syncData(DataSyncCallback)
            } else {
                startLoginLoading()
                binding?.tvLogin?.setText(R.string.App_Logining)
                Analytics.logEvent("Me_Login_Click", false)
                googleLoginHelper?.let { helper ->
                    helper.launcher.launch(helper.signInClient.signInIntent)
                }
            }
        }
        binding?.itemExport?.setItem(R.drawable.svg_leading_out, R.color.i1, getString(R.string.App_Export)) {
            Analytics.logEvent("Me_ExportToLocal_Click", false)
            // Titles follow the enum's declaration order, and ExportTypeSelectAction gets the same
            // array, so a picked index maps back to the matching ExportType; the first title is
            // preselected.
            val exportTypes = ExportType.values()
            val titleList = ArrayList<String>(exportTypes.size)
            for (type in exportTypes) {
                titleList.add(getString(type.titleRes))
            }
            val dialog = CommonBottomScrollListDialog(titleList, titleList[0], ExportTypeSelectAction(this, exportTypes))
            dialog.showDialog(parentFragmentManager)
        }
        binding?.itemLanguage?.setItem(R.drawable.svg_language, R.color.i1, getString(R.string.App_LanguageSelect)) {
            Analytics.logEvent("Me_SelectLanguage_Click", false)
            launchActivity(LangSelectActivity::class)
        }
        binding?.itemRating?.setItem(R.drawable.svg_grade, R.color.i1, getString(R.string.App_Rating)) {
            Analytics.logEvent("Me_Rating_Click", false)
            val dialog = ScoreGuideDialog(ScoreGuideConfirmAction(this), ScoreGuideDismissAction)
            dialog.showDialog(parentFragmentManager)
        }
        binding?.itemShare?.setItem(R.drawable.svg_icon_line_share_style, R.color.i1, getString(R.string.App_Share)) {
            Analytics.logEvent("Me_Share_Click", false)
            // This is a plain-text ACTION_SEND wrapped in a chooser, so the user picks the target
            // app each time.
            val intent = Intent("android.intent.action.SEND")
            intent.setType("text/plain")
            intent.putExtra("android.intent.extra.TEXT", "${getString(R.string.App_ShareCotent)} ${"https://share.example/invite"}")
            startActivity(Intent.createChooser(intent, getString(R.string.App_Share)))
        }
        // The share item and its divider are hidden together when the share link is empty.
        binding?.itemShare?.visibility = if (TextUtils.isEmpty("https://share.example/invite")) {
            View.GONE
        } else {
            View.VISIBLE
        }
        binding?.vLineShare?.visibility = if (TextUtils.isEmpty("https://share.example/invite")) {
            View.GONE
        } else {
            View.VISIBLE
        }
        binding?.itemContact?.let { itemContact ->
            itemContact.setItem(R.drawable.svg_write, R.color.i1, getString(R.string.App_contact)) {
                Analytics.logEvent("Me_ContactUs_Click", false)
                val subject = getString(R.string.App_Suggestion, getString(R.string.pressure_app_name))
                // The mail body identifies the sender by user id when logged in, otherwise by the
                // device id.
                val userInfo = if (UserManager.isLoggedIn) {
                    "UID :  ${UserManager.getUserId()}\n"
                } else {
                    "DeviceID : ${AgentSetup.getDeviceId(itemContact.context)}\n"
                }
                val activity = hostActivity
                // The version name is loaded only when still empty, so later clicks reuse the
                // cached value.
                if (TextUtils.isEmpty(AppVersionHolder.versionName)) {
                    AppVersionHolder.load(activity)
                }
                val body = "${userInfo}AppVersion : ${AppVersionHolder.versionName}\n"
                val intent = Intent("android.intent.action.SENDTO").apply {
                    // Uri.encode percent-encodes subject and body, so spaces and the newline
                    // separators survive inside the mailto query.
                    data = Uri.parse("mailto:${getString(R.string.App_Email1)}?subject=${Uri.encode(subject)}&body=${Uri.encode(body)}")
                }
                // When no installed app handles the mailto intent, ContactUsDialog is shown
                // instead of starting an activity.
                if (intent.resolveActivity(itemContact.context.packageManager) != null) {
                    startActivity(intent)
                } else {
                    val dialog = ContactUsDialog()
                    dialog.showDialog(parentFragmentManager)
                }
            }
        }
        binding?.itemAge?.setItem(R.drawable.svg_me, R.color.i1, getString(R.string.App_Age)) {
            Analytics.logEvent("Me_Gender_Click", false)
            startActivity(Intent(hostActivity, GenderSelectActivity::class.java))
        }
        binding?.itemPrivacy?.setItem(R.drawable.svg_explanation, R.color.i1, getString(R.string.App_privacy)) {
            Analytics.logEvent("Me_Privacy_Click", false)
            val activity = hostActivity
            val intent = Intent(activity, PrivacyTermsActivity::class.java)
            // The true extra tells PrivacyTermsActivity which of its pages to open.
            intent.putExtra("intent_is_privacy", true)
            activity.startActivity(intent)
        }
        binding?.itemUpdate?.let { itemUpdate ->
            itemUpdate.setItem(R.drawable.svg_renew, R.color.i1, getString(R.string.App_update)) {
                // Both red-dot events are posted with false; the UpdateRedDotEvent also reaches
                // this fragment's own bus observer, which clears the dot on this row.
                Analytics.logEvent("Me_Update_Click", false)
                (ApplicationScopeViewModelProvider.getEventBusCore() as EventBusCore)
                    .postEvent(TabRedDotEvent::class.java.name, TabRedDotEvent(false))
                (ApplicationScopeViewModelProvider.getEventBusCore() as EventBusCore)
                    .postEvent(UpdateRedDotEvent::class.java.name, UpdateRedDotEvent(false))
                showMessage(getString(R.string.App_VersionUpdate), 0L)
                // The update check runs on Dispatchers.IO after the message has been shown.
                viewModel.viewModelScope.launch(Dispatchers.IO, block = CheckUpdateTask(viewModel, null))
            }
            val activity = hostActivity
            if (TextUtils.isEmpty(AppVersionHolder.versionName)) {
                AppVersionHolder.load(activity)
            }
            // A null version hides the right-side text, while any non-null value is shown in
            // colour t1.
            val versionName = AppVersionHolder.versionName
            // Show the current version name on the right side of the item
            if (versionName != null) {
                itemUpdate.binding.tvContent.visibility = View.VISIBLE
                itemUpdate.binding.tvContent.text = versionName
                itemUpdate.binding.tvContent.setTextColor(ContextCompat.getColor(itemUpdate.context, R.color.t1))
            } else {
                itemUpdate.binding.tvContent.visibility = View.GONE
            }
        }
        binding?.itemNotice?.setItem(R.drawable.svg_remind, R.color.t1, getString(R.string.App_NoticeSetting)) {
            Analytics.logEvent("Me_NotcieSetting_Click", false)
            launchActivity(NoticeSetActivity::class)
        }
        binding?.itemReadNews?.setItem(R.drawable.svg_news, R.color.t1, getString(R.string.App_News_Readed)) {
            launchActivity(ReadNewsActivity::class)
        }
        binding?.itemUnit?.setItem(R.drawable.svg_blood_pressure, R.color.t1, getString(R.string.App_SelectUnit3)) {
            launchActivity(SugarUnitSelectActivity::class)
        }
        binding?.itemExitLogin?.setItem(R.drawable.svg_leading_out, R.color.t1, getString(R.string.App_LoginOut)) {
            // The click is ignored while logged out, even though refreshLoginState already hides
            // this row in that state.
            if (UserManager.isLoggedIn) {
                val dialog = UserLogoutDialog(LaunchLogoutAction(this))
                dialog.showDialog(parentFragmentManager)
                Analytics.logEvent("Me_Logout_Dialoge_Show", false)
            }
        }
        binding?.itemDeleteAccount?.setItem(R.drawable.svg_rubbish, R.color.t1, getString(R.string.App_Sign_Delete_Account)) {
            // The confirm and cancel actions are handed to the dialog builder; nothing is deleted
            // until the confirm action runs.
            CommonTipDialog.Builder(R.string.App_Sign_Delete_Account, R.string.App_Sign_Delete_Account_Content, null)
                .setConfirmButton(R.string.App_Comfirm, DeleteAccountConfirmAction(this))
                .setCloseButton(R.string.App_Cancel, DeleteAccountCancelAction)
                .show(parentFragmentManager)
        }
        // The unit row shows only for the BloodSugar function attribute. Its divider copies the
        // row's visibility on the next line, so these two lines must keep their order.
        binding?.itemUnit?.visibility = if (UserManager.getFunctionAttribute() == UserManager.FunctionAttribute.BloodSugar) View.VISIBLE else View.GONE
        binding?.vLineUnit?.visibility = if (binding?.itemUnit?.visibility == View.VISIBLE) View.VISIBLE else View.GONE
        // Fills the header once the rows exist, so the screen opens in the current login state.
        refreshLoginState()
    }

    @SuppressLint("SetTextI18n")
    fun refreshLoginState() {
        // Returns early when the view binding is gone, for example if a login callback arrives
        // after the view was destroyed.
        val safeBinding = binding ?: return
        // A positive lastSyncTime is formatted with "yyyy MMM dd HH:mm" and appended to the
        // last-sync label; zero or a negative value shows the never-synced text instead.
        val loginTimeExp = if (AppSettings.lastSyncTime > 0) {
            getString(R.string.App_Login_Content3) + DateFormatter.format(AppSettings.lastSyncTime, "yyyy MMM dd HH:mm")
        } else {
            getString(R.string.App_Login_Content2)
        }
        val gender = UserManager.getGender()
        // Gender 1 picks the male avatar; any other value, including 0, picks the female one.
        val defaultAvatar = if (gender == 1) {
            R.mipmap.ic_male
        } else {
            R.mipmap.ic_female
        }
        val isLogin = UserManager.isLoggedIn
        // The two rows and their dividers for logout and account deletion show only while logged
        // in.
        safeBinding.vLineExitLogin.visibility = if (isLogin) View.VISIBLE else View.GONE
        safeBinding.vLineDeleteAccount.visibility = if (isLogin) View.VISIBLE else View.GONE
        safeBinding.itemExitLogin.visibility = if (isLogin) View.VISIBLE else View.GONE
        safeBinding.itemDeleteAccount.visibility = if (isLogin) View.VISIBLE else View.GONE
        if (isLogin) {
            safeBinding.tvUid.setText(getString(R.string.App_uid) + UserManager.getUserId() + " " + loginTimeExp)
            val avatarUrl = UserManager.getAvatarUrl()
            // An empty URL skips Glide; otherwise the default avatar is both the placeholder and
            // the error image.
            if (avatarUrl.length > 0) {
                Glide.with(this).load(avatarUrl).placeholder(defaultAvatar).error(defaultAvatar).into(safeBinding.ivAvatar)
            } else {
                safeBinding.ivAvatar.setImageResource(defaultAvatar)
            }
            safeBinding.tvName.setText(UserManager.getDisplayName())
            safeBinding.tvLogin.setText(R.string.App_Login_Content1)
        } else {
            // Only the logged-out branch stops the spinner, so a sync running while logged in
            // keeps its animation here.
            stopLoginLoading()
            safeBinding.tvUid.setText(loginTimeExp)
            safeBinding.ivAvatar.setImageResource(defaultAvatar)
            safeBinding.tvName.setText(getString(R.string.App_Login_Content))
            safeBinding.tvLogin.setText(R.string.App_login)
        }
    }

    override fun onResume() {
        super.onResume()
        refreshLoginState()
        // The read-news row is rechecked on each resume, so a change to showReadNews elsewhere
        // appears on return.
        binding?.itemReadNews?.visibility = if (AppSettings.showReadNews) View.VISIBLE else View.GONE
    }

    companion object {
        const val DEFAULT_FLAG = 0

        @JvmStatic
        fun launchDataCoroutine(fragment: MeFragment) {
            // LoginDataSyncJob is invoked on Dispatchers.IO in the fragment's lifecycleScope, so
            // it is cancelled when the fragment is destroyed.
            fragment.lifecycleScope.launch(Dispatchers.IO) { LoginDataSyncJob(fragment)() }
        }
    }

    /**
     * cancel leaves the icon at its current angle; the icon is hidden first, so no half-turn stays
     * visible.
     */
    fun stopLoginLoading() {
        binding?.ivSync?.let { CommonUtils.setVisible(it, false) }
        rotateAnimator.cancel()
    }

    fun startLoginLoading() {
        binding?.ivSync?.let { CommonUtils.setVisible(it, true) }
        // The isRunning guard keeps a second start from restarting the rotation from 0 when login
        // and sync overlap.
        if (!rotateAnimator.isRunning) {
            rotateAnimator.start()
        }
    }

    @SuppressLint("SetTextI18n")
    fun syncData(callback: (Boolean) -> Unit) {
        binding?.tvLogin?.setText(R.string.App_Systolicing)
        startLoginLoading()
        val onSynced = SyncResultCallback(viewModel) { success: Boolean ->
            lifecycleScope.launch(block = SyncFinishTask(this, success, callback, null))
        }
        viewModel.viewModelScope.launch(Dispatchers.IO, block = SyncDataTask(viewModel, onSynced, null))
    }
}
