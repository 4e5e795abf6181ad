/*
 * Shows sleep sounds by category. categories builds the list from a string array, each tab
 * selection swaps in a SleepMusicListFragment for that category, and the category passed to start
 * chooses the tab selected first.
 */
package com.obvivex.ui.activity.sleep

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import com.appsinnova.android.bloodsugardiary.R
import com.frame.mvvm.base.viewmodel.BaseViewModel
import com.google.android.material.tabs.TabLayout
import com.obvivex.databinding.ActivitySleepMusicListBinding
import com.obvivex.network.entity.resp.MusicCategory
import com.obvivex.ui.base.BaseActivity

/** The sleep sounds: one tab a category, its tracks in a [SleepMusicListFragment]; opens on the category given. */
class SleepMusicListActivity : BaseActivity<BaseViewModel, ActivitySleepMusicListBinding>() {
    companion object {
        fun categories(context: Context) =
            context.resources.getStringArray(R.array.sleep_music_categories).mapIndexed { i, name -> MusicCategory(i + 1, name) }

        fun start(context: Context, category: MusicCategory?) {
            context.startActivity(Intent(context, SleepMusicListActivity::class.java).putExtra("category", category))
        }
    }

    override fun isToolbarVisible(): Boolean = true

    override fun initView(savedInstanceState: Bundle?) {
        val categories = categories(this)
        // The listener is attached before the tabs are added, so selecting the initial tab below
        // already shows its fragment.
        binding.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) = show(categories[tab.position])
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        val wanted = intent.getSerializableExtra("category") as MusicCategory?
        categories.forEach { binding.tabs.addTab(binding.tabs.newTab().setText(it.name), false) }
        // No extra, or an id not in the list, gives index -1, which is clamped to the first tab.
        binding.tabs.getTabAt(categories.indexOfFirst { it.id == wanted?.id }.coerceAtLeast(0))?.select()
    }

    private fun show(category: MusicCategory) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, SleepMusicListFragment().apply { arguments = bundleOf("category" to category) })
            .commit()
    }
}
