package com.obvivex.ui.activity.medication;

import android.view.View;

import androidx.lifecycle.Observer;

import com.appsinnova.android.bloodsugardiary.R;
import com.obvivex.databinding.ActivityTreatmentListBinding;
import com.obvivex.db.entity.TreatmentsWithAll;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

/**
 * The treatment list's edit mode (moved here from ScreenUpdateObserver's kind 1):
 * TreatmentListActivity and a Boolean.
 */
public final class TreatmentEditModeObserver implements Observer {
public final int kind;
public final Object target;
    public TreatmentEditModeObserver(Object target, int kind) {
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object data) {
                TreatmentListActivity this_ = (TreatmentListActivity)this.target;
                Boolean it = (Boolean)data;

                TreatmentListActivity.Companion companion = TreatmentListActivity.Companion;
                Intrinsics.checkNotNullParameter(this_, "this$0");
                // With an empty list, the emission is ignored and the icon and bars keep their
                // state.
                if (!this_.getAdapter().getData().isEmpty()) {
                    Intrinsics.checkNotNullExpressionValue(it, "it");
                    // True hides the action row and shows the delete button disabled. False
                    // restores the row and hides the button.
                    if (it) {
                        this_.setSelectIcon(R.drawable.svg_adopt_0);
                        View actionView = ((ActivityTreatmentListBinding)this_.getMViewBind()).llAction;
                        Intrinsics.checkNotNullExpressionValue(actionView, "mViewBind.llAction");
                        actionView.setVisibility(8);
                        actionView = ((ActivityTreatmentListBinding)this_.getMViewBind()).btnDelete;
                        Intrinsics.checkNotNullExpressionValue(actionView, "");
                        actionView.setVisibility(android.view.View.VISIBLE);
                      actionView.setEnabled(false);
                    } else {
                        this_.setSelectIcon(R.drawable.svg_rubbish_2);
                        View actionView = ((ActivityTreatmentListBinding)this_.getMViewBind()).llAction;
                        Intrinsics.checkNotNullExpressionValue(actionView, "mViewBind.llAction");
                        actionView.setVisibility(0);
                        actionView = ((ActivityTreatmentListBinding)this_.getMViewBind()).btnDelete;
                        Intrinsics.checkNotNullExpressionValue(actionView, "mViewBind.btnDelete");
                        actionView.setVisibility(8);
                    }

                    // Both branches clear every selection and redraw the whole list, so no item
                    // stays selected across a mode switch.
                    Iterator<TreatmentsWithAll> iterator = this_.getAdapter().getData().iterator();

                    while(iterator.hasNext()) {
                        iterator.next().setSel(false);
                    }

                    this_.getAdapter().notifyDataSetChanged();
                }
    }
}
