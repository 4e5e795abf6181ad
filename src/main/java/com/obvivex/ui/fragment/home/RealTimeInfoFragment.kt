package com.obvivex.ui.fragment.home

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.home.ui.RealTimeTabAdapter
import app.lifecycle.TabConfig
import com.appsinnova.android.bloodsugardiary.R
import com.frame.mvvm.base.viewmodel.BaseViewModel
import com.obvivex.databinding.FragmentRealtimeInfoBinding
import com.obvivex.ui.base.BaseFragment
import com.obvivex.ui.fragment.news.NewsFragment
import com.obvivex.ui.fragment.news.RecipeFragment
import com.obvivex.ui.fragment.news.ScienceFragment

/**
 * The News tab: a strip of the categories of [TabConfig.newsCategories] over one page each
 * (science articles, health news, all news, recipes).
 */
class RealTimeInfoFragment : BaseFragment<BaseViewModel, FragmentRealtimeInfoBinding>() {

    /** [from]: the second value of a TabSwitchEvent that opens this category's page. */
    enum class NewsCategory(val titleRes: Int, val from: Int) {
        Hot(R.string.news_tab_hot, 3),
        Health(R.string.news_tab_health, 4),
        Science(R.string.news_tab_science, 2),
        Recipe(R.string.news_tab_recipe, 8)
    }

    val categories = TabConfig.newsCategories()

    /** The page shown first when the pager is made. */
    private var startPage = 0

    /** Shows the page of the category that a TabSwitchEvent's second value [from] names (other values: no change). */
    fun showCategory(from: Int) {
        val page = categories.indexOfFirst { it.from == from }
        if (page < 0) return
        startPage = page
        binding?.viewPager?.setCurrentItem(page, false)
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding?.apply {
            viewPager.adapter = object : FragmentStateAdapter(this@RealTimeInfoFragment) {
                override fun getItemCount() = categories.size
                override fun createFragment(position: Int): Fragment = when (categories[position]) {
                    NewsCategory.Hot -> NewsFragment(0)
                    NewsCategory.Health -> NewsFragment(1)
                    NewsCategory.Science -> ScienceFragment()
                    NewsCategory.Recipe -> RecipeFragment()
                }
            }
            navigator.adapter = RealTimeTabAdapter(ArrayList(categories.map { it.titleRes }), this@RealTimeInfoFragment, this)
            viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) = navigator.onPageSelected(position)
            })
            viewPager.setCurrentItem(startPage, false)
        }
    }
}
