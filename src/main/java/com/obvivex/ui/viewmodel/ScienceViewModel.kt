package com.obvivex.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.api.ApiClient
import com.frame.mvvm.base.viewmodel.BaseViewModel
import com.obvivex.db.SQLDatabase
import com.obvivex.db.entity.ArticlesEntity
import com.obvivex.model.DataType
import com.obvivex.model.ScienceBean
import com.obvivex.network.entity.req.ArticlesDetailReq
import kotlinx.coroutines.launch

/** Science articles from the app server, kept in the database. */
class ScienceViewModel : BaseViewModel() {

    /** What a result page lists under its result. */
    interface Config {
        suspend fun loadList(): List<ScienceBean>
    }

    /** The result pages' lists: the articles of the page's measure (the article's type) not read yet, newest first. */
    enum class ScienceType(val articleType: Int) : Config {
        Heart(1), Pressure(2), BloodSugar(3);

        override suspend fun loadList(): List<ScienceBean> =
            articles().filter { it.isRead == 0 && it.type == articleType }.map { ScienceBean(it) }
    }

    /** The articles shown above a news list, then an ad row. */
    val scienceData = MutableLiveData<List<ScienceBean>>()

    /** The body of the article opened. */
    val articleContent = MutableLiveData<String>()

    /** A load that found nothing stored and got no answer from the server (ApiClient's code 999). */
    val noNetwork = MutableLiveData<Int>()

    /** Up to [count] articles, unread first, and an ad row of [adType] after them. */
    fun loadScience(refresh: Boolean, adType: DataType, count: Int) {
        viewModelScope.launch {
            var failed = false
            val list = articles(refresh) { failed = true }.sortedBy { it.isRead }.take(count).map { ScienceBean(it) }
            if (failed && list.isEmpty()) {
                noNetwork.value = 999
                return@launch
            }
            scienceData.value = if (list.isEmpty()) list else list + ScienceBean(list.size, adType)
        }
    }

    /** The body of [article], from the database or else the server (then stored); the article counts as read. */
    fun loadArticle(article: ArticlesEntity) {
        viewModelScope.launch {
            val db = SQLDatabase.getDatabase()
            val body = db.getArticlesContentDao().query(article.id)
                ?: ApiClient.request { it.getArticleDetail(ArticlesDetailReq(article.id)) }.data?.article
                    ?.also { db.getArticlesContentDao().insertOrUpdate(it) }
            if (body != null) db.getArticlesDao().insertOrUpdate(article.copy(isRead = 1))
            if (body == null) noNetwork.value = 999 else articleContent.value = body.content
        }
    }

    companion object {
        /** The stored articles; from the server first when none is stored or on [refresh] (read marks kept); [onFail] when it gave none. */
        suspend fun articles(refresh: Boolean = false, onFail: () -> Unit = {}): List<ArticlesEntity> {
            val dao = SQLDatabase.getDatabase().getArticlesDao()
            val stored = dao.queryAll().filterNotNull()
            if (stored.isNotEmpty() && !refresh) return stored
            val fetched = ApiClient.request { it.getArticles() }.data?.list ?: return stored.also { onFail() }
            val read = stored.filter { it.isRead == 1 }.map { it.id }.toSet()
            dao.insertOrUpdate(*fetched.onEach { if (it.id in read) it.isRead = 1 }.toTypedArray())
            return dao.queryAll().filterNotNull()
        }
    }
}
