package app.tordafen

import androidx.viewbinding.ViewBinding

/**
 * A push card over the lock screen: the subclass's binding is its content. A tap on the card opens
 * the app; a card left without being closed stays as a system notification.
 */
abstract class BaseBindingActivity : BaseTordaFenActivity() {

    /** True until the card is closed or opened. */
    var isPushVisible = true

    abstract fun createBinding(): ViewBinding

    abstract fun bindViews()

    /** Posts the card's push as a notification; [isForeground] is true while the card is in front. */
    open fun showPushNotification(isForeground: Boolean) {}

    override fun createContentBinding(): ViewBinding = createBinding().also { content ->
        content.root.setOnClickListener {
            isPushVisible = false
            openSplash()
        }
    }

    override fun initContent() = bindViews()

    fun closePush() = fadeOutAndFinish()

    override fun onUserLeave() {
        if (isPushVisible) {
            isPushVisible = false
            showPushNotification(false)
        }
    }
}
