// Stand-in for the ticket server behind http://client.ticketpay.example/train/www/, run on 127.0.0.1.
/*
 * Every request is a form-encoded POST to /train/www/<endpoint>; every answer is JSON
 * {"code":0,"data":...} or {"code":1,"msg":"..."}. Data: stubs/server/ticket-data.json (or -Dticket.data).
 * updateVersion.php   -                                    -> {version,url (on this server),description}
 * <app.file> (GET)    -                                    -> the bytes of that file beside the data file
 * getVersion.php      moreV,stationV,agreementV,faqV,insuranceV -> {more|station|agreement|faq|insurance:{version,data}},
 *                                                            only the parts newer than the version sent
 * aliOauthToken.php   code,key,sign                        -> token (derived from code and key)
 * trainInquiry.php    from,to,date,trainNumber("" = all),queryFlag("1" = G/D trains only)
 *                     -> [{trainNumber,fromStation,toStation,firstStation,lastStation,startTime,arriveTime,startDay,
 *                         arriveDay,useMinutes,seats:[{seatType,seatName,price,surplus,orderable}]}]
 *                        (price: share of the full-route price by stops; surplus: count minus seats ordered that date)
 * detailInquiry.php   trainNumber,date                     -> [{name,arriveTime,startTime,stayTime}]
 * confirmInfo.php     trainNumber,from,to,date,seatType    -> {info,insurances:[{id,name,price,description,default}]}
 * getPrice.php        order (the app's order JSON)         -> total: per passenger ticket price + bought insurance
 * commitOrder.php     order                                -> {order:{orderNo,traceId,subject,bodyTitle,bodyDetail,
 *                                                            totalPrice,unionPayTn,status,trainCode,date,fromStation,
 *                                                            toStation},payConfig} (kept under order.userMobile)
 * orderList.php       phone                                -> {orders:[...],payConfig}
 * noticeList.php -, getQuestion.php -                      -> [[title,content]], [[question,answer]]
 * getArticle.php      id (agreement|about|privacy)         -> text
 * submitFeedback.php  phone,text,sort,subSort              -> feedback id
 * getUserFaqs.php     phone,ids ("1,2")                    -> [[text,answer]] of those ids and that phone
 * getBindCode.php     phone (11 digits)                    -> "ok"; the code is kept in bindCodes (an SMS in the real service)
 * bindPhone.php       phone,code                           -> true when the code matches
 */
