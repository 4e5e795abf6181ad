/*
 * Builds a Retrofit service of the given class on an OkHttp client that carries the given
 * interceptors, and stores the service in the holder passed in.
 */
package x1

import android.content.Context
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.Retrofit

/** Holds the service a factory built. */
class ApiBuilder<T> {
    /**
     * Null until create fills it; each later create call replaces it.
     */
    var api: T? = null

    companion object {
        /**
         * Lets Java code call create on the class itself.
         */
        @JvmStatic
        fun <T> create(
            builder: ApiBuilder<T>,
            context: Context,
            baseUrl: String,
            service: Class<T>,
            converterFactory: Converter.Factory,
            vararg interceptors: Interceptor
        ) {
            // OkHttp runs application interceptors in the order they are added, which here is
            // argument order.
            val client = OkHttpClient.Builder().apply { interceptors.forEach { addInterceptor(it) } }.build()
            builder.api = Retrofit.Builder().baseUrl(baseUrl).client(client)
                .addConverterFactory(converterFactory).build().create(service)
        }
    }
}
