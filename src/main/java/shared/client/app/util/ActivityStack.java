/*
 * Records live activities in creation order through lifecycle callbacks, so code can ask whether a
 * class is open or finish every activity above one. Only activities created after this object is
 * registered with the Application are seen. The static instance is the most recently constructed
 * one.
 */
package shared.client.app.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class ActivityStack implements Application.ActivityLifecycleCallbacks {
    private static ActivityStack instance;
    private final List<Activity> activities = new ArrayList<>();

    /**
     * Returns null until a constructor has run.
     */
    public static ActivityStack getInstance() {
        return instance;
    }

    public ActivityStack() {
        instance = this;
    }

    public boolean contains(Class<?> cls) {
        for (Activity activity : activities) {
            // Matches the exact runtime class, so subclasses of cls do not count.
            if (activity.getClass() == cls) {
                return true;
            }
        }
        return false;
    }

    public void backTo(Class<?> cls) {
        // Walks from newest to oldest and finishes each activity until one of class cls is
        // reached. If none is found, every tracked activity is finished. finish() does not shrink
        // the list here; entries leave later in onActivityDestroyed, so the indexes stay valid
        // during the loop.
        for (int i = activities.size() - 1; i >= 0 && activities.get(i).getClass() != cls; i--) {
            activities.get(i).finish();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
