package observer;

import androidx.lifecycle.Observer;

import app.analytics.Analytics;

import com.appsinnova.android.bloodsugardiary.R;
import com.blankj.utilcode.util.ToastUtils;
import com.obvivex.ui.fragment.home.DataSyncCallback;
import com.obvivex.ui.fragment.home.MeFragment;

import kotlin.Pair;

import kotlin.jvm.internal.Intrinsics;

/**
 * The Me tab's sign-in result (moved here from ObserverTask's last kind): MeFragment and a Pair
 * (signed in, the account already existed).
 */
public final class LoginResultObserver implements Observer {
  public final int kind;
  public final Object target;
   public LoginResultObserver(Object target, int kind) {
      super();
    this.kind = kind;
    this.target = target;
   }

    @Override
    public final void onChanged(Object data) {
             MeFragment this_ = (MeFragment)this.target;
             Pair result = (Pair)data;

              int DEFAULT_INDEX_$ = MeFragment.DEFAULT_FLAG;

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
   }
}
