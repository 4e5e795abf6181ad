/*
 * Opens the detail screen for a tapped science list item on a measure result screen, using a
 * shared-element transition only when the item's image is fully visible. invoke branches on the
 * bean's type: article data goes to ScienceDetailActivity, recommended news with an image goes to
 * NewsDetailsActivity, and recommended news without an image redraws its adapter row before
 * opening NewsDetailsActivity. Visibility is judged by comparing the height of the image's local
 * visible rect with the image's full height.
 */
package com.obvivex.ui.activity.result

import android.view.View
import androidx.core.util.Pair
import com.appsinnova.android.bloodsugardiary.R
import com.obvivex.model.DataType
import com.obvivex.model.NewsShowSource
import com.obvivex.model.ScienceBean
import com.obvivex.ui.activity.news.NewsDetailsActivity
import com.obvivex.ui.activity.news.ScienceDetailActivity
import com.obvivex.ui.adapter.ScienceAdapter

class ScienceItemClickAction(
    private val bean: ScienceBean,
    private val view: View,
    private val activity: MeasureResultActivity,
    private val adapter: ScienceAdapter,
    private val position: Int
) : () -> Unit {
    override fun invoke() {
        if (bean.type == DataType.Data) {
            bean.articles?.let {
                val ivBg = view.findViewById<View>(R.id.iv_bg)

                val rect = android.graphics.Rect()
                // If getLocalVisibleRect throws, the rect stays empty with height 0, so the plain
                // start without a shared element is taken unless the view itself also has height
                // 0.
                try {
                    ivBg.getLocalVisibleRect(rect)
                } catch (e: Exception) {
                }

                // An image scrolled partly off screen, for example 120 of 200 px visible, gives
                // unequal heights and opens the detail screen without a shared element.
                if (rect.height() != ivBg.height) {
                    ScienceDetailActivity.start(activity, it, NewsShowSource.Result)
                } else {
                    // The transition name includes the article id, so each item's image carries
                    // its own name.
                    val sharedElement = Pair<View, String>(
                        ivBg, "transitionName${it.id}"
                    )
                    ScienceDetailActivity.start(
                        activity, it, NewsShowSource.Result, sharedElement
                    )
                }
            }
        } else if (bean.type == DataType.Data_Recommend_1) {
            // 推荐文章
            val ivImage = view.findViewById<View>(R.id.iv_image)

            val rect = android.graphics.Rect()
            try {
                ivImage.getLocalVisibleRect(rect)
            } catch (e: Exception) {
            }
            if (rect.height() != ivImage.height) {
                // 不能共享元素动画
                NewsDetailsActivity.start(
                    activity, bean.newsEntity!!, NewsShowSource.Result
                )
            } else {
                val sharedElement = Pair<View, String>(
                    ivImage, "transitionName${bean.newsEntity?.newsId}"
                )
                NewsDetailsActivity.start(
                    activity, bean.newsEntity!!, NewsShowSource.Result, sharedElement
                )
            }
        } else if (bean.type == DataType.Data_Recommend_NoImage) {
            // Redraws the tapped row at position before the news detail screen opens.
            adapter.notifyItemChanged(position)
            NewsDetailsActivity.start(
                activity, bean.newsEntity!!, NewsShowSource.Result
            )
        }
    }
}
