/*
 * Shows the user's treatments as a list fed by a database flow, with an edit mode for selecting
 * and deleting rows. initData collects the treatment query and switches between an empty-state
 * layout and the list, while initView wires the toolbar select icon and the add, delete,
 * notification and more buttons. Row taps go through onItemClick, which either toggles a row's
 * selection in edit mode or opens CreateTreatmentActivity for that row. Each row holds two nested
 * lists, times and medications, and taps on them are forwarded to the row title so they count as
 * row taps. A notification-permission check runs on resume and after non-empty list updates,
 * showing a guide dialog the first time and a banner on later checks.
 */
package com.obvivex.ui.activity.medication

import ads.AdManager
import app.analytics.Analytics
import app.ui.observers.ScreenUpdateObserver
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ads.base.model.NativeViewType
import com.appsinnova.android.bloodsugardiary.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obvivex.databinding.ActivityTreatmentListBinding
import com.obvivex.databinding.LayoutEmptyMedicationReminderBinding
import com.obvivex.databinding.LayoutNative1NoBgPlaceholderBinding
import com.obvivex.db.entity.ColorStyle
import com.obvivex.db.entity.MedicationInfoEntity
import com.obvivex.db.entity.MedicationTimeEntity
import com.obvivex.db.entity.TreatmentsWithAll
import com.obvivex.ui.base.ToolbarActivity
import com.obvivex.ui.dialog.NoticeGuideDialog
import com.obvivex.ui.viewmodel.TreatmentListViewModel
import com.tencent.mmkv.MMKV
import gd.DateFormatter
import util.DensityUtil
import kotlinx.coroutines.launch
import notice.PermissionHelper
import settings.AppSettings
import measure.MeasureSource
import storage.KvStore

class TreatmentListActivity : ToolbarActivity<TreatmentListViewModel, ActivityTreatmentListBinding>() {

    private var iconRes = 0
    /**
     * Built on first use, with both whole-row clicks and child clicks sent to onItemClick.
     */
    val adapter by lazy {
        RvAdapter().apply {
            setOnItemClickListener { _, _, position -> onItemClick(this@TreatmentListActivity, this, position) }
            setOnItemChildClickListener { _, _, position -> onItemClick(this@TreatmentListActivity, this, position) }
            // The ad footer is added only if the MR_List_1 placement allows an ad when the adapter
            // is first created; it is not checked again later.
            if (AdManager.canShowAd("MR_List_1")) {
                LayoutNative1NoBgPlaceholderBinding.inflate(this@TreatmentListActivity.getLayoutInflater()).let { binding ->
                    addFooterView(binding.root)
                    // Fades from STYLE_4's second color to transparent, the same kind of gradient
                    // the rows use.
                    binding.viewBg.background = GradientDrawable(
                        GradientDrawable.Orientation.TOP_BOTTOM,
                        intArrayOf(ColorStyle.STYLE_4.secondColor, Color.TRANSPARENT)
                    )
                    // Pushes the ad content 12 dp below the top of the footer.
                    binding.clContent.layoutParams =
                        (binding.clContent.layoutParams as ViewGroup.MarginLayoutParams).apply { topMargin = DensityUtil.dpToPx(this@TreatmentListActivity, 12) }
                    AdManager.showNativeAd(binding.rlAd, NativeViewType.Native1, "MR_List_1", PlaceholderAdListener(binding))
                }
            }
        }
    }

    /**
     * Inflates the ViewStub on first access only; later accesses reuse this binding, since a stub
     * can be inflated just once.
     */
    val emptyBinding by lazy { LayoutEmptyMedicationReminderBinding.bind(mViewBind.vsEmpty.inflate()) }

    /**
     * A 46 dp square with a 10 dp right margin, used to place selectView in the toolbar's right
     * area.
     */
    private val layoutParams by lazy { LinearLayout.LayoutParams(DensityUtil.dpToPx(this, 46), DensityUtil.dpToPx(this, 46)).apply { setMargins(0, 0, DensityUtil.dpToPx(this@TreatmentListActivity, 10), 0) } }

    /**
     * Hidden until the list has rows; a click asks the view model to select all, and the
     * selectAllEvent observer in initData does the actual toggling.
     */
    val selectView by lazy {
        AppCompatImageView(this).apply {
            visibility = View.GONE
            val padding = DensityUtil.dpToPxForView(this, 12)
            setPadding(padding, padding, padding, padding)
            setOnClickListener { viewModel.selectAll() }
        }
    }

