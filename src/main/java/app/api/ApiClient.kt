package app.api

import com.obvivex.PressureApp

import gd.JsonConverterFactory

import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import logging.Logger

import lg.f_2

import app.network.interceptor.ResponseInterceptor
import app.network.interceptor.SignInterceptor

import nb.NetworkInterceptor

import x1.ApiBuilder
import x1.BaseApiFactory

import xf.a0_2
import xf.d0_2
import xf.f0_2
import xf.v_2
import xf.z_2

object ApiClient : BaseApiFactory<ApiService>() {

    var service: ApiService? = null

    override fun configure(builder: ApiBuilder<ApiService>) {
        ApiBuilder.create(
            builder,
            PressureApp.getContext(),
            "https://backend.example",
            ApiService::class.java,
            JsonConverterFactory(),
            *arrayOf<v_2>(
                SignInterceptor(),
                ResponseInterceptor(),
                NetworkInterceptor()
            )
        )
        // service stays null until configure runs. The !! throws if create left builder.api unset.
        service = builder.api!!
    }

    /**
     * Builds a local response with code 999 that carries the failure message.
     */
    fun buildErrorResponse(e: Exception, request: a0_2): d0_2 {
        // SocketTimeoutException and UnknownHostException are IOException subclasses. They must
        // stay above the IOException branch or they would get its message. A null message becomes
        // the text "null".
        val msg = when (e) {
            is SocketTimeoutException ->  {
                "Timeout - Please check your internet connection"
            }
            is UnknownHostException -> {
                "Unable to make a connection. Please check your internet"
            }
            is eg.a_2  -> {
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
        // The body is e.toString() in braces, e.g. "{java.net.UnknownHostException: host}".
        val content = "{$e}"
        val buffer = f_2()
        buffer.T(content, 0, content.length, gf.a_2.b)
        return d0_2.a_2().apply {
            // The original request is attached, so the response belongs to the failed call.
            this.a = request
            this.b = z_2.HTTP_1_1
            this.c = 999
            this.d = msg
            this.g = f0_2(buffer, null, buffer.d)
        }.a()
    }
}
