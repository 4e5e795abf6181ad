/*
 * Asks the user to confirm leaving the app. Exit closes the dialog and finishes the host activity,
 * while Cancel only closes the dialog. A native ad is requested into the ad container, which is
 * made visible only when the ad callback fires while the fragment is still attached. The private
 * constructor means instances come only from the companion's show().
 */
package com.obvivex.ui.dialog

import ads.AdManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.ads.base.model.NativeViewType
import com.appsinnova.android.bloodsugardiary.R
import com.frame.mvvm.base.fragment.BaseDialogFragment
import com.obvivex.databinding.DialogExitAppBinding

class ExitAppDialog private constructor() : BaseDialogFragment() {

    /**
     * Inflated in onCreate, so onCreateView returns a ready root.
     */
    lateinit var mViewBind: DialogExitAppBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CommonDialogStyle)
        mViewBind = DialogExitAppBinding.inflate(layoutInflater)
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
        mViewBind.run {
            tvExit.setOnClickListener {
                dismiss()
                requireActivity().finish()
            }
            tvCancel.setOnClickListener {
                dismiss()
            }
            AdManager.loadNativeAd(
                root = viewAd.rlAd,
                nativeViewType = NativeViewType.Native8,
                scene = "exit_app",
                callback = {
                    if (isAdded) {
                        viewAd.rlAd.visibility = View.VISIBLE
                    }
                })
        }
    }

    override fun dismiss() {
        super.dismiss()
    }

    companion object {
        /** Asks whether to leave the app; "Exit" finishes [activity]. */
        fun show(activity: FragmentActivity) {
            // The fixed tag lets the fragment manager find this dialog by name.
            ExitAppDialog().show(activity.supportFragmentManager, "ExitAppDialog")
        }
    }
}
