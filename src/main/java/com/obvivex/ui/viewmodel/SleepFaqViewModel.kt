package com.obvivex.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.api.ApiClient
import com.frame.mvvm.base.viewmodel.BaseViewModel
import com.obvivex.model.DataType
import com.obvivex.model.InfoDetailBean
import com.obvivex.network.entity.req.SleepArticleListReq
import com.obvivex.network.entity.req.SleepArticleReq
import com.obvivex.network.entity.resp.SleepArticles
import kotlinx.coroutines.launch

/** A sleep question from the app server: its text, the other questions, and a failure code when its text could not be had. */
class SleepFaqViewModel : BaseViewModel() {

    val content = MutableLiveData<String>()
    val faqList = MutableLiveData<ArrayList<InfoDetailBean<SleepArticles>>>()
    val errorCode = MutableLiveData<Int>()

    fun load(article: SleepArticles) {
        viewModelScope.launch {
            val detail = ApiClient.request { it.getSleepGuideDetail(SleepArticleReq(article.id)) }
            val text = detail.data?.article?.content
            if (text == null) errorCode.value = FAILED else content.value = text
            faqList.value = ArrayList(guides().filter { it.id != article.id }.map { InfoDetailBean(it, DataType.Faq_List) })
        }
    }

    companion object {
        const val FAILED = -1

        /** The first page of sleep questions; none without the server. */
        suspend fun guides(): List<SleepArticles> =
            ApiClient.request { it.getSleepGuideList(SleepArticleListReq(1)) }.data?.list ?: emptyList()
    }
}
