/*
 * Runs one server request in the background and hands the parsed result to a callback on the main
 * thread. The request type picks an endpoint and parameter names from API. Values go out as a
 * URL-encoded form POST and the reply is read as JSON. A reply with code 0 sends its data through
 * parse, which for some types also stores results in AppSession. Any failure yields null data,
 * with an optional toast, and onPostExecute always calls the callback.
 */
package org.zalsatec.data;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.zalsatec.b.OrderDetail;
import org.zalsatec.b.PayConfig;
import org.zalsatec.core.AppSession;
import org.zalsatec.core.RequestType;

public class OrderRequestTask extends AsyncTask<String, Void, Object> {
	/**
	 * Server root, overridable by the ticket.server system property. Endpoint names are appended
	 * directly, so the value must end with a slash.
	 */
	public static String baseUrl = System.getProperty("ticket.server", "http://client.ticketpay.example/train/www/");

	/** Per RequestType: the endpoint, then the names of the parameters execute() gets. */
	static final String[][] API = {
			{ "updateVersion.php" },
			{ "getVersion.php", "moreV", "stationV", "agreementV", "faqV", "insuranceV" },
			{ "aliOauthToken.php", "code", "key", "sign" },
			{ "trainInquiry.php", "from", "to", "date", "trainNumber", "queryFlag" },
			{ "detailInquiry.php", "trainNumber", "date" },
			{ "confirmInfo.php", "trainNumber", "from", "to", "date", "seatType" },
			{ "getPrice.php", "order" },
			{ "commitOrder.php", "order" },
			{ "orderList.php", "phone" },
			{ "noticeList.php" },
			{ "getArticle.php", "id" },
			{ "getQuestion.php" },
			{ "getUserFaqs.php", "phone", "ids" },
			{ "submitFeedback.php", "phone", "text", "sort", "subSort" },
			{ "getBindCode.php", "phone" },
			{ "bindPhone.php", "phone", "code" } };

	private final Context context;
	private final int type;
	private final RequestCallback callback;
	/**
	 * showProgress shows a dialog only when the context is an Activity. reportError shows a toast
	 * when the data ends up null.
	 */
	private final boolean showProgress, reportError;
	private ProgressDialog progress;

	public OrderRequestTask(Context context, int type, RequestCallback callback) {
		this(context, type, callback, true, true);
	}

	public OrderRequestTask(Context context, int type, RequestCallback callback, boolean showProgress) {
		this(context, type, callback, showProgress, true);
	}

	public OrderRequestTask(Context context, int type, RequestCallback callback, boolean showProgress,
			boolean reportError) {
		this.context = context;
		this.type = type;
		this.callback = callback;
		this.showProgress = showProgress;
		this.reportError = reportError;
	}

	@Override
	protected void onPreExecute() {
		if (showProgress && context instanceof Activity) {
			progress = ProgressDialog.show(context, null, "加载中...");
		}
	}

	@Override
	protected Object doInBackground(String... params) {
		try {
			// This type ignores the caller's params and builds them from the session's current
			// train, order date and selected seat, in the order API lists. currentTrain and
			// selectedSeat must both be set.
			if (type == RequestType.CONFIRM_INFO) {
				AppSession s = AppSession.getInstance();
				params = new String[] { s.currentTrain.getTrainNumber(), s.currentTrain.getFromStation(),
						s.currentTrain.getToStation(), s.getOrderDate(), s.selectedSeat.seatType };
			}
			StringBuilder body = new StringBuilder();
			// Pairs params with the names from index 1 onward; extras on either side are dropped.
			// For example, trainInquiry with params A and B sends from=A&to=B. A null value is
			// sent as empty.
			for (int i = 1; i < API[type].length && i <= params.length; i++) {
				body.append(i > 1 ? "&" : "").append(API[type][i]).append('=')
						.append(URLEncoder.encode(params[i - 1] == null ? "" : params[i - 1], "UTF-8"));
			}
			HttpURLConnection conn = (HttpURLConnection) new URL(baseUrl + API[type][0]).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(20000);
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(body.toString().getBytes("UTF-8"));
			out.close();
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			// The whole body is collected before decoding, so a multibyte UTF-8 character split
			// across two reads stays intact.
			for (int n; (n = in.read(buf)) > 0;) {
				bytes.write(buf, 0, n);
			}
			in.close();
			return new JSONObject(bytes.toString("UTF-8"));
		} catch (Exception e) {
			// The exception is returned rather than thrown, so onPostExecute can report it on the
			// main thread.
			return e;
		}
	}

