/*
 * Carries a voice action plus a progress or max value; data-class equality ignores both, comparing
 * only action.
 */
package com.obvivex.model

data class VoiceBean(val action: VoiceAction) {
    var progress: Int = 0
    var max: Int = 0

    constructor(progress: Int):this(VoiceAction.PROGRESS){
        this.progress = progress
    }

    constructor(max: Int, action: VoiceAction ):this(action){
        this.max = max
    }
}
