package com.obvivex.service

/** Keeps the resident notification of the keep-alive service up to date. */
object ServiceToForeground {
    suspend fun runLiveLoop(service: LiveService) {
        service.updateNotification(null)
    }
}
