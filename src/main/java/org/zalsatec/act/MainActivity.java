/*
 * Runs the four-tab main screen and holds static payment helpers that work on the order and pay
 * settings stored in AppSession. onCreate links a ViewPager of four fragments to a RadioGroup of
 * tabs. On the first launch in a session it also starts location updates, runs version checks and,
 * when intent extras allow, an OAuth token request. Payment starts in payOrder or payFillOrder,
 * which branch on payConfig.payType: "1" runs WechatPayTask, "2" launches PayActivity, and any
 * other value builds a quoted key=value order string that submitAlipay signs and sends. sendPayReq
 * reuses the nonceStr and payTimestamp that genProductArgs stored in static fields, so
 * genProductArgs must run for the same payment first.
 */
package org.zalsatec.act;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.unionpay.uppay.PayActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;
import org.zalsatec.a.RsaSigner;
import org.zalsatec.adapter.MainFragmentPagerAdapter;
import org.zalsatec.b.OrderDetail;
import org.zalsatec.data.OrderRequestTask;
import org.zalsatec.b.PayConfig;
import org.zalsatec.b.PaymentInfo;
import org.zalsatec.c.AppCallback;
import org.zalsatec.core.AppSession;
import org.zalsatec.core.RequestType;
import org.zalsatec.d.LocationReceiver;
import org.zalsatec.d.RefreshableFragment;
import org.zalsatec.e.DigestUtil;
import org.zalsatec.e.Sha1Util;
import org.zalsatec.fragment.HomeFragment;
import org.zalsatec.fragment.MoreFragment;
import org.zalsatec.fragment.NoticeFragment;
import org.zalsatec.fragment.OrderFragment;
import org.zalsatec.lib.ActivityNavigator;

/**
 * Static members like instance, currentTab and the payment fields outlive any one activity object,
 * so background tasks and callbacks can reach them.
 */
public class MainActivity extends FragmentActivity implements AppCallback {

    /**
     * onResume refreshes the fragment stored here, but only while tab 1 is current.
     */
    public final void setOrderFragment(RefreshableFragment orderFragment) {
            this.orderFragment = orderFragment;
    }

    /**
     * onResume refreshes the fragment stored here, but only while tab 2 is current.
     */
    public final void setNoticeFragment(RefreshableFragment noticeFragment) {
            this.noticeFragment = noticeFragment;
    }
    private RadioGroup tabGroup;

    ViewPager viewPager;
    
    private MainFragmentPagerAdapter pagerAdapter;
    
    /**
     * Milliseconds of the last back press that did not exit. It starts at 0, so the first press
     * always shows the toast, because the gap from 0 is far above 2000.
     */
    private long lastBackPressTime;

    /**
     * Created at most once per AppSession, because onCreate sets up the client only while
     * locationStarted is false.
     */
    public static LocationClient locationClient = null;
    
    private BDLocationListener locationListener = new LocationReceiver();

    /**
     * tabButtons and tabIds are parallel arrays indexed by tab position 0–3, the same order as the
     * fragment list built in onCreate.
     */
    RadioButton tabButtons[] = new RadioButton[4];
    int tabIds[] = new int[4];
    
    // 当前标签, 0主界面，1--我的订单，2--公告，3--更多
    public static int currentTab = 0;
    public static int selectedNavigationId;

    /**
     * Points to the most recently created activity. Static payment methods use it as the context
     * for dialogs and tasks, so it must be set before any of them run.
     */
    static MainActivity instance;
    /**
     * Joined directly to the file name in downloadFile, so it must end with a path separator.
     */
    static String downloadDir;

    /**
     * Set only by a confirmed double back press. onDestroy ends the process only when it is true.
     */
    public boolean exiting = false;
    
    RefreshableFragment orderFragment;
    RefreshableFragment noticeFragment;
    
    @SuppressLint("HandlerLeak")
    static Handler uiHandler = new HandlerCallback();
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        
        // Set first so the OAuth task below and later static payment calls have a live context.
        instance = this;
        
        viewPager = (ViewPager)findViewById(R.id.main_viewpager);
        tabGroup = (RadioGroup)findViewById(R.id.main_group);
        
