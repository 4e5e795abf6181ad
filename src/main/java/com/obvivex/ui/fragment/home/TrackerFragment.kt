/*
 * Hosts the three tracker record pages in a ViewPager2, with a tab strip kept in step with it. The
 * page order comes from tabItems, which sets both the page count and each page's fragment, so
 * reordering that list reorders the pages. A refresh request runs TrackerHeadRefreshJob with the
 * binding on the IO dispatcher.
 */
package com.obvivex.ui.fragment.home

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.home.ui.TrackerHeadRefreshJob
import app.home.ui.TrackerTabAdapter
import app.lifecycle.TabConfig
import com.appsinnova.android.bloodsugardiary.R
import com.frame.mvvm.base.viewmodel.BaseViewModel
import com.obvivex.databinding.FragmentTrackerBinding
import com.obvivex.ui.base.BaseFragment
import com.obvivex.ui.fragment.bloodglucose.BloodGlucoseRecordFragment
import com.obvivex.ui.fragment.heartrate.HeartRateRecordFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The Tracker tab: a strip of the three trackers over a pager of their record pages; while there
 * is no reading at all, a welcome head shows instead of the strip.
 */
class TrackerFragment : BaseFragment<BaseViewModel, FragmentTrackerBinding>() {

    /**
     * Order of the pages and tabs; its size is the page count.
     */
    val tabItems = listOf(TabConfig.MeasureType.Heart, TabConfig.MeasureType.Pressure, TabConfig.MeasureType.Sugar)

    override fun initViews(savedInstanceState: Bundle?) {
        val binding = binding ?: return
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = tabItems.size

            // FragmentStateAdapter calls this when a page is first needed. Each position gets a
            // new fragment of the matching tracker type.
            override fun createFragment(position: Int): Fragment = when (tabItems[position]) {
                TabConfig.MeasureType.Heart -> HeartRateRecordFragment()
                TabConfig.MeasureType.Pressure -> PressureFragment()
                TabConfig.MeasureType.Sugar -> BloodGlucoseRecordFragment()
            }
        }
        // The Triple holds three color resources for the tab strip, and the strip also receives
        // the binding.
        binding.viewIndicator.adapter = TrackerTabAdapter(this, Triple(R.color.white, R.color.c5, R.color.t1), binding)
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Swiping the pager moves the strip's selection; without this callback the strip would
            // stay on its old tab.
            override fun onPageSelected(position: Int) = binding.viewIndicator.onPageSelected(position)
        })
    }

    override fun onRefreshRequested() {
        val binding = binding ?: return
        // Skipped when there is no view, since the job works on the binding.
        lifecycleScope.launch(Dispatchers.IO) { TrackerHeadRefreshJob(binding)() }
    }
}
