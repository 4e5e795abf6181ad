package lazyutil

/** Lazy values built on first use; the screens reach it under two names. */
object LazyUtils {
    fun <T> lazy(init: () -> T): Lazy<T> = kotlin.lazy(init)
    fun <T> create(init: () -> T): Lazy<T> = kotlin.lazy(init)
}
