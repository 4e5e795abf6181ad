// Stand-in for the in-house MVVM framework: a bottom sheet showing the view binding its class names.
package com.frame.mvvm.base.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import com.frame.mvvm.base.inflateBinding

abstract class BaseVbBottomSheetDialogFragment<VB : ViewBinding> : BottomSheetDialogFragment() {

    var binding: VB? = null
    val mBinding: VB? get() = binding
    val vb: VB? get() = binding

    /** Set by sheets that only their own buttons may close. */
    var isLocked = false

    abstract fun initView(view: View, savedInstanceState: Bundle?)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflateBinding<VB>(inflater, container).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    fun show(manager: FragmentManager) = show(manager, javaClass.simpleName)

    fun showDialog(manager: FragmentManager) = show(manager)
}
