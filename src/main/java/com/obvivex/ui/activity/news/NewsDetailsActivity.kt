/*
 * Shows one news article as a scrolling list. The entity arrives as JSON in the intent or in saved
 * state. refreshContent builds header, media and body items and asks the view model for the full
 * text or for comments, and observers add the results and related news to the adapter. Image tags
 * in the body are swapped for random UUID markers, laid into a hidden TextView, then split back
 * into text and image items after layout. The static start method opens the screen, sometimes
 * after a full-screen ad, and sets useSharedTransition, which onCreate, setupContent,
 * buildDetailItems and the back path read.
 */
package com.obvivex.ui.activity.news

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.core.util.Pair
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import ads.AdManager
import app.analytics.Analytics as EventTracker
import callback.AdCallback
import com.appsinnova.android.bloodsugardiary.R
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.common.android.flowbus.ApplicationScopeViewModelProvider
import com.common.android.flowbus.EventBusCore
import com.google.android.exoplayer2.SimpleExoPlayer
import com.obvivex.databinding.ActivityNewsDetailsBinding
import com.obvivex.db.entity.NewsEntity
import com.obvivex.model.DataType
import com.obvivex.model.InfoDetailBean
import com.obvivex.model.NewsShowSource
import com.obvivex.model.VoiceAction
import com.obvivex.model.VoiceBean
import com.obvivex.ui.adapter.NewsDetailAdapter
import com.obvivex.ui.base.BaseActivity
import com.obvivex.ui.viewmodel.NewsViewModel
import com.obvivex.ui.widget.NewsWebView
import settings.AppSettings as AppConfig
import utils.DimenUtils as DensityUtils
import util.DensityUtil as DisplayUtils
import app.coroutine.AppScope
import event.NewsVoiceSeekEvent
import app.loading.click as clickTime
import java.util.UUID
import java.util.regex.Pattern
import json.GsonParser as JsonUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Logger as LogUtils
import statusbar.StatusBarUtils

class NewsDetailsActivity : BaseActivity<NewsViewModel, ActivityNewsDetailsBinding>() {

    // 记录当前停留位置
    var firstVisiblePosition = 0
    /**
     * Filled in setupContent from saved state, then from the intent; if it is still null there,
     * the activity finishes before any views are set up.
     */
    var newsEntity: NewsEntity? = null
    /**
     * refreshContent passes !isFirstLoad as the refresh flag, and the detail observer clears it on
     * its first delivery, whether that delivery is empty or not.
     */
    var isFirstLoad: Boolean = false
    /**
     * Overwritten from the "key_source" extra; it picks the analytics label and the refer value,
     * and it is stamped on every detail and recommend bean.
     */
    var sourceType = NewsShowSource.Newest
    /**
     * Adapter position of the last clicked item, redrawn in onActivityReenter; -1 until the first
     * click.
     */
    var lastPosition = -1

