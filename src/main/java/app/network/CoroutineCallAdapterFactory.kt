/*
 * Lets Retrofit adapt methods that return Call<T>: it takes T and returns an ImageRequestHelper
 * set up with that type and the listener.
 */
package app.network

import app.imageconfig.ImageRequestHelper
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit

class CoroutineCallAdapterFactory(private val listener: (Any?) -> Any?) :
    CallAdapter.Factory() {

    override fun get(
        returnType: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): CallAdapter<*, *>? {
        // Other raw return types get null, so Retrofit tries the next factory.
        if (Call::class.java != getRawType(returnType)) {
            return null
        }
        val type = getParameterUpperBound(0, returnType as ParameterizedType)
        return ImageRequestHelper().apply {
            holder = type
            this.extra = listener
        }
    }
}
