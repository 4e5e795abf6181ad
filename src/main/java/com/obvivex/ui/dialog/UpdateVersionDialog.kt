/*
 * A non-cancellable dialog that shows the cached version's number and notes, and closes at once
 * when nothing is cached. Cancel notifies VersionUpdateActivity.updateListener and closes. Update
 * opens a URL, notifies the same listener, and closes unless the update is forced.
 */
package com.obvivex.ui.dialog

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.frame.mvvm.base.fragment.BaseVbDialogFragment
import com.obvivex.databinding.DialogUpdateVersionBinding
import com.obvivex.model.CheckVersionInfo
import com.obvivex.ui.activity.VersionUpdateActivity
import repository.VersionRepository

class UpdateVersionDialog : BaseVbDialogFragment<DialogUpdateVersionBinding>() {
    @SuppressLint("SetTextI18n")
    override fun initView(view: View, savedInstanceState: Bundle?) {
        // With no binding, it returns without dismissing.
        val binding = binding ?: return
        val info = VersionRepository().getCachedVersion()?.info ?: return dismiss()
        isCancelable = false
        binding.tvVersion.text = "V.${info.version}"
        binding.tvContent.text = info.content
        binding.btnCancel.setOnClickListener {
            VersionUpdateActivity.updateListener?.onCancel()
            dismiss()
        }
        // The download page (update method APP) or the store page; a forced update stays shown.
        binding.btnUpdate.setOnClickListener {
            // The elvis belongs to the else branch. When updateMethod is APP, downloadUrl is used.
            // Otherwise directUrl is used, and only when directUrl is null does it fall back to
            // the store URL built from this app's package name.
            val url = if (info.updateMethod == CheckVersionInfo.UPDATE_TYPE_APP) info.downloadUrl
            else info.directUrl ?: "market://details?id=${requireContext().packageName}"
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            VersionUpdateActivity.updateListener?.onUpdate()
            // Because isCancelable is false, a forced update leaves Cancel as the only way out.
            if (!info.isForce()) dismiss()
        }
    }
}
