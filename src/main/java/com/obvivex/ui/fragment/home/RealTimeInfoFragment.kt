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

    enum class NewsCategory(val titleRes: Int) {
        Hot(R.string.news_tab_hot),
        Health(R.string.news_tab_health),
        Science(R.string.news_tab_science),
        Recipe(R.string.news_tab_recipe)
    }

    val categories = TabConfig.newsCategories()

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
        }
    }
}
