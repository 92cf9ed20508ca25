package com.melverex.app.category.order.result.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.melverex.app.pojo.enumeration.ServiceTypeEnum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.zalsatec.act.MainActivity;
import org.zalsatec.act.R;
import org.zalsatec.act.TicketApplication;

import shared.client.app.category.main.approval.ApprovalPage;

@RunWith(RobolectricTestRunner.class)
public class OrderPaySuccessActivityTest {
    static OrderPaySuccessActivity open(ServiceTypeEnum type) {
        ((TicketApplication) RuntimeEnvironment.getApplication()).appComponent.appModel().serviceType = type;
        return Robolectric.buildActivity(OrderPaySuccessActivity.class).setup().get();
    }

    static void assertOpensMain(OrderPaySuccessActivity a, int index, int navigationId) {
        assertEquals(index, ApprovalPage.serviceTypeIndex);
        assertEquals(navigationId, MainActivity.selectedNavigationId);
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        ApprovalPage.serviceTypeIndex = -1;
    }

    @Test
    public void backUpAndButtonsOpenMainWithIndexByServiceType() {
        ServiceTypeEnum[] types = {ServiceTypeEnum.HOTEL, ServiceTypeEnum.FLIGHT, ServiceTypeEnum.TRAIN_LEYOU};
        int approval = R.id.main_bottom_navigation_approval;
        for (int i = 0; i < 3; i++) {
            OrderPaySuccessActivity a = open(types[i]);
            a.onBackPressed();
            assertOpensMain(a, 2 - i, approval);
            shadowOf(a).clickMenuItem(android.R.id.home);
            assertOpensMain(a, 2 - i, approval);
            a.findViewById(R.id.go_approval).performClick();
            assertOpensMain(a, 2 - i, approval);
        }
        OrderPaySuccessActivity a = open(ServiceTypeEnum.HOTEL);
        a.findViewById(R.id.go_home).performClick();
        assertOpensMain(a, -1, R.id.main_bottom_navigation_home);
    }

    @Test
    public void backAndHomeReturnToMainOnTheStack() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        OrderPaySuccessActivity a = open(ServiceTypeEnum.FLIGHT);
        a.onBackPressed();
        OrderPaySuccessActivity b = open(ServiceTypeEnum.FLIGHT);
        b.findViewById(R.id.go_home).performClick();
        assertTrue(a.isFinishing() && b.isFinishing());
        assertFalse(main.get().isFinishing());
        assertNull(shadowOf(a).getNextStartedActivity());
        assertNull(shadowOf(b).getNextStartedActivity());
        main.destroy();
    }
}
