/*
 * Exercises the news, science and recipe screens against the local app server that the companion
 * starts lazily, publishing its address in the app.server property. Detail screens are built
 * straight from intents that carry JSON of a NewsEntity or ArticlesEntity under key_data. List
 * pages are reached by launching the app, passing the guide and tapping the News tab. Loading and
 * database writes finish after setup, so each test polls with waitUntil. A host a test launches is
 * kept in host and closed afterwards. Two tests point app.server at an unused port to cover the
 * offline paths and restore it in finally.
 */
package com.obvivex.news

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.appsinnova.android.bloodsugardiary.R
import com.obvivex.StartHost
import com.obvivex.passGuide
import com.obvivex.ui.activity.main.MainActivity
import com.obvivex.ui.activity.news.ReadNewsActivity
import com.obvivex.ui.adapter.ReadNewsAdapter
import com.obvivex.ui.adapter.RecipeAdapter
import com.obvivex.ui.fragment.home.HealthFragment
import com.obvivex.ui.viewmodel.NewsViewModel
import com.obvivex.ui.activity.news.RecipeDetailActivity
import com.obvivex.ui.fragment.home.RealTimeInfoFragment
import com.obvivex.ui.fragment.news.NewsFragment
import com.obvivex.ui.fragment.news.RecipeFragment
import com.obvivex.ui.fragment.news.ScienceFragment
import org.robolectric.RuntimeEnvironment
import appserver.AppServer
import com.obvivex.db.SQLDatabase
import com.obvivex.db.entity.ArticlesContentEntity
import com.obvivex.db.entity.ArticlesEntity
import com.obvivex.db.entity.NewsEntity
import com.obvivex.model.DataType
import com.obvivex.model.NewsShowSource
import com.obvivex.ui.activity.news.NewsDetailsActivity
import com.obvivex.ui.activity.news.NewsOriginalActivity
import com.obvivex.ui.activity.news.ScienceDetailActivity
import json.GsonParser
import kotlinx.coroutines.runBlocking
import androidx.core.view.isVisible
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import com.obvivex.waitUntil

/** News, science and recipes against the app-server stand-in. */
@RunWith(RobolectricTestRunner::class)
class NewsTest {

    @Before
    fun setUp() {
        // Reading server makes the lazy value start the server if it has not started yet, so
        // app.server is set before any screen reads it.
        server
        // As in SQLDatabaseTest, a name other than db_def makes getDatabase build a fresh instance
        // for this test.
        SQLDatabase.databaseName = ""
        MainActivity.isStarted = true
    }

    @Test
    fun newsDetailShowsTheArticleSplitAtItsImagesAndStoresItAsRead() {
        // contentTotalLength 23 is the length of content, which holds one image tag between the
        // two text parts "A " and " B".
        val news = NewsEntity(7L, 1L, 5L, title = "T", content = "A <image src='x.png'> B", contentTotalLength = 23)
        val intent = Intent(RuntimeEnvironment.getApplication(), NewsDetailsActivity::class.java)
            .putExtra("key_data", GsonParser.getGson().toJson(news)).putExtra("key_source", NewsShowSource.Newest)
        val activity = Robolectric.buildActivity(NewsDetailsActivity::class.java, intent).setup().get()
        // The news is stored as read only after setup, so the test waits for queryRead to return
        // something before checking the rows.
        waitUntil { runBlocking { SQLDatabase.getDatabase().getNewsDao().queryRead() }.isNotEmpty() }
        val types = activity.adapter.data.map { it.type }
        // The content becomes a head row, then the text before the image, the image, and the text
        // after it.
        assertEquals(listOf(DataType.Head, DataType.Data, DataType.Data_Image, DataType.Data), types.take(4))
        waitUntil { activity.mViewBind.recyclerView.childCount >= 3 } // the rows are laid out
        // Only the opened news, id 7, is stored as read.
        assertEquals(7L, runBlocking { SQLDatabase.getDatabase().getNewsDao().queryRead() }.single().newsId)
    }

