package com.obvivex.model

/** What a VoiceBean tells the read-aloud row: its length is known, or playback moved on. */
enum class VoiceAction {
    INIT, PROGRESS
}
