/*
 * Lists the available languages with the current one first, lets the user pick one in memory, and
 * applies the choice on confirm. The adapter reads and writes the activity's selectedLanguage,
 * rebinding every row on each tap so only the chosen row is selected. Confirm depends on
 * MainActivity.isStarted: one path always saves, applies the locale and routes navigation through
 * an ad. The other saves and applies only when the choice changed, and otherwise closes.
 */
package com.obvivex.ui.activity

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import ads.AdManager
import com.ads.base.model.NativeViewType
import com.ads.base.model.Platform
import com.ads.base.model.ShowType
import com.appsinnova.android.bloodsugardiary.R
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.frame.mvvm.base.viewmodel.BaseViewModel
import com.obvivex.databinding.ActivityLanSelectBinding
import com.obvivex.model.DataType
import com.obvivex.ui.activity.main.MainActivity
import com.obvivex.ui.adapter.decoration.VerticalDivideLineItemDecoration
import com.obvivex.ui.base.BaseActivity
import util.DensityUtil
import app.loading.debouncedClick
import insets.InsetsHelper
import logging.Logger
import language.LanguageManager
import language.LanguageManager.LanguageItem
import locale.LocaleSwitcher
import adcallback.AdListener2
import settings.AppSettings

class LangSelectActivity : BaseActivity<BaseViewModel, ActivityLanSelectBinding>() {

    companion object {
        private const val DEFAULT_POSITION = 0
    }

    /**
     * Starts as the service language, changes only on row taps and is persisted only on confirm.
     */
    var selectedLanguage = LanguageManager.getServiceLanguage()

    override fun initView(savedInstanceState: Bundle?) {
        binding.apply {
            rvLanguage.layoutManager = LinearLayoutManager(this@LangSelectActivity)
            rvLanguage.addItemDecoration(
                VerticalDivideLineItemDecoration(
                    this@LangSelectActivity,
                    DensityUtil.dp(this@LangSelectActivity, 14),
                    DEFAULT_POSITION
                )
            )

            val adapter = LanAdapter()
            rvLanguage.adapter = adapter
            val data = ArrayList<LanMode>()
            val currentLan = LanguageManager.getServiceLanguage()
            val list = ArrayList<LanguageItem>()
            val languageList = ArrayList(LanguageManager.languageList)
            Logger.info("getLanguageList current:$currentLan")
            // The current language is moved to the top of the list
            val current = languageList.lastOrNull {
                it.code == currentLan
            }
            if (current != null) {
                languageList.remove(current)
                list.add(current)
            }
            list.addAll(languageList)
            // Every row built here is a Data item, so the initial list has no ad rows.
            list.forEach {
                data.add(LanMode(DataType.Data, it))
            }

            adapter.setList(data)

            InsetsHelper.applyBottomPadding(viewAd.rlAd.rootView, 0)
            AdManager.showNativeAdDefault(
                viewAd.rlAd,
                NativeViewType.Native1,
                "Language_Select",
                object : AdListener2() {
                    // The placeholder is hidden once an ad shows, and closing the ad hides the
                    // whole ad container.
                    override fun onAdShow(platform: Platform, showType: ShowType?) {
                        viewAd.placeholderAd.root.visibility = View.GONE
                    }

                    override fun onAdClosed() {
                        viewAd.root.visibility = View.GONE
                    }
                }
            )

            tvConfirm.debouncedClick {
                // On this path the language is always saved and the locale applied with false, and
                // navigation then goes through an ad via LangSelectNavCallback.
                if (MainActivity.isStarted) {
                    AppSettings.setLanguage(selectedLanguage)
                    LocaleSwitcher.apply(LanguageManager.getLocale(), false)
                    AdManager.showAdThenNavigate(
                        this@LangSelectActivity,
                        "Language_Select",
                        LangSelectNavCallback(this@LangSelectActivity),
                        4
                    )
                } else {
                    // Only a changed choice is saved and applied with true, and that branch does
                    // not finish the activity; an unchanged choice just closes the screen.
                    if (AppSettings.savedLanguage != selectedLanguage) {
                        AppSettings.setLanguage(selectedLanguage)
                        LocaleSwitcher.apply(LanguageManager.getLocale(), true)
                    } else {
                        finish()
                    }
                }
            }
        }
    }

    /**
     * Row layouts are registered by DataType ordinal, the same value LanMode.itemType returns, so
     * each item gets its layout from its type.
     */
    inner class LanAdapter : BaseMultiItemQuickAdapter<LanMode, BaseViewHolder>() {

        init {
            addItemType(DataType.Data.ordinal, R.layout.item_language)
            addItemType(DataType.AD2.ordinal, R.layout.layout_native_1_placeholder)
        }

        override fun convert(helper: BaseViewHolder, item: LanMode) {
            helper.run {
                if (itemViewType == DataType.Data.ordinal) {
                    // Data rows must carry a non-null lan, or the !! throws during binding.
                    setImageResource(R.id.iv_icon, item.lan!!.iconRes)
                    setText(R.id.tv_name, item.lan.nameRes)
                    itemView.isSelected = selectedLanguage == item.lan.code
                    // A tap changes the shared selection and rebinds all rows, so the previously
                    // selected row loses its selected state.
                    itemView.debouncedClick {
                        selectedLanguage = item.lan.code
                        notifyDataSetChanged()
                    }
                } else {
                    // Ad rows use a placement name ending in adPosition, such as Language_Select0
                    // for the default position 0.
                    AdManager.showNativeAd(
                        getView<ViewGroup>(R.id.rl_ad),
                        NativeViewType.Native1_1,
                        "Language_Select${item.adPosition}",
                        ShowType.Mix,
                        LangSelectAdCallback(helper, this@LangSelectActivity, this@LanAdapter, item)
                    )
                }
            }
        }
    }

    data class LanMode(val type: DataType, val lan: LanguageItem?, val adPosition: Int = 0) : MultiItemEntity {

        override val itemType: Int
            get() = type.ordinal
    }
}
