/*
 * Runs the heart-rate home screen: a pulsing heart button that opens measurement, a list of recent
 * records and a top bar that opens history. observeViewModel links the record LiveData and two
 * application-wide events. initView builds the views and starts an endless scale animation, which
 * onDestroyView cancels. Clicking the heart sets waitingForMeasure; the next RecordChangedEvent
 * clears it and sends a TabSwitchEvent for the Tracker tab. refreshUI places the heart and tip
 * text from measured layout heights, and onResume reloads the trend and the top bar.
 */
package com.obvivex.ui.fragment.heartrate

import app.analytics.Analytics
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.OneShotPreDrawListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.appsinnova.android.bloodsugardiary.R
import com.blankj.utilcode.util.SizeUtils
import com.common.android.flowbus.ApplicationScopeViewModelProvider
import com.common.android.flowbus.EventBusCore
import com.obvivex.databinding.FragmentHeartRateMainBinding
import com.obvivex.ui.activity.heartrate.HeartRateActivity
import com.obvivex.ui.activity.heartrate.HeartRateHistoryActivity
import com.obvivex.ui.activity.heartrate.HeartRateRecordDetailsActivity
import com.obvivex.ui.activity.main.MainActivity.MainTab
import com.obvivex.ui.adapter.HeartRateRecordAdapter
import com.obvivex.ui.adapter.decoration.VerticalDivideLineItemDecoration
import com.obvivex.ui.base.BaseFragment
import com.obvivex.ui.viewmodel.HeartRateRecordModel
import util.DensityUtil
import event.HeartRateEvent
import event.RecordChangedEvent
import event.TabSwitchEvent
import interpolator.PulseInterpolator
import kotlinx.coroutines.Dispatchers
import logging.Logger
import observer.RecentRecordsObserver
import app.loading.ViewPulseAnimations
import storage.AgentStorage

