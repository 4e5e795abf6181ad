/*
 * Bottom sheet listing MusicPlayer's playlist, with a header that cycles the sleep timer option
 * stored in AppSettings. Tapping a row passes its position to MusicPlayer.play. Play-state and
 * current-song LiveData, both observed with this fragment as owner, trigger a full redraw so the
 * playing row is marked. The header sits at adapter position 0, so song rows are offset by one
 * when matched against the playing index.
 */
package com.obvivex.ui.dialog

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.appsinnova.android.bloodsugardiary.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.frame.mvvm.base.fragment.BaseVbBottomSheetDialogFragment
import com.obvivex.databinding.DialogMusicPlaylistBinding
import com.obvivex.databinding.ItemMusicPlaylistDialogHeaderBinding
import music.MusicLibrary
import player.MusicPlayer
import settings.AppSettings
import sleep.SleepTimerOption

class MusicPlaylistBottomDialog : BaseVbBottomSheetDialogFragment<DialogMusicPlaylistBinding>() {
    override fun initView(view: View, savedInstanceState: Bundle?) {
        binding?.run {
            rvPlaylist.layoutManager = LinearLayoutManager(context)
            val adapter = PlaylistAdapter()
            adapter.setOnItemClickListener { _, _, position ->
                MusicPlayer.play(requireContext(), position)
            }
            rvPlaylist.adapter = adapter
            adapter.setList(MusicPlayer.playlist())

            val headerBinding = ItemMusicPlaylistDialogHeaderBinding.inflate(layoutInflater)
            headerBinding.ivTimer.imageTintList = ColorStateList.valueOf(Color.BLUE)
            headerBinding.tvTimer.setOnClickListener {
                // switch to the next sleep timer option
                val options = SleepTimerOption.values()
                // valueOf throws if the stored setting isn't an exact SleepTimerOption name.
                val current = SleepTimerOption.valueOf(AppSettings.sleepTimerOption)
                // The option advances by ordinal and wraps to the first. With four options, for
                // example, ordinal 3 gives (3 + 1) % 4 = 0.
                val newOption = options[(current.ordinal + 1) % options.size]
                AppSettings.sleepTimerOption = newOption.name
                bindHeader(headerBinding, newOption)
            }

            val option = SleepTimerOption.valueOf(AppSettings.sleepTimerOption)

            bindHeader(headerBinding, option)

            adapter.addHeaderView(headerBinding.root)

            MusicPlayer.playStateData().observe(this@MusicPlaylistBottomDialog, Observer {
                adapter.notifyDataSetChanged()
            })
            // lastSong is captured by the observer, so a new current song triggers only one redraw
            // even if the value is emitted again.
            var lastSong: Any? = null
            MusicPlayer.currentSongData().observe(this@MusicPlaylistBottomDialog, Observer {
                if (it != lastSong) {
                    lastSong = it
                    adapter.notifyDataSetChanged()
                }
            })
        }
    }

    fun bindHeader(
        headerBinding: ItemMusicPlaylistDialogHeaderBinding,
        option: SleepTimerOption
    ) {
        // Defaults are the off title with colour c8_7. Ordinal 0 keeps that title in colour t1,
        // and ordinals 1 to 3 show 15, 30 or 60 minutes in c8_7.
        var title = getString(R.string.App_Sleep_Content61)
        var color = R.color.c8_7
        when (option.ordinal) {
            0 -> color = R.color.t1
            1 -> title = getString(R.string.App_Sleep_Content58, "15")
            2 -> title = getString(R.string.App_Sleep_Content58, "30")
            3 -> title = getString(R.string.App_Sleep_Content58, "60")
        }
        // color holds a resource id until here, then the resolved colour value.
        color = ContextCompat.getColor(requireContext(), color)
        headerBinding.ivTimer.imageTintList = ColorStateList.valueOf(color)
        headerBinding.tvTimer.text = title
        headerBinding.tvTimer.setTextColor(color)
    }

    inner class PlaylistAdapter : BaseQuickAdapter<MusicLibrary.Song, BaseViewHolder>(
        R.layout.item_sleep_music_play_list
    ) {
        /**
         * Both colours are resolved once, when the adapter is created, which needs the fragment
         * attached.
         */
        val playingColor = ContextCompat.getColor(requireContext(), R.color.c8_7)
        val normalColor = ContextCompat.getColor(requireContext(), R.color.t1)
        override fun convert(holder: BaseViewHolder, item: MusicLibrary.Song) {
            // the header occupies the first adapter position
            val isPlaying = MusicPlayer.isPlaying() &&
                MusicPlayer.status.current.index == holder.bindingAdapterPosition - 1
            holder.setGone(R.id.iv_playing, !isPlaying)
            holder.setText(R.id.tv_title, item.title)
            val songLengthSeconds = item.duration
            // Duration in seconds is rounded up to whole minutes: 125 s gives 2 plus 1, so 3,
            // while 120 s stays 2.
            val minute = (songLengthSeconds / 60).toInt().let {
                if (songLengthSeconds % 60 > 0) it + 1 else it
            }
            holder.setText(R.id.tv_duration, getString(R.string.App_Sleep_Content58, minute.toString()))
            if (isPlaying) {
                holder.setTextColor(R.id.tv_title, playingColor)
            } else {
                holder.setTextColor(R.id.tv_title, normalColor)
            }
        }
    }
}
