// Stand-in for the in-house MVVM framework: an activity with the view model its class names,
// created on start, and the hooks the screens fill in, called in this order.
package com.frame.mvvm.base.activity

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.frame.mvvm.base.typeArgument
import com.frame.mvvm.base.viewmodel.BaseViewModel

abstract class BaseVmActivity<VM : BaseViewModel> : AppCompatActivity() {

    lateinit var viewModel: VM
    val mViewModel: VM get() = viewModel
    val vm: VM get() = viewModel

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
