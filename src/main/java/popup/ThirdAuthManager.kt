package popup

import java.util.concurrent.LinkedBlockingDeque

/**
 * The main screen's start-up actions and popups, run one at a time: the main screen sets
 * [popupHandler], the splash copies [pendingActions] into [storedQueue], and each action, once
 * over, calls [consume] (done for good) or [enqueue] (to come again at a later start) so that the
 * next one runs.
 */
object ThirdAuthManager {

    enum class PopupType { RESET_MAIN, PUSH, VER_UPDATE, NOTICE_GUIDE, SCORE, THIRD_AUTH_EXPIRES }

    /** What the next start of the main screen goes through, in order. */
    val pendingActions: MutableSet<PopupType> =
        linkedSetOf(PopupType.RESET_MAIN, PopupType.PUSH, PopupType.VER_UPDATE, PopupType.NOTICE_GUIDE, PopupType.SCORE)

    var storedQueue: LinkedBlockingDeque<PopupType>? = null
    val pendingQueue: MutableCollection<PopupType>? get() = storedQueue

    /** The action now running; null when none is. */
    var lastStart: PopupType? = null

    /** Runs one action; the main screen sets it. */
    var popupHandler: ((PopupType) -> Unit)? = null

    /** Starts the next queued action unless one is running. */
    fun handleActions(from: Any?) {
        if (lastStart != null) return
        val handler = popupHandler ?: return
        val next = storedQueue?.poll() ?: return
        lastStart = next
        handler(next)
    }

    /** The running action is done for good; the next one runs. */
    fun consume() {
        lastStart?.let { pendingActions.remove(it) }
        lastStart = null
        handleActions(null)
    }

    /** [type] is to come again at a later start; the next action runs. */
    fun enqueue(type: PopupType) {
        pendingActions.add(type)
        lastStart = null
        handleActions(null)
    }

    /** [type] (or, with null, the running action) has been shown. */
    fun markShown(type: PopupType?) {
        if (type == null || type == lastStart) {
            consume()
        } else {
            storedQueue?.remove(type)
            pendingActions.remove(type)
        }
    }

    /** Runs [reason] as soon as no other action is running. */
    fun handle(reason: PopupType) {
        val queue = storedQueue ?: LinkedBlockingDeque<PopupType>().also { storedQueue = it }
        queue.addFirst(reason)
        handleActions(null)
    }
}
