/*
 * Logs each HTTP response's path and status code once the call returns.
 */
package app.network.interceptor

import logging.Logger
import okhttp3.Interceptor
import okhttp3.Response

/** Logs each answer's status. */
class ResponseInterceptor : Interceptor {
    /**
     * If proceed throws, nothing is logged.
     */
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request()).also { Logger.log("api ${chain.request().url.encodedPath} ${it.code}") }
}
