package fenronor.pd.service.activityclassification;

import android.util.Pair;

import java.util.ArrayList;

/**
 * On-device activity classification: the classes it reports and the listeners it reports to.
 */
public interface IActivityClassification {

    enum Activity {
        NONE, CLASS_0, CLASS_1, CLASS_2, CLASS_3, CLASS_4
    }

    interface ActivityListener {
        void onUpdate(ArrayList activities);
    }

    interface ClassificationListener {
        void onActivitiesChanged(ArrayList<Pair<Activity, Double>> activities);
    }
}
