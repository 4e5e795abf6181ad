/*
 * Shows one music category's tracks in a two-column grid, loaded from the server for the category
 * passed in the fragment arguments, with ad rows mixed in. initView builds the adapter and click
 * handler first, then launches a coroutine that requests the tracks, builds the row list and
 * switches between the grid and the empty view. Tapping a track hands every track row to
 * MusicPlayer as a playlist and opens the player screen. MusicListAdapter picks each row's layout
 * by the ordinal of its MusicListItem's DataType.
 */
package com.obvivex.ui.activity.sleep

import android.os.Bundle
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import ads.AdManager
import app.api.ApiClient
import com.appsinnova.android.bloodsugardiary.R
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.frame.mvvm.base.viewmodel.BaseViewModel
import com.google.android.material.imageview.ShapeableImageView
import com.obvivex.databinding.FragmentSleepMusicListBinding
import com.obvivex.model.DataType
import com.obvivex.network.entity.req.SoundEffectReq
import com.obvivex.network.entity.resp.MusicCategory
import com.obvivex.network.entity.resp.MusicData
import com.obvivex.ui.adapter.BaseDataAdapter
import com.obvivex.ui.base.BaseFragment
import kotlinx.coroutines.launch
import music.MusicLibrary.Song
import player.MusicPlayer

class SleepMusicListFragment : BaseFragment<BaseViewModel, FragmentSleepMusicListBinding>() {
    /**
     * Read once, on first access. It is null when there are no arguments or no "category" entry,
     * and then the load coroutine returns early without sending a request.
     */
    private val category by lazy { arguments?.getSerializable("category") as MusicCategory? }

    override fun initView(bundle: Bundle?) {
        binding?.rv?.apply {
            layoutManager = GridLayoutManager(hostActivity(), 2)
            val myAdapter = MusicListAdapter()
            myAdapter.setOnItemClickListener { _, _, position ->
                val item = myAdapter.getItem(position)
                // Only track rows react to taps. Ad rows carry no music and are ignored.
                if (item.type == DataType.Music_List) {
                    // the category's tracks become the playlist, starting at the one tapped
                    val songs = myAdapter.data.mapNotNull { it.music }
                    // The start index comes from the track-only list, not the adapter position,
                    // because ad rows shift positions. With an ad after the third track, the
                    // fourth track sits at adapter position 4 but at song index 3.
                    MusicPlayer.play(hostActivity(), songs.map { Song(it) }, songs.indexOf(item.music))
                    SleepMusicPlayerActivity.start(hostActivity())
                }
            }
            binding?.rv?.let { myAdapter.attachAdTracker(it) }
            adapter = myAdapter

            lifecycleScope.launch {
                if (category == null) return@launch

                val result = ApiClient.request { api ->
                    api.getSoundEffects(SoundEffectReq(category!!.id))
                }
                val data = arrayListOf<MusicListItem>()
                val resp = result.data
                if (result.error == null && resp != null) {
                    // Ad slots are numbered from 1 and feed getPlaceId, so the first slot becomes
                    // "MusicList_1" and the second "MusicList_2".
                    var adCount = 1
                    resp.list?.forEachIndexed { index, music ->
                        data.add(MusicListItem(DataType.Music_List, music))
                        // an ad slot after every third track
                        if (AdManager.isAdEnabled("MusicList_") && (index + 1) % 3 == 0) {
                            // With seven tracks, indexes 2 and 5 pass the check. That gives ad
                            // rows numbered 1 and 2 after the third and sixth tracks.
                            data.add(MusicListItem(DataType.AD14, index = adCount++))
                        }
                    }

                    myAdapter.setList(data)

                    // A successful response with no tracks shows the empty view.
                    updateEmptyState(data.isEmpty())
                }
                // On error the empty view is shown. If there is no error but the body is null,
                // neither branch runs and the views stay as they were.
                if (result.error != null) {
                    updateEmptyState(true)
                }
            }
        }
    }

    private fun updateEmptyState(empty: Boolean) {
        binding?.apply {
            llEmpty.isVisible = empty
            rv.isVisible = !empty
        }
    }

    inner class MusicListAdapter : BaseDataAdapter<MusicListItem>() {
        init {
            addItemType(DataType.Music_List.ordinal, R.layout.item_sleep_music_list)
            addItemType(DataType.AD12.ordinal, R.layout.item_sleep_music_list)
        }

        /**
         * Builds the ad placement id from the row's slot number. Track rows keep the default index
         * of -1.
         */
        override fun getPlaceId(item: MusicListItem): String {
            return "MusicList_" + item.index
        }

        override fun convert(holder: BaseViewHolder, item: MusicListItem) {
            super.convert(holder, item)
            when (item.type) {
                DataType.Music_List -> {
                    // A track row without music data is left unbound.
                    val data = item.music ?: return
                    val ivCover = holder.getView<ShapeableImageView>(R.id.iv_cover)
                    Glide.with(ivCover)
                        .load(data.iconUrl)
                        .into(ivCover)
                    holder.setText(R.id.tv_title, data.name)
                    val minutes = data.duration / 60
                    val seconds = data.duration % 60
                    // Duration is in seconds and is rounded up to whole minutes. For example, 125
                    // s is 2 min 5 s and is shown as 3, while 120 s is shown as 2.
                    val minuteText = (if (seconds > 0) minutes + 1 else minutes).toString()
                    holder.setText(R.id.tv_duration, getString(R.string.App_Sleep_Content58, minuteText))
                }
                else -> {}
            }
        }
    }

    /**
     * One grid row: either a track with its MusicData, or an ad slot with the number used for its
     * placement id.
     */
    class MusicListItem(
        val type: DataType,
        val music: MusicData? = null,
        val index: Int = -1
    ) : MultiItemEntity {
        /**
         * The ordinal is the view-type key, so it must match the keys registered with addItemType in the
         * adapter's init.
         */
        override val itemType: Int
            get() = type.ordinal
    }

    companion object
}