    /**
     * While true, checkNotifyPermission returns at once, so a second guide dialog cannot be
     * stacked on top of the first.
     */
    var noticeDialogShowing = false

    companion object {
        fun start(context: Context, source: Int) {
            // A target of -1 means there is no row to scroll to.
            start(context, source, -1L)
        }

        fun start(context: Context, source: Int, target: Long) {
            Analytics.reportNormalEvent("Medicine_List_Show", Pair("From", source.toString()))
            context.startActivity(Intent(context, TreatmentListActivity::class.java).apply {
                // Read back in initData to scroll to the treatment with this id.
                putExtra("TARGET", target)
            })
        }

        @JvmStatic
        fun onItemClick(activity: TreatmentListActivity, adapter: RvAdapter, position: Int) {
            val item = adapter.data[position]
            if (activity.viewModel.isEditMode()) {
                // Selection lives on the item itself, and the count is recomputed over the whole
                // list each time. For example, with 3 rows and 2 already selected, tapping the
                // third gives a count of 3, which equals the size, so the icon becomes svg_adopt_1
                // and delete is enabled.
                item.isSel = !item.isSel
                adapter.notifyItemChanged(position)
                val selectedCount = adapter.data.count { it.isSel }
                if (selectedCount == adapter.data.size) {
                    activity.setSelectIcon(R.drawable.svg_adopt_1)
                } else {
                    activity.setSelectIcon(R.drawable.svg_adopt_0)
                }
                activity.mViewBind.btnDelete.isEnabled = selectedCount > 0
            } else {
                // Outside edit mode, the row's position and item are passed to the editor.
                CreateTreatmentActivity.launcher.start(activity, position, 4, item)
            }
        }
    }