    @Test
    fun newsDetailKeepsTheTextAfterTheSameImageTwice() {
        val content = "A <image src='x.png'> B <image src='x.png'> C"
        val news = NewsEntity(8L, 1L, 5L, title = "T", content = content, contentTotalLength = content.length)
        val intent = Intent(RuntimeEnvironment.getApplication(), NewsDetailsActivity::class.java)
            .putExtra("key_data", GsonParser.getGson().toJson(news)).putExtra("key_source", NewsShowSource.Newest)
        val activity = Robolectric.buildActivity(NewsDetailsActivity::class.java, intent).setup().get()
        waitUntil { activity.adapter.data.any { it.type == DataType.Data_Image } }
        // Row 0 is the head. Text rows are read through splitContent, and image rows, whose
        // splitContent is empty, through imageUrl. The second use of the same image must still be
        // followed by " C".
        assertEquals(listOf("A ", "x.png", " B ", "x.png", " C"), activity.adapter.data.drop(1).take(5).map { it.splitContent.ifEmpty { it.imageUrl } })
    }

    @Test
    fun scienceDetailFetchesTheBodyOnceThenFromTheDatabase() {
        // The fresh database holds no body for article 3, so the body must come from the server.
        val article = ArticlesEntity(3, 3, "", "", "Sugar", 1, 1, 0)
        val intent = Intent(RuntimeEnvironment.getApplication(), ScienceDetailActivity::class.java)
            .putExtra("key_data", GsonParser.getGson().toJson(article))
        val activity = Robolectric.buildActivity(ScienceDetailActivity::class.java, intent).setup().get()
        // More than one child in the container is taken as a sign that the body has been added.
        waitUntil { activity.mViewBind.contentContainer.childCount > 1 }
        val db = SQLDatabase.getDatabase()
        // The fetched body is stored under article id 3, and the article itself is flagged with
        // isRead 1.
        assertTrue(runBlocking { db.getArticlesContentDao().query(3) }!!.content.startsWith("Fasting"))
        assertEquals(1, runBlocking { db.getArticlesDao().queryAll() }.single()!!.isRead)
    }

    @Test
    fun scienceDetailLaysOutTheBodyAroundItsPicturesAndLinks() {
        val url = "http://127.0.0.1:$server/news/1001"
        // The body mixes plain text with an image tag that has day and night sources and a link
        // tag with a title.
        val body = "Salt. <image src=\"a.png\" src-night=\"b.png\"> Bread. <link src=\"$url\" title=\"More\"> End"
        // The body for article 9 is put in the database before the screen opens.
        runBlocking { SQLDatabase.getDatabase().getArticlesContentDao().insertOrUpdate(ArticlesContentEntity(9, 1, body, 0)) }
        val intent = Intent(RuntimeEnvironment.getApplication(), ScienceDetailActivity::class.java)
            .putExtra("key_data", GsonParser.getGson().toJson(ArticlesEntity(9, 3, "", "", "Salt", 1, 1, 0)))
        val activity = Robolectric.buildActivity(ScienceDetailActivity::class.java, intent).setup().get()
        waitUntil { activity.mViewBind.contentContainer.childCount > 2 }
        // The first child is skipped; the rest follow the body in order.
        val views = activity.mViewBind.contentContainer.children.drop(1).toList()
        // Text around the tags becomes text views, the image becomes a view that is not a TextView
        // (null here), and the link shows its title.
        assertEquals(listOf("Salt.", null, "Bread.", "More", "End"), views.map { (it as? TextView)?.text?.toString() })
        // views[3] is the link; tapping it starts an activity that carries the link URL under
        // key_data.
        views[3].performClick()
        assertEquals(url, shadowOf(activity).nextStartedActivity.getStringExtra("key_data"))
    }

