package app.reflect

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/** Subclass it with a type argument to keep that generic type for Gson. */
abstract class TypeHolder<T> {
    val type: Type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]
}
