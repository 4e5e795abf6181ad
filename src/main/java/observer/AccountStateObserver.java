package observer;

import androidx.lifecycle.Observer;

import com.common.android.flowbus.ApplicationScopeViewModelProvider;
import com.common.android.flowbus.EventBusCore;
import com.obvivex.service.LiveService;
import com.obvivex.ui.fragment.home.MeFragment;

import event.DataRefreshEvent;

import kotlin.jvm.internal.Intrinsics;

/**
 * The Me tab's account state (moved here from ScreenUpdateObserver's kind 4): MeFragment and a
 * Boolean, posted once the local account data was cleared.
 */
public final class AccountStateObserver implements Observer {
public final int kind;
public final Object target;
    public AccountStateObserver(Object target, int kind) {
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object data) {
                MeFragment this_ = (MeFragment)this.target;
                Boolean it = (Boolean)data;

                int DEFAULT_INDEX_ = MeFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(this_, "this$0");
                this_.refreshLoginState();
                // The refresh event goes to the application-wide bus under the event class name,
                // so subscribers must listen on that name.
                DataRefreshEvent event = new DataRefreshEvent(2, false);
                ((EventBusCore)ApplicationScopeViewModelProvider.INSTANCE.getEventBus()).postEvent(DataRefreshEvent.class.getName(), event);
                LiveService.Companion actions = LiveService.Companion;
                this_.getContext();
    }
}
