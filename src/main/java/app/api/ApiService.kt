package app.api

import bh.a_2
import bh.o_2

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
import com.obvivex.network.entity.resp.RecipeResp
import com.obvivex.network.entity.resp.SleepArticleListResp
import com.obvivex.network.entity.resp.SleepArticleResp
import com.obvivex.network.entity.resp.SoundEffectResp
import com.obvivex.network.entity.resp.SyncDataResponse
import com.obvivex.network.entity.resp.UploadDataReq

import yg.b_2

/**
 * Each method returns the BaseResponse envelope. Where a request object is present, it is the only
 * argument.
 */
interface ApiService {

    @o_2("/api/sys/getSoundEffectList")
    suspend fun getSoundEffects(@a_2 req: SoundEffectReq): BaseResponse<SoundEffectResp>

    /**
     * Takes no request object, like logout and getArticles.
     */
    @o_2("/api/sys/checkVersion")
    suspend fun checkVersion(): BaseResponse<CheckVersionResp>


    /***********************     三方登录        **************************/
    @o_2("/api/user/thirdLogin")
    suspend fun thirdLogin(@a_2 req: ThirdLoginReq): BaseResponse<AuthResp>

    /**
     * Declared with Void, so no payload type is decoded from the envelope.
     */
    @o_2("/api/user/uploadData")
    suspend fun uploadData(@a_2 req: UploadDataReq): BaseResponse<Void>

    @o_2("/api/user/syncData")
    suspend fun syncData(@a_2 req: SyncDataReq): BaseResponse<SyncDataResponse>
    @o_2("/api/user/logout")
    suspend fun logout(): BaseResponse<Void>

    /**
     * 睡眠指导
     */
    @o_2("/api/sys/guideList")
    suspend fun getSleepGuideList(@a_2 req: SleepArticleListReq): BaseResponse<SleepArticleListResp>


    @o_2("/api/sys/guideDetail")
    suspend fun getSleepGuideDetail(@a_2 req: SleepArticleReq): BaseResponse<SleepArticleResp>

    /**
     * getArticles and getArticlesCall share this path, so a path change must be made to both.
     */
    @o_2("/api/sys/articlesList")
    suspend fun getArticles(): BaseResponse<ArticlesResponse>

    /**
     * Same endpoint as getArticles, but not suspending. It returns b_2 and can be called outside a
     * coroutine.
     */
    @o_2("/api/sys/articlesList")
    fun getArticlesCall(): b_2<BaseResponse<ArticlesResponse>>

    @o_2("/api/sys/articlesDetail")
    suspend fun getArticleDetail(@a_2 req: ArticlesDetailReq): BaseResponse<ArticlesDetailResponse>

    @o_2("/api/sys/recipeList")
    suspend fun getRecipes(@a_2 req: RecipeReq): BaseResponse<RecipeResp>

    @o_2("/api/sys/feedback")
    suspend fun submitFeedback(@a_2 req: FeedbackReq): BaseResponse<FeedbackResp>
}
