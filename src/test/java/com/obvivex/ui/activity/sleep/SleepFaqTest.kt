/*
 * Runs the sleep question screens under Robolectric. The sleep home lists questions, and a tap
 * opens the detail screen with the question's title, its answer split into parts, and the other
 * questions. A question with no answer shows the no-network view. The view model's loading state
 * is shown to open and dismiss the loading dialog. Every wait polls in 50 ms steps, because the
 * screens load their content asynchronously.
 */
package com.obvivex.ui.activity.sleep

import android.view.View
import com.obvivex.db.SQLDatabase
import com.obvivex.model.DataType
import com.obvivex.network.entity.resp.SleepArticles
import com.obvivex.news.NewsTest
import com.obvivex.wellness.host
import com.obvivex.wellness.next
import com.obvivex.waitUntil
import com.project.baseres.dialog.LoadingDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.Duration

/** The sleep questions (issue 11 job 4) against the app-server stand-in. */
@RunWith(RobolectricTestRunner::class)
class SleepFaqTest {
    /**
     * Polling interval passed to every `waitUntil` in this class.
     */
    private val step = Duration.ofMillis(50)

    @Before
    fun open() {
        SQLDatabase.databaseName = ""
        // Read so that the server object held by `NewsTest` is set up before any screen requests
        // its content.
        NewsTest.server
    }

    @Test
    fun aQuestionOnTheSleepScreenOpensItsAnswerWithTheOtherQuestions() {
        val from = host()
        SleepHomeActivity.launcher.start(from, false)
        val home = next<SleepHomeActivity>(from)
        // Waits until four questions are listed, then opens the second one.
        waitUntil(step) { home.binding.llFaq.childCount == 4 }
        home.binding.llFaq.getChildAt(1).performClick()
        val faq = next<SleepFaqDetailActivity>(home)
        waitUntil(step) { faq.contentAdapter.data.size == 3 && faq.faqAdapter.data.size == 2 }
        // One header item for the title, followed by two data items, one for each part of the
        // answer.
        assertEquals(listOf(DataType.Head, DataType.Data, DataType.Data), faq.contentAdapter.data.map { it.type })
        assertEquals("How long should I sleep?", faq.contentAdapter.data[0].info?.title)
        assertEquals("Most adults need seven to nine hours a night.", faq.contentAdapter.data[1].splitContent)
        // Lists the other questions, ids 2 and 3; tapping position 1 below opens id 3.
        assertEquals(listOf(2, 3), faq.faqAdapter.data.map { it.info?.id })
        assertEquals(View.GONE, faq.mViewBind.viewNoNetwork.rootView.visibility)
        assertFalse(faq.mViewBind.refreshLayout.isRefreshing)
        // With content loaded, nothing has been added to `contentLayout`.
        assertEquals(0, faq.mViewBind.contentLayout.childCount)

        waitUntil(step) { faq.mViewBind.rvFaq.findViewHolderForAdapterPosition(1) != null }
        faq.mViewBind.rvFaq.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals(3, next<SleepFaqDetailActivity>(faq).articles?.id)
    }

    @Test
    fun aQuestionWithoutAnswerShowsNoNetworkAndTheModelDrivesTheLoadingDialog() {
        val from = host()
        // Id 99 with no answer content, so the detail screen has nothing to show from the server.
        SleepFaqDetailActivity.start(from, SleepArticles(99, "?", null))
        val faq = next<SleepFaqDetailActivity>(from)
        waitUntil(step) { faq.mViewBind.viewNoNetwork.rootView.visibility == View.VISIBLE }
        assertFalse(faq.mViewBind.refreshLayout.isRefreshing)
        assertTrue(faq.contentAdapter.data.isEmpty())

        // Setting `showDialog` adds a `LoadingDialog` fragment, and setting `dismissDialog` to
        // true removes it again.
        faq.viewModel.loadingChange.showDialog.value = "Loading"
        waitUntil(step) { faq.supportFragmentManager.fragments.any { it is LoadingDialog } }
        faq.viewModel.loadingChange.dismissDialog.value = true
        waitUntil(step) { faq.supportFragmentManager.fragments.none { it is LoadingDialog } }
    }
}
