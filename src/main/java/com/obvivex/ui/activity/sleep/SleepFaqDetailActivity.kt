/*
 * Reads a SleepArticles from the "key_data" JSON extra and has SleepFaqViewModel load it. The
 * results feed two SleepFaqAdapter lists through observers: the question's content and the other
 * questions. Error codes go to an ActivityObserver. loadData relies on the article that initView
 * stores in articles and does nothing while that is null.
 */
package com.obvivex.ui.activity.sleep

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.livedata.ActivityObserver
import app.ui.livedata.ChangeObserver
import app.ui.livedata.RecordObserver
import com.appsinnova.android.bloodsugardiary.R
import com.obvivex.databinding.ActivitySleepFaqDetailBinding
import com.obvivex.network.entity.resp.SleepArticles
import com.obvivex.ui.base.BaseActivity
import com.obvivex.ui.viewmodel.SleepFaqViewModel
import json.GsonParser

/** A sleep question and its answer from the app server, then the other questions; pull to load it again. */
class SleepFaqDetailActivity : BaseActivity<SleepFaqViewModel, ActivitySleepFaqDetailBinding>() {

    var articles: SleepArticles? = null

    /** The question's title and text (filled by push.ArticleContentRunnable). */
    val contentAdapter = SleepFaqAdapter()
    val faqAdapter = SleepFaqAdapter()

    override fun isToolbarVisible(): Boolean = true

    override fun initView(savedInstanceState: Bundle?) {
        // A missing extra decodes to null and closes the screen.
        val article = GsonParser.getGson().fromJson(intent.getStringExtra("key_data"), SleepArticles::class.java) ?: return finish()
        articles = article
        title = getString(R.string.App_Sleep_Faq)
        mViewBind.rvContent.layoutManager = LinearLayoutManager(this)
        mViewBind.rvContent.adapter = contentAdapter
        mViewBind.rvFaq.layoutManager = LinearLayoutManager(this)
        mViewBind.rvFaq.adapter = faqAdapter
        // Tapping a question opens a new detail screen for it on top of this one.
        faqAdapter.setOnItemClickListener { _, _, position -> faqAdapter.getItem(position).info?.let { start(this, it) } }
        // Pulling to refresh loads the same article again.
        mViewBind.refreshLayout.setOnRefreshListener { viewModel.load(article) }
        viewModel.content.observe(this, RecordObserver(this, 2))
        viewModel.faqList.observe(this, ChangeObserver(this, 2))
        viewModel.errorCode.observe(this, ActivityObserver(this, 4))
    }

    override fun loadData() {
        val article = articles ?: return
        // Shows the refresh spinner while the first load runs.
        mViewBind.refreshLayout.isRefreshing = true
        viewModel.load(article)
    }

    companion object {
        fun start(context: Context, articles: SleepArticles) {
            context.startActivity(Intent(context, SleepFaqDetailActivity::class.java).putExtra("key_data", GsonParser.getGson().toJson(articles)))
        }
    }
}
