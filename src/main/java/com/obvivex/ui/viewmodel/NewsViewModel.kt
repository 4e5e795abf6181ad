package com.obvivex.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.api.ApiClient
import com.frame.mvvm.base.viewmodel.BaseViewModel
import com.obvivex.db.SQLDatabase
import com.obvivex.db.entity.NewsEntity
import com.obvivex.db.entity.NewsSourceEntity
import com.obvivex.model.DataType
import com.obvivex.model.InfoDetailBean
import com.obvivex.model.NewsBean
import com.obvivex.model.NewsShowSource
import com.obvivex.network.news.entity.RecommendNews
import kotlinx.coroutines.launch

/**
 * News from the app server, page by page, kept in the database: a list (type 0 all news, 1 health
 * news) and the detail page's further reading. Without the server the stored news are shown.
 */
class NewsViewModel : BaseViewModel() {

    /** The page just loaded and whether it starts the list anew. */
    val newsData = MutableLiveData<Pair<List<NewsBean>, Boolean>>()

    /** The whole list after each load. */
    val newsList = MutableLiveData<List<NewsBean>>()

    /** Further news under a detail page. */
    val newsDetailData = MutableLiveData<List<InfoDetailBean<NewsEntity>>?>()

    /** News of the same kind as the one read. */
    val relevantNews = MutableLiveData<List<NewsEntity>?>()

    private val shown = ArrayList<NewsBean>()
    private var token: String? = null
    private var detailToken: String? = null
    private var loading = false

    fun loadNews(type: Int, refresh: Boolean) {
        if (loading || (!refresh && token == null && shown.isNotEmpty())) return
        loading = true
        viewModelScope.launch {
            val page = loadPage(type, if (refresh) 0 else shown.size, if (refresh) null else token) { token = it }
            if (refresh) shown.clear()
            val beans = page.map { bean(it) }
            shown.addAll(beans)
            loading = false
            newsData.value = beans to refresh
            newsList.value = ArrayList(shown)
        }
    }

    /** The next page of news under a detail page opened from [source]. */
    fun comment(source: NewsShowSource, refresh: Boolean) {
        if (loading || (!refresh && detailToken == null && newsDetailData.value != null)) return
        loading = true
        viewModelScope.launch {
            val page = loadPage(typeOf(source), 0, if (refresh) null else detailToken) { detailToken = it }
            loading = false
            newsDetailData.value = page.map { InfoDetailBean(it, DataType.Data_Recommend_NoImage) }
        }
    }

    /** Fetches the whole article of a shortened [news] into it, then the news below it. */
    suspend fun loadFullContent(news: NewsEntity, source: NewsShowSource, isRefresh: Boolean) {
        ApiClient.request { it.getNewsDetail(news) }.data?.let {
            news.content = it.content
            news.contentTotalLength = it.contentTotalLength
        }
        comment(source, isRefresh)
    }

    /** Stores [news] as read and finds the news of its kind. */
    suspend fun topRank(news: NewsEntity) {
        val dao = SQLDatabase.getDatabase().getNewsDao()
        dao.insertOrIgnore(news)
        dao.markRead(System.currentTimeMillis(), news.newsId)
        val same = ApiClient.request { it.getNews(RecommendNews(0, null)) }.data?.list
        relevantNews.value = same?.filter { it.newsId != news.newsId && it.categoryId?.take(2) == news.categoryId?.take(2) }?.take(3)
    }

    private fun typeOf(source: NewsShowSource) = if (source == NewsShowSource.Health) 1 else 0

    companion object {
        const val PAGE = 6

        /** One page from the server, stored under [type]; without the server, the stored page at [offset]. */
        suspend fun loadPage(type: Int, offset: Int, from: String?, next: (String?) -> Unit): List<NewsEntity> {
            val db = SQLDatabase.getDatabase()
            val result = ApiClient.request { it.getNews(RecommendNews(type, from)) }
            val list = result.data?.list ?: return db.getNewsDao().queryBySource(type, PAGE, offset).also { next(if (it.size < PAGE) null else "${offset + it.size}") }
            next(result.data?.token)
            db.getNewsDao().insertOrIgnore(*list.toTypedArray())
            db.getNewsSourceDao().insertOrUpdate(*list.map { NewsSourceEntity(it.newsId, type, it.publishTime) }.toTypedArray())
            val read = db.getNewsDao().queryRead().map { it.newsId }.toSet()
            return list.onEach { if (it.newsId in read) it.isRead = 1 }
        }

        /** A list row for [news]: with its image, with media only, or text only. */
        fun bean(news: NewsEntity) = NewsBean(news, if (news.isHasImage()) DataType.Data else if (news.isHasMedia) DataType.Data_NoImage_HasMedia else DataType.Data_NoImage)
    }
}
