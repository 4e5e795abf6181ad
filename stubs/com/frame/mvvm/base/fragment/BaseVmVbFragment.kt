// Stand-in for the in-house MVVM framework: a view-model fragment showing the view binding its
// class names; the binding is null outside the view's life.
package com.frame.mvvm.base.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.frame.mvvm.base.inflateBinding
import com.frame.mvvm.base.viewmodel.BaseViewModel

abstract class BaseVmVbFragment<VM : BaseViewModel, VB : ViewBinding> : BaseVmFragment<VM>() {

    @JvmField
    var binding: VB? = null
    val mViewBind: VB get() = binding!!

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View =
        inflateBinding<VB>(inflater, container).also { binding = it }.root

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
