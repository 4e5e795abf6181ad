// Stand-in for the in-house MVVM framework: the base of the app's view models.
package com.frame.mvvm.base.viewmodel

import androidx.lifecycle.ViewModel

open class BaseViewModel : ViewModel()
