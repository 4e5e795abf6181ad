package x1

import apicall.ApiResult
import com.frame.mvvm.network.entity.BaseResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Builds the Retrofit service once (through [configure]) and runs calls on it, unwrapping the envelope. */
abstract class BaseApiFactory<T> {

    private val builder = ApiBuilder<T>()

    abstract fun configure(builder: ApiBuilder<T>)

    /** The server's address setting; a changed setting rebuilds the service at the next call. */
    open fun baseUrl(): String? = null

    private var builtFor: String? = null

    val api: T
        @Synchronized get() {
            if (builder.api == null || builtFor != baseUrl()) {
                builtFor = baseUrl()
                configure(builder)
            }
            return builder.api!!
        }

    /** Runs [call] off the main thread; data is the payload, error the failure or a server code other than 0. */
    suspend fun <R> request(call: suspend (T) -> BaseResponse<R>): ApiResult<R> = withContext(Dispatchers.IO) {
        try {
            val resp = call(api)
            if (resp.code == 0) ApiResult(resp.data, null) else ApiResult(null, IllegalStateException("${resp.code} ${resp.msg}"))
        } catch (e: Exception) {
            ApiResult<R>(null, e)
        }
    }
}