    /**
     * The first access to adapter also wires the list: it attaches the adapter, registers a
     * load-more callback, adds the spacing decoration and a 50dp footer, and records clicks. Any
     * early use, such as in buildDetailItems or onDestroy, therefore sets all of this up.
     */
    val adapter: NewsDetailAdapter by lazy {
        NewsDetailAdapter().also {
            mViewBind.recyclerView.adapter = it
            // The load-more callback asks for comments with refresh set to false, always using
            // sourceType rather than the Push-to-Health refer value computed in refreshContent.
            it.bindRecyclerView(mViewBind.recyclerView) {
                viewModel.comment(sourceType, false)
            }
            // 16dp goes on the sides of each item and half of it above and below; for example,
            // 48px at 3x density gives 24px vertical gaps.
            val spacing = DisplayUtils.dp2px(this@NewsDetailsActivity, 16)
            mViewBind.recyclerView.addItemDecoration(
                NewsItemSpacingDecoration(this@NewsDetailsActivity, spacing, spacing / 2)
            )
            // 列表底部留白
            it.addFooterView(View(this@NewsDetailsActivity).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    DensityUtils.dpToPx(50.0f)
                )
            })
            it.setOnItemClickListener { _, _, position ->
                lastPosition = position
            }
        }
    }

    /**
     * Rebuilds the local items first, then chooses one request. If the loaded text is shorter than
     * contentTotalLength, for example 800 against 2400, it loads the full content. If the two
     * match, for example 2400 and 2400, the article is complete and only comments are requested.
     */
    override fun refreshContent() {
        buildDetailItems()

        // 获取数据
        newsEntity?.let { news ->
            var refer = sourceType
            // An article opened from a push whose categoryId starts with the digits 13 is reported
            // to the view model as Health.
            if (refer == NewsShowSource.Push) {
                if (news.categoryId?.startsWith(13.toString()) == true) {
                    refer = NewsShowSource.Health
                }
            }

            val isRefresh = !isFirstLoad
            val isAllPageLoad = news.content?.length == news.contentTotalLength
            if (!isAllPageLoad) {
                viewModel.viewModelScope.launch {
                    viewModel.loadFullContent(news, refer, isRefresh)
                }
            }
            if (isAllPageLoad) {
                viewModel.comment(refer, !isFirstLoad)
            }
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.newsDetailData.observe(this) {
            // An empty or null result only clears the first-load flag and leaves the list as it
            // is.
            if (it.isNullOrEmpty()) {
                isFirstLoad = false
                return@observe
            }
            LogUtils.debug("news detail refresh $it")
            // Each bean loses its title, gets the screen's source and a nextInfoDetailBean link.
            // On a first load with a single bean the link points to that bean itself; otherwise it
            // points to the last bean of newsDetailData's current value.
            it.forEach { bean ->
                bean.info?.isShowTitle = false
                bean.info?.let { news ->
                    news.source = sourceType
                    if (isFirstLoad && it.size == 1) {
                        news.nextInfoDetailBean = bean
                    } else {
                        news.nextInfoDetailBean = viewModel.newsDetailData.value?.lastOrNull()
                    }
                }
            }
            // isFirstLoad is passed before it is cleared, so the adapter can tell the first
            // delivery from later ones.
            adapter.notifyLoadList(it, isFirstLoad)
            if (isFirstLoad) {
                isFirstLoad = false
            }
        }

        // A non-null related list is appended as one recommend bean 1.5 s later. runCatching
        // covers only the scheduling call, because the delayed block runs afterwards.
        viewModel.relevantNews.observe(this) {
            runCatching {
                LogUtils.debug("observeViewModel relevantNews $it")
                mViewBind.recyclerView.postDelayed({
                    it?.let { recommendStringList ->
                        adapter.notifyLoadMore(
                            InfoDetailBean(
                                recommend = recommendStringList,
                                viewClickListener = {},
                                itemClickListener = {},
                                source = sourceType
                            )
                        )
                    }
                }, 1500)
            }
        }
        (ApplicationScopeViewModelProvider.getEventBus() as EventBusCore).observeEvent(
            this,
            NewsVoiceSeekEvent::class.java.name,
            Lifecycle.State.STARTED,
            Dispatchers.Main.immediate
        ) { event: NewsVoiceSeekEvent ->
            LogUtils.debug("player NewsVoiceSeek ${event.baseData.action.name}")
            // INIT sends the player duration in whole seconds to the playing item, for example
            // 185400 ms becomes 185. PROGRESS seeks to the given second, for example 42 becomes
            // 42000 ms. Other actions are ignored.
            when (event.baseData.action) {
                VoiceAction.INIT -> {
                    adapter.notifyItemChanged(
                        playingPosition, VoiceBean(
                            ((player?.duration ?: 0L) / 1000).toInt(),
                            VoiceAction.INIT
                        )
                    )
                }

                VoiceAction.PROGRESS -> {
                    player?.seekTo(event.baseData.progress * 1000L)
                }

                else -> {}
            }
        }
    }

    /**
     * Shared by the seek handler, the play and pause buttons, the lifecycle callbacks and
     * progressUpdater; every access goes through a null-safe call.
     */
    var player: SimpleExoPlayer? = null

    override fun setupContent(savedInstanceState: Bundle?) {
        // The enter transition is held back until buildDetailItems has laid out the list, so
        // shared elements have targets to land on.
        if (useSharedTransition) {
            LogUtils.debugWithTag("=postponeEnterTransition=", "PressureLog")
            postponeEnterTransition()
        }
        // 保存了数据
        savedInstanceState?.getString("key_data")?.run {
            newsEntity = JsonUtils.gson().fromJson(
                this,
                NewsEntity::class.java
            )
        }
        // 传了数据
        intent.getStringExtra("key_data")?.run {
            // The intent is parsed after saved state, so when both hold "key_data" the intent copy
            // wins.
            newsEntity = JsonUtils.gson().fromJson(
                this,
                NewsEntity::class.java
            )
        }
        newsEntity?.let { news ->
            viewModel.viewModelScope.launch {
                viewModel.topRank(news)
            }
        }
        // start stores a NewsShowSource here; any other Serializable would make the cast throw.
        val serializableExtra = intent.getSerializableExtra("key_source")
        if (serializableExtra != null) {
            sourceType = serializableExtra as NewsShowSource
            // Recommend is reported as "NewsDetail"; sources not listed fall back to "Info".
            EventTracker.track(
                "Sum_NewsDetail_Show", "From" to
                        when (sourceType) {
                            NewsShowSource.Newest -> "Info"
                            NewsShowSource.Result -> "Result"
                            NewsShowSource.Recommend -> "NewsDetail"
                            NewsShowSource.Read -> "Read"
                            NewsShowSource.Push -> "Push"
                            else -> "Info"
                        }
            )
        }

        if (newsEntity == null) {
            finish()
            return
        }

        // 初始化toolbar
        mViewBind.apply {
            val mode = resources.configuration.uiMode
            // Only the night bits of uiMode are compared, so other mode flags do not affect the
            // result.
            val isDark = mode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
            applyDarkMode(isDark, layoutContainer)

            StatusBarUtils.setColor(
                this@NewsDetailsActivity,
                ContextCompat.getColor(
                    this@NewsDetailsActivity,
                    R.color.c1
                )
            )
            ivToolbarBack.clickTime {
                onBackPressed()
            }
            tvToolbarTitle.text = newsEntity?.linkUrl
            ivTop.clickTime {
                // Near the top it jumps straight to 0; further down it first jumps to row 3, so
                // the smooth scroll animates over three rows at most.
                if (firstVisiblePosition < 3) {
                    recyclerView.scrollToPosition(0)
                } else {
                    recyclerView.scrollToPosition(3)
                    recyclerView.smoothScrollToPosition(0)
                }
            }

            ivVoicePlay.clickTime {
                player?.pause()
            }
            ivVoicePause.clickTime {
                player?.play()
            }
        }
        AdManager.loadBanner(mViewBind.bannerAd, "News_Detail", null)
    }

    /**
     * Stores the entity under the same "key_data" key that setupContent reads first on recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        configSaveInstance = true
        newsEntity?.run {
            outState.putString("key_data", JsonUtils.gson().toJson(this))
        }
    }

    /**
     * Builds the header, then at most one media item (video first, then voice, then a preview
     * image). After that it turns the body into text and image items through a hidden TextView
     * that is measured and then removed.
     */
    fun buildDetailItems() {
        val news = newsEntity ?: return
        val listNewsDetailBean = ArrayList<InfoDetailBean<NewsEntity>>()
        // 标题
        listNewsDetailBean.add(InfoDetailBean(news, DataType.Head))
        // 音视频
        if (news.isVideo()) listNewsDetailBean.add(InfoDetailBean(news, DataType.Data_Video))
        else if (news.isVoice()) {
            listNewsDetailBean.add(InfoDetailBean(news, DataType.Data_Voice))
        } else if (news.isHasImage()) {
            listNewsDetailBean.add(InfoDetailBean(news.listPreImage ?: ""))
        }
        adapter.setList(listNewsDetailBean)
        mViewBind.apply {
            // Starting the postponed transition in a post lets the header and media items lay out
            // first.
            recyclerView.post {
                if (useSharedTransition) {
                    startPostponedEnterTransition()
                }
            }
        }

        // 添加文本内容 TextView
        val contentView = LayoutInflater.from(this)
            .inflate(R.layout.item_news_detail_content, null)
        val tvContent = contentView.findViewById<TextView>(R.id.tv_content)
        // Transparent text keeps the helper view invisible while it sits in layoutContainer.
        tvContent.setTextColor(ContextCompat.getColor(this@NewsDetailsActivity, R.color.transparent))
        mViewBind.layoutContainer.addView(contentView)

        // Captures the quoted src of each <image ...> tag. For example, "A<image src='u1'>B"
        // becomes "A" + uuid1 + "B" with the map {uuid1: u1}.
        val pattern = Pattern.compile("<image[^>]+src\\s*=\\s*['\"]([^'\"]+)['\"][^>]*>")
        val matcher = pattern.matcher(news.content ?: "")
        // LinkedHashMap keeps markers in document order, which splitByMarkers relies on when it
        // tries them first to last.
        val imageMap = LinkedHashMap<String, String>()
        var content = news.content ?: ""
        while (matcher.find()) {
            val imgTag = matcher.group()
            val imgUrl = matcher.group(1)
            LogUtils.debug("refreshDetail image src:$imgTag")
            LogUtils.debug("refreshDetail image url:$imgUrl")
            // 为每个图片生成一个唯一的 UUID
            val imageUUID = UUID.randomUUID().toString()
            LogUtils.debug("refreshDetail image uuid:$imageUUID")

            // 替换 content 中的图片标签为 UUID 并返回新的字符串
            content = content.replaceFirst(imgTag, imageUUID)

            // Map<UUID, 图片URL>
            imageMap[imageUUID] = imgUrl
        }
        tvContent.text = content

        // The split runs after the TextView has been laid out and reads its text back; it appends
        // to the same list, so the header and media items stay in front.
        tvContent.post {
            splitByMarkers(
                imageMap,
                tvContent.text.toString(),
                listNewsDetailBean,
                InfoDetailBean(news)
            )
            adapter.setList(listNewsDetailBean)
            // 移除 contentView
            mViewBind.layoutContainer.removeView(contentView)
        }
    }

    // 递归分割函数
    fun splitByMarkers(
        markers: LinkedHashMap<String, String>,
        content: String,
        resultList: ArrayList<InfoDetailBean<NewsEntity>>,
        info: InfoDetailBean<NewsEntity>
    ) {
        // Blank content adds nothing, so blank text before a marker or after the last marker is
        // dropped.
        if (content.trim().isEmpty()) {
            return
        }
        // Markers are unique and in document order, so the first one found is the earliest left in
        // the text. Trace "A#1B#2C": text A, image u1, recurse on "B#2C", then text B, image u2,
        // then text C.
        for ((key, value) in markers) {
            val parts = content.split(key)
            if (parts.size > 1) {
                val beforeMarker = parts[0]
                if (beforeMarker.trim().isNotEmpty()) {
                    resultList.add(InfoDetailBean(info.info!!, beforeMarker))
                }
                // The string constructor makes an image item from the URL, the same form used for
                // the preview image.
                resultList.add(InfoDetailBean(value))
                // Removing a key while iterating is followed at once by return, so the loop never
                // advances over the changed map.
                markers.remove(key)
                val afterMarker = parts[1]
                // 递归调用处理剩余的 content
                splitByMarkers(markers, afterMarker, resultList, info)
                return
            }
        }
        // 如果没有找到标识符，将剩余的 content 添加到结果列表中
        resultList.add(InfoDetailBean(info.info!!, content))
    }

    companion object {
        /**
         * Shared by all instances. start sets it before launching so the new activity's onCreate
         * and setupContent can read it, and onDestroy resets it.
         */
        var useSharedTransition = false

        fun start(
            context: AppCompatActivity,
            bean: NewsEntity?,
            source: NewsShowSource,
            vararg sharedElements: Pair<View, String>
        ) {
            val intent = Intent()
            intent.setClass(context, NewsDetailsActivity::class.java)
            // A null bean serializes to "null", which Gson parses back to null, so setupContent
            // then finishes the activity.
            val json = JsonUtils.gson().toJson(bean)
            LogUtils.debug("NewsDetailsActivity news:$json")
            intent.putExtra("key_data", json)
            intent.putExtra("key_source", source)
            val compat = if (sharedElements.isEmpty()) {
                null
            } else {
                ActivityOptionsCompat.makeSceneTransitionAnimation(context, *sharedElements)
            }
            // Push opens at once with no ad and with useSharedTransition false, even though any
            // transition bundle is still passed.
            if (source == NewsShowSource.Push) {
                useSharedTransition = false
                context.startActivity(intent, compat?.toBundle())
                return
            }
            if (AppConfig.isAdEnabled) {
                // Recommend clicks use the "News_Next" scene; every other source uses "News_Open".
                val scene = if (source != NewsShowSource.Recommend) "News_Open" else "News_Next"
                AdManager.showFullScreenAd(context, scene, true, object : AdCallback() {
                    override fun onClose(time: Long, value: Double) {
                        LogUtils.debugWithTag("===NewsDetailsActivity===", "PressureLog")
                        // The launch happens only if the calling activity is still alive when the
                        // ad closes, and then after a 300 ms delay.
                        if (!context.isDestroyed && !context.isFinishing) {
                            LogUtils.debugWithTag("===NewsDetailsActivity===2", "PressureLog")
                            AppScope.launch {
                                delay(300L)
                                if (compat != null) {
                                    useSharedTransition = true
                                    context.startActivity(intent, compat.toBundle())
                                } else {
                                    useSharedTransition = false
                                    context.startActivity(intent)
                                }
                            }
                        }
                    }
                })
            } else {
                // return inside run exits start, so the plain start below only happens when
                // there are no shared elements.
                compat?.run {
                    useSharedTransition = true
                    context.startActivity(intent, compat.toBundle())
                    return
                }
                useSharedTransition = false
                context.startActivity(intent)
            }
        }
    }

    override fun onActivityReenter(resultCode: Int, data: Intent?) {
        super.onActivityReenter(resultCode, data)
        // Redraws the item clicked before leaving, so it is rebound after a shared-element return;
        // with no click this is position -1.
        adapter.notifyItemChanged(lastPosition)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // 使用共享元素转场时开启内容转场
        if (useSharedTransition) {
            // Window features must be requested before content is added, so this comes before
            // super.onCreate.
            requestWindowFeature(Window.FEATURE_CONTENT_TRANSITIONS)
        }
        super.onCreate(savedInstanceState)
    }

    override fun finishAfterTransition() {
        // The result is set before the reverse transition, so the caller sees RESULT_OK.
        setResult(Activity.RESULT_OK)
        super.finishAfterTransition()
    }

    override fun onBackPressed() {
        // Back always goes through the interstitial; the screen closes only in onClose, with the
        // reverse transition when one was used on entry.
        AdManager.showInterstitial(this, "News_Back", object : AdCallback() {
            override fun onClose(time: Long, value: Double) {
                if (useSharedTransition) {
                    finishAfterTransition()
                } else {
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }
        })
    }

    override fun onDestroy() {
        // Stops the progress loop before releasing the player it reads.
        handler?.removeCallbacks(progressUpdater)
        useSharedTransition = false
        player?.run {
            release()
        }
        // Only the first video item is handled. findViewByPosition returns null for off-screen
        // rows, so an off-screen web view is not destroyed here.
        if (newsEntity?.isVideo() == true) {
            val count = adapter.itemCount
            for (index in 0 until count) {
                if (adapter.getItemViewType(index) == DataType.Data_Video.ordinal) {
                    val view = mViewBind.recyclerView.layoutManager?.findViewByPosition(index)
                    if (view != null) {
                        view.findViewById<NewsWebView>(R.id.web_view)?.destroy()
                    }
                    LogUtils.debugWithTag("News detail destroy video", "PressureLog")
                    break
                }
            }
        }
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        player?.run {
            if (isPlaying) {
                player?.pause()
            }
        }
        // The same first-video-item scan as onDestroy, pausing the web view instead.
        if (newsEntity?.isVideo() == true) {
            val count = adapter.itemCount
            for (index in 0 until count) {
                if (adapter.getItemViewType(index) == DataType.Data_Video.ordinal) {
                    val view = mViewBind.recyclerView.layoutManager?.findViewByPosition(index)
                    if (view != null) {
                        view.findViewById<NewsWebView>(R.id.web_view)?.onPause()
                    }
                    LogUtils.debugWithTag("News detail onPause video", "PressureLog")
                    break
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        player?.run {
            if (!isPlaying) {
                player?.play()
            }
        }
        // The same scan again, resuming the web view that onPause paused.
        if (newsEntity?.isVideo() == true) {
            val count = adapter.itemCount
            for (index in 0 until count) {
                if (adapter.getItemViewType(index) == DataType.Data_Video.ordinal) {
                    val view = mViewBind.recyclerView.layoutManager?.findViewByPosition(index)
                    if (view != null) {
                        view.findViewById<NewsWebView>(R.id.web_view)?.onResume()
                    }
                    LogUtils.debugWithTag("News detail onResume video", "PressureLog")
                    break
                }
            }
        }
    }

    /**
     * The no-argument Handler binds to the constructing thread's looper, which is the main thread
     * for an activity.
     */
    var handler: Handler? = Handler()
    /**
     * Adapter position of the voice item; -1 means none, and progressUpdater then stops without
     * reposting.
     */
    var playingPosition = -1 // 用于记录当前播放的相对位置

    // 定时更新播放进度的任务
    val progressUpdater = object : Runnable {
        // While playing, it pushes the whole second to the voice item, for example 65432 ms
        // becomes 65. When paused it sends nothing but keeps reposting every second.
        override fun run() {
            if (playingPosition == -1) return
            player?.apply {
                if (isPlaying) {
                    val currentPositionInSeconds = this.currentPosition / 1000
                    adapter.notifyItemChanged(
                        playingPosition,
                        VoiceBean(currentPositionInSeconds.toInt())
                    )
                }
            }
            handler?.postDelayed(this, 1000) // 每秒更新一次
        }
    }
}
