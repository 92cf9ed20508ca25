/*
 * Robolectric tests for MainActivity against the local TicketServer: tab and pager sync, the
 * orders and notices pages, station search, and version checks at startup. MainActivity keeps
 * static state (currentTab, instance) and the AppSession singleton persists, so setUp resets what
 * the tests depend on. Server-backed results are awaited with waitFor.
 */
package org.zalsatec.act;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.zalsatec.TestSupport.waitFor;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.zalsatec.TestSupport;
import org.zalsatec.adapter.MainFragmentPagerAdapter;
import org.zalsatec.core.AppSession;
import org.zalsatec.core.RequestType;
import org.zalsatec.data.OrderRequestTask;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final AppSession session = AppSession.getInstance();
    /**
     * The "initialization" preferences hold the stored data versions that the startup checks read.
     */
    private final SharedPreferences p = RuntimeEnvironment.getApplication().getSharedPreferences("initialization", 0);

    @Before
    public void setUp() {
        TestSupport.startServer();
        // The static tab and the location flag would otherwise carry over from an earlier test.
        MainActivity.currentTab = 0;
        session.locationStarted = false;
        // Every test starts with the same stored station-name version.
        p.edit().putString("station_name_version", "2").commit();
    }

    private static MainActivity open() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Reads the list view inside the fragment the pager adapter holds for that tab.
     */
    private static ViewGroup page(MainActivity a, int tab) {
        return (ViewGroup) ((MainFragmentPagerAdapter) a.viewPager.getAdapter()).getItem(tab).getView()
                .findViewById(R.id.fragment_list);
    }

    /**
     * Joins each child's text with a trailing '|', so contains can match one row's text.
     */
    private static String texts(ViewGroup list) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++)
            s.append(((TextView) list.getChildAt(i)).getText()).append('|');
        return s.toString();
    }

    @Test
    public void homeTabFirstTabsAndPagerInStep() {
        // The location is set before setup so MainActivity reads the city. It is cleared
        // afterwards so later activities do not get it.
        LocationClient.setLocation(new BDLocation("南京"));
        MainActivity a = open();
        LocationClient.setLocation(null);
        assertEquals("南京", session.locationCity);
        assertTrue(a.tabButtons[0].isChecked());
        assertEquals(session.getDateText(), ((TextView) a.findViewById(R.id.home_date)).getText().toString());
        // Clicking tabs from 3 down to 0 checks that each button moves the pager and updates the
        // static currentTab.
        for (int i = 3; i >= 0; i--) {
            a.tabButtons[i].performClick();
            assertEquals(i, a.viewPager.getCurrentItem());
            assertEquals(i, MainActivity.currentTab);
        }
        // In the other direction, paging checks the matching tab button.
        a.viewPager.setCurrentItem(2);
        assertTrue(a.tabButtons[2].isChecked());
        assertEquals(2, MainActivity.currentTab);
        // Setting currentTab before opening makes the new activity start on tab 3.
        MainActivity.currentTab = 3;
        a = open();
        assertEquals(3, a.viewPager.getCurrentItem());
        assertTrue(a.tabButtons[3].isChecked());
    }

    @Test
    public void ordersAndNoticesFromServer() {
        MainActivity a = open();
        a.tabButtons[1].performClick();
        // With no phone bound, the orders page shows a prompt about the missing number.
        assertTrue(texts(page(a, 1)).contains("未绑定手机号"));
        session.setUserPhone("13900000001");
        session.orderDetail = null;
        // One order for the bound phone is committed directly. orderDetail going non-null signals
        // the server's reply, and it is then cleared so the later row click must set it again.
        new OrderRequestTask(a, RequestType.COMMIT_ORDER, (id, obj, data) -> {}, false).execute("{\"userMobile\":"
                + "\"13900000001\",\"trainCode\":\"G101\",\"startStation\":\"北京\",\"endStation\":\"上海\","
                + "\"trainStartTime\":\"2026-12-20 07:00\",\"seatType\":\"二等座\",\"totalTickets\":1,\"passengers\":[{}]}");
        waitFor(() -> session.orderDetail != null);
        session.orderDetail = null;
        // The test leaves tab 1 and returns to it, then waits until the new order's row appears.
        a.tabButtons[0].performClick();
        a.tabButtons[1].performClick();
        // The row reads as train code, date, then from-to stations.
        waitFor(() -> texts(page(a, 1)).contains("G101 2026-12-20 北京-上海"));
        // Clicking the order loads it into orderDetail and starts a payment that ends with the
        // cancelled toast.
        page(a, 1).getChildAt(1).performClick();
        assertEquals("G101", session.orderDetail.trainCode);
        waitFor(() -> "支付已取消".equals(ShadowToast.getTextOfLatestToast()));
        a.tabButtons[2].performClick();
        // Tab 2 lists notices fetched from the server.
        waitFor(() -> texts(page(a, 2)).contains("春运购票提示"));
    }

    @Test
    public void searchOpensTrainList() {
        // Stations, date and an empty train list are preset so the search has everything it needs.
        session.startStation = "北京";
        session.endStation = "上海";
        session.setOrderDate("2026-12-20");
        session.trains = new java.util.ArrayList();
        SurplusTicketActivity.firstLoad = false;
        MainActivity a = open();
        a.findViewById(R.id.home_query_flag).performClick();
        a.findViewById(R.id.home_search).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(TrainNumberActivity.class.getName(), next.getComponent().getClassName());
        // After the search, the two stations are the first two entries of the station records.
        assertEquals(Arrays.asList("上海", "北京"), session.getStationRecords().getList().subList(0, 2));
        TrainNumberActivity t = Robolectric.buildActivity(TrainNumberActivity.class, next).setup().get();
        assertEquals("北京-上海", ((TextView) t.findViewById(R.id.title_text)).getText().toString());
        // 2026-12-20 is a Sunday, and the date text carries the weekday.
        assertEquals("2026-12-20 周日", t.dateText.getText().toString());
        waitFor(() -> t.trainAdapter.getCount() > 0);
    }

    @Test
    public void newerVersionPartsKept() throws Exception {
        // Versions are compared part by part as numbers, so 10 > 9 makes 1.10 newer than 1.9. An
        // extra zero part, as in 1.0.0 against 1.0, does not count as newer.
        assertTrue(UpdateVersionCallback.isNewer("1.10", "1.9"));
        assertFalse(UpdateVersionCallback.isNewer("1.0", "1.0.0"));
        // The FAQ version and data are stored in advance; the questions are loaded from them
        // synchronously during setup.
        p.edit().putString("faq_version", "1.1").putString("faq_data", "[[\"q\",\"a\"]]").commit();
        session.questions = null;
        session.externToken = null;
        // The auth_code, app_id and sign extras lead MainActivity to obtain externToken, which is
        // awaited below.
        Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("auth_code", "c").putExtra("app_id", "k").putExtra("sign", "s")).setup();
        assertEquals("q", ((String[]) session.questions.get(0))[0]);
        // The insurance data is stored at version 1.1, with three entries and id 2 selected.
        waitFor(() -> "1.1".equals(p.getString("insurance_version", null)) && session.externToken != null);
        assertEquals(3, session.insuranceList.size());
        assertEquals("2", session.selectedInsurance.id);
        // Checking again after the waits shows the stored questions were not replaced.
        assertEquals("q", ((String[]) session.questions.get(0))[0]);
        // The update dialog names version 1.1. Its positive button downloads the APK and then
        // starts an intent with a content: URI.
        android.app.AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(update).getTitle().toString().contains("1.1"));
        MainActivity a = MainActivity.instance;
        update.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals("content", open.getData().getScheme());
        // The downloaded file must match the server's APK byte for byte.
        assertArrayEquals(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("stubs/server/ticket.apk")),
                java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(MainActivity.downloadDir + "update.apk")));
    }
}
