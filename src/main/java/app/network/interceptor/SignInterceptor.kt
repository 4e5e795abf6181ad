package app.network.interceptor

import okhttp3.Interceptor
import okhttp3.Response

/** Marks each request with the time it was sent. */
class SignInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().header("timestamp", System.currentTimeMillis().toString()).build())
}
