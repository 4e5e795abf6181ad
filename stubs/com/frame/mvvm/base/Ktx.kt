// Stand-in for the in-house MVVM framework (com.frame.mvvm), which is not served: the application
// context and the reflective look-ups that the base screens use.
package com.frame.mvvm.base

import android.app.Application
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.blankj.utilcode.util.Utils
import java.lang.reflect.ParameterizedType

object Ktx {
    val app: Application get() = Utils.getApp()
    val appContext: Context get() = app.applicationContext
}

/** The first type argument of this object's class (or its superclasses) that is a [base]. */
@Suppress("UNCHECKED_CAST")
fun <T> Any.typeArgument(base: Class<*>): Class<T> {
    var c: Class<*>? = javaClass
    while (c != null) {
        val type = c.genericSuperclass
        if (type is ParameterizedType) {
            type.actualTypeArguments.forEach { if (it is Class<*> && base.isAssignableFrom(it)) return it as Class<T> }
        }
        c = c.superclass
    }
    throw IllegalStateException("${javaClass.name} names no ${base.simpleName}")
}

/** Inflates the view binding that this object's class names as a type argument. */
@Suppress("UNCHECKED_CAST")
fun <VB> Any.inflateBinding(inflater: LayoutInflater, parent: ViewGroup?): VB {
    val cls = typeArgument<Any>(androidx.viewbinding.ViewBinding::class.java)
    return cls.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
        .invoke(null, inflater, parent, false) as VB
}
