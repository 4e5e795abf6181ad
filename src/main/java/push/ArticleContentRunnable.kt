package push

import android.view.View
import android.widget.TextView
import com.obvivex.model.InfoDetailBean
import com.obvivex.network.entity.resp.SleepArticles
import com.obvivex.ui.activity.sleep.SleepFaqDetailActivity

/**
 * Runs once the sleep question's text has been laid out in its hidden [view]: each paragraph
 * becomes a text row after [items] (the title row), the rows replace the screen's content, and
 * [view] leaves the screen. [kind] numbers the posted task; 1, the sleep question, is the only one.
 */
class ArticleContentRunnable(
    private val activity: SleepFaqDetailActivity,
    private val view: View,
    private val items: ArrayList<InfoDetailBean<SleepArticles>>,
    private val textView: TextView,
    @Suppress("unused") private val kind: Int
) : Runnable {
    override fun run() {
        val article = activity.articles ?: return
        textView.text.split('\n').filter { it.isNotBlank() }.forEach { items.add(InfoDetailBean(article, it.trim())) }
        activity.contentAdapter.setList(items)
        activity.mViewBind.contentLayout.removeView(view)
        activity.mViewBind.refreshLayout.isRefreshing = false
    }
}
