package app.network.interceptor

import app.api.UserManager
import okhttp3.Interceptor
import okhttp3.Response

/** Marks each request with the time it was sent and, when signed in, the session token. */
class SignInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().header("timestamp", System.currentTimeMillis().toString()).apply {
            UserManager.userInfoModel.model?.token?.takeIf { UserManager.isLoggedIn }?.let { header("token", it) }
        }.build())
}
