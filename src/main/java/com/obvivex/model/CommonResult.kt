package com.obvivex.model

/**
 * @Description 统一返回的response
 */
data class CommonResult<T>(
    val code: Int,
    val msg: String?,
    val result: T?
)