package org.zalsatec.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class TicketServer {
	public final Map<String, String> bindCodes = new ConcurrentHashMap<>();
	private final JSONObject data;
	private final File update;
	private final HttpServer http;
	private final Map<String, Integer> taken = new HashMap<>();
	private final Map<String, List<JSONObject>> orders = new HashMap<>();
	private final List<String[]> feedback = new ArrayList<>();
	private int orderCount;

	public TicketServer(int port) throws Exception {
		String path = System.getProperty("ticket.data",
				new File(System.getProperty("basedir", "."), "stubs/server/ticket-data.json").getPath());
		data = new JSONObject(new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8));
		update = new File(new File(path).getAbsoluteFile().getParentFile(), data.getJSONObject("app").getString("file"));
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		http.createContext("/train/www/", this::handle);
	}

	public void start() {
		http.start();
	}

	public void stop() {
		http.stop(0);
	}

	public String getBaseUrl() {
		return "http://127.0.0.1:" + http.getAddress().getPort() + "/train/www/";
	}

	public static void main(String[] args) throws Exception {
		TicketServer server = new TicketServer(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
		server.start();
		System.out.println("Ticket server at " + server.getBaseUrl());
	}

	private void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		if (path.endsWith("/" + update.getName())) {
			send(ex, Files.readAllBytes(update.toPath()));
			return;
		}
		Map<String, String> p = new HashMap<>();
		for (String pair : new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
			int i = pair.indexOf('=');
			if (i > 0) {
				p.put(pair.substring(0, i), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
			}
		}
		p.put("host", ex.getRequestHeaders().getFirst("Host"));
		String answer;
		try {
			answer = new JSONObject().put("code", 0).put("data", answer(path.substring(path.lastIndexOf('/') + 1), p)).toString();
		} catch (Exception e) {
			answer = "{\"code\":1,\"msg\":" + JSONObject.quote(String.valueOf(e.getMessage())) + "}";
		}
		ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		send(ex, answer.getBytes(StandardCharsets.UTF_8));
	}

	private static void send(HttpExchange ex, byte[] out) throws IOException {
		ex.sendResponseHeaders(200, out.length);
		ex.getResponseBody().write(out);
		ex.close();
	}

	private synchronized Object answer(String endpoint, Map<String, String> p) throws Exception {
		switch (endpoint) {
		case "updateVersion.php":
			JSONObject app = data.getJSONObject("app");
			return new JSONObject(app, new String[] { "version", "description" }).put("url",
					"http://" + p.get("host") + "/train/www/" + app.getString("file"));
		case "getVersion.php":
			JSONObject parts = new JSONObject(), versions = data.getJSONObject("versions");
			Object[] values = { data.getJSONObject("articles").getString("about"), data.getJSONArray("stations"),
					data.getJSONObject("articles").getString("agreement"), data.getJSONArray("questions"),
					data.getJSONArray("insurances") };
			String[] names = { "more", "station", "agreement", "faq", "insurance" };
			for (int i = 0; i < names.length; i++) {
				String v = versions.getString(names[i]);
				if (number(v) > number(p.get(names[i] + "V"))) {
					parts.put(names[i], new JSONObject().put("version", v).put("data", values[i]));
				}
			}
			return parts;
		case "aliOauthToken.php":
			return UUID.nameUUIDFromBytes((need(p, "code") + "|" + p.get("key")).getBytes(StandardCharsets.UTF_8)).toString();
		case "trainInquiry.php":
			JSONArray trains = new JSONArray();
			JSONArray all = data.getJSONArray("trains");
			for (int i = 0; i < all.length(); i++) {
				JSONObject t = all.getJSONObject(i);
				String no = t.getString("no");
				if (("".equals(p.get("trainNumber")) || no.equals(p.get("trainNumber")))
						&& (!"1".equals(p.get("queryFlag")) || no.matches("[GD].*"))) {
					JSONObject train = train(t, p.get("from"), p.get("to"), date(p));
					if (train != null) {
						trains.put(train);
					}
				}
			}
			return trains;
		case "detailInquiry.php":
			JSONArray stops = trainData(p.get("trainNumber")).getJSONArray("stops"), details = new JSONArray();
			for (int i = 0; i < stops.length(); i++) {
				JSONArray s = stops.getJSONArray(i);
				details.put(new JSONObject().put("name", s.getString(0)).put("arriveTime", i == 0 ? "----" : s.getString(1))
						.put("startTime", i == stops.length() - 1 ? "----" : s.getString(2))
						.put("stayTime", i == 0 || i == stops.length() - 1 ? "----" : (dep(s) - arr(s)) + "分"));
			}
			return details;
		case "confirmInfo.php":
			JSONObject train = train(trainData(p.get("trainNumber")), p.get("from"), p.get("to"), date(p));
			JSONObject seat = seat(train, p.get("seatType"));
			return new JSONObject().put("insurances", data.getJSONArray("insurances")).put("info",
					train.getString("trainNumber") + " " + date(p) + " " + train.getString("fromStation") + "("
							+ train.getString("startTime") + ")-" + train.getString("toStation") + "("
							+ train.getString("arriveTime") + ") " + seat.getString("seatType") + " " + seat.getString("price")
							+ "元，余票" + seat.getInt("surplus") + "张");
		case "getPrice.php":
			return String.valueOf(price(new JSONObject(need(p, "order")), false));
		case "commitOrder.php":
			JSONObject o = new JSONObject(need(p, "order"));
			int total = price(o, true);
			String phone = o.optString("userMobile"), no = String.format("T%s%04d",
					o.getString("trainStartTime").substring(0, 10).replace("-", ""), ++orderCount);
			JSONObject order = new JSONObject().put("orderNo", no).put("traceId", UUID.randomUUID().toString())
					.put("subject", o.getString("trainCode") + " " + o.getString("startStation") + "-" + o.getString("endStation"))
					.put("bodyTitle", o.getString("trainStartTime").substring(0, 16) + " ")
					.put("bodyDetail", o.getString("seatType") + " " + o.getInt("totalTickets") + "张")
					.put("totalPrice", String.valueOf(total)).put("unionPayTn", "tn" + no).put("status", "0")
					.put("trainCode", o.getString("trainCode")).put("date", o.getString("trainStartTime").substring(0, 10))
					.put("fromStation", o.getString("startStation")).put("toStation", o.getString("endStation"));
			orders.computeIfAbsent(phone, k -> new ArrayList<>()).add(order);
			return new JSONObject().put("order", order).put("payConfig", data.getJSONObject("payConfig"));
		case "orderList.php":
			return new JSONObject().put("orders", new JSONArray(orders.getOrDefault(p.get("phone"), new ArrayList<>())))
					.put("payConfig", data.getJSONObject("payConfig"));
		case "noticeList.php":
			return data.getJSONArray("notices");
		case "getQuestion.php":
			return data.getJSONArray("questions");
		case "getArticle.php":
			return data.getJSONObject("articles").getString(need(p, "id"));
		case "submitFeedback.php":
			feedback.add(new String[] { p.get("phone"), need(p, "text"), "您反馈的“" + p.get("text") + "”已收到，我们会尽快处理。" });
			return String.valueOf(feedback.size());
		case "getUserFaqs.php":
			JSONArray faqs = new JSONArray();
			List<String> ids = Arrays.asList(p.get("ids").split(","));
			for (int i = 0; i < feedback.size(); i++) {
				String[] f = feedback.get(i);
				if (ids.contains(String.valueOf(i + 1)) || !"".equals(p.get("phone")) && p.get("phone").equals(f[0])) {
					faqs.put(new JSONArray().put(f[1]).put(f[2]));
				}
			}
			return faqs;
		case "getBindCode.php":
			if (!p.get("phone").matches("1\\d{10}")) {
				throw new Exception("手机号码格式不正确");
			}
			bindCodes.put(p.get("phone"), String.format("%06d", new Random().nextInt(1000000)));
			return "ok";
		case "bindPhone.php":
			return need(p, "code").equals(bindCodes.get(p.get("phone")));
		}
		throw new Exception("未知请求");
	}

	private static String need(Map<String, String> p, String name) throws Exception {
		String v = p.get(name);
		if (v == null || v.isEmpty()) {
			throw new Exception("缺少参数" + name);
		}
		return v;
	}

	private static double number(String v) {
		return v == null || v.isEmpty() ? 0 : Double.parseDouble(v);
	}

	private static String date(Map<String, String> p) throws Exception {
		return need(p, "date").substring(0, 10);
	}

	private static int minutes(String hhmm) {
		return Integer.parseInt(hhmm.substring(0, 2)) * 60 + Integer.parseInt(hhmm.substring(3));
	}

	private static int arr(JSONArray stop) throws Exception {
		return stop.getInt(3) * 1440 + minutes(stop.getString(1));
	}

	private static int dep(JSONArray stop) throws Exception {
		return arr(stop) + (minutes(stop.getString(2)) - minutes(stop.getString(1)) + 1440) % 1440;
	}

	private JSONObject trainData(String no) throws Exception {
		JSONArray all = data.getJSONArray("trains");
		for (int i = 0; i < all.length(); i++) {
			if (all.getJSONObject(i).getString("no").equals(no)) {
				return all.getJSONObject(i);
			}
		}
		throw new Exception("没有车次" + no);
	}

	/** The train t between stations from and to on date, or null when it does not run from before to. */
	private JSONObject train(JSONObject t, String from, String to, String date) throws Exception {
		JSONArray stops = t.getJSONArray("stops"), seats = new JSONArray(), all = t.getJSONArray("seats");
		int f = -1, e = -1, n = stops.length();
		for (int i = 0; i < n; i++) {
			String name = stops.getJSONArray(i).getString(0);
			f = name.equals(from) ? i : f;
			e = name.equals(to) && f >= 0 ? i : e;
		}
		if (f < 0 || e < 0) {
			return null;
		}
		JSONArray a = stops.getJSONArray(f), b = stops.getJSONArray(e);
		for (int i = 0; i < all.length(); i++) {
			JSONArray s = all.getJSONArray(i);
			int left = s.getInt(2) - taken.getOrDefault(t.getString("no") + date + s.getString(0), 0);
			seats.put(new JSONObject().put("seatType", s.getString(0)).put("seatName", s.getString(0))
					.put("price", String.valueOf(Math.round(s.getDouble(1) * (e - f) / (n - 1)))).put("surplus", left)
					.put("orderable", left > 0));
		}
		return new JSONObject().put("trainNumber", t.getString("no")).put("fromStation", from).put("toStation", to)
				.put("firstStation", stops.getJSONArray(0).getString(0))
				.put("lastStation", stops.getJSONArray(n - 1).getString(0)).put("startTime", a.getString(2))
				.put("arriveTime", b.getString(1)).put("startDay", dep(a) / 1440).put("arriveDay", arr(b) / 1440)
				.put("useMinutes", arr(b) - dep(a)).put("seats", seats);
	}

	private static JSONObject seat(JSONObject train, String type) throws Exception {
		JSONArray seats = train.getJSONArray("seats");
		for (int i = 0; i < seats.length(); i++) {
			if (seats.getJSONObject(i).getString("seatType").equals(type)) {
				return seats.getJSONObject(i);
			}
		}
		throw new Exception("没有座位" + type);
	}

	/** The order's total from the data: ticket price and bought insurance per passenger; take = keep its seats. */
	private int price(JSONObject o, boolean take) throws Exception {
		String date = o.getString("trainStartTime").substring(0, 10), type = o.getString("seatType");
		JSONObject train = train(trainData(o.getString("trainCode")), o.getString("startStation"),
				o.getString("endStation"), date);
		JSONObject seat = seat(train, type);
		JSONArray passengers = o.getJSONArray("passengers"), insurances = data.getJSONArray("insurances");
		int total = 0;
		for (int i = 0; i < passengers.length(); i++) {
			JSONObject passenger = passengers.getJSONObject(i);
			total += seat.getInt("price");
			for (int j = 0; j < insurances.length(); j++) {
				JSONObject insurance = insurances.getJSONObject(j);
				if ("1".equals(passenger.optString("insuranceNumber"))
						&& insurance.getString("id").equals(passenger.optString("insurance_type_id"))) {
					total += insurance.getInt("price");
				}
			}
		}
		if (take) {
			if (passengers.length() == 0 || passengers.length() > seat.getInt("surplus")) {
				throw new Exception(passengers.length() == 0 ? "请添加乘客" : "余票不足");
			}
			taken.merge(train.getString("trainNumber") + date + type, passengers.length(), Integer::sum);
		}
		return total;
	}
}
