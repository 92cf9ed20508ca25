// The host's part: Robolectric stands in for Android; runs the ticket server replacement and MainActivity, prints the screen.
package org.zalsatec.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.zalsatec.TestSupport;
import org.zalsatec.act.MainActivity;
import org.zalsatec.act.R;

@RunWith(RobolectricTestRunner.class)
public class MainLauncher {
    @Test
    public void launch() throws Exception {
        TestSupport.startServer();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RadioGroup tabs = activity.findViewById(R.id.main_group);
        ViewPager pager = activity.findViewById(R.id.main_viewpager);
        for (int i = -1; i < tabs.getChildCount(); i++) {
            if (i >= 0)
                tabs.getChildAt(i).performClick();
            for (int n = 0; n < 50; n++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            StringBuilder out = new StringBuilder("== " + ((TextView) tabs.getChildAt(pager.getCurrentItem())).getText() + "\n");
            texts(((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView(), out);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            if (dialog != null && dialog.isShowing()) {
                out.append("  [" + shadowOf(dialog).getTitle() + ": " + shadowOf(dialog).getMessage() + "]\n");
                dialog.dismiss();
            }
            System.out.println(out);
        }
    }

    private static void texts(View v, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE)
            return;
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            out.append("  " + (t.length() > 0 ? t.getText() : t.getHint()).toString().trim().replace("\n", "\n  ") + "\n");
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
            texts(((ViewGroup) v).getChildAt(i), out);
    }
}
