/*
 * Opens one science article passed as JSON under "key_data". setupContent decodes the article,
 * shows its title and asks the ScienceViewModel to load the body. The body arrives through
 * articleContent and is laid out by a ScreenUpdateObserver, while a no-network signal reveals the
 * no-network view. start is the way in: it writes the extra and builds the shared-element options
 * that pair with the title's transition name.
 */
package com.obvivex.ui.activity.news

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.app.ActivityOptionsCompat
import androidx.core.util.Pair
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import app.loading.setDebouncedClick
import app.ui.observers.ScreenUpdateObserver
import com.obvivex.databinding.ActivityScienceDescBinding
import com.obvivex.db.entity.ArticlesEntity
import com.obvivex.model.NewsShowSource
import com.obvivex.ui.base.BaseActivity
import com.obvivex.ui.viewmodel.ScienceViewModel
import json.GsonParser
import java.util.UUID
import java.util.regex.Pattern

/** A science article: its title, then its body (ScreenUpdateObserver case 2 lays it out); the article is stored as read. */
class ScienceDetailActivity : BaseActivity<ScienceViewModel, ActivityScienceDescBinding>() {

    @JvmField
    var article: ArticlesEntity? = null

    override fun setupContent(savedInstanceState: Bundle?) {
        // Gson returns null for a missing extra, and the screen then closes before any view is
        // touched.
        val article = GsonParser.getGson().fromJson(intent.getStringExtra("key_data"), ArticlesEntity::class.java)
            ?: return finish()
        this.article = article
        mViewBind.tvTitle.text = article.title
        // A shared element passed to start animates onto the title only when its name equals this
        // string, e.g. "transitionName42" for article id 42.
        ViewCompat.setTransitionName(mViewBind.tvTitle, "transitionName${article.id}")
        mViewBind.ivToolbarBack.setDebouncedClick { finish() }
        viewModel.articleContent.observe(this, ScreenUpdateObserver(this, 2))
        viewModel.noNetwork.observe(this) { mViewBind.viewNoNetwork.rootView.isVisible = true }
        viewModel.loadArticle(article)
    }

    /** [content] with each match of [pattern] replaced by a new key; the count of matches; key to first group, in order. */
    fun extract(content: String, pattern: Pattern): Triple<String, Int, LinkedHashMap<String, String>> {
        val map = LinkedHashMap<String, String>()
        var text = content
        val matcher = pattern.matcher(content)
        // Matches are searched in the unchanged content, so replacements already made in text
        // never shift later matches; e.g. "a [x] b" with \[(\w+)\] gives "a <key> b", count 1 and
        // {key: "x"}.
        while (matcher.find()) {
            val key = UUID.randomUUID().toString()
            text = text.replace(matcher.group(), key)
            map[key] = matcher.group(1)
        }
        return Triple(text, map.size, map)
    }

    companion object Launcher {
        fun start(activity: Activity, articles: ArticlesEntity, source: NewsShowSource, vararg sharedElements: Pair<View, String>) {
            val intent = Intent(activity, ScienceDetailActivity::class.java)
                .putExtra("key_data", GsonParser.getGson().toJson(articles))
                .putExtra("key_source", source)
            // With no shared elements the activity starts without options, so no scene transition
            // runs.
            val options = if (sharedElements.isEmpty()) null
            else ActivityOptionsCompat.makeSceneTransitionAnimation(activity, *sharedElements).toBundle()
            activity.startActivity(intent, options)
        }
    }
}
