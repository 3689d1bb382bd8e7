/*
 * Keeps a process-wide stack of Activity objects reached through getInstance, which returns the
 * one instance built by the nested holder class. Callers push activities and remove them by
 * reference, and the count is whatever is still held.
 */
package app.vip.common;

import android.app.Activity;

import java.util.Stack;

public class ActivityStack {
    public Stack<Activity> activities = new Stack<>();

    public ActivityStack() {
    }

    public static ActivityStack getInstance() {
        return HolderSingleton.get();
    }

    public int getActivityCount() {
        return activities.size();
    }

    public void pushActivity(Activity activity) {
        activities.push(activity);
    }

    public void removeActivity(Activity activity) {
        // Stack.remove deletes the first matching entry wherever it sits, not only the top one.
        activities.remove(activity);
    }

    public static class HolderSingleton {
        public static final ActivityStack INSTANCE = new ActivityStack();

        public static ActivityStack get() {
            return INSTANCE;
        }
    }
}
