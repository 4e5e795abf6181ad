// Stand-in for the in-house MVVM framework: a fragment with the view model its class names and
// the hooks the screens fill in. onLazyLoad runs on the first resume, reload and
// onRefreshRequested on every resume (the screens load their data there).
package com.frame.mvvm.base.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.ui.observers.ObserverTask
import app.ui.observers.ScreenUpdateObserver
import com.frame.mvvm.base.typeArgument
import com.frame.mvvm.base.viewmodel.BaseViewModel

abstract class BaseVmFragment<VM : BaseViewModel> : Fragment() {

    lateinit var viewModel: VM
    val mViewModel: VM get() = viewModel
    val vm: VM get() = viewModel
    val hostActivity: AppCompatActivity get() = requireActivity() as AppCompatActivity
    val mActivity: AppCompatActivity get() = hostActivity
    fun hostActivity(): AppCompatActivity = hostActivity
    private var loaded = false

    /** True: the view model's [BaseViewModel.baseState] is not shown. */
    @JvmField
    var ignoreState = false

    protected abstract fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View

    open fun initView(savedInstanceState: Bundle?) {}
    open fun initViews(savedInstanceState: Bundle?) {}
    open fun setupViews(savedInstanceState: Bundle?) {}
    open fun initLoginAndInsets(bundle: Bundle?) {}
    open fun setupClickListeners() {}
    open fun createObserver() {}
    open fun observeViewModel() {}
    open fun observeData() {}
    open fun observeEvents() {}
    open fun onLazyLoad() {}
    open fun reload() {}
    open fun onRefreshRequested() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        createContentView(inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application))
            .get(typeArgument<VM>(BaseViewModel::class.java))
        viewModel.baseState.observe(viewLifecycleOwner, ScreenUpdateObserver(this, 0))
        viewModel.loadingChange.showDialog.observe(viewLifecycleOwner, ObserverTask(this, 0))
        initView(savedInstanceState)
        initViews(savedInstanceState)
        setupViews(savedInstanceState)
        initLoginAndInsets(savedInstanceState)
        setupClickListeners()
        createObserver()
        observeViewModel()
        observeData()
        observeEvents()
    }

    override fun onResume() {
        super.onResume()
        if (!loaded) {
            loaded = true
            onLazyLoad()
        }
        reload()
        onRefreshRequested()
    }

    companion object {
        const val BASE_INDEX = 0
    }
}
