package com.obvivex.ui.base

import androidx.viewbinding.ViewBinding
import com.frame.mvvm.base.viewmodel.BaseViewModel

/** A screen under the action bar, with a title and a back arrow that goes back. */
abstract class ToolbarActivity<VM : BaseViewModel, VB : ViewBinding> : BaseActivity<VM, VB>() {

    override fun isToolbarVisible(): Boolean = true

    override fun onStart() {
        super.onStart()
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    fun setToolbarTitle(title: String) {
        supportActionBar?.title = title
    }

    fun hideToolbarBack() {
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }
}
