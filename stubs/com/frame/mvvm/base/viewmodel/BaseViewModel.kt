// Stand-in for the in-house MVVM framework: the base of the app's view models.
package com.frame.mvvm.base.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import i3.UiState

open class BaseViewModel : ViewModel() {
    val baseState = MutableLiveData<UiState>()
}
