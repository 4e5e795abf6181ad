/*
 * Gives screens an action bar with a back arrow, a title and optional actions at its right end,
 * and sends ad-gated actions through AdManager. A text action lives in rightText and rightAction
 * and becomes a menu item each time the options menu is rebuilt. An icon action goes into the
 * custom toolbar view instead, which is inflated lazily on the first read of mToolbarBinding. Both
 * the back arrow and onSupportNavigateUp end in onBackPressed.
 */
package com.obvivex.ui.base

import android.app.Activity
import android.view.Gravity
import android.view.Menu
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.appcompat.app.ActionBar
import android.view.MenuItem
import androidx.annotation.DrawableRes
import androidx.viewbinding.ViewBinding
import com.obvivex.databinding.LayoutBaseToolbarBinding
import ads.AdManager
import com.obvivex.ui.activity.result.AdCompletionListener
import com.frame.mvvm.base.viewmodel.BaseViewModel

/** A screen under the action bar, with a title and a back arrow that goes back. */
abstract class ToolbarActivity<VM : BaseViewModel, VB : ViewBinding> : BaseActivity<VM, VB>() {

    override fun isToolbarVisible(): Boolean = true

    override fun onStart() {
        super.onStart()
        // Set again on every start, so the arrow returns after a hideToolbarBack call once the
        // screen comes back to the foreground.
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    fun setToolbarTitle(title: String) {
        supportActionBar?.title = title
    }

    fun setTitleText(title: String) = setToolbarTitle(title)

    /** The bar's own views at its right end, shown as the action bar's custom view once asked for. */
    @JvmField
    var toolbarBinding: LayoutBaseToolbarBinding? = null
    /**
     * The first read inflates the custom view, caches it in toolbarBinding and installs it on the
     * bar. Later reads return the cached binding without touching the action bar again.
     */
    val mToolbarBinding: LayoutBaseToolbarBinding
        get() = toolbarBinding ?: LayoutBaseToolbarBinding.inflate(layoutInflater).also {
            toolbarBinding = it
            supportActionBar?.setDisplayShowCustomEnabled(true)
            // Gravity.END pins the view to the right end of the bar, at full bar height and only
            // as wide as its content.
            supportActionBar?.setCustomView(it.root, ActionBar.LayoutParams(WRAP_CONTENT, MATCH_PARENT, Gravity.END))
        }

    private var rightText: String? = null
    private var rightAction: (() -> Unit)? = null

    /** A text action at the right of the bar. */
    fun setRightAction(text: String, action: () -> Unit) {
        rightText = text
        rightAction = action
        // The item is built only in onCreateOptionsMenu, so the menu must be rebuilt before a new
        // text or action shows. A second call replaces the earlier text and action.
        invalidateOptionsMenu()
    }

    /** An icon action at the right of the bar (its ivRightMenu). */
    fun setRightIcon(@DrawableRes icon: Int, action: () -> Unit) {
        mToolbarBinding.ivRightMenu.apply {
            setImageResource(icon)
            visibility = View.VISIBLE
            setOnClickListener { action() }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        if (rightAction != null) {
            // Added only while an action is set. SHOW_AS_ACTION_ALWAYS keeps it on the bar rather
            // than in the overflow menu.
            menu.add(0, RIGHT_ACTION, 0, rightText ?: "").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == RIGHT_ACTION) {
            rightAction?.invoke()
            // Returning true marks the click as handled, so the base class does not also process
            // it.
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /** Shows the interstitial at [placeId], then runs [action] (also when no ad shows). */
    fun performAction(activity: Activity, placeId: String, action: () -> Unit) =
        AdManager.showInterstitialAd(activity, placeId, AdCompletionListener(action))

    /**
     * Alternate names for performAction. All four take the same arguments and behave the same way.
     */
    fun showDialog(activity: Activity, placeId: String, action: () -> Unit) = performAction(activity, placeId, action)
    fun showInterstitialAd(activity: Activity, placeId: String, action: () -> Unit) = performAction(activity, placeId, action)
    fun showAdThen(activity: Activity, placeId: String, action: () -> Unit) = performAction(activity, placeId, action)
    fun runWithAd(activity: Activity, placeId: String, action: () -> Unit) = performAction(activity, placeId, action)

    fun hideToolbarBack() {
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
    }

    override fun onSupportNavigateUp(): Boolean {
        // The up arrow acts like the system back action rather than navigating to a parent
        // activity.
        onBackPressed()
        return true
    }

    companion object {
        private const val RIGHT_ACTION = 1
    }
}
