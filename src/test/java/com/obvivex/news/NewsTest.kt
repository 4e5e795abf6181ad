package com.obvivex.news

import android.content.Intent
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import app.api.ApiClient
import appserver.AppServer
import x1.ApiBuilder
import x1.BaseApiFactory
import com.obvivex.db.SQLDatabase
import com.obvivex.db.entity.ArticlesEntity
import com.obvivex.db.entity.NewsEntity
import com.obvivex.model.DataType
import com.obvivex.model.NewsShowSource
import com.obvivex.ui.activity.news.NewsDetailsActivity
import com.obvivex.ui.activity.news.NewsOriginalActivity
import com.obvivex.ui.activity.news.ScienceDetailActivity
import json.GsonParser
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** News, science and recipes against the app-server stand-in. */
@RunWith(RobolectricTestRunner::class)
class NewsTest {

    @Before
    fun setUp() {
        server
        SQLDatabase.databaseName = ""
    }

    @Test
    fun newsDetailShowsTheArticleSplitAtItsImagesAndStoresItAsRead() {
        val news = NewsEntity(7L, 1L, 5L, title = "T", content = "A <image src='x.png'> B", contentTotalLength = 23)
        val intent = Intent(RuntimeEnvironment.getApplication(), NewsDetailsActivity::class.java)
            .putExtra("key_data", GsonParser.getGson().toJson(news)).putExtra("key_source", NewsShowSource.Newest)
        val activity = Robolectric.buildActivity(NewsDetailsActivity::class.java, intent).setup().get()
        waitFor { runBlocking { SQLDatabase.getDatabase().getNewsDao().queryRead() }.isNotEmpty() }
        val types = activity.adapter.data.map { it.type }
        assertEquals(listOf(DataType.Head, DataType.Data, DataType.Data_Image, DataType.Data), types.take(4))
        assertEquals(7L, runBlocking { SQLDatabase.getDatabase().getNewsDao().queryRead() }.single().newsId)
    }

    @Test
    fun scienceDetailFetchesTheBodyOnceThenFromTheDatabase() {
        val article = ArticlesEntity(3, 3, "", "", "Sugar", 1, 1, 0)
        val intent = Intent(RuntimeEnvironment.getApplication(), ScienceDetailActivity::class.java)
            .putExtra("key_data", GsonParser.getGson().toJson(article))
        val activity = Robolectric.buildActivity(ScienceDetailActivity::class.java, intent).setup().get()
        waitFor { activity.mViewBind.contentContainer.childCount > 1 }
        val db = SQLDatabase.getDatabase()
        assertTrue(runBlocking { db.getArticlesContentDao().query(3) }!!.content.startsWith("Fasting"))
        assertEquals(1, runBlocking { db.getArticlesDao().queryAll() }.single()!!.isRead)
    }

    @Test
    fun originalPageLoadsTheNewsLinkAndMoreCloses() {
        val url = "http://127.0.0.1:$server/news/1001"
        val activity = Robolectric.buildActivity(NewsOriginalActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), NewsOriginalActivity::class.java).putExtra("key_data", url)).setup().get()
        assertEquals(url, shadowOf(activity.mViewBind.webView).lastLoadedUrl)
        activity.mViewBind.tvMore.performClick()
        assertTrue(activity.isFinishing)
    }

    companion object {
        val server by lazy {
            AppServer(File("stubs/appserver/data")).start(0).also {
                System.setProperty("app.server", "http://127.0.0.1:$it/")
                // a screen of an earlier test (the version check) may have built the client for the default address
                @Suppress("UNCHECKED_CAST")
                (BaseApiFactory::class.java.getDeclaredField("builder").apply { isAccessible = true }.get(ApiClient) as ApiBuilder<Any>).api = null
            }
        }

        /** Runs the main looper until [done] (the server answers on other threads). */
        fun waitFor(done: () -> Boolean) {
            repeat(1200) {
                shadowOf(Looper.getMainLooper()).idle()
                if (done()) return
                Thread.sleep(25)
            }
            throw AssertionError("timed out")
        }
    }
}
