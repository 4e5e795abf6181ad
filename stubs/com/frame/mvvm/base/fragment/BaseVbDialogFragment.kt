// Stand-in for the in-house MVVM framework: a dialog showing the view binding its class names.
package com.frame.mvvm.base.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import com.frame.mvvm.base.inflateBinding

abstract class BaseVbDialogFragment<VB : ViewBinding> : DialogFragment() {

    var binding: VB? = null
    val mBinding: VB? get() = binding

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
