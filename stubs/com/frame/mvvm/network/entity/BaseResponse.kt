// Stand-in for the in-house MVVM framework's server envelope: code 0 is success, data the payload.
package com.frame.mvvm.network.entity

class BaseResponse<T>(val code: Int = 0, val msg: String? = null, val data: T? = null)
