package com.obvivex.ui.activity

import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import com.frame.mvvm.base.viewmodel.BaseViewModel
import com.obvivex.databinding.DialogUpdateVersionBinding
import com.obvivex.network.entity.resp.CheckVersionResp
import com.obvivex.ui.base.BaseActivity
import com.tencent.mmkv.MMKV
import app.analytics.Analytics
import click.ClickHandler
import json.GsonParser
import storage.KvStore
import update.UpdateClickHandler

/** 版本更新弹框 */
class VersionUpdateActivity : BaseActivity<BaseViewModel, DialogUpdateVersionBinding>() {

    /**
     * Held in the companion object, so it stays set across activity instances until it is
     * replaced.
     */
    companion object {
        var updateListener: UpdateListener? = null
    }

    interface UpdateListener {
        fun onUpdate()
        fun onCancel()
    }

    override fun initView(savedInstanceState: Bundle?) {
        // A failed MMKV read gives "" and a failed parse gives null. Gson also returns null for
        // "". Either way there is nothing to show, and the screen closes.
        val checkVersionResp = try {
            GsonParser.getGson().fromJson(
                try {
                    (KvStore.mmkv ?: MMKV.defaultMMKV()).decodeString("key_check_version") ?: ""
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }, CheckVersionResp::class.java
            )
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

        if (checkVersionResp == null) {
            finish()
            return
        }

        // A response without info closes the screen too, before the texts and click listeners are
        // set.
        val info = checkVersionResp.info ?: return finish()
        mBinding.tvVersion.text = StringBuilder().append("V.").append(info.version).toString()

        mBinding.tvContent.text = info.content
        // Lets long release notes scroll inside the TextView.
        mBinding.tvContent.movementMethod = ScrollingMovementMethod.getInstance()

        mBinding.btnCancel.setOnClickListener(ClickHandler(this, 1))
        // 立即更新
        mBinding.btnUpdate.setOnClickListener(UpdateClickHandler(info, this, 0))
        Analytics.logEvent("Update_Dialoge_Show", false)
    }

    /**
     * Back presses are ignored, so the page can only be left through its buttons.
     */
    override fun onBackPressed() {}
}
