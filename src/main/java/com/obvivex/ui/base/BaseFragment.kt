/*
 * Base for the app's fragments on top of the view-model and view-binding base class. It adds one
 * helper that starts an activity from its Kotlin class.
 */
package com.obvivex.ui.base

import android.app.Activity
import android.content.Intent
import androidx.viewbinding.ViewBinding
import com.frame.mvvm.base.fragment.BaseVmVbFragment
import com.frame.mvvm.base.viewmodel.BaseViewModel
import kotlin.reflect.KClass

abstract class BaseFragment<VM : BaseViewModel, VB : ViewBinding> : BaseVmVbFragment<VM, VB>() {

    /**
     * Builds an explicit intent from the fragment's context. requireContext throws when the
     * fragment is not attached.
     */
    fun launchActivity(cls: KClass<out Activity>) {
        startActivity(Intent(requireContext(), cls.java))
    }
}
