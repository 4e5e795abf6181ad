/*
 * Fills a native ad slot on the home screen and sets up no views itself. Each AdEvent received
 * while the fragment is started may load a native ad into rlAd, with a PlaceholderAdCallback given
 * the placeholder binding.
 */
package com.obvivex.ui.fragment.home.item

import android.os.Bundle
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import ads.AdManager
import com.ads.base.model.NativeViewType
import com.common.android.flowbus.ApplicationScopeViewModelProvider
import com.common.android.flowbus.EventBusCore
import com.frame.mvvm.base.viewmodel.BaseViewModel
import com.obvivex.databinding.FragmentMainNativeBinding
import com.obvivex.ui.base.BaseFragment
import event.AdEvent
import kotlinx.coroutines.Dispatchers

class ItemMainNativeFragment : BaseFragment<BaseViewModel, FragmentMainNativeBinding>() {
    override fun observeEvents() {
        (ApplicationScopeViewModelProvider.getEventBus() as EventBusCore).observeEvent<AdEvent>(
            this,
            AdEvent::class.java.name,
            Lifecycle.State.STARTED,
            Dispatchers.Main.immediate
        ) {
            binding?.apply {
                placeholder?.run {
                    // The ad loads only if the placeholder ad view is visible or AdManager reports
                    // ready. It is skipped when the placeholder binding is null.
                    if (placeholderAd.root.isVisible || AdManager.isReady()) {
                        AdManager.showNativeAd(
                            rlAd,
                            NativeViewType.Native3_2,
                            "Home_MS_Last",
                            PlaceholderAdCallback(this)
                        )
                    }
                }
            }
        }
    }

    override fun setupViews(savedInstanceState: Bundle?) {}
}
