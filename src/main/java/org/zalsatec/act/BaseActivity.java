/*
 * Base activity that holds shared static lookup tables and routes the back key through goBack to
 * returnToMain, which subclasses override.
 */
package org.zalsatec.act;

import android.app.Activity;

public class BaseActivity extends Activity {
	public static String[] articleIds = { "agreement", "about" };
	public static String[] hotCityNames = { "北京", "上海", "广州", "南京", "杭州", "武汉" };
	/**
	 * Row i holds the sub-sorts for FeedbackSortListener.feedbackSorts[i]; index 0 of each row is
	 * the "please choose" placeholder.
	 */
	public static String[][] feedbackSubSorts = {
			{ "请选择", "车次查询", "余票信息", "车站信息" },
			{ "请选择", "提交订单", "订单查询", "退票" },
			{ "请选择", "支付宝", "微信支付", "银联" },
			{ "请选择", "闪退", "界面显示", "其他" } };

	protected void returnToMain() {
	}

	protected void goBack() {
		returnToMain();
	}

	@Override
	public void onBackPressed() {
		goBack();
	}
}
