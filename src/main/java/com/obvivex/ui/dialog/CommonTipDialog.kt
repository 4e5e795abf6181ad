/*
 * Shows a modal tip with a title, HTML-formatted content, a confirm button and an optional close
 * button. The Builder resolves string resources through the application context and copies texts
 * and callbacks onto a new dialog. The dialog reads those fields only in onViewCreated, so they
 * must be set before it is shown. Each button runs its own callback first and then dismiss(), and
 * dismiss() then runs dismissCallback.
 */
package com.obvivex.ui.dialog

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentManager
import com.appsinnova.android.bloodsugardiary.R
import com.frame.mvvm.base.Ktx
import com.frame.mvvm.base.fragment.BaseDialogFragment
import com.obvivex.databinding.DialogCommonTipBinding

class CommonTipDialog(
    private val title: String? = null,
    private val content: String? = null,
    @DrawableRes private val backgroundRes: Int? = null
) : BaseDialogFragment() {

    var confirmText: String? = null
    var closeText: String? = null
    var confirmCallback: (() -> Unit)? = null
    var cancelCallback: (() -> Unit)? = null
    var dismissCallback: (() -> Unit)? = null

    private lateinit var mViewBind: DialogCommonTipBinding

    /**
     * dismissCallback runs only when this method is called, as the buttons and the restore path in
     * onCreate do. It runs after the base class has started closing the dialog.
     */
    override fun dismiss() {
        super.dismiss()
        dismissCallback?.invoke()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CommonDialogStyle)
        // Restored after the screen was recreated, it has lost its callbacks: it closes.
        if (savedInstanceState != null) dismiss()
        // The binding is inflated here without a parent, so onCreateView only hands back an
        // existing root.
        mViewBind = DialogCommonTipBinding.inflate(layoutInflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return mViewBind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewBind.tvTitle.text = title
        // The content is parsed as HTML, so markup inside the string is rendered rather than shown
        // literally.
        mViewBind.tvContent.text = Html.fromHtml(content)
        mViewBind.tvConfirm.text = confirmText ?: getString(R.string.App_Confirm)
        mViewBind.tvConfirm.setOnClickListener {
            confirmCallback?.invoke()
            dismiss()
        }
        // The close button shows only when closeText is set. Through the Builder, that happens
        // only in setCloseButton, which also sets cancelCallback.
        if (closeText != null) {
            mViewBind.tvClose.visibility = View.VISIBLE
            mViewBind.tvClose.text = closeText
            mViewBind.tvClose.setOnClickListener {
                cancelCallback?.invoke()
                dismiss()
            }
        } else {
            mViewBind.tvClose.visibility = View.GONE
        }
        // The optional background applies only to the confirm button.
        backgroundRes?.run {
            mViewBind.tvConfirm.setBackgroundResource(backgroundRes)
        }
    }

    class Builder(
        @StringRes titleResId: Int,
        @StringRes contentResId: Int,
        @DrawableRes backgroundRes: Int?
    ) {
        /**
         * Title and content resolve when the Builder is constructed, so an unknown resource id
         * fails here and not at show time.
         */
        private val title = Ktx.appContext.getString(titleResId)
        private val content = Ktx.appContext.getString(contentResId)
        private val backgroundRes = backgroundRes

        var confirmText: String? = null
        var closeText: String? = null


        var confirmCallback: (() -> Unit)? = null
        var cancelCallback: (() -> Unit)? = null


        fun setCloseButton(@StringRes closeTextResId: Int, block: () -> Unit): Builder {
            this.closeText = Ktx.appContext.getString(closeTextResId)
            this.cancelCallback = block
            return this
        }

        fun setConfirmButton(@StringRes confirmTextResId: Int, block: () -> Unit): Builder {
            this.confirmText = Ktx.appContext.getString(confirmTextResId)
            this.confirmCallback = block
            return this
        }

        fun build(): CommonTipDialog {
            return CommonTipDialog(title, content, backgroundRes).also {
                it.confirmCallback = confirmCallback
                it.confirmText = confirmText
                it.cancelCallback = cancelCallback
                it.closeText = closeText
                // Builder-made dialogs never carry a dismiss callback.
                it.dismissCallback = null
            }
        }

        fun show(manager: FragmentManager) {
            // Shown with an empty tag, so it can't later be found by tag.
            build().show(manager, "")
        }
    }
}
