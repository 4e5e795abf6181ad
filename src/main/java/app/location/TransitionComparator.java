package app.location;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.location.ActivityTransition;

import java.util.Comparator;

/**
 * Orders transitions by activity type, then by transition type, both ascending. For example (1,1) < (1,2) < (2,0).
 */
public final class TransitionComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        ActivityTransition activityTransition = (ActivityTransition) obj;
        ActivityTransition activityTransition2 = (ActivityTransition) obj2;
        // A null transition throws instead of being ordered.
        Preconditions.checkNotNull(activityTransition);
        Preconditions.checkNotNull(activityTransition2);
        int i2 = activityTransition.getActivityType();
        int i3 = activityTransition2.getActivityType();
        if (i2 != i3) {
            // Compares rather than subtracts, so extreme ints cannot overflow the sign.
            return i2 < i3 ? -1 : 1;
        }
        int i4 = activityTransition.getTransitionType();
        int i5 = activityTransition2.getTransitionType();
        if (i4 == i5) {
            return 0;
        }
        return i4 < i5 ? -1 : 1;
    }
}
