// The host's part: Robolectric stands in for Android; runs the ticket server replacement and MainActivity, prints the screen.
package org.zalsatec.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.zalsatec.act.MainActivity;
import org.zalsatec.act.R;
import org.zalsatec.data.OrderRequestTask;
import org.zalsatec.server.TicketServer;

@RunWith(RobolectricTestRunner.class)
public class MainLauncher {
    @Test
    public void launch() throws Exception {
        TicketServer server = new TicketServer(0);
        server.start();
        OrderRequestTask.baseUrl = server.getBaseUrl();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        ViewPager pager = activity.findViewById(R.id.main_viewpager);
        RadioGroup tabs = activity.findViewById(R.id.main_group);
        show(tabs, pager);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            tabs.getChildAt(i).performClick();
            settle();
            show(tabs, pager);
        }
        server.stop();
    }

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void show(RadioGroup tabs, ViewPager pager) {
        StringBuilder out = new StringBuilder("== " + ((RadioButton) tabs.getChildAt(pager.getCurrentItem())).getText() + "\n");
        texts(((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView(), out);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (dialog != null && dialog.isShowing()) {
            out.append("  [").append(shadowOf(dialog).getTitle()).append(": ").append(shadowOf(dialog).getMessage()).append("]\n");
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        }
        System.out.println(out);
    }

    private static void texts(View v, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE)
            return;
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            out.append("  ").append(String.valueOf(t.getText().length() > 0 ? t.getText() : t.getHint()).trim().replace("\n", "\n  ")).append('\n');
        }
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                texts(((ViewGroup) v).getChildAt(i), out);
    }
}