	@Override
	protected void onPostExecute(Object answer) {
		if (progress != null && progress.isShowing()) {
			progress.dismiss();
		}
		Object data = null;
		String error = "网络连接失败，请稍后重试";
		try {
			if (answer instanceof JSONObject) {
				JSONObject json = (JSONObject) answer;
				// A missing code counts as -1, a failure. The server's msg, when present, replaces
				// the default error text.
				if (json.optInt("code", -1) == 0) {
					data = parse(json.get("data"));
				} else {
					error = json.optString("msg", error);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Null data covers network errors, nonzero codes and parse exceptions alike.
		if (data == null && reportError) {
			Toast.makeText(context, error, Toast.LENGTH_SHORT).show();
		}
		// The request type goes in as id and the task itself as obj, so one callback can tell
		// requests apart.
		callback.onResult(type, this, data);
	}

	private Object parse(Object data) throws Exception {
		AppSession session = AppSession.getInstance();
		List<Object> list = new ArrayList<Object>();
		// The list types rely on this. If data is not an array, array stays null and the loop
		// throws, which onPostExecute turns into null data.
		JSONArray array = data instanceof JSONArray ? (JSONArray) data : null;
		switch (type) {
		case RequestType.TRAIN_INQUIRY:
			for (int i = 0; i < array.length(); i++) {
				list.add(TrainInfo.fromJson(array.getJSONObject(i)));
			}
			return list;
		case RequestType.DETAIL_INQUIRY:
			for (int i = 0; i < array.length(); i++) {
				JSONObject o = array.getJSONObject(i);
				StationItem item = new StationItem();
				item.name = o.getString("name");
				item.arriveTime = o.getString("arriveTime");
				item.startTime = o.getString("startTime");
				item.stayTime = o.getString("stayTime");
				list.add(item);
			}
			return list;
		case RequestType.CONFIRM_INFO:
			JSONObject confirm = (JSONObject) data;
			JSONArray a = confirm.getJSONArray("insurances");
			Insurance chosen = null;
			for (int i = 0; i < a.length(); i++) {
				JSONObject o = a.getJSONObject(i);
				Insurance insurance = Insurance.fromJson(o);
				list.add(insurance);
				// && binds tighter than ||. An insurance is chosen if it is the first one flagged
				// default, or if its id matches the earlier selection. A later match overrides an
				// earlier default, so a prior choice still offered wins.
				if (o.optBoolean("default") && chosen == null
						|| session.selectedInsurance != null && insurance.id.equals(session.selectedInsurance.id)) {
					chosen = insurance;
				}
			}
			// Both are replaced. With no match and no default, selectedInsurance becomes null.
			session.insuranceList = list;
			session.selectedInsurance = chosen;
			// The info string is stored in the session and also returned as the callback data.
			return session.confirmInfo = confirm.getString("info");
		case RequestType.COMMIT_ORDER:
			JSONObject commit = (JSONObject) data;
			session.payConfig = PayConfig.fromJson(commit.getJSONObject("payConfig"));
			return session.orderDetail = OrderDetail.fromJson(commit.getJSONObject("order"));
		case RequestType.ORDER_LIST:
			JSONObject orders = (JSONObject) data;
			session.payConfig = PayConfig.fromJson(orders.getJSONObject("payConfig"));
			// array is reassigned because the orders sit under a key, not at data itself.
			array = orders.getJSONArray("orders");
			for (int i = 0; i < array.length(); i++) {
				list.add(OrderDetail.fromJson(array.getJSONObject(i)));
			}
			return list;
		case RequestType.NOTICE_LIST:
		case RequestType.GET_QUESTION:
		case RequestType.GET_USER_FAQS:
			for (int i = 0; i < array.length(); i++) {
				JSONArray pair = array.getJSONArray(i);
				// Each entry must be an array; only its first two values are kept, as strings.
				list.add(new String[] { pair.getString(0), pair.getString(1) });
			}
			return list;
		case RequestType.BIND_PHONE:
			// A non-boolean value makes the cast throw, which gives null data; the same holds for
			// the casts below.
			return (Boolean) data;
		case RequestType.UPDATE_VERSION:
		case RequestType.GET_VERSION:
			return (JSONObject) data;
		default:
			return (String) data;
		}
	}
}
