package shared.client.app.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.ListActivity;
import android.support.v4.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ActivityStackTest {
    @Test
    public void backToFinishesTheActivitiesAboveTheLastInstance() {
        ActivityStack stack = ActivityStack.getInstance();
        Activity a = Robolectric.buildActivity(Activity.class).create().get();
        ActivityController<FragmentActivity> f = Robolectric.buildActivity(FragmentActivity.class).create();
        Activity b = Robolectric.buildActivity(Activity.class).create().get();
        assertFalse(stack.contains(ListActivity.class));
        Activity c = Robolectric.buildActivity(ListActivity.class).create().get();
        assertTrue(stack.contains(ListActivity.class) && stack.contains(FragmentActivity.class));
        stack.backTo(Activity.class);
        assertTrue(c.isFinishing());
        assertFalse(b.isFinishing());
        stack.backTo(FragmentActivity.class);
        assertTrue(b.isFinishing());
        assertFalse(f.get().isFinishing() || a.isFinishing());
        f.destroy();
        assertFalse(stack.contains(FragmentActivity.class));
    }
}
