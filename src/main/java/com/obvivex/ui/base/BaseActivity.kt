package com.obvivex.ui.base

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.viewbinding.ViewBinding
import com.frame.mvvm.base.activity.BaseVmActivity
import com.frame.mvvm.base.inflateBinding
import com.frame.mvvm.base.viewmodel.BaseViewModel
import statusbar.StatusBarHelper
import util.ScreenUtils

/**
 * The app's screen base: shows the view binding its class names, under the theme's action bar only
 * where [isToolbarVisible] says so, full screen or with a light status bar where asked.
 */
abstract class BaseActivity<VM : BaseViewModel, VB : ViewBinding> : BaseVmActivity<VM>() {

    lateinit var mViewBind: VB

    @get:JvmName("binding_")
    val binding: VB get() = mViewBind
    val mViewBinding: VB get() = mViewBind
    val mBinding: VB get() = mViewBind
    fun getBinding(): VB = mViewBind
    fun viewBinding(): VB = mViewBind
    fun binding(): VB = mViewBind
    fun viewModel(): VM = viewModel
    fun requireBinding(): VB = mViewBind

    /** Set by screens that save their own state. */
    var stateSaved = false
    var configSaveInstance = false

    /** Screens that fill themselves in two steps: the views and data once, then the content. */
    open fun setupContent(savedInstanceState: Bundle?) {}
    open fun refreshContent() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupContent(savedInstanceState)
        refreshContent()
    }

    /** Dark or light background of [container]. */
    fun applyDarkMode(isDark: Boolean, container: ViewGroup) {
        container.setBackgroundColor(if (isDark) Color.BLACK else Color.WHITE)
    }

    open fun isFullScreen(): Boolean = false
    open fun isLightStatusBar(): Boolean = false
    open fun isToolbarVisible(): Boolean = false
    /** Whether the screen takes the base's ad; screens that place their own say false. */
    open fun shouldShowAd(): Boolean = true

    override fun createContentView(): View {
        mViewBind = inflateBinding(layoutInflater, null)
        if (!isToolbarVisible()) supportActionBar?.hide()
        if (isFullScreen()) window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        StatusBarHelper.setLightStatusBar(window, isLightStatusBar())
        return mViewBind.root
    }

    /** Dark status icons when [lightBar]; [topView], if given, moves down below the status bar. */
    fun setupStatusBar(lightBar: Boolean, topView: View?) {
        StatusBarHelper.setLightStatusBar(window, lightBar)
        topView?.let { it.setPadding(it.paddingLeft, ScreenUtils.getStatusBarHeight(this), it.paddingRight, it.paddingBottom) }
    }
}
