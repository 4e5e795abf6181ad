// Stand-in for the in-house ads SDK's context holder; AdManager.init hands it the application.
package core

import android.content.Context

class AppContext private constructor() {
    private var context: Context? = null

    fun getContext(): Context = context!!

    fun setContext(context: Context) {
        this.context = context.applicationContext ?: context
    }

    companion object {
        private val instance = AppContext()

        @JvmStatic
        fun getInstance(): AppContext = instance
    }
}
