package app.ui.livedata;


import android.content.Context;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.loading.LoadingDialogs;

import com.appsinnova.android.bloodsugardiary.R;
import com.common.android.flowbus.ApplicationScopeViewModelProvider;
import com.common.android.flowbus.EventBusCore;
import com.frame.mvvm.base.activity.BaseVmActivity;
import com.obvivex.databinding.FragmentCommonBinding;
import com.obvivex.databinding.LayoutCommonNoContentBinding;
import com.obvivex.model.DataType;
import com.obvivex.service.LiveService;
import com.obvivex.ui.activity.main.MainActivity;
import com.obvivex.ui.activity.sleep.SleepFaqDetailActivity;
import com.obvivex.ui.fragment.home.RealTimeInfoFragment;
import com.obvivex.ui.fragment.news.RecipeFragment;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;

import event.NewsRedDotEvent;
import event.NewsTabIndexEvent;


import kotlin.jvm.internal.Intrinsics;


import logging.Logger;

import settings.AppSettings;

import config.RemoteConfig;

// One observer class shared by several screens; "type" selects which screen's handler runs.
public final class ChangeObserver implements Observer {
    public final int type;
    public final Object target;

    /**
     * type picks the handler: 0 and 2 have their own cases (RecipeFragment's list moved to
     * RecipeListObserver). target must be the class that case casts to, or the first change throws
     * ClassCastException.
     */
    public ChangeObserver(Object obj, int i2) {
        this.type = i2;
        this.target = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            // The Boolean value is never read; any emission dismisses the loading dialog.
            case 0:
                BaseVmActivity baseVmActivity = (BaseVmActivity) this.target;
                Boolean bool = (Boolean) obj;
                int initMarker = BaseVmActivity.classInitMarker;
                Intrinsics.checkNotNullParameter(baseVmActivity, "this$0");
                LoadingDialogs.INSTANCE.dismissActivityLoading(baseVmActivity);
                return;
            case 2:
                SleepFaqDetailActivity sleepFaqDetailActivity = (SleepFaqDetailActivity) this.target;
                ArrayList faqList = (ArrayList) obj;
                SleepFaqDetailActivity.Companion sleepLauncher = SleepFaqDetailActivity.Companion;
                Intrinsics.checkNotNullParameter(sleepFaqDetailActivity, "this$0");
                sleepFaqDetailActivity.getFaqAdapter().setList(faqList);
                return;
        }
    }
}
