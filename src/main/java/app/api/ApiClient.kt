/*
 * Builds the ApiService client against a server URL read from a system property and turns failed
 * calls into local responses. configure passes the builder, app context, base URL, a JSON
 * converter and three interceptors to ApiBuilder.create, then keeps builder.api in service, which
 * stays null until configure has run. buildErrorResponse maps an exception to a readable message
 * and wraps it in a response with code 999, so a caller receives a response instead of the
 * exception.
 */
package app.api

import com.obvivex.PressureApp

import gd.JsonConverterFactory

import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import logging.Logger

import okio.Buffer

import app.network.interceptor.ResponseInterceptor
import app.network.interceptor.SignInterceptor

import nb.NetworkInterceptor

import x1.ApiBuilder
import x1.BaseApiFactory

import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.asResponseBody

object ApiClient : BaseApiFactory<ApiService>() {

    var service: ApiService? = null

    /**
     * The system property "app.server" overrides the URL; without it, calls go to port 8765 on
     * localhost.
     */
    override fun baseUrl(): String = System.getProperty("app.server", "http://localhost:8765/")

    override fun configure(builder: ApiBuilder<ApiService>) {
        ApiBuilder.create(
            builder,
            PressureApp.getContext(),
            baseUrl(),
            ApiService::class.java,
            JsonConverterFactory(),
            *arrayOf<Interceptor>(
                SignInterceptor(),
                ResponseInterceptor(),
                NetworkInterceptor()
            )
        )
        // The !! throws a NullPointerException if ApiBuilder.create left builder.api unset.
        service = builder.api!!
    }

    /**
     * Builds a local response with code 999 that carries the failure message.
     */
    fun buildErrorResponse(e: Exception, request: Request): Response {
        // Order matters: SocketTimeoutException, UnknownHostException and
        // ConnectionShutdownException are all IOExceptions, so they must be tested before the
        // general IOException branch or they would get its message.
        val msg = when (e) {
            is SocketTimeoutException ->  {
                "Timeout - Please check your internet connection"
            }
            is UnknownHostException -> {
                "Unable to make a connection. Please check your internet"
            }
            is okhttp3.internal.http2.ConnectionShutdownException  -> {
                "Connection shutdown. Please check your internet"
            }
            is IOException -> {
                "Server is unreachable, please try again later."
            }
            is IllegalStateException -> {
                "${e.message}"
            }
            else -> {
                "${e.message}"
            }
        }
        Logger.log("CenterHeadInterceptor error $msg")
        // The body is e.toString() inside braces, for example "{java.net.SocketTimeoutException:
        // timeout}".
        val content = "{$e}"
        val buffer = Buffer()
        buffer.writeString(content, 0, content.length, Charsets.UTF_8)
        // Code 999 lies outside the standard HTTP range, so it cannot be mistaken for a server
        // reply; request, protocol, code and message are all set because OkHttp's build() requires
        // them.
        return Response.Builder()
            .request(request)
            .protocol(Protocol.HTTP_1_1)
            .code(999)
            .message(msg)
            .body(buffer.asResponseBody(null, buffer.size))
            .build()
    }
}
