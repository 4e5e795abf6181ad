// Stand-in for the in-house MVVM framework: the base of the app's view models.
package com.frame.mvvm.base.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import i3.UiState
import state.LoadingEvent

open class BaseViewModel : ViewModel() {
    val baseState = MutableLiveData<UiState>()

    /** What the screen of this model shows while it works (BaseVmActivity observes it). */
    val loadingChange = UiLoadingChange()

    class UiLoadingChange {
        /** A loading text to show. */
        val showDialog = MutableLiveData<String>()
        /** The loading ended. */
        val dismissDialog = MutableLiveData<Boolean>()
        val loadingEvent = MutableLiveData<LoadingEvent>()
    }
}
