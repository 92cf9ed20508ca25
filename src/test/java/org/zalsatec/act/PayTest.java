/*
 * Robolectric tests for payment and phone binding. setUp puts a pay config and an order into the
 * AppSession singleton. pay switches payType and calls MainActivity's static pay methods for the
 * main order or its fill payment. Signing is checked by recomputing MD5 and SHA-1 over the
 * expected strings. Binding uses the codes the local TicketServer records per number.
 */
package org.zalsatec.act;

import static org.junit.Assert.*;
import static org.robolectric.Robolectric.buildActivity;
import static org.robolectric.Shadows.shadowOf;
import static org.zalsatec.TestSupport.*;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

import android.content.Intent;
import android.widget.EditText;

import com.unionpay.uppay.PayActivity;

import java.net.URLDecoder;
import java.security.KeyPairGenerator;
import java.util.Base64;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.zalsatec.act.wxapi.WXEntryActivity;
import org.zalsatec.b.OrderDetail;
import org.zalsatec.b.PayConfig;
import org.zalsatec.core.AppSession;
import org.zalsatec.e.DigestUtil;
import org.zalsatec.e.Sha1Util;
import org.zalsatec.server.TicketServer;

@RunWith(RobolectricTestRunner.class)
public class PayTest {

    AppSession session = AppSession.getInstance();

    @Before
    public void setUp() throws Exception {
        // The partner key pk comes back as the &key= suffix in the package signature.
        session.payConfig = PayConfig.fromJson(new JSONObject("{weixinAppId:a,weixinAppKey:k,weixinPartnerId:p,weixinPartnerKey:pk}"));
        // A newly generated RSA private key, Base64 encoded, is placed in the config.
        session.payConfig.alipayPrivateKey = Base64.getEncoder().encodeToString(
                KeyPairGenerator.getInstance("RSA").generateKeyPair().getPrivate().getEncoded());
        // The main order has tn T and total 1.5. The fill payment has order number F and total
        // 2.1, so the fill path is recognisable in each check.
        session.orderDetail = OrderDetail.fromJson(new JSONObject(
                "{orderNo:O,traceId:t,totalPrice:'1.5',unionPayTn:T,fillPayment:{orderNo:F,totalFee:'2.1'}}"));
    }

    void pay(String type, boolean fill) {
        session.payConfig.payType = type;
        // Toasts are reset so a toast from an earlier round cannot satisfy the next wait.
        ShadowToast.reset();
        if (fill)
            MainActivity.payFillOrder();
        else
            MainActivity.payOrder();
    }

    static String next(android.app.Activity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void eachPayTypeShowsTheUnpaidResult() {
        startServer();
        MainActivity main = buildActivity(MainActivity.class).setup().get();
        // The flag is cleared in finally so later tests see it false even if an assertion fails.
        com.e.a.b.g.a_2.installed = true;
        try {
            for (boolean fill : new boolean[] { false, true }) {
                pay("0", fill);
                waitFor(() -> "支付已取消".equals(getTextOfLatestToast()));
                // Type 1 starts an activity from main, which is built as WXEntryActivity; it shows
                // the cancelled toast and moves on to BindActivity.
                pay("1", fill);
                waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
                WXEntryActivity entry = buildActivity(WXEntryActivity.class, shadowOf(main).getNextStartedActivity()).create().get();
                assertEquals("支付已取消", getTextOfLatestToast());
                assertEquals(BindActivity.class.getName(), next(entry));
                // Type 2 starts a request carrying tn: F for the fill payment, T for the main
                // order.
                pay("2", fill);
                Intent request = shadowOf(main).getNextStartedActivity();
                assertEquals(fill ? "F" : "T", request.getStringExtra("tn"));
                PayActivity plugin = buildActivity(PayActivity.class, request).create().get();
                // The plugin's result code and intent are passed back to main as the result of
                // that request.
                shadowOf(main).receiveResult(request, shadowOf(plugin).getResultCode(), shadowOf(plugin).getResultIntent());
                assertEquals("", getTextOfLatestToast());
            }
        } finally {
            com.e.a.b.g.a_2.installed = false;
        }
    }

    @Test
    public void productArgsSignStrings() throws Exception {
        // Argument 1 takes the fill payment, so its totalFee of 2.1 appears below as
        // total_fee=210, in hundredths.
        JSONObject args = new JSONObject(MainActivity.genProductArgs(1));
        String pkg = args.getString("package"), fields = pkg.substring(0, pkg.indexOf("&sign="));
        assertTrue(fields.contains("total_fee=210"));
        // The package is the fields, then &sign=, then the uppercase MD5 of the URL-decoded fields
        // followed by &key=pk.
        assertEquals(fields + "&sign=" + DigestUtil.md5((URLDecoder.decode(fields, "UTF-8") + "&key=pk").getBytes()).toUpperCase(), pkg);
        // app_signature is the SHA-1 of appid, appkey, noncestr, package, timestamp and traceid,
        // joined in that order.
        assertEquals(Sha1Util.sha1("appid=a&appkey=k&noncestr=" + args.getString("noncestr") + "&package=" + pkg
                + "&timestamp=" + args.get("timestamp") + "&traceid=t"), args.getString("app_signature"));
    }

    @Test
    public void bindsPhoneWithIssuedCodeAndRefusesWrongCode() {
        TicketServer server = startServer();
        BindActivity bind = buildActivity(BindActivity.class).setup().get();
        EditText phone = bind.findViewById(R.id.bind_phone), code = bind.findViewById(R.id.bind_code);
        // A ten-digit number is refused with a toast before any request is sent.
        phone.setText("2380013800");
        bind.getCodeButton.performClick();
        assertEquals("请输入正确的手机号码", getTextOfLatestToast());
        String number = "13800138000";
        phone.setText(number);
        bind.getCodeButton.performClick();
        // The countdown text on the button and the disabled state show that a code was issued.
        waitFor(() -> bind.getCodeButton.getText().toString().endsWith("秒"));
        assertFalse(bind.getCodeButton.isEnabled());
        // server.bindCodes holds the code issued for each number; the leading "x" makes this one
        // wrong.
        code.setText("x" + server.bindCodes.get(number));
        bind.findViewById(R.id.bind_bind).performClick();
        waitFor(() -> "验证码错误".equals(getTextOfLatestToast()));
        code.setText(server.bindCodes.get(number));
        bind.findViewById(R.id.bind_bind).performClick();
        waitFor(() -> bind.isFinishing());
        // A correct code finishes the screen, opens MainActivity and stores the number in the
        // session.
        assertEquals(MainActivity.class.getName(), next(bind));
        assertEquals(number, session.getUserPhone());
    }
}
