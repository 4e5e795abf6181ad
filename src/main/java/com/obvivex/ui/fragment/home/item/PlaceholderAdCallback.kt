/*
 * Hides the placeholder layout inside the binding it was given as soon as an ad is reported as
 * shown. Every other AdListener2 callback keeps its base behaviour.
 */
package com.obvivex.ui.fragment.home.item

import adcallback.AdListener2
import androidx.core.view.isVisible
import com.ads.base.model.Platform
import com.ads.base.model.ShowType
import com.obvivex.databinding.LayoutNative32PlaceholderBinding

/**
 * 占位符广告回调类
 *
 * @param placeholderBinding 所属的占位符Binding
 */
class PlaceholderAdCallback(
    private val placeholderBinding: LayoutNative32PlaceholderBinding
) : AdListener2() {

    /**
     * 广告显示回调，隐藏占位视图
     *
     * @param platform 广告平台
     * @param showType 广告类型
     */
    override fun onAdShown(platform: Platform, showType: ShowType?, revenue: Double) {
        // Nothing in this class makes the placeholder visible again, so it stays hidden after the
        // first ad is shown.
        placeholderBinding.placeholderAd.root.isVisible = false
    }
}
