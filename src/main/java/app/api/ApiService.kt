/*
 * Declares the server endpoints as Retrofit methods. Each one is a POST, and all but
 * getArticlesCall are suspend functions that return a BaseResponse envelope around a typed
 * payload. A parameter marked @Body is serialized by the client's converter; methods without one
 * send no request body.
 */
package app.api

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

import com.frame.mvvm.network.entity.BaseResponse
import com.obvivex.network.entity.req.ArticlesDetailReq
import com.obvivex.network.entity.req.FeedbackReq
import com.obvivex.network.entity.req.RecipeReq
import com.obvivex.network.entity.req.SleepArticleListReq
import com.obvivex.network.entity.req.SleepArticleReq
import com.obvivex.network.entity.req.SoundEffectReq
import com.obvivex.network.entity.req.SyncDataReq
import com.obvivex.network.entity.req.ThirdLoginReq
import com.obvivex.network.entity.resp.ArticlesDetailResponse
import com.obvivex.network.entity.resp.ArticlesResponse
import com.obvivex.network.entity.resp.AuthResp
import com.obvivex.network.entity.resp.CheckVersionResp
import com.obvivex.network.entity.resp.FeedbackResp
import com.obvivex.network.entity.resp.NewsResp
import com.obvivex.db.entity.NewsEntity
import com.obvivex.network.news.entity.RecommendNews
import com.obvivex.network.entity.resp.RecipeResp
import com.obvivex.network.entity.resp.SleepArticleListResp
import com.obvivex.network.entity.resp.SleepArticleResp
import com.obvivex.network.entity.resp.SoundEffectResp
import com.obvivex.network.entity.resp.SyncDataResponse
import com.obvivex.network.entity.resp.UploadDataReq


/**
 * Every path starts with "/", so Retrofit resolves it from the host root and drops any path
 * segment in the base URL.
 */
interface ApiService {

    /**
     * The request object selects which sound effects the server lists.
     */
    @POST("/api/sys/getSoundEffectList")
    suspend fun getSoundEffects(@Body req: SoundEffectReq): BaseResponse<SoundEffectResp>

    /**
     * This call takes no argument; the server decides what to return from the request alone, plus
     * whatever the client's interceptors add.
     */
    @POST("/api/sys/checkVersion")
    suspend fun checkVersion(): BaseResponse<CheckVersionResp>


    /***********************     三方登录        **************************/
    @POST("/api/user/thirdLogin")
    suspend fun thirdLogin(@Body req: ThirdLoginReq): BaseResponse<AuthResp>

    /**
     * The Void payload means callers can check only the envelope; no data comes back.
     */
    @POST("/api/user/uploadData")
    suspend fun uploadData(@Body req: UploadDataReq): BaseResponse<Void>

    /**
     * Sends a SyncDataReq and returns the server's copy of the data as a SyncDataResponse.
     */
    @POST("/api/user/syncData")
    suspend fun syncData(@Body req: SyncDataReq): BaseResponse<SyncDataResponse>
    /**
     * This call has no body, so the server has to identify the user from the request headers.
     */
    @POST("/api/user/logout")
    suspend fun logout(): BaseResponse<Void>

    /** Deletes the signed-in account and what the server holds for it. */
    @POST("/api/user/delete")
    suspend fun deleteAccount(): BaseResponse<Void>

    /**
     * 睡眠指导
     */
    @POST("/api/sys/guideList")
    suspend fun getSleepGuideList(@Body req: SleepArticleListReq): BaseResponse<SleepArticleListResp>


    /**
     * Takes a SleepArticleReq, which picks one guide, presumably an entry from getSleepGuideList.
     */
    @POST("/api/sys/guideDetail")
    suspend fun getSleepGuideDetail(@Body req: SleepArticleReq): BaseResponse<SleepArticleResp>

    /**
     * The path is shared with getArticlesCall, so any change to it must be made in both places.
     */
    @POST("/api/sys/articlesList")
    suspend fun getArticles(): BaseResponse<ArticlesResponse>

    /**
     * Same endpoint as getArticles, but not suspending. It returns a Call and can be called outside a
     * coroutine.
     */
    @POST("/api/sys/articlesList")
    fun getArticlesCall(): Call<BaseResponse<ArticlesResponse>>

    /**
     * The ArticlesDetailReq identifies the article whose detail is returned.
     */
    @POST("/api/sys/articlesDetail")
    suspend fun getArticleDetail(@Body req: ArticlesDetailReq): BaseResponse<ArticlesDetailResponse>

    /**
     * Recipes are filtered or paged by the fields of RecipeReq.
     */
    @POST("/api/sys/recipeList")
    suspend fun getRecipes(@Body req: RecipeReq): BaseResponse<RecipeResp>

    /** A page of news of one list type; the token of the answer asks for the next page. */
    @POST("/api/news/list")
    suspend fun getNews(@Body req: RecommendNews): BaseResponse<NewsResp>

    /** The whole article of a news item (found by its newsId). */
    @POST("/api/news/detail")
    suspend fun getNewsDetail(@Body news: NewsEntity): BaseResponse<NewsEntity>

    /**
     * The reply is typed as FeedbackResp, not Void, so the server returns data for a submission.
     */
    @POST("/api/sys/feedback")
    suspend fun submitFeedback(@Body req: FeedbackReq): BaseResponse<FeedbackResp>
}
