package music

import android.content.Intent
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.Utils
import com.obvivex.player.PlayerService

/** The player stopped: its notification service ends. */
object StatusObserver : Observer<Boolean> {
    override fun onChanged(playing: Boolean) {
        if (!playing) Utils.getApp().stopService(Intent(Utils.getApp(), PlayerService::class.java))
    }
}

/** Another track: the notification shows it. */
class MusicDataObserver(private val service: PlayerService) : Observer<Any?> {
    override fun onChanged(value: Any?) = service.showForeground(null)
}

/** An article read aloud changed: the notification is shown again. */
class NewsDataObserver(private val service: PlayerService) : Observer<Any?> {
    override fun onChanged(value: Any?) = service.showForeground(null)
}

/** A science article's audio changed: the notification is shown again. */
class ScienceDataObserver(private val service: PlayerService) : Observer<Any?> {
    override fun onChanged(value: Any?) = service.showForeground(null)
}
