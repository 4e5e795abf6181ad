/*
 * Serializable push kind: a fixed id, with a settable notification id, name, content and time.
 */
package com.obvivex.model

import java.io.Serializable

data class PushType(val id:Int,
                    var notifyId:Int,
                    var funName:String,
                    var content:String = "",
                    var time:Long = 0
                    ) : Serializable
