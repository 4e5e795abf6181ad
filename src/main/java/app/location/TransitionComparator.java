/*
 * Gives ActivityTransition objects a total order using two int keys, activity type first and
 * transition type second.
 */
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
        // Null arguments are rejected with NullPointerException before any field is read.
        Preconditions.checkNotNull(activityTransition);
        Preconditions.checkNotNull(activityTransition2);
        int activityType1 = activityTransition.getActivityType();
        int activityType2 = activityTransition2.getActivityType();
        if (activityType1 != activityType2) {
            // Compares rather than subtracts, so extreme int values cannot overflow; activity
            // types 5 and 3 give 1.
            return activityType1 < activityType2 ? -1 : 1;
        }
        int transitionType1 = activityTransition.getTransitionType();
        int transitionType2 = activityTransition2.getTransitionType();
        if (transitionType1 == transitionType2) {
            // Both keys equal, as with (3,1) against (3,1), gives 0.
            return 0;
        }
        return transitionType1 < transitionType2 ? -1 : 1;
    }
}