class HeartRateMainFragment : BaseFragment<HeartRateRecordModel, FragmentHeartRateMainBinding>() {
  /**
   * The lazy block runs once, on first access. If binding is null at that moment, the adapter is
   * never attached to the RecyclerView and the divider is never added, because lazy will not run
   * the block again.
   */
  val recordAdapter by lazy {
    HeartRateRecordAdapter().apply {
      binding?.recyclerView?.adapter = this
      binding?.recyclerView?.run {
        this@apply.attachAdTracker(this)
      }
      //recyclerview 分割线
      binding?.recyclerView?.addItemDecoration(
        VerticalDivideLineItemDecoration(
          requireContext(),
          SizeUtils.dp2px(12.0f),
          0
        )
      )
      val emptyView = View(requireContext())
      // The view is 50dp tall.
      val params = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtil.dp(this@HeartRateMainFragment, 50))
      emptyView.layoutParams = params
      addFooterView(emptyView)

      // The host activity is passed as a lambda, so it is looked up when an item is clicked, not
      // when the adapter is built.
      setOnItemClickListener(RecordClickListener(this, { hostActivity() }, HeartRateRecordDetailsActivity.Source.LIST))
    }
  }

  // 标记是否在测量完成后切换到监测tab
  private var waitingForMeasure = false

  /**
   * Both bus observers run on Dispatchers.Main.immediate, so their handlers can touch views
   * directly.
   */
  override fun observeViewModel() {
    viewModel.recordLiveData.observe(this, RecentRecordsObserver(this, 1))

    // 监听HeartRateEvent事件
    (ApplicationScopeViewModelProvider.getViewModel() as EventBusCore).observerEvent(
      this,
      HeartRateEvent::class.java.name,
      Lifecycle.State.RESUMED,
      Dispatchers.Main.immediate
    ) { event ->
      refreshUI((event as HeartRateEvent).currentTab)
    }

    // 监听RecordChangedEvent事件
    (ApplicationScopeViewModelProvider.getViewModel() as EventBusCore).observerEvent(
      this,
      RecordChangedEvent::class.java.name,
      Lifecycle.State.RESUMED,
      Dispatchers.Main.immediate
    ) {
      // 如果正在等待测量完成，则跳转到监测tab
      if (waitingForMeasure) {
        // The flag is cleared before the event is sent. Only the first record change after a heart
        // click switches tabs; later or duplicate events do nothing.
        waitingForMeasure = false
        val event = TabSwitchEvent(MainTab.Tracker, 1)
        (ApplicationScopeViewModelProvider.getViewModel() as EventBusCore).send(TabSwitchEvent::class.java.name, event)
      }
    }
  }

  override fun initView(savedInstanceState: Bundle?) {
    binding?.apply {
      AgentStorage.adjust(layoutMainTop)
      layoutMainTop.setup(lifecycleScope) {
        HeartRateHistoryActivity.start(
          hostActivity(),
          HeartRateHistoryActivity.Source.UPPER_RIGHT_CORNER
        )
      }

      ViewPulseAnimations.run {
        // The key is the view id followed by the tab index, for example id 2131 gives "21310".
        // Because the key is stable, running initView again cancels the old set before replacing
        // it.
        val key = clHeart.id.toString() + DEFAULT_TAB_INDEX
        // Cancel existing animation
        animatorSets[key]?.cancel()

        // Create new ObjectAnimators for the view
        val scaleX = ObjectAnimator.ofFloat(
          clHeart, View.SCALE_X, 1f, 1.1f, 1f
        ).apply {
          // Each animator goes 1 → 1.1 → 1, then plays in reverse, and repeats until cancelled.
          repeatCount = ObjectAnimator.INFINITE
          repeatMode = ObjectAnimator.REVERSE
        }

        val scaleY = ObjectAnimator.ofFloat(
          clHeart, View.SCALE_Y, 1f, 1.1f, 1f
        ).apply {
          repeatCount = ObjectAnimator.INFINITE
          repeatMode = ObjectAnimator.REVERSE
        }

        // Store the combined AnimatorSet in the hashmap
        animatorSets[key] = AnimatorSet().apply {
          playTogether(scaleX, scaleY)
          interpolator = PulseInterpolator()
          // This duration applies to each cycle of both child animators.
          duration = 2300L
        }

        // Start the animation set
        animatorSets[key]?.start()
      }

      ivScan.run {
        // The scan action runs once, just before ivScan is first drawn, when its size is known.
        OneShotPreDrawListener.add(this, ScanPreDrawAction(ivScan, this@HeartRateMainFragment, this@apply))
      }
      ViewPulseAnimations.run {
        clHeart.setDebouncedClick {
          // 标记正在等待测量完成，准备自动跳转到监测tab
          waitingForMeasure = true
          HeartRateActivity.start(
            hostActivity(),
            HeartRateActivity.Source.Measure
          )
          Analytics.logEvent2("Measure_Measure_Click", false)
        }
      }
    }
  }


  fun refreshUI(currentTab: Int) {
    Logger.log("HeartRateMainFragment refreshUI $currentTab")
    binding?.apply {
      clHeart.let { heartClock ->
        val layoutParams = heartClock.layoutParams as ViewGroup.MarginLayoutParams
        // The heart sits 15% down the top layout, for example a height of 800 px gives 120 px.
        // Before layout the height is 0, so the margin would also be 0.
        layoutParams.topMargin = (topLayout.height * 0.15).toInt()
        heartClock.layoutParams = layoutParams
      }

      tvTip.let { tipText ->
        val layoutParams = tipText.layoutParams as ViewGroup.MarginLayoutParams
        // Example: 800 px top minus 300 px bottom minus 108 px (36dp at 3x density) gives 392 px.
        layoutParams.topMargin =
          topLayout.height - bottomLayout.height - DensityUtil.dp(this@HeartRateMainFragment, 36)
        tipText.layoutParams = layoutParams
      }
    }
  }

  companion object {
    /**
     * Appended to the clHeart id to form the pulse animation key.
     */
    const val DEFAULT_TAB_INDEX = 0
  }

  override fun onResume() {
    super.onResume()
    // This runs on every resume, including the return from HeartRateActivity.
    viewModel.loadTrend(null, R.string.App_WatchTrend, 5)
    binding?.layoutMainTop?.refresh(lifecycleScope)
  }

  override fun onDestroyView() {
    // The pulse repeats forever; it ends with its view, and initView starts it again.
    binding?.let { ViewPulseAnimations.cancelPulse(it.clHeart) }
    super.onDestroyView()
  }
}
