/*
 * Groups the push types to show, plus supplements and a coexist flag.
 */
package com.obvivex.model

data class PushAction(
                val list: ArrayList<PushType>,
                val supplementList: ArrayList<PushType> = arrayListOf(),
                var isCoexist:Boolean = false)
