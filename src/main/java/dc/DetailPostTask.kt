package dc

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.appsinnova.android.bloodsugardiary.R
import com.bumptech.glide.Glide
import com.obvivex.db.entity.ArticlesEntity
import com.obvivex.model.DataType
import com.obvivex.model.InfoDetailBean
import com.obvivex.ui.activity.news.NewsOriginalActivity
import com.obvivex.ui.activity.news.ScienceDetailActivity

/**
 * Lays out a science article once its text view is in place: the text holds a key where each
 * picture ([images]: key to url) or link ([links]: key to url and title) stood. The pieces go to
 * [items] in order after the head, then replace [view] in its container: text, a picture, or a
 * link title that opens the linked page.
 */
class DetailPostTask(
    private val activity: ScienceDetailActivity,
    private val images: LinkedHashMap<String, String>,
    private val items: ArrayList<InfoDetailBean<ArticlesEntity>>,
    private val links: LinkedHashMap<String, Pair<String, String>>,
    private val view: View,
    private val content: TextView
) : Runnable {

    override fun run() {
        var rest = content.text.toString()
        while (rest.isNotEmpty()) {
            val key = (images.keys + links.keys).filter { it in rest }.minByOrNull { rest.indexOf(it) }
            val text = if (key == null) rest else rest.substringBefore(key)
            if (text.isNotBlank()) items.add(InfoDetailBean(activity.article!!, text.trim()))
            if (key == null) break
            images[key]?.let { items.add(InfoDetailBean<ArticlesEntity>(it)) }
            links[key]?.let { (url, title) -> items.add(InfoDetailBean<ArticlesEntity>(url, title)) }
            rest = rest.substringAfter(key)
        }
        val container = view.parent as ViewGroup
        var index = container.indexOfChild(view)
        container.removeView(view)
        items.filter { it.type != DataType.Head }.forEach { container.addView(itemView(it, container), index++) }
    }

    private fun itemView(item: InfoDetailBean<ArticlesEntity>, container: ViewGroup): View = when (item.type) {
        DataType.Data_Image -> ImageView(activity).apply {
            adjustViewBounds = true
            Glide.with(activity).load(item.imageUrl).into(this)
        }
        else -> (activity.layoutInflater.inflate(R.layout.item_science_detail_content, container, false) as TextView).apply {
            if (item.type == DataType.Data_Link) {
                text = item.title
                setTextColor(ContextCompat.getColor(activity, R.color.c1))
                setOnClickListener { NewsOriginalActivity.start(activity, item.link) }
            } else {
                text = item.splitContent
            }
        }
    }
}
