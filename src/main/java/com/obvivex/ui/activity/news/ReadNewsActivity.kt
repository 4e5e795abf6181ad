/*
 * Lists news items loaded by loadReadNews on a background dispatcher and hands the observed list
 * to ObserverTask. The toolbar trash icon calls removeRead, and tvView posts a tab-switch event
 * for the NEWS tab on the app-wide event bus, then closes. The adapter is built lazily with side
 * spacing, an ad tracker and a footer, and it records the clicked row so that row can be redrawn
 * when a shared-element transition returns.
 */
package com.obvivex.ui.activity.news

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import com.appsinnova.android.bloodsugardiary.R
import com.common.android.flowbus.ApplicationScopeViewModelProvider
import com.common.android.flowbus.EventBusCore
import com.obvivex.databinding.ActivityReadNewsBinding
import com.obvivex.model.DataType
import com.obvivex.ui.activity.main.MainActivity
import com.obvivex.ui.adapter.ReadNewsAdapter
import com.obvivex.ui.base.ToolbarActivity
import com.obvivex.ui.viewmodel.ReadNewsViewModel
import util.DensityUtil
import utils.DimenUtils
import app.loading.setDebouncedClick
import app.ui.observers.ObserverTask
import event.TabSwitchEvent as SwitchTabEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ReadNewsActivity : ToolbarActivity<ReadNewsViewModel, ActivityReadNewsBinding>() {
  companion object {
    const val DEFAULT_INDEX = 0
  }

  override fun createObserver() {
    super.createObserver()
    mViewModel.newsList.observe(this, ObserverTask(this, 1))
  }

  override fun initData() {
    // Runs on Dispatchers.IO inside the view model's scope, so the load is cancelled when that
    // view model is cleared.
    mViewModel.viewModelScope.launch(Dispatchers.IO) {
      mViewModel.loadReadNews()
    }
  }

  override fun finishAfterTransition() {
    // Reports RESULT_OK to the caller before the exit transition runs.
    setResult(Activity.RESULT_OK)
    super.finishAfterTransition()
  }

  override fun initView(savedInstanceState: Bundle?) {
    val title = getString(R.string.App_News_Readed)
    setTitleText(title)
    setRightIcon(R.drawable.svg_rubbish) {
      mViewModel.removeRead()
    }
    mViewBind.tvView.setDebouncedClick {
      val event =
        SwitchTabEvent(MainActivity.MainTab.NEWS, 3)
      (ApplicationScopeViewModelProvider.getViewModel() as EventBusCore).postEvent(
        SwitchTabEvent::class.java.name,
        event
      )
      finish()
    }
  }

  override fun onActivityReenter(resultCode: Int, data: Intent?) {
    super.onActivityReenter(resultCode, data)
    // Redraws only the row recorded by the click listener, so that row is refreshed after
    // returning from the activity it opened.
    adapterLazy.value.notifyItemChanged(selectedPosition)
  }

  /**
   * Stays -1 until a row is clicked.
   */
  var selectedPosition = -1

  @JvmField
  val adapterLazy: Lazy<ReadNewsAdapter> = lazy {
    ReadNewsAdapter().apply {
      mViewBind.recyclerView.adapter = this
      attachAdTracker(mViewBind.recyclerView)
      val space = DensityUtil.dp2px(this@ReadNewsActivity, 16)
      mViewBind.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
          outRect: Rect,
          view: View,
          parent: RecyclerView,
          state: RecyclerView.State
        ) {
          val holder = mViewBind.recyclerView.findContainingViewHolder(view) ?: return
          // Only these four view types get 16dp side insets; any other type gets no offset, and a
          // view without a holder returns early.
          if (holder.itemViewType == DataType.Data_Recommend.ordinal ||
            holder.itemViewType == DataType.Data_Recommend_NoImage.ordinal ||
            holder.itemViewType == DataType.AD4.ordinal ||
            holder.itemViewType == DataType.Data_Line_0_5.ordinal
          ) {
            outRect.right = space
            outRect.left = space
          }
        }
      })

      val footerView = View(this@ReadNewsActivity).apply {
        val color = resources.getColor(R.color.c1_1_start)
        setBackgroundColor(color)
        val height = DimenUtils.dpToPx(50F)
        layoutParams = ViewGroup.LayoutParams(
          ViewGroup.LayoutParams.WRAP_CONTENT,
          height
        )
      }
      addFooterView(footerView)
      setOnItemClickListener { _, _, position ->
        selectedPosition = position
      }
    }
  }
}
