// Stand-in for the in-house MVVM framework: an activity with the view model its class names,
// created on start, and the hooks the screens fill in, called in this order; the model's loading
// changes show or dismiss the loading dialog.
package com.frame.mvvm.base.activity

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.loading.LoadingDialogs
import app.ui.livedata.ActivityObserver
import app.ui.livedata.ChangeObserver
import app.ui.livedata.RecordObserver
import com.frame.mvvm.base.typeArgument
import com.frame.mvvm.base.viewmodel.BaseViewModel

abstract class BaseVmActivity<VM : BaseViewModel> : AppCompatActivity() {

    lateinit var viewModel: VM
    val mViewModel: VM get() = viewModel
    val vm: VM get() = viewModel

    /** Shows the loading dialog with [message] after [delay] ms. */
    @JvmOverloads
    open fun showLoading(message: String = "", delay: Long = 0L) = LoadingDialogs.showLoadingExt(this, message, delay)

    /** The screen's content view. */
    protected abstract fun createContentView(): View

    open fun initView(savedInstanceState: Bundle?) {}
    open fun createObserver() {}
    open fun observeViewModel() {}
    open fun observeData() {}
    open fun observeEvents() {}
    open fun initData(bundle: Bundle?) {}
    open fun initData() {}
    open fun loadData() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(createContentView())
        viewModel = ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(application))
            .get(typeArgument<VM>(BaseViewModel::class.java))
        viewModel.loadingChange.showDialog.observe(this, RecordObserver(this, 0))
        viewModel.loadingChange.dismissDialog.observe(this, ChangeObserver(this, 0))
        viewModel.loadingChange.loadingEvent.observe(this, ActivityObserver(this, 0))
        initView(savedInstanceState)
        createObserver()
        observeViewModel()
        observeData()
        observeEvents()
        initData(savedInstanceState)
        initData()
        loadData()
    }
}
