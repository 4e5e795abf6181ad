package nb

import app.api.ApiClient
import okhttp3.Interceptor
import okhttp3.Response

/** Turns a failed connection into ApiClient's local 999 answer. */
class NetworkInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = try {
        chain.proceed(chain.request())
    } catch (e: Exception) {
        ApiClient.buildErrorResponse(e, chain.request())
    }
}
