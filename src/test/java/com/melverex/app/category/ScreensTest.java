/*
 * Robolectric tests for the pay-success, refund, article, coupon and calendar screens. Each screen
 * is opened through open, which first sets the service type on the application's AppModel so the
 * screen reads that value during setup. The tests share static state, namely
 * ApprovalPage.serviceTypeIndex, MainActivity.selectedNavigationId and the AppSession singleton.
 * For that reason assertOpensMain resets the index after each check.
 */
package com.melverex.app.category;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.melverex.app.category.order.refund.OrderRefundActivity;
import com.melverex.app.category.order.result.pay.OrderPaySuccessActivity;
import com.melverex.app.category.other.about.AboutActivity;
import com.melverex.app.category.other.agreement.AgreementPrivacyActivity;
import com.melverex.app.category.other.agreement.AgreementServiceActivity;
import com.melverex.app.category.other.calendar.CalendarActivity;
import com.melverex.app.category.other.coupon.CouponActivity;
import com.melverex.app.pojo.enumeration.ServiceTypeEnum;

import java.util.ArrayList;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.zalsatec.TestSupport;
import org.zalsatec.act.MainActivity;
import org.zalsatec.act.R;
import org.zalsatec.act.TicketApplication;
import org.zalsatec.core.AppSession;

import shared.client.app.category.main.approval.ApprovalPage;
import shared.client.app.util.ActivityStack;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * The service type is assigned before the activity is built so it is in place when the screen
     * reads it in setup; null is passed for screens that do not depend on it.
     */
    static Activity open(Class<? extends Activity> c, Intent intent, ServiceTypeEnum type) {
        ((TicketApplication) RuntimeEnvironment.getApplication()).appComponent.appModel().serviceType = type;
        return Robolectric.buildActivity(c, intent).setup().get();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each successive call checks only
     * the newest start.
     */
    static void assertOpensMain(Activity a, int index, int navigationId) {
        assertEquals(index, ApprovalPage.serviceTypeIndex);
        assertEquals(navigationId, MainActivity.selectedNavigationId);
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // The index is reset to -1 so a later check cannot pass on a leftover value. The go_home
        // case expects -1, which means no index was written.
        ApprovalPage.serviceTypeIndex = -1;
    }

    @Test
    public void paySuccessBackUpAndButtonsOpenMainWithIndexByServiceType() {
        // The expected index is 2 - i: HOTEL gives 2, FLIGHT gives 1 and TRAIN_LEYOU gives 0.
        ServiceTypeEnum[] types = {ServiceTypeEnum.HOTEL, ServiceTypeEnum.FLIGHT, ServiceTypeEnum.TRAIN_LEYOU};
        int approval = R.id.main_bottom_navigation_approval;
        for (int i = 0; i < 3; i++) {
            Activity a = open(OrderPaySuccessActivity.class, null, types[i]);
            a.onBackPressed();
            assertOpensMain(a, 2 - i, approval);
            // Back, toolbar home and the go_approval button must each store the same index and
            // navigation id.
            shadowOf(a).clickMenuItem(android.R.id.home);
            assertOpensMain(a, 2 - i, approval);
            a.findViewById(R.id.go_approval).performClick();
            assertOpensMain(a, 2 - i, approval);
        }
        // go_home leaves the index untouched and selects the home navigation item instead.
        Activity a = open(OrderPaySuccessActivity.class, null, ServiceTypeEnum.HOTEL);
        a.findViewById(R.id.go_home).performClick();
        assertOpensMain(a, -1, R.id.main_bottom_navigation_home);
    }

    @Test
    public void paySuccessBackAndHomeReturnToMainOnTheStack() {
        // With MainActivity already on the stack, back and go_home finish the screens above it
        // rather than starting a new MainActivity, so both next-started intents are null.
        TestSupport.startServer();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // A plain activity created above MainActivity shows that every newer activity is finished,
        // not only the pay screen.
        Activity above = Robolectric.buildActivity(Activity.class).create().get();
        Activity a = open(OrderPaySuccessActivity.class, null, ServiceTypeEnum.FLIGHT);
        a.onBackPressed();
        Activity b = open(OrderPaySuccessActivity.class, null, ServiceTypeEnum.FLIGHT);
        b.findViewById(R.id.go_home).performClick();
        assertTrue(above.isFinishing() && a.isFinishing() && b.isFinishing());
        assertFalse(main.get().isFinishing());
        assertNull(shadowOf(a).getNextStartedActivity());
        assertNull(shadowOf(b).getNextStartedActivity());
        main.destroy();
        // Destroying MainActivity must remove it from ActivityStack through onActivityDestroyed.
        assertFalse(ActivityStack.getInstance().contains(MainActivity.class));
    }

    @Test
    public void refundTitleReadsByServiceType() {
        // The orderNo extra appears in the text view after a fixed prefix, and the title differs
        // between HOTEL and FLIGHT.
        Intent intent = new Intent().putExtra("orderNo", "T1001");
        Activity a = open(OrderRefundActivity.class, intent, ServiceTypeEnum.HOTEL);
        assertEquals("退房", text(a, R.id.title));
        assertEquals("订单号：T1001", text(a, R.id.text));
        assertEquals("退票", text(open(OrderRefundActivity.class, intent, ServiceTypeEnum.FLIGHT), R.id.title));
    }

    @Test
    public void screensShowTheirContent() {
        TestSupport.startServer();
        // Article text arrives from the local server asynchronously, so each screen is polled
        // until its text starts with the expected heading.
        Class[] articles = {AboutActivity.class, AgreementServiceActivity.class, AgreementPrivacyActivity.class};
        String[] heads = {"火车票", "用户服务", "隐私"};
        for (int i = 0; i < 3; i++) {
            Activity a = open(articles[i], null, null);
            String head = heads[i];
            TestSupport.waitFor(() -> text(a, R.id.text).startsWith(head));
        }
        // The coupons array extra is joined with newlines, one coupon per line.
        Intent intent = new Intent().putExtra("coupons", new String[] {"满100减10", "9折"});
        assertEquals("满100减10\n9折", text(open(CouponActivity.class, intent, null), R.id.text));
        // Without the extra the screen shows an empty string and stays open.
        Activity noCoupons = open(CouponActivity.class, new Intent(), null);
        assertEquals("", text(noCoupons, R.id.text));
        assertFalse(noCoupons.isFinishing());
        AppSession session = AppSession.getInstance();
        session.initSelectedDate();
        // The day is set to 1 so that choosing 15 is a visible change made by the touch.
        session.selectedDate.set(Calendar.DAY_OF_MONTH, 1);
        Activity calendar = open(CalendarActivity.class, null, null);
        ArrayList<View> cells = new ArrayList<>();
        // findViewsWithText collects every view whose text contains "15", and the first match is
        // clicked.
        calendar.findViewById(R.id.container).findViewsWithText(cells, "15", View.FIND_VIEWS_WITH_TEXT);
        cells.get(0).performClick();
        assertEquals(15, session.selectedDate.get(Calendar.DAY_OF_MONTH));
        // The cell touch both writes the date and finishes the activity.
        assertTrue(calendar.isFinishing());
    }
}
