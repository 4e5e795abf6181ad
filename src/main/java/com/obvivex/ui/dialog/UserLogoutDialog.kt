/*
 * A bottom sheet that confirms logout and shows the current user's avatar, display name and user
 * id, all read from UserManager. Cancel logs and closes. Logout logs, requests dismissal, and then
 * calls onLogout.
 */
package com.obvivex.ui.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import app.api.UserManager
import app.analytics.Analytics
import com.appsinnova.android.bloodsugardiary.R
import com.bumptech.glide.Glide
import com.frame.mvvm.base.fragment.BaseVbBottomSheetDialogFragment
import com.obvivex.databinding.DialogUserLogoutBinding
import app.loading.setDebouncedClick

class UserLogoutDialog(private val onLogout: () -> Unit = {}) : BaseVbBottomSheetDialogFragment<DialogUserLogoutBinding>() {
    @SuppressLint("SetTextI18n")
    override fun initView(view: View, savedInstanceState: Bundle?) {
        // Restored after the screen was recreated, it has lost its callbacks: it closes.
        if (savedInstanceState != null) return dismiss()
        binding?.let {
            val avatarUrl = UserManager.getAvatarUrl()
            // A non-empty URL is loaded by Glide, tied to this fragment's lifecycle, with ic_male
            // as both placeholder and error image. An empty URL shows ic_male directly.
            if (avatarUrl.isNotEmpty()) {
                Glide.with(this).load(avatarUrl)
                    .placeholder(R.mipmap.ic_male)
                    .error(R.mipmap.ic_male).into(it.ivAvatar)
            } else {
                it.ivAvatar.setImageResource(R.mipmap.ic_male)
            }

            it.tvName.text = UserManager.getDisplayName()
            // The label and the id are joined with no separator, so any spacing must come from the
            // string resource.
            it.tvUid.text = "${getString(R.string.App_uid)}${UserManager.getUserId()}"
            it.tvCancel.setDebouncedClick {
                Analytics.logEvent2("Me_Logout_Dialoge_Cancle_Click", showFirebase = false)
                dismiss()
            }
            it.tvLogout.setDebouncedClick {
                Analytics.logEvent2("Me_Logout_Dialoge_Logout_Click", showFirebase = false)
                // Dismissal is requested before onLogout runs, so the callback cannot rely on this
                // dialog still being shown.
                dismiss()
                onLogout()
            }
        }
    }
}