    @Test
    fun originalPageLoadsTheNewsLinkAndMoreCloses() {
        val url = "http://127.0.0.1:$server/news/1001"
        val activity = Robolectric.buildActivity(NewsOriginalActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), NewsOriginalActivity::class.java).putExtra("key_data", url)).setup().get()
        // The URL passed as key_data is the one the web view loaded.
        assertEquals(url, shadowOf(activity.mViewBind.webView).lastLoadedUrl)
        activity.mViewBind.tvMore.performClick()
        // Tapping More finishes the page.
        assertTrue(activity.isFinishing)
    }

    /**
     * Set by newsPage and by the health-tab test so that tearDown can close the launched app; it
     * stays null in tests that build activities directly.
     */
    private var host: StartHost? = null

    @After
    fun tearDown() {
        host?.close()
    }

    /** Launcher -> MainActivity -> the News tab; the strip's [title] page once it has its list. */
    private inline fun <reified F : Fragment> newsPage(title: String, crossinline loaded: (F) -> Boolean): Pair<StartHost, F> {
        val host = StartHost().launch().passGuide().also { host = it }
        // Bottom-bar items are matched by their tag, which holds the MainTab value.
        host.top.findViewById<LinearLayout>(R.id.bottomBar).children.first { it.tag == MainActivity.MainTab.NEWS }.performClick()
        host.settle()
        // The News tab is looked up by its fragment tag, NEWS.
        val tab = (host.top as MainActivity).supportFragmentManager.findFragmentByTag("NEWS") as RealTimeInfoFragment
        // The first four visible texts are the category titles, in strip order.
        assertEquals(listOf("Science", "Health", "Hot", "Recipes"), host.visibleTexts().take(4))
        findText(tab.mViewBind.navigator, title).performClick()
        host.settle()
        var page: F? = null
        // The pages are child fragments of the tab. Each round settles with 2000 and then takes
        // the first page of type F for which loaded holds.
        waitUntil { host.settle(2000); page = tab.childFragmentManager.fragments.filterIsInstance<F>().firstOrNull { loaded(it) }; page != null }
        return host to page!!
    }

    /**
     * Searches depth-first for a TextView whose text equals [text]. A branch with no match throws,
     * and runCatching turns that into null so the search moves on. The top-level call throws
     * AssertionError naming the text when nothing matches.
     */
    private fun findText(view: View, text: String): View =
        if (view is TextView && view.text == text) view
        else (view as? android.view.ViewGroup)?.children?.firstNotNullOfOrNull { runCatching { findText(it, text) }.getOrNull() } ?: throw AssertionError(text)

    @Test
    fun newsTabHotPageListsNewsPageByPageAndOpensOne() {
        val (host, page) = newsPage<NewsFragment>("Hot") { it.newsAdapter.data.size >= AppServer.NEWS_PAGE }
        // The Hot page has type 0.
        assertEquals(0, page.type)
        val rv = page.mViewBind.recyclerView
        // Scrolling to the last row should load another page; more than NEWS_PAGE items in the
        // adapter shows that a second page was appended.
        rv.smoothScrollToPosition(page.newsAdapter.itemCount - 1)
        waitUntil { host.settle(2000); page.newsAdapter.data.size > AppServer.NEWS_PAGE }
        rv.scrollToPosition(0)
        // Back at the top, one second of looper time passes before the tap.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        // Position headerLayoutCount is the first news row after any header rows.
        page.newsAdapter.getViewByPosition(page.newsAdapter.headerLayoutCount, R.id.cl_item)!!.performClick()
        host.settle()
        assertEquals(NewsDetailsActivity::class.java, host.top.javaClass)
    }

    @Test
    fun recipePageShowsRecipesAndOneOpensWithItsNutrition() {
        val (host, page) = newsPage<RecipeFragment>("Recipes") { it.recipeAdapter.data.isNotEmpty() }
        // The first recipe in the server's data is named Porridge with berries.
        assertEquals("Porridge with berries", page.recipeAdapter.data.first().info!!.name)
        page.mViewBind.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        host.settle()
        val detail = host.top as RecipeDetailActivity
        // The detail screen's macro text starts with Carbohydrates, and it lists more than three
        // nutrition rows.
        assertTrue(detail.mViewBind.tvMacros.text.startsWith("Carbohydrates"))
        assertTrue(detail.mViewBind.llNutrition.childCount > 3)
    }

    @Test
    fun sciencePageListsArticlesAndOpensOne() {
        val (host, page) = newsPage<ScienceFragment>("Science") { it.adapter.data.isNotEmpty() }
        page.mViewBind.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        host.settle()
        assertEquals(ScienceDetailActivity::class.java, host.top.javaClass)
    }

    @Test
    fun sciencePageWithoutTheServerShowsNoNetwork() {
        // The current address is saved so that finally can restore it for later tests.
        val setting = System.getProperty("app.server")
        // Nothing is expected to listen on port 1, so loading fails.
        System.setProperty("app.server", "http://127.0.0.1:1/")
        try {
            val (_, page) = newsPage<ScienceFragment>("Science") { it.mViewBind.viewNoNetwork.root.isVisible }
            // Offline, only the no-network view shows: neither the empty view nor the refresh
            // spinner.
            assertFalse(page.mViewBind.viewNoContent.root.isVisible || page.mViewBind.refreshLayout.isRefreshing)
        } finally {
            System.setProperty("app.server", setting)
        }
    }

    @Test
    fun healthTabShowsRecipesAndMoreOpensTheNewsTab() {
        val host = StartHost().launch().passGuide().also { host = it }
        host.top.findViewById<LinearLayout>(R.id.bottomBar).children.first { it.tag == MainActivity.MainTab.HEALTH }.performClick()
        val main = host.settle().top as MainActivity
        val health = main.supportFragmentManager.findFragmentByTag("HEALTH") as HealthFragment
        // The health tab's recipe list loads after the tab opens, so the test waits until it has
        // items.
        waitUntil { host.settle(2000); (health.mViewBind.recyclerView.adapter?.itemCount ?: 0) > 0 }
        assertEquals("Porridge with berries", (health.mViewBind.recyclerView.adapter as RecipeAdapter).data.first().info!!.name)
        // More switches MainActivity to the News tab, with the Recipe category selected in the
        // view pager.
        health.mViewBind.viewRecipeMore.root.performClick()
        host.settle()
        assertEquals(MainActivity.MainTab.NEWS, main.currentTab)
        val news = main.supportFragmentManager.findFragmentByTag("NEWS") as RealTimeInfoFragment
        assertEquals(RealTimeInfoFragment.NewsCategory.Recipe, news.categories[news.mViewBind.viewPager.currentItem])
    }

    @Test
    fun newsFallBackToTheStoredPageWithoutTheServer() {
        // With the server up, this fetches page 0; the offline call below must return the same
        // news, so this load has to leave them in the database.
        val first = runBlocking { NewsViewModel.loadPage(0, 0, null) {} }
        val setting = System.getProperty("app.server")
        System.setProperty("app.server", "http://127.0.0.1:1/")
        try {
            var next: String? = null
            // Offline, the same call returns the stored news, newest publishTime first, and passes
            // NEWS_PAGE as the next-page key to its callback.
            val stored = runBlocking { NewsViewModel.loadPage(0, 0, null) { next = it } }
            assertEquals(first.sortedByDescending { it.publishTime }.map { it.newsId }, stored.map { it.newsId })
            assertEquals("${AppServer.NEWS_PAGE}", next)
        } finally {
            System.setProperty("app.server", setting)
        }
    }

    @Test
    fun readNewsListsTheNewsReadLastFirstAndForgetsThem() {
        val dao = SQLDatabase.getDatabase().getNewsDao()
        runBlocking {
            dao.insertOrIgnore(NewsEntity(1L, 1L, 5L, title = "Old"), NewsEntity(2L, 1L, 6L, title = "New"))
            // News 2 gets the later mark, 200, and news 1 gets 100, so the read list must put New
            // before Old.
            dao.markRead(100, 1L); dao.markRead(200, 2L)
        }
        val activity = Robolectric.buildActivity(ReadNewsActivity::class.java).setup().get()
        waitUntil { (activity.mViewBind.recyclerView.adapter?.itemCount ?: 0) >= 2 }
        assertEquals(listOf("New", "Old"), (activity.mViewBind.recyclerView.adapter as ReadNewsAdapter).data.map { it.info!!.title })
        waitUntil { activity.mViewBind.recyclerView.childCount >= 2 }
        // After removeRead the list is empty, so the empty group shows and the toolbar's right
        // menu is hidden.
        activity.viewModel.removeRead()
        waitUntil { activity.mViewBind.groupEmpty.visibility == View.VISIBLE && activity.mToolbarBinding.ivRightMenu.visibility == View.GONE }
    }

    companion object {
        /**
         * Lazy, so the server starts on first use, from setUp here or from LiveServiceTest, and
         * its address is set only once.
         */
        val server by lazy {
            // start(0) binds a free port and returns it; that port goes into app.server.
            AppServer(File("stubs/appserver/data")).start(0).also {
                System.setProperty("app.server", "http://127.0.0.1:$it/")
            }
        }
    }
}