    override fun initData() {
        // This is a var because it is reset to -1 after its first use, so later emissions of the
        // flow do not scroll again.
        var target = intent.getLongExtra("TARGET", -1L)
        lifecycleScope.launch {
            // Runs for every emission of the query, inside lifecycleScope, so collection stops
            // when the activity is destroyed.
            viewModel.treatmentsDao.queryAll().collect { list ->
                if (list.isEmpty()) {
                    // With no rows, the list is cleared, edit mode is left, the select icon is
                    // hidden and the empty layout is shown. Its native ad is requested again on
                    // every empty emission.
                    adapter.setList(null)
                    viewModel.editMode.value = false
                    selectView.visibility = View.GONE
                    mViewBind.llData.visibility = View.GONE
                    emptyBinding.apply {
                        root.visibility = View.VISIBLE
                        btnCreate.setOnClickListener {
                            // adapter.data.size is 0 here, so a new treatment starts at position
                            // 0.
                            CreateTreatmentActivity.launcher.start(this@TreatmentListActivity, adapter.data.size, 4, null)
                        }
                        AdManager.showNativeAd(viewAd.rlAd, NativeViewType.Native1, "MR_NoData",
                            TreatmentAdListener(this@TreatmentListActivity)
                        )
                    }
                } else {
                    selectView.visibility = View.VISIBLE
                    emptyBinding.root.visibility = View.GONE
                    mViewBind.llData.visibility = View.VISIBLE
                    // Keeps only the enabled times, and RvTimeAdapter shows exactly this filtered
                    // list.
                    list.forEach { it.medicationTimeOnList = it.medicationTimeList.filter { time -> time.isOn } }
                    adapter.setList(list)
                    // Every new list, including the one that arrives after a delete, leaves edit
                    // mode.
                    viewModel.editMode.value = false
                    if (target >= 0L) {
                        // For example, target 42 found at index 5 scrolls the list to 5. The
                        // target is cleared whether or not a match is found.
                        adapter.data.find { it.treatment.id == target }?.let {
                            val index = adapter.data.indexOf(it)
                            if (index >= 0) {
                                mViewBind.recyclerView.scrollToPosition(index)
                            }
                        }
                        target = -1L
                    }
                    // The check runs here only while resumed; otherwise onResume performs it when
                    // the screen returns.
                    if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                        checkNotifyPermission()
                    }
                }
            }
        }
        viewModel.editMode.observe(this) {
            // Rebinds every row so the checkboxes appear or disappear with the mode.
            adapter.notifyDataSetChanged()
        }
        viewModel.editMode.observe(this, ScreenUpdateObserver(this, 1))
        // Select-all in edit mode selects every row, or clears them all when all are selected.
        viewModel.selectAllEvent.observe(this) {
            // For example, with 3 rows and 1 selected, all is false, so every row becomes
            // selected, the icon becomes svg_adopt_1 and delete is enabled. A second tap finds all
            // selected and clears them, which disables delete.
            val all = adapter.data.all { it.isSel }
            adapter.data.forEach { it.isSel = !all }
            setSelectIcon(if (all) R.drawable.svg_adopt_0 else R.drawable.svg_adopt_1)
            mViewBind.btnDelete.isEnabled = !all
            adapter.notifyDataSetChanged()
        }
    }

    override fun initView(bundle: Bundle?) {
        val title = getString(R.string.App_MedicineReminder)
        setToolbarTitle(title)
        mToolbarBinding.llRight.addView(selectView, layoutParams)

        Analytics.reportCoreEvent("Sum_Medcine_Use")

        mViewBind.apply {
            btnAdd.setOnClickListener {
                // A new treatment gets the current row count as its position.
                CreateTreatmentActivity.launcher.start(this@TreatmentListActivity, adapter.data.size, 4, null)
            }
            btnDelete.setOnClickListener {
                // Only the selected rows are deleted; the refreshed list then comes back through
                // the flow in initData.
                viewModel.delete(adapter.data.filter { it.isSel })
            }
            llNotify.setOnClickListener {
                PermissionHelper.openNotificationSettings(root.context)
            }
            // Enters edit mode; the editMode observer then rebinds the rows to show checkboxes.
            btnMore.setOnClickListener { viewModel.editMode.value = true }
            recyclerView.layoutManager = LinearLayoutManager(this@TreatmentListActivity)
            recyclerView.adapter = adapter
        }
    }

    override fun onBackPressed() {
        // Back first leaves edit mode and only closes the screen when the list is not in edit
        // mode.
        if (viewModel.isEditMode()) {
            viewModel.editMode.value = false
        } else {
            super.onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()
        // Uses the same condition as initData: the check runs only when there are rows.
        if (adapter.data.isNotEmpty()) {
            checkNotifyPermission()
        }
    }

    fun checkNotifyPermission() {
        if (noticeDialogShowing) return
        if (PermissionHelper.isNotificationEnabled(this)) {
            // Once notifications are enabled, the banner is hidden.
            mViewBind.llNotify.visibility = View.GONE
        } else {
            // The flag is set before the dialog shows, so the dialog appears only once. The flag
            // is also written to MMKV, and a failure there is only printed.
            if (!AppSettings.hasShowedMedicineNotifyDialog) {
                AppSettings.hasShowedMedicineNotifyDialog = true
                try {
                    val mmkv = KvStore.mmkv ?: MMKV.defaultMMKV()
                    mmkv.encode("key_has_showed_medicine_notify_dialog", true)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                noticeDialogShowing = true
                Analytics.logEvent2("MedicineList_NoticePermissionDialoge_Show", false)
                // The first callback logs the open click. The trailing callback clears the showing
                // flag and runs this check again, so the banner appears if notifications are still
                // off.
                NoticeGuideDialog(MeasureSource.Medicine, {
                    Analytics.logEvent2("MedicineList_NoticePermissionDialoge_Open_Click", false)
                }) {
                    noticeDialogShowing = false
                    checkNotifyPermission()
                }.showDialog(supportFragmentManager)
            } else {
                // After the first time, a banner replaces the dialog, and every such check logs an
                // event.
                Analytics.logEvent2("MedicineList_NoticePermission_Show", false)
                mViewBind.llNotify.visibility = View.VISIBLE
            }
        }
    }

    fun setSelectIcon(resId: Int) {
        // Keeps the chosen icon in iconRes as well as setting it on selectView.
        this.iconRes = resId
        selectView.setImageResource(resId)
    }

    inner class RvAdapter : BaseQuickAdapter<TreatmentsWithAll, BaseViewHolder>(R.layout.item_treatment, null) {
        /**
         * One gradient per color style, built once; each row draws its own copy.
         */
        private val backgrounds = mutableMapOf<ColorStyle, GradientDrawable>()
        /**
         * Shared by the nested lists of all rows; each holds the position of the most recent
         * ACTION_DOWN.
         */
        var downX = 0
        var downY = 0
        init {
            ColorStyle.values().forEach {
                // Built once per ColorStyle value so that convert only needs a map lookup.
                backgrounds[it] = GradientDrawable(
                    GradientDrawable.Orientation.TOP_BOTTOM,
                    intArrayOf(it.secondColor, Color.TRANSPARENT)
                )
            }
            // Registers the title as a child-click view, which is how the nested lists' forwarded
            // taps reach onItemClick.
            addChildClickViewIds(R.id.tv_item)
        }

        override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
            val tvItem = viewHolder.getView<TextView>(R.id.tv_item)
            viewHolder.getView<RecyclerView>(R.id.rv_time).apply {
                // A tap on the nested list acts like a tap on the item title
                setOnTouchListener { _, event ->
                    when (event.action) {
                        MotionEvent.ACTION_DOWN -> {
                            downX = event.x.toInt()
                            downY = event.y.toInt()
                        }
                        // The position must match exactly, so any movement between down and up
                        // counts as a scroll rather than a tap.
                        MotionEvent.ACTION_UP -> if (event.x.toInt() == downX && event.y.toInt() == downY) {
                            tvItem.performClick()
                        }
                    }
                    // Returning false lets the nested list still handle scrolling.
                    false
                }
                layoutManager = LinearLayoutManager(this@RvAdapter.context, RecyclerView.HORIZONTAL, false)
                adapter = RvTimeAdapter()
            }
            viewHolder.getView<RecyclerView>(R.id.rv_medication).apply {
                // Applies the same tap forwarding to the vertical medication list.
                setOnTouchListener { _, event ->
                    when (event.action) {
                        MotionEvent.ACTION_DOWN -> {
                            downX = event.x.toInt()
                            downY = event.y.toInt()
                        }
                        MotionEvent.ACTION_UP -> if (event.x.toInt() == downX && event.y.toInt() == downY) {
                            tvItem.performClick()
                        }
                    }
                    false
                }
                layoutManager = LinearLayoutManager(this@RvAdapter.context)
                adapter = RvInfoAdapter()
            }
        }

        override fun convert(holder: BaseViewHolder, item: TreatmentsWithAll) {
            holder.setText(R.id.tv_item, item.treatment.name)
            (holder.getView<RecyclerView>(R.id.rv_time).adapter as RvTimeAdapter).setList(item.medicationTimeOnList)
            (holder.getView<RecyclerView>(R.id.rv_medication).adapter as RvInfoAdapter).setList(item.medicationInfoList)
            // The checkbox is shown only in edit mode, with its image reflecting the item's
            // selection.
            val isEdit = viewModel.isEditMode()
            holder.setGone(R.id.iv_cb, !isEdit)
            if (isEdit) {
                holder.setImageResource(
                    R.id.iv_cb,
                    if (item.isSel) R.drawable.svg_adopt_1 else R.drawable.svg_adopt_0
                )
            }
            // Each row gets its own drawable from the shared constant state; if the lookup misses,
            // the background is set to null.
            holder.getView<ViewGroup>(R.id.cl_item).background = backgrounds[item.treatment.colorStyle]?.constantState?.newDrawable()
        }
    }

    inner class RvTimeAdapter : BaseQuickAdapter<MedicationTimeEntity, BaseViewHolder>(R.layout.sub_item_treatment_time, null) {
        override fun convert(holder: BaseViewHolder, item: MedicationTimeEntity) {
            // Shows the time in 24-hour form.
            holder.setText(R.id.tv_time, DateFormatter.format(item.time, "HH:mm"))
        }
    }

    inner class RvInfoAdapter : BaseQuickAdapter<MedicationInfoEntity, BaseViewHolder>(R.layout.sub_item_treatment_medication, null) {
        override fun convert(holder: BaseViewHolder, item: MedicationInfoEntity) {
            // The name is prefixed with a middle dot.
            holder.setText(R.id.tv_treatment, "\u00b7${item.name}")
            // For example, once 2 and unit "tablets" shows as "2 tablets".
            holder.setText(R.id.tv_unit, "${item.once} ${item.unit}")
            // The divider is hidden under the last medication only.
            holder.setGone(R.id.v_divider, holder.adapterPosition == data.lastIndex)
        }

    }
}
