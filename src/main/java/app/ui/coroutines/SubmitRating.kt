package app.ui.coroutines

import app.api.ApiClient
import app.api.UserManager
import com.obvivex.network.entity.req.FeedbackReq

/** Sends the rating feedback to the app server (/api/sys/feedback); true when it was taken. */
suspend fun submitRating(content: String): Boolean =
    ApiClient.request { api -> api.submitFeedback(FeedbackReq(content, UserManager.userInfoModel.thirdLogin?.accountId ?: "")) }.error == null