        // Tab ids are filled in the same order as the fragments below, so radio button i and page
        // i stand for the same tab.
        tabIds[0] = R.id.main_home;
        tabIds[1] = R.id.main_order;
        tabIds[2] = R.id.main_notice;
        tabIds[3] = R.id.main_more;
        tabButtons[0] = (RadioButton) findViewById(tabIds[0]);
        tabButtons[1] = (RadioButton) findViewById(tabIds[1]);
        tabButtons[2] = (RadioButton) findViewById(tabIds[2]);
        tabButtons[3] = (RadioButton) findViewById(tabIds[3]);
        
        List<Fragment> fragments = new ArrayList<Fragment>();
        // 主界面
        fragments.add(new HomeFragment());
        // 我的订单
        fragments.add(new OrderFragment());
        // 公告
        fragments.add(new NoticeFragment());
        // 更多
        fragments.add(new MoreFragment());

        // Both listeners get this activity so a page swipe and a tab check can keep each other in
        // sync.
        FragmentManager fm = getSupportFragmentManager();
        pagerAdapter = new MainFragmentPagerAdapter(fm, fragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new PageChangeListener(this));
        tabGroup.setOnCheckedChangeListener(new TabCheckListener(this));
        
        // The flag is set before the work starts, so a recreated activity in the same session does
        // not restart location updates or repeat the version and OAuth requests.
        if (AppSession.getInstance().locationStarted == false) {
	        AppSession.getInstance().locationStarted = true;

	        locationClient = new LocationClient(getApplicationContext());
	        locationClient.setAK("");
	
	        // 注册监听函数
	        locationClient.registerLocationListener(locationListener);
	
	        // Turns GPS on, asks for full address data, turns off cached results and asks for up
	        // to 5 POIs within a distance of 1000, with extra POI info.
	        LocationClientOption option = new LocationClientOption();
	        option.setOpenGps(true);
	        option.setAddrType("all");
	        option.setCoorType("");
	        option.disableCache(true);
	        option.setPoiNumber(5);
	        option.setPoiDistance(1000);
	        option.setPoiExtraInfo(true);
	        locationClient.setLocOption(option);
	        locationClient.start();
	        
	        // The client was just created, so in practice only isStarted decides whether a
	        // location request goes out.
	        if (locationClient != null && locationClient.isStarted()) {
	            locationClient.requestLocation();
	        }
	        else 
	            Log.d("", "locClient is null or not started");
	        
	        OrderRequestTask updateVersionTask = new OrderRequestTask(this, 
	                RequestType.UPDATE_VERSION, new UpdateVersionCallback(this), false, false);
	        updateVersionTask.execute();
	        
            OrderRequestTask getVersionTask = new OrderRequestTask(this, 
                    RequestType.GET_VERSION, new GetVersionCallback(this), false, false);
	        // The stored content versions are passed positionally in the order more, station name,
	        // agreement, faq, insurance, so that order must not change.
	        SharedPreferences setting = getSharedPreferences(
	                "initialization", MODE_PRIVATE);
	        String more_version = setting.getString("more_version", "1.0");
	        String station_name_version = setting.getString("station_name_version", "");
	        String agreement_version = setting.getString("agreement_version", "1.0");
	        String faq_version = setting.getString("faq_version", "1.0");
            String insurance_version = setting.getString("insurance_version", "1.0");
	        getVersionTask.execute(more_version, station_name_version, agreement_version, faq_version, insurance_version);
	        
	        // The extras are copied into AppSession on every first launch, and the token request
	        // runs only when all three are non-null.
	        AppSession.getInstance().aliAuthCode = getIntent().getStringExtra("auth_code");
	        AppSession.getInstance().aliAuthKey = getIntent().getStringExtra("app_id");
	        AppSession.getInstance().aliAuthSign = getIntent().getStringExtra("sign");
	        if (AppSession.getInstance().aliAuthCode != null &&
                    AppSession.getInstance().aliAuthKey!= null &&
                    AppSession.getInstance().aliAuthSign != null) {
                OrderRequestTask task = new OrderRequestTask(instance, RequestType.GET_ALI_OAUTH_TOKEN, 
                        new AliOauthCallback(instance), false, false);
                task.execute(AppSession.getInstance().aliAuthCode, AppSession.getInstance().aliAuthKey, 
                        AppSession.getInstance().aliAuthSign);
            }
        }
        
