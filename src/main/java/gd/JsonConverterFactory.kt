/*
 * Retrofit converter factory that passes every request and response body to Gson's converter
 * factory, built over GsonParser.getGson(), so network JSON goes through the same Gson object the
 * rest of the app uses.
 */
package gd

import json.GsonParser
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.lang.reflect.Type

/** JSON bodies through the app's one Gson. */
class JsonConverterFactory : Converter.Factory() {
    private val gson = GsonConverterFactory.create(GsonParser.getGson())

    override fun responseBodyConverter(type: Type, annotations: Array<Annotation>, retrofit: Retrofit): Converter<ResponseBody, *>? =
        gson.responseBodyConverter(type, annotations, retrofit)

    override fun requestBodyConverter(type: Type, parameterAnnotations: Array<Annotation>, methodAnnotations: Array<Annotation>, retrofit: Retrofit): Converter<*, RequestBody>? =
        gson.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit)
}
