package app.ui.livedata;

import heartrate.DismissRunnableAction;
import heartrate.HeartRateResultLauncher;
import heartrate.RunRunnableAction;

import androidx.lifecycle.Observer;

import com.common.android.flowbus.ApplicationScopeViewModelProvider;
import com.common.android.flowbus.EventBusCore;
import com.obvivex.db.entity.HeartRateEntity;
import com.obvivex.ui.activity.heartrate.HeartRateRecordDetailsActivity;
import com.obvivex.ui.dialog.NoticeGuideDialog;

import event.RecordChangedEvent;

import kotlin.jvm.internal.Intrinsics;

import measure.MeasureSource;

// The heart-rate record page's saved-record handler (case 1 of ChangeObserver, moved here).
public final class RecordSavedObserver implements Observer {
    public final Object target;

    public RecordSavedObserver(Object obj) {
        this.target = obj;
    }

    @Override
    public final void onChanged(Object obj) {
                HeartRateRecordDetailsActivity heartRateRecordDetailsActivity = (HeartRateRecordDetailsActivity) this.target;
                HeartRateEntity heartRateEntity = (HeartRateEntity) obj;
                HeartRateRecordDetailsActivity.Launcher launcher = HeartRateRecordDetailsActivity.Launcher;
                Intrinsics.checkNotNullParameter(heartRateRecordDetailsActivity, "this$0");
                MeasureSource measureSource = MeasureSource.HeartRate;
                // A null entity still posts a RecordChangedEvent, with cid 0.
                long cid = heartRateEntity != null ? heartRateEntity.getCid() : 0L;
                RecordChangedEvent recordChangedEvent = new RecordChangedEvent(cid);
                ((EventBusCore) ApplicationScopeViewModelProvider.INSTANCE.getViewModel()).postEvent(RecordChangedEvent.class.getName(), recordChangedEvent);
                // The same launcher instance backs both the run and the dismiss action of the
                // guide dialog.
                HeartRateResultLauncher resultLauncher = new HeartRateResultLauncher(heartRateEntity, heartRateRecordDetailsActivity);
                NoticeGuideDialog.Companion.show(heartRateRecordDetailsActivity, measureSource, new RunRunnableAction(resultLauncher), new DismissRunnableAction(resultLauncher));
    }
}
