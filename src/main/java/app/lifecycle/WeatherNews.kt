package app.lifecycle

import com.obvivex.ui.viewmodel.NewsViewModel

/** The first page of all news, for the list under the weather. */
fun loadNews(model: NewsViewModel) = model.loadNews(0, true)
