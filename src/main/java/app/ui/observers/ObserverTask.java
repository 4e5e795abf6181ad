package app.ui.observers;

import android.view.View;

import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.Observer;

import app.analytics.Analytics;
import app.loading.LoadingDialogs;

import com.appsinnova.android.bloodsugardiary.R;
import com.blankj.utilcode.util.ToastUtils;
import com.frame.mvvm.base.fragment.BaseVmFragment;
import com.obvivex.databinding.ActivityReadNewsBinding;
import com.obvivex.databinding.LayoutBaseToolbarBinding;
import com.obvivex.ui.activity.news.ReadNewsActivity;
import com.obvivex.ui.activity.sleep.SleepMusicPlayerActivity;
import com.obvivex.ui.adapter.ReadNewsAdapter;
import com.obvivex.ui.fragment.home.DataSyncCallback;
import com.obvivex.ui.fragment.home.MeFragment;


import java.util.ArrayList;


import kotlin.Pair;

import kotlin.jvm.internal.Intrinsics;

/**
 * A LiveData observer whose kind fixes the target and payload types. 0 takes a fragment and a
 * String. 1 takes ReadNewsActivity and an ArrayList. 2 takes SleepMusicPlayerActivity and a
 * Boolean. Any other kind takes MeFragment and a Pair result (signed in, the account already existed).
 */
public final class ObserverTask implements Observer {
  public final int kind; // selects which of the bundled observers runs
  public final Object target;
   public ObserverTask(Object target, int kind) {
      super();
    this.kind = kind;
    this.target = target;
   }

    @Override
    public final void onChanged(Object data) {
      switch (this.kind) {
          case 0: {
              BaseVmFragment this_ = (BaseVmFragment)this.target;
              String it = (String)data;

            Intrinsics.checkNotNullParameter(this_, "this$0");
            Intrinsics.checkNotNullExpressionValue(it, "it");
            LoadingDialogs.INSTANCE.showLoadingExt(this_,it,1000L);
            return;
         }
          case 1: {
              ReadNewsActivity this_ = (ReadNewsActivity)this.target;
              ArrayList it =(ArrayList)data;

            Intrinsics.checkNotNullParameter(this_, "this$0");
            ((ReadNewsAdapter)this_.adapterLazy.getValue()).setList(it);
            Intrinsics.checkNotNullExpressionValue(it, "it");
            boolean hasItems = it.isEmpty() ^ true;
            LayoutBaseToolbarBinding toolbarBinding = this_.toolbarBinding;
            // The toolbar binding must exist before the first emission, or the observer throws.
            if (toolbarBinding == null) {
               Intrinsics.throwUninitializedPropertyAccessException("mToolbarBinding");
               throw null;
            }

              View rightMenu = toolbarBinding.ivRightMenu;
              Intrinsics.checkNotNullExpressionValue(rightMenu, "mToolbarBinding.ivRightMenu");
              int visibility;
              if (hasItems) {
                 visibility = View.VISIBLE;
              } else {
                 visibility = View.GONE;
              }

            rightMenu.setVisibility(visibility);
            Group groupEmpty = ((ActivityReadNewsBinding)this_.getMViewBind()).groupEmpty;
            Intrinsics.checkNotNullExpressionValue(groupEmpty, "mViewBind.groupEmpty");
            if (it.isEmpty()) {
               visibility = View.VISIBLE;
            } else {
               visibility = View.GONE;
            }

            groupEmpty.setVisibility(visibility);
            return;
         }
          case 2: {
              SleepMusicPlayerActivity this_ = (SleepMusicPlayerActivity)this.target;
              Boolean it = (Boolean)data;

            Intrinsics.checkNotNullParameter(this_, "this$0");
            this_.updatePlayState(it);
            return;
         }

         default: {
             MeFragment this_ = (MeFragment)this.target;
             Pair result = (Pair)data;


            Intrinsics.checkNotNullParameter(this_, "this$0");

            // Login state is refreshed before branching on the result.
            this_.refreshLoginState();
            // When first is false, loading stops and a failure toast shows. When first is true, the
            // success event is logged. Then second chooses between replacing the local records with
            // the account's (launchDataCoroutine) and calling syncData.
            if ((Boolean)result.getFirst()) {

               Analytics.INSTANCE.logEvent("Me_Login_Success", false);

               if ((Boolean)result.getSecond()) {

                  MeFragment.launchDataCoroutine(this_);
               } else {

                  this_.syncData(DataSyncCallback.INSTANCE);
               }
            } else {

               this_.stopLoginLoading();
                 ToastUtils.showShort(R.string.Login_Fail);
            }

            return;
         }
      }
   }
}