        // currentTab is static, so a recreated activity reopens the tab the user last had.
        viewPager.setCurrentItem(MainActivity.currentTab);
        
        // Each pending flag is cleared before payment starts, so a later onCreate does not start
        // the same payment again.
        if (AppSession.getInstance().pendingWeChatPay) {
            AppSession.getInstance().pendingWeChatPay = false;
            payOrder();
        }
        
        if (AppSession.getInstance().pendingFillPay) {
            AppSession.getInstance().pendingFillPay = false;
            payFillOrder();
        }

        com.b.a.a.a_2.a(this);
    }

    /**
     * Runs for any request code. When data is present it reads "pay_result" and compares it,
     * ignoring case, with success, fail and cancel; any other value shows nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //获取响应数据
        if(data != null) {
            Bundle bundle = data.getExtras();
            String respCode = bundle.getString("pay_result");
            if (respCode.equalsIgnoreCase("success")) {
            	ActivityNavigator.showMessage(instance, "");
            }
            else if( respCode.equalsIgnoreCase("fail")) {
            	ActivityNavigator.showMessage(instance, "");
            }
            else if( respCode.equalsIgnoreCase("cancel")) {
            	ActivityNavigator.showMessage(instance, "");
            }
        }
    }
    
    /**
     * Static state from the last genProductArgs call: the signed package, a timestamp in seconds
     * and the nonce, which sendPayReq reads back.
     */
    static private String packageValue;
    static long payTimestamp;
    static String nonceStr;
    
    /**
     * Joins each pair as name=value& in list order, adds key= and the partner key, then takes an
     * uppercase MD5 of the UTF-8 bytes. Example: [a=1, b=2] with key K hashes "a=1&b=2&key=K" and
     * returns "a=1&b=2&sign=<HASH>". The list order changes the hash. Returns null when there is
     * no payConfig.
     */
    private static String genPackageSign(List<NameValuePair> params) {
        StringBuilder sb = new StringBuilder();

        PayConfig config = AppSession.getInstance().payConfig;
        if (config == null)
        	return null;
        
        for (int i = 0; i < params.size(); i++) {
            sb.append(params.get(i).getName());
            sb.append('=');
            sb.append(params.get(i).getValue());
            sb.append('&');
        }
        sb.append("key=");
        sb.append(config.weixinPartnerKey);

        String packageSign = DigestUtil.md5(
        		sb.toString().getBytes()).toUpperCase();

        return URLEncodedUtils.format(params, "utf-8") + "&sign=" + packageSign;
    }
    
    /**
     * Type 0 pays the main order and type 1 its fillPayment. Any other type leaves notify_url and
     * out_trade_no empty and sends a total_fee of "0". Returns null when payConfig or orderDetail
     * is missing, or on any exception, which is only logged.
     */
    static String genProductArgs(int type) {
        String info = null;
        
        PayConfig config = AppSession.getInstance().payConfig;
        if (config == null)
        	return info;
        
        OrderDetail order = AppSession.getInstance().orderDetail;
        if (order == null)
        	return info;
        
        try {
            JSONObject json = new JSONObject();
            json.put("appid", config.weixinAppId);
            
            String traceId = order.traceId;
            json.put("traceid", traceId);
            
            // 获取32位以内随机字符串
            byte[] nonceBytes = new byte[16];
            new SecureRandom().nextBytes(nonceBytes);
            nonceStr = DigestUtil.md5(nonceBytes);
            json.put("noncestr", nonceStr);

            List<NameValuePair> paramList = new LinkedList<NameValuePair>();
            paramList.add(new BasicNameValuePair("bank_type", ""));
            paramList.add(new BasicNameValuePair("body", ""));
            paramList.add(new BasicNameValuePair("", "1"));
            paramList.add(new BasicNameValuePair("input_charset", "UTF-8"));
            String notifyUrl = "";
            if (type == 0)
            	notifyUrl = "http://client.ticketpay.example/train/www/weixinPayOrder.php";
            else if (type == 1)
            	notifyUrl = "http://client.ticketpay.example/train/www/weixinFillPayOrder.php";
            paramList.add(new BasicNameValuePair("notify_url", notifyUrl));
            String outTradeNo = "";
            if (type == 0)
            	outTradeNo = order.orderNo;
            else if (type == 1)
            	outTradeNo = order.fillPayment.orderNo;
            paramList.add(new BasicNameValuePair("out_trade_no", outTradeNo));
            paramList.add(new BasicNameValuePair("partner", config.weixinPartnerId));
            paramList.add(new BasicNameValuePair("spbill_create_ip", ""));
            // The price string is parsed as a float, multiplied by 100 and rounded to whole cents.
            // Example: "12.35" gives about 1234.9999, which rounds to 1235; truncating would give
            // 1234. An unparsable price throws, so the method returns null.
            String totalFee = "0";
            if (type == 0)
            	totalFee = "" + Math.round(Float.parseFloat(order.totalPrice) * 100);
            else if (type == 1)
            	totalFee = "" + Math.round(Float.parseFloat(order.fillPayment.totalFee) * 100);
            paramList.add(new BasicNameValuePair("total_fee", totalFee));
            packageValue = genPackageSign(paramList);
            json.put("package", packageValue);

            // Seconds since the epoch. It goes into both the JSON and the signature, and
            // sendPayReq sends it again.
            payTimestamp = System.currentTimeMillis() / 1000;
            json.put("timestamp", payTimestamp);
            
            // Names are added in alphabetical order, and genSign signs them in list order.
            List<NameValuePair> signParams = new LinkedList<NameValuePair>();
            signParams.add(new BasicNameValuePair("appid", config.weixinAppId));
            signParams.add(new BasicNameValuePair("appkey", config.weixinAppKey));
            signParams.add(new BasicNameValuePair("noncestr", nonceStr));
            signParams.add(new BasicNameValuePair("package", packageValue));
            signParams.add(new BasicNameValuePair("timestamp", String.valueOf(payTimestamp)));
            signParams.add(new BasicNameValuePair("traceid", traceId));
            
            json.put("app_signature", genSign(signParams));
            json.put("sign_method", "sha1");
            info = json.toString();

        } catch (Exception e) {
            Log.e("MainActivity", "genProductArgs fail, ex = " + e.getMessage());
        }
        
        return info;
    }
    
    /**
     * Joins all pairs as name=value with & between them and none at the end, then returns SHA-1 of
     * the result. Example: [a=1, b=2] signs "a=1&b=2". An empty list throws
     * IndexOutOfBoundsException, because the last pair is read without a check.
     */
    private static String genSign(List<NameValuePair> signParams) {
        StringBuilder sb = new StringBuilder();
        int i = 0;
        for (; i < signParams.size() - 1; i++) {
            sb.append(signParams.get(i).getName());
            sb.append('=');
            sb.append(signParams.get(i).getValue());
            sb.append('&');
        }
        sb.append(signParams.get(i).getName());
        sb.append('=');
        sb.append(signParams.get(i).getValue());
        
        String appSign = Sha1Util.sha1(sb.toString());
        Log.d("MainActivity", "genSign, sha1 = " + appSign);
        return appSign;
    }
    
    // 发起微信支付请求
    static void sendPayReq(PrepayIdResult result) {
        // Does nothing without payConfig. The request fields get the app id, partner id, prepay
        // id, the stored nonceStr and payTimestamp, and a fixed package value. The same values,
        // sorted by name, are signed, so the signature matches what is sent to the object from
        // getWeChatApi.
        PayConfig config = AppSession.getInstance().payConfig;
        if (config != null) {
            com.e.a.b.g.a_2 api = AppSession.getInstance().getWeChatApi();
            com.e.a.b.f.a_2 req = new com.e.a.b.f.a_2();
            req.c = config.weixinAppId;
            req.d = config.weixinPartnerId;
            req.e = result.prepayId;
            req.f = nonceStr;
            req.g = String.valueOf(payTimestamp);
            req.h = "Sign=WXPay";
            
            List<NameValuePair> signParams = new LinkedList<NameValuePair>();
            signParams.add(new BasicNameValuePair("appid", req.c));
            signParams.add(new BasicNameValuePair("appkey", config.weixinAppKey));
            signParams.add(new BasicNameValuePair("noncestr", req.f));
            signParams.add(new BasicNameValuePair("package", req.h));
            signParams.add(new BasicNameValuePair("partnerid", req.d));
            signParams.add(new BasicNameValuePair("prepayid", req.e));
            signParams.add(new BasicNameValuePair("timestamp", req.g));
            req.i = genSign(signParams);
            api.a(req);
        }
    }
    
    /**
     * RSA-signs the exact order string with the configured private key; without payConfig the
     * signature stays empty. The signature is URL-encoded, quoted and appended with sign_type. The
     * request then runs on a new Thread, not the calling thread.
     */
    private static void submitAlipay(String params) {
        String sign = "";
        PayConfig config = AppSession.getInstance().payConfig;
        if (config != null)
            sign = RsaSigner.sign(params, config.alipayPrivateKey);
        try {
            sign = URLEncoder.encode(sign, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        
        String orderInfo = params + "&sign=" + "\"" + sign + "\"" + "&" + "sign_type=\"RSA\"";
        AlipayRequestTask payTask = new AlipayRequestTask(orderInfo);
        new Thread(payTask).start();
    }
    
    /**
     * payConfig is used without a null check, so it must be loaded before this runs. Type "2" uses
     * order.unionPayTn. The default branch quotes each value and joins them with &. submitAlipay
     * signs this exact string, so the fields must be final before it is passed on.
     */
    public static void payOrder() {
        if ("1".equals(AppSession.getInstance().payConfig.payType)) {
            // wechat pay
            if (AppSession.getInstance().isWeChatAvailable()) {
                new WechatPayTask(0).execute();
            }
            else {
                ActivityNavigator.showAlert(instance, "未安装微信或版本过低");
            }
        }
        else if ("2".equals(AppSession.getInstance().payConfig.payType)) {
        	// 中国银联
            OrderDetail order = AppSession.getInstance().orderDetail;
        	com.unionpay.a_2.a(instance, PayActivity.class, order.unionPayTn, "");
        }
        else {
            // orderDetail must be non-null here, because its fields are read directly.
            OrderDetail order = AppSession.getInstance().orderDetail;
            PayConfig config = AppSession.getInstance().payConfig;
            String orderInfo = "partner=" + "\"" + config.alipayPartner + "\"";
            orderInfo += "&seller_id=" + "\"" + config.alipaySellerId + "\"";
            orderInfo += "&out_trade_no=" + "\"" + order.orderNo + "\"";
            orderInfo += "&subject=" + "\"" + order.subject + "\"";
            orderInfo += "&body=" + "\"" + order.bodyTitle + order.bodyDetail + "\"";
            orderInfo += "&total_fee=" + "\"" + order.totalPrice + "\"";
            orderInfo += "&notify_url=" + "\"" + "http://client.ticketpay.example/train/www/alipayOrderNew.php" + "\"";
            orderInfo += "&service=\"mobile.securitypay.pay\"";
            orderInfo += "&payment_type=\"1\"";
            orderInfo += "&_input_charset=\"utf-8\"";
            
            // 支付2小时内未完成，取消支付
            orderInfo += "&" + "it_b_pay=\"2h\"";
            
            orderInfo += "&return_url=\"" + "http://client.ticketpay.example/train/www/wapPayOk.php" + "\"";
            
            // extern_token is added only when a token exists, and it is part of the signed string.
            if (AppSession.getInstance().externToken != null) {
            	orderInfo += "&extern_token=\"" + AppSession.getInstance().externToken + "\"";
            }
            
            submitAlipay(orderInfo);
        }
    }
    
    /**
     * Same flow as payOrder but for order.fillPayment: type 1 for WechatPayTask,
     * fillPayment.orderNo for PayActivity, and fill-payment number, fee and notify URL in the
     * quoted string. Only the type "2" branch checks for a missing order or payment, and it shows
     * a message instead.
     */
    public static void payFillOrder() {
        if ("1".equals(AppSession.getInstance().payConfig.payType)) {
            // wechat pay
            if (AppSession.getInstance().isWeChatAvailable()) {
                new WechatPayTask(1).execute();
            }
            else {
                ActivityNavigator.showAlert(instance, "未安装微信或版本过低");
            }
        }
        else if ("2".equals(AppSession.getInstance().payConfig.payType)) {
        	// 中国银联
        	OrderDetail order = AppSession.getInstance().orderDetail;
        	if (order == null) {
        		ActivityNavigator.showMessage(instance, "");
        	} 
        	else {
        		PaymentInfo payment = order.fillPayment;
        		if (payment == null)
        			ActivityNavigator.showMessage(instance, "");
        		else
        			com.unionpay.a_2.a(instance, PayActivity.class, payment.orderNo, "");
		    }
        }
        else {
            OrderDetail order = AppSession.getInstance().orderDetail;
            PayConfig config = AppSession.getInstance().payConfig;
            String orderInfo = "partner=" + "\"" + config.alipayPartner + "\"";
            orderInfo += "&seller_id=" + "\"" + config.alipaySellerId + "\"";
            orderInfo += "&out_trade_no=" + "\"" + order.fillPayment.orderNo + "\"";
            orderInfo += "&subject=" + "\"" + order.subject + "" + "\"";
            orderInfo += "&body=" + "\"" + order.bodyTitle + order.bodyDetail + "\"";
            orderInfo += "&total_fee=" + "\"" + order.fillPayment.totalFee + "\"";
            orderInfo += "&notify_url=" + "\"" + "http://client.ticketpay.example/train/www/fillPayOrder.php" + "\"";
            orderInfo += "&service=\"mobile.securitypay.pay\"";
            orderInfo += "&payment_type=\"1\"";
            orderInfo += "&_input_charset=\"utf-8\"";
            
            // 支付2小时内未完成，取消支付
            orderInfo += "&" + "it_b_pay=\"2h\"";
            
            orderInfo += "&return_url=\"" + "http://client.ticketpay.example/train/www/wapPayOk.php" + "\"";

            if (AppSession.getInstance().externToken != null) {
            	orderInfo += "&extern_token=\"" + AppSession.getInstance().externToken + "\"";
            }
            
            submitAlipay(orderInfo);
        }
    }

	/**
	 * Back presses within 2000 ms of each other exit. Example: a press at 10000 shows the toast
	 * and stores 10000. A press at 11500 (gap 1500) finishes the activity, while one at 12500 (gap
	 * 2500) shows the toast again and resets the time. Back is always consumed; other keys go to
	 * super.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		switch(keyCode) {
		case KeyEvent.KEYCODE_BACK:
			long now = System.currentTimeMillis();
			if (now - lastBackPressTime <= 2000) {
				exiting = true;
				finish();
			}
			else {
				Toast.makeText(this, "再次按返回键退出", Toast.LENGTH_SHORT).show();
				lastBackPressTime = now;
			}
			return true;
		default:
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

    @Override
    protected void onResume() {
        super.onResume();
        
        // Only the fragment for the current tab is refreshed, and only if it has been registered
        // through its setter.
        if (MainActivity.currentTab == 1 && orderFragment != null) {
            orderFragment.refresh();
        }
        if (MainActivity.currentTab == 2 && noticeFragment != null) {
            noticeFragment.refresh();
        }
    }
    
    @Override
    protected void onDestroy() {
        com.b.a.a.a_2.a();
        
        super.onDestroy();
        
        // The process is ended only after super.onDestroy returns, and only for a user-confirmed
        // exit, not when the system destroys the activity.
        if (exiting) {
            System.exit(0);
        } 
    }
    
    /**
     * Streams the URL body into downloadDir + file in 4 KB chunks, deleting any existing file
     * first. Returns true only after the whole body is written and both streams are closed. A bad
     * URL or any IOException is logged and gives false.
     */
    static boolean downloadFile(String url, String file) {
        InputStream is = null;
        FileOutputStream fops = null;
        try {
            URL getUrl = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) getUrl
                    .openConnection();
            String target = downloadDir + file;
            Log.d("contentLength", "contentLength=" + conn.getContentLength());

            is = conn.getInputStream();
            // The old file is removed only after the connection's input stream opens, so a failed
            // connection leaves it in place.
            if (new File(target).exists())
                new File(target).delete();
            fops = new FileOutputStream(target);
            byte[] buffer = new byte[1024 * 4];
            int len;
            while ((len = is.read(buffer)) != -1) {
                fops.write(buffer, 0, len);
            }
            fops.flush();
            is.close();
            fops.close();
            return true;
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closes whichever streams were opened, which also covers the failure paths that
            // skipped the closes above.
            try {
                if (is != null)
                    is.close();
                if (fops != null)
                    fops.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return false;
    }
}
