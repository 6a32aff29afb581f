/*
 * Stands in for the app's back end at https://api.full-energy.cn (the REST API under /v1.0, the OAuth
 * token endpoint, the image file server and the QR-code links) and for its SMS gateway: a small HTTP
 * server on 127.0.0.1, its state in memory, seeded from stubs/server/seed.json (or -Dyoudian.seed=FILE).
 * JSON names are the app's bean field names. Money is in fen, except the amounts in user.json
 * (balance, depositAmount, giftAmount, frozenAmmount), which are yuan.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.Signature;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.function.ToLongFunction;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class ApiServer implements HttpHandler {

	static class Item {
		String itemUuid, name, picture;
		Integer price, cashPledge, count, leaseFreeHour;
		Boolean leaseOnly;
	}

	static class Packet {
		String uuid, name, picture;
		Integer price;
		List<String> items;
	}

	static class Terminal {
		String uuid, name, buildingName, address, buildingPicture, buildingMap;
		double latitude, longitude;
		int slots;
		List<Item> items;
		List<Packet> packets;
	}

	static class Coupon {
		String uuid, name, description;
		int price, expiresInDays;
		long expireDate;
	}

	static class Notice {
		String uuid, title, content, picture, contentUrl;
		int daysAgo;
		long date;
	}

	static class Version {
		String version, description, url;
	}

	static class Seed {
		Version appVersion;
		List<Terminal> terminals;
		List<Coupon> coupons;
		List<Notice> notifications;
	}

	static class Account {
		String uuid, phone, password, name, email, picture, accountName, cityId;
		long deposit, gift;
		Map<String, Long> coupons = new LinkedHashMap<>();
		List<Order> orders = new ArrayList<>();
	}

	static class Lease {
		String uuid, state, terminalUuid;
		long date;
		Long returnDate, rent;
		Integer freeHour;
		Map<String, Object> battery;
		Item item;
		transient Account owner;
	}

	static class Order {
		String uuid, state, terminalUuid;
		long date, amount;
		Lease lease;
		List<Item> items = new ArrayList<>();
	}

	static class Withdraw {
		String uuid, state;
		long date, amount;
		transient Account owner;
	}

	static class Payment {
		String uuid, type, createPaymentType, state, notifyUrl;
		long date, amount;
		transient Account owner;
	}

	static class Comment {
		String uuid, batteryUuid, content;
		long date;
		Map<String, Object> user;
	}

	static class Reply extends RuntimeException {
		final int status;
		final String type;
		final byte[] body;

		Reply(int status, String type, byte[] body) {
			super(null, null, false, false);
			this.status = status;
			this.type = type;
			this.body = body;
		}
	}

	private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
	private static final Pattern ID_PATH = Pattern.compile("(/v1\\.0/(?:lease|payment|withdraw)/)([^/]+)(/[a-z-]+\\.json)");
	private static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";
	private static final String WX_MCH_ID = "1230000109";

	private final HttpServer http;
	private final ExecutorService pool;
	private final String base;
	private final Random random = new SecureRandom();
	private final KeyPair alipayKey;
	private final String wxKey = hex(16);
	private final Seed seed;
	private final Map<String, Terminal> terminals = new LinkedHashMap<>();
	private final Map<String, Coupon> coupons = new LinkedHashMap<>();
	private final Map<String, Account> accounts = new HashMap<>();
	private final Map<String, Account> tokens = new HashMap<>();
	private final Map<String, String> sms = new HashMap<>();
	private final Map<String, Lease> leases = new LinkedHashMap<>();
	private final Map<String, Payment> payments = new HashMap<>();
	private final Map<String, Withdraw> withdraws = new LinkedHashMap<>();
	private final List<Comment> comments = new ArrayList<>();
	private final List<JsonObject> feedback = new ArrayList<>();
	private final List<byte[]> files = new ArrayList<>();

	private ApiServer(int port) throws IOException {
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		base = "http://127.0.0.1:" + http.getAddress().getPort();
		seed = GSON.fromJson(Files.readString(Paths.get(System.getProperty("youdian.seed", "stubs/server/seed.json"))), Seed.class);
		for (Terminal t : seed.terminals) {
			terminals.put(t.uuid, t);
			t.buildingPicture = abs(t.buildingPicture);
			t.buildingMap = abs(t.buildingMap);
			for (Item i : t.items) {
				i.picture = abs(i.picture);
			}
			for (Packet p : t.packets) {
				p.picture = abs(p.picture);
			}
		}
		long now = System.currentTimeMillis();
		long day = 24 * 3600000L;
		for (Coupon c : seed.coupons) {
			c.expireDate = now + c.expiresInDays * day;
			coupons.put(c.uuid, c);
		}
		for (Notice n : seed.notifications) {
			n.date = now - n.daysAgo * day;
			n.picture = abs(n.picture);
			n.contentUrl = abs(n.contentUrl);
		}
		seed.appVersion.url = abs(seed.appVersion.url);
		try {
			// A new RSA key pair is made each time the server starts and its public half is never
			// handed out. Alipay checks a sign against the key the merchant registered, so these
			// signs would not pass there. The stub PayTask only looks for the sign fields.
			KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
			g.initialize(1024);
			alipayKey = g.generateKeyPair();
		} catch (Exception e) {
			throw new IOException(e);
		}
		pool = Executors.newCachedThreadPool(new ThreadFactory() {
			@Override
			public Thread newThread(Runnable r) {
				Thread t = new Thread(r, "ApiServer");
				t.setDaemon(true);
				return t;
			}
		});
		http.setExecutor(pool);
		http.createContext("/", this);
	}

	/** Starts the server on 127.0.0.1:port (0 = a free port). */
	public static ApiServer start(int port) throws IOException {
		ApiServer s = new ApiServer(port);
		s.http.start();
		return s;
	}

	/** The API root, e.g. http://127.0.0.1:PORT (no trailing slash). */
	public String url() {
		return base;
	}

	public void stop() {
		http.stop(0);
		pool.shutdownNow();
	}

	/** The last SMS verify code sent to the phone, or null. */
	public synchronized String lastCode(String phone) {
		return sms.get(phone);
	}

	/** Registers the phone if new (else sets its password) and returns a valid bearer token. */
	public synchronized String addUser(String phone, String password) {
		Account a = accounts.get(phone);
		if (a == null) {
			a = register(phone, password);
		}
		a.password = password;
		return token(a);
	}

	/** Sets the user's balance (yuan), all of it withdrawable. */
	public synchronized void setBalance(String phone, double yuan) {
		Account a = accounts.get(phone);
		if (a == null) {
			throw new IllegalArgumentException("no user " + phone);
		}
		a.deposit = Math.round(yuan * 100);
		a.gift = 0;
	}

	/** A terminal's report that the lease's power bank came back: the lease ends RETURNED now, its pledge less the rent back in the balance. */
	public synchronized void returnLease(String leaseUuid) {
		Lease l = leases.get(leaseUuid);
		if (l == null || !"LEASING".equals(l.state)) {
			throw new IllegalArgumentException("no leasing lease " + leaseUuid);
		}
		end(l, "RETURNED");
	}

	/** The url a QR code of type TERM, COUPON or SUBLET holds for the uuid. */
	public String qrUrl(String type, String uuid) {
		return base + "/qr/" + type + "/" + uuid;
	}

	@Override
	public void handle(HttpExchange ex) throws IOException {
		Reply r;
		try {
			byte[] body = ex.getRequestBody().readAllBytes();
			synchronized (this) {
				r = route(ex, body);
			}
		} catch (Reply e) {
			r = e;
		} catch (RuntimeException e) {
			e.printStackTrace();
			r = error(500, "server", String.valueOf(e));
		}
		if (r.status == 401) {
			ex.getResponseHeaders().set("WWW-Authenticate", "Bearer realm=\"youdian\", error=\"invalid_token\"");
		}
		if (r.type != null) {
			ex.getResponseHeaders().set("Content-Type", r.type);
		}
		ex.sendResponseHeaders(r.status, r.body.length == 0 ? -1 : r.body.length);
		if (r.body.length > 0) {
			ex.getResponseBody().write(r.body);
		}
		ex.close();
	}

	private Reply route(HttpExchange ex, byte[] body) {
		String method = ex.getRequestMethod();
		String path = ex.getRequestURI().getPath();
		String id = null;
		Map<String, String> q = query(ex.getRequestURI().getRawQuery());
		String type = ex.getRequestHeaders().getFirst("Content-Type");
		if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
			q.putAll(query(new String(body, UTF_8)));
		}
		String[] seg = path.split("/");
		if (method.equals("GET") && seg.length == 4 && seg[1].equals("qr")) {
			return qr(seg[2], seg[3], q);
		}
		if (method.equals("GET") && seg.length == 3 && seg[1].equals("images")) {
			return new Reply(200, "image/png", png(seg[2]));
		}
		if (method.equals("GET") && seg.length == 3 && seg[1].equals("files")) {
			return file(seg[2]);
		}
		if (method.equals("GET") && seg.length == 3 && seg[1].equals("notices")) {
			return notice(seg[2]);
		}
		Matcher m = ID_PATH.matcher(path);
		if (m.matches()) {
			id = m.group(2);
			path = m.group(1) + "{}" + m.group(3);
		}
		switch (method + " " + path) {
		case "GET /v1.0/user/sign-up-verifycode.json":
			sendCode(need(q.get("phone"), "phone"), 4);
			return empty();
		case "POST /v1.0/user.json": {
			JsonObject b = json(body);
			String phone = need(str(b, "phone"), "phone");
			String password = need(str(b, "password"), "password");
			if (accounts.containsKey(phone)) {
				throw error(409, "phone", "phone is already registered");
			}
			checkCode(phone, str(b, "verifycode"));
			return json(200, user(register(phone, password)));
		}
		case "POST /oauth/token": {
			if (!"password".equals(q.get("grant_type"))) {
				throw error(400, "unsupported_grant_type", "grant_type must be password");
			}
			String name = String.valueOf(q.get("username"));
			Account a = accounts.get(name);
			if (a == null) {
				for (Account x : accounts.values()) {
					if (x.uuid.equals(name)) {
						a = x;
						break;
					}
				}
			}
			if (a == null || !a.password.equals(q.get("password"))) {
				throw error(400, "invalid_grant", "Bad credentials");
			}
			return json(200, tokenJson(a));
		}
		case "GET /v1.0/user.json":
			return json(200, user(me(ex)));
		case "PUT /v1.0/user.json": {
			Account a = me(ex);
			JsonObject b = json(body);
			if (str(b, "name") != null) {
				a.name = str(b, "name");
			}
			if (str(b, "email") != null) {
				a.email = str(b, "email");
			}
			if (str(b, "picture") != null) {
				a.picture = str(b, "picture");
			}
			if (str(b, "accountName") != null) {
				a.accountName = str(b, "accountName");
			}
			if (str(b, "cityId") != null) {
				a.cityId = str(b, "cityId");
			}
			return empty();
		}
		case "GET /v1.0/user/reset-password-verifycode.json":
			if (!accounts.containsKey(q.get("phone"))) {
				throw error(404, "user", "user not found");
			}
			sendCode(q.get("phone"), 6);
			return empty();
		case "PUT /v1.0/user/password-by-verifycode.json": {
			Account a = accounts.get(q.get("phone"));
			if (a == null) {
				throw error(404, "user", "user not found");
			}
			checkCode(a.phone, q.get("verifycode"));
			a.password = need(q.get("password"), "password");
			dropTokens(a);
			return empty();
		}
		case "PUT /v1.0/user/password.json": {
			Account a = me(ex);
			if (!a.password.equals(q.get("old-password"))) {
				throw error(400, "password", "old password is incorrect");
			}
			a.password = need(q.get("new-password"), "new-password");
			dropTokens(a);
			return json(200, tokenJson(a));
		}
		case "POST /v1.0/user/logout.json":
			me(ex);
			tokens.remove(bearer(ex));
			return empty();
		case "POST /v1.0/lease/{}/sublet.json": {
			Account a = me(ex);
			Lease l = leases.get(id);
			if (l == null || l.owner != a) {
				throw error(404, "lease", "lease not found");
			}
			if (!"LEASING".equals(l.state)) {
				throw error(409, "lease", "lease is not leasing");
			}
			end(l, "SUBLET");
			return empty();
		}
		case "GET /v1.0/lease.json": {
			Account a = me(ex);
			String state = q.get("state");
			List<Lease> mine = new ArrayList<>();
			for (Lease l : leases.values()) {
				if (l.owner == a && (state == null || state.equals(l.state))) {
					mine.add(l);
				}
			}
			List<Lease> rows = newest(mine, new ToLongFunction<Lease>() {
				@Override
				public long applyAsLong(Lease l) {
					return l.date;
				}
			});
			for (Lease l : rows) {
				rent(l);
			}
			return page(rows, "leases", q);
		}
		case "GET /v1.0/order.json": {
			List<Order> rows = newest(me(ex).orders, new ToLongFunction<Order>() {
				@Override
				public long applyAsLong(Order o) {
					return o.date;
				}
			});
			for (Order o : rows) {
				if (o.lease != null) {
					rent(o.lease);
				}
			}
			return page(rows, "orders", q);
		}
		case "POST /v1.0/order.json":
			return order(me(ex), json(body));
		case "POST /v1.0/feedback.json":
			me(ex);
			feedback.add(json(body));
			return empty();
		case "GET /v1.0/app/check-for-updates.json": {
			boolean lasted = compare(String.valueOf(q.getOrDefault("currentVersion", "0")), seed.appVersion.version) >= 0;
			return json(200, map("lasted", lasted, "update", seed.appVersion));
		}
		case "GET /v1.0/terminal.json": {
			me(ex);
			boolean at = q.containsKey("latitude") && q.containsKey("longitude");
			double lat = at ? dbl(q.get("latitude")) : 0;
			double lng = at ? dbl(q.get("longitude")) : 0;
			List<Map<String, Object>> rows = new ArrayList<>();
			for (Terminal t : terminals.values()) {
				int available = 0;
				for (Item i : t.items) {
					if (Boolean.TRUE.equals(i.leaseOnly)) {
						available += i.count;
					}
				}
				rows.add(map("uuid", t.uuid, "name", t.name, "buildingName", t.buildingName, "address", t.address,
						"latitude", t.latitude, "longitude", t.longitude, "buildingPicture", t.buildingPicture, "buildingMap", t.buildingMap,
						"availableBattery", available, "availableReturn", t.slots - available,
						"distance", at ? Math.round(km(lat, lng, t.latitude, t.longitude) * 1000) / 1000.0 : 0.0));
			}
			Collections.sort(rows, new Comparator<Map<String, Object>>() {
				@Override
				public int compare(Map<String, Object> x, Map<String, Object> y) {
					return Double.compare((Double) x.get("distance"), (Double) y.get("distance"));
				}
			});
			return page(rows, "terminals", q);
		}
		case "GET /v1.0/item.json":
			me(ex);
			return json(200, terminal(q.get("terminalUuid")).items);
		case "GET /v1.0/packet.json": {
			me(ex);
			Terminal t = terminal(q.get("terminalUuid"));
			List<Object> rows = new ArrayList<>();
			for (Packet p : t.packets) {
				List<Item> items = new ArrayList<>();
				for (String i : p.items) {
					items.add(item(t, i));
				}
				rows.add(map("uuid", p.uuid, "name", p.name, "price", p.price, "picture", p.picture, "items", items));
			}
			return json(200, rows);
		}
		case "GET /v1.0/notification.json": {
			me(ex);
			long date = lng(q.get("date"));
			boolean after = "AFTER".equals(q.get("direction"));
			List<Notice> shown = new ArrayList<>();
			for (Notice n : seed.notifications) {
				if (after ? n.date > date : n.date < date) {
					shown.add(n);
				}
			}
			shown = newest(shown, new ToLongFunction<Notice>() {
				@Override
				public long applyAsLong(Notice n) {
					return n.date;
				}
			});
			List<Object> rows = new ArrayList<>();
			for (Notice n : shown) {
				rows.add(map("uuid", n.uuid, "title", n.title, "content", n.content, "picture", n.picture, "contentUrl", n.contentUrl, "date", n.date));
			}
			return page(rows, "notificationBeans", q);
		}
		case "POST /v1.0/payment.json": {
			Account a = me(ex);
			JsonObject b = json(body);
			Payment p = new Payment();
			p.amount = lng(str(b, "amount"));
			p.type = str(b, "type");
			if (p.amount <= 0) {
				throw error(400, "amount", "amount is invalid");
			}
			if (!"ALIPAY".equals(p.type) && !"WEIXIN".equals(p.type)) {
				throw error(400, "type", "type is invalid");
			}
			p.uuid = uuid();
			p.createPaymentType = str(b, "createPaymentType");
			p.state = "CREATED";
			p.date = System.currentTimeMillis();
			p.notifyUrl = base + "/v1.0/payment/" + p.uuid + "/notify.json";
			p.owner = a;
			payments.put(p.uuid, p);
			return json(200, p);
		}
		case "POST /v1.0/payment/{}/alipay-unified-order.json": {
			Payment p = payment(me(ex), id);
			String info = "partner=\"2088000000000000\"&seller_id=\"pay@full-energy.cn\"&out_trade_no=\"" + p.uuid
					+ "\"&subject=\"友电余额充值\"&body=\"友电账户充值\"&total_fee=\"" + String.format("%.2f", p.amount / 100.0)
					+ "\"&notify_url=\"" + p.notifyUrl + "\"&service=\"mobile.securitypay.pay\"&payment_type=\"1\"&_input_charset=\"utf-8\"&it_b_pay=\"30m\"";
			try {
				Signature s = Signature.getInstance("SHA1withRSA");
				s.initSign(alipayKey.getPrivate());
				s.update(info.getBytes(UTF_8));
				return json(200, map("orderInfo", info, "sign", Base64.getEncoder().encodeToString(s.sign())));
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		}
		case "POST /v1.0/payment/wechat-unified-order.json": {
			JsonObject b = json(body);
			Payment p = payment(me(ex), str(b, "outTradeNo"));
			String nonce = hex(16);
			// The prepay id is made up here. WeChat Pay issues it from its own unified-order
			// service and checks the app sign with the merchant's key, while wxKey is random for
			// each server.
			String prepay = "wx" + hex(14);
			String ts = String.valueOf(System.currentTimeMillis() / 1000);
			String sign = md5("appid=" + WX_APP_ID + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=" + WX_MCH_ID
					+ "&prepayid=" + prepay + "&timestamp=" + ts + "&key=" + wxKey).toUpperCase();
			return json(200, map("mchId", WX_MCH_ID, "prepayId", prepay, "noncestr", nonce, "timestamp", ts, "sign", sign));
		}
		case "POST /v1.0/payment/{}/confirmation.json": {
			Payment p = payment(me(ex), id);
			if (p.state.equals("CREATED")) {
				p.state = "true".equals(q.get("confirm")) ? "SUCCESS" : "FAILED";
				if (p.state.equals("SUCCESS")) {
					p.owner.deposit += p.amount;
				}
			}
			return json(200, p);
		}
		case "GET /v1.0/coupon.json": {
			Account a = me(ex);
			List<Map.Entry<String, Long>> claimed = newest(new ArrayList<>(a.coupons.entrySet()), new ToLongFunction<Map.Entry<String, Long>>() {
				@Override
				public long applyAsLong(Map.Entry<String, Long> e) {
					return e.getValue();
				}
			});
			List<Object> rows = new ArrayList<>();
			for (Map.Entry<String, Long> e : claimed) {
				rows.add(coupon(coupons.get(e.getKey()), e.getValue()));
			}
			return page(rows, "coupons", q);
		}
		case "POST /v1.0/coupon.json": {
			Account a = me(ex);
			Coupon c = coupons.get(q.get("uuid"));
			if (c == null) {
				throw error(404, "coupon", "coupon not found");
			}
			if (a.coupons.containsKey(c.uuid)) {
				throw new Reply(409, JSON, bytes(coupon(c, a.coupons.get(c.uuid))));
			}
			long now = System.currentTimeMillis();
			if (c.expireDate < now) {
				throw new Reply(403, JSON, bytes(coupon(c, null)));
			}
			a.coupons.put(c.uuid, now);
			a.gift += c.price;
			return json(200, coupon(c, now));
		}
		case "POST /v1.0/withdraw.json": {
			Account a = me(ex);
			long amount;
			try {
				amount = Long.parseLong(String.valueOf(q.get("withdrawAmount")));
			} catch (NumberFormatException e) {
				amount = 0;
			}
			if (amount <= 0 || a.deposit == 0) {
				throw error(400, "withdrawAmount", "withdrawAmount is invalid");
			}
			if (amount > a.deposit) {
				throw error(400, "withdrawAmount", "user deposit amount is insufficient");
			}
			Withdraw w = new Withdraw();
			w.uuid = uuid();
			w.state = "APPLYING";
			w.date = System.currentTimeMillis();
			w.amount = amount;
			w.owner = a;
			a.deposit -= amount;
			withdraws.put(w.uuid, w);
			return empty();
		}
		case "GET /v1.0/withdraw.json": {
			Account a = me(ex);
			List<Withdraw> mine = new ArrayList<>();
			for (Withdraw w : withdraws.values()) {
				if (w.owner == a) {
					mine.add(w);
				}
			}
			return page(newest(mine, new ToLongFunction<Withdraw>() {
				@Override
				public long applyAsLong(Withdraw w) {
					return w.date;
				}
			}), "withdraws", q);
		}
		case "POST /v1.0/withdraw/{}/cancel.json": {
			Account a = me(ex);
			Withdraw w = withdraws.get(id);
			if (w == null || w.owner != a) {
				throw error(404, "withdraw", "withdraw not found");
			}
			if (!w.state.equals("APPLYING")) {
				throw error(409, "withdraw", "withdraw can no longer be canceled");
			}
			w.state = "CANCELED";
			a.deposit += w.amount;
			return empty();
		}
		case "POST /v1.0/battery-comment.json": {
			Account a = me(ex);
			JsonObject b = json(body);
			Comment c = new Comment();
			c.uuid = uuid();
			c.batteryUuid = need(str(b, "batteryUuid"), "batteryUuid");
			c.content = need(str(b, "content"), "content");
			c.date = System.currentTimeMillis();
			c.user = map("uuid", a.uuid, "picture", a.picture,
					"name", a.name != null ? a.name : a.phone.replaceAll("(\\d{3})\\d*(\\d{4})", "$1****$2"));
			comments.add(c);
			return json(200, c);
		}
		case "GET /v1.0/battery-comment.json": {
			me(ex);
			List<Comment> shown = new ArrayList<>();
			for (Comment c : comments) {
				if (c.batteryUuid.equals(q.get("batteryUuid"))) {
					shown.add(c);
				}
			}
			return page(newest(shown, new ToLongFunction<Comment>() {
				@Override
				public long applyAsLong(Comment c) {
					return c.date;
				}
			}), "comments", q);
		}
		case "POST /v1.0/file-server/image.json":
			return upload(ex.getRequestHeaders().getFirst("Content-Type"), body);
		default:
			throw error(404, "not_found", "no such endpoint: " + method + " " + path);
		}
	}

	// ---- the jobs behind the endpoints ----

	private Reply order(Account a, JsonObject b) {
		Terminal t = terminal(str(b, "terminalUuid"));
		if (!b.has("items") || !b.get("items").isJsonArray()) {
			throw error(400, "items", "items are required");
		}
		List<Item> give = new ArrayList<>();
		for (JsonElement e : b.getAsJsonArray("items")) {
			Item i = item(t, e.getAsString());
			if (i.count > 0) {
				give.add(i);
			}
		}
		if (give.isEmpty()) {
			return empty();
		}
		long cost = 0;
		for (Item i : give) {
			cost += Boolean.TRUE.equals(i.leaseOnly) ? i.cashPledge : i.price;
		}
		if (a.deposit + a.gift < cost) {
			throw error(403, "balance", "your balance not sufficient");
		}
		long fromGift = Math.min(a.gift, cost);
		a.gift -= fromGift;
		a.deposit -= cost - fromGift;
		Order o = new Order();
		o.uuid = uuid();
		o.state = "SUCCESS";
		o.terminalUuid = t.uuid;
		o.date = System.currentTimeMillis();
		o.amount = cost;
		for (Item i : give) {
			Item copy = GSON.fromJson(GSON.toJson(i), Item.class);
			copy.count = 1;
			o.items.add(copy);
			if (Boolean.TRUE.equals(i.leaseOnly)) {
				Lease l = new Lease();
				l.uuid = uuid();
				l.state = "LEASING";
				l.terminalUuid = t.uuid;
				l.date = o.date;
				l.battery = map("uuid", t.uuid + "-B" + i.count, "date", o.date);
				l.item = copy;
				l.freeHour = copy.leaseFreeHour;
				l.owner = a;
				leases.put(l.uuid, l);
				o.lease = l;
			}
			i.count--;
		}
		a.orders.add(o);
		if (o.lease != null) {
			rent(o.lease);
		}
		return json(200, o);
	}

	/** The lease with its rent brought up to now: the started hours past the free ones at the hourly price, at most the pledge. */
	private static Lease rent(Lease l) {
		if ("LEASING".equals(l.state)) {
			long end = l.returnDate != null ? l.returnDate : System.currentTimeMillis();
			long hours = (end - l.date) / 3600000 + 1 - (l.freeHour != null ? l.freeHour : 0);
			l.rent = Math.min(Math.max(0, hours) * l.item.price, l.item.cashPledge);
		}
		return l;
	}

	/** Ends the lease now in the state given: its rent is charged and its pledge less the rent goes back in the owner's balance. */
	private static void end(Lease l, String state) {
		l.returnDate = System.currentTimeMillis();
		rent(l).state = state;
		l.owner.deposit += l.item.cashPledge - l.rent;
	}

	private Map<String, Object> user(Account a) {
		long frozen = 0;
		for (Lease l : leases.values()) {
			if (l.owner == a && "LEASING".equals(l.state)) {
				frozen += l.item.cashPledge;
			}
		}
		return map("uuid", a.uuid, "phone", a.phone, "name", a.name, "email", a.email, "picture", a.picture,
				"accountName", a.accountName, "cityId", a.cityId, "balance", (a.deposit + a.gift) / 100.0,
				"depositAmount", a.deposit / 100.0, "giftAmount", a.gift / 100.0, "frozenAmmount", frozen / 100.0);
	}

	private Account register(String phone, String password) {
		Account a = new Account();
		a.uuid = uuid();
		a.phone = phone;
		a.password = password;
		a.accountName = phone;
		accounts.put(phone, a);
		return a;
	}

	private String token(Account a) {
		String t = UUID.randomUUID().toString();
		tokens.put(t, a);
		return t;
	}

	private Map<String, Object> tokenJson(Account a) {
		return map("access_token", token(a), "token_type", "bearer", "refresh_token", UUID.randomUUID().toString(),
				"expires_in", 43199, "scope", "read");
	}

	private void dropTokens(Account a) {
		Iterator<Account> i = tokens.values().iterator();
		while (i.hasNext()) {
			if (i.next() == a) {
				i.remove();
			}
		}
	}

	private void sendCode(String phone, int digits) {
		String code = String.format("%0" + digits + "d", random.nextInt((int) Math.pow(10, digits)));
		// The code is only stored, for the verifycode checks and lastCode, and printed to standard
		// output. No text message goes to the phone.
		sms.put(phone, code);
		System.out.println("[ApiServer SMS to " + phone + "] 【友电】您的验证码是" + code + "，请勿泄露。");
	}

	private void checkCode(String phone, String code) {
		if (code == null || !code.equals(sms.get(phone))) {
			throw error(400, "verifycode", "verifycode is invalid");
		}
	}

	private Account me(HttpExchange ex) {
		Account a = tokens.get(bearer(ex));
		if (a == null) {
			throw error(401, "invalid_token", "a valid bearer token is required");
		}
		return a;
	}

	private static String bearer(HttpExchange ex) {
		String h = ex.getRequestHeaders().getFirst("Authorization");
		return h != null && h.startsWith("Bearer ") ? h.substring(7) : null;
	}

	private Terminal terminal(String uuid) {
		Terminal t = terminals.get(uuid);
		if (t == null) {
			throw error(404, "terminal", "terminal not found");
		}
		return t;
	}

	private static Item item(Terminal t, String uuid) {
		for (Item i : t.items) {
			if (i.itemUuid.equals(uuid)) {
				return i;
			}
		}
		throw error(404, "item", "item not found");
	}

	private Payment payment(Account a, String uuid) {
		Payment p = payments.get(uuid);
		if (p == null || p.owner != a) {
			throw error(404, "payment", "payment not found");
		}
		return p;
	}

	private static Map<String, Object> coupon(Coupon c, Long date) {
		return map("uuid", c.uuid, "name", c.name, "description", c.description, "price", c.price, "expireDate", c.expireDate, "date", date);
	}

	private Reply qr(String type, String uuid, Map<String, String> q) {
		boolean known = type.equals("TERM") ? terminals.containsKey(uuid) : type.equals("COUPON") ? coupons.containsKey(uuid)
				: type.equals("SUBLET") && leases.containsKey(uuid);
		if (!known) {
			throw error(404, "qrcode", "qrcode not found");
		}
		if ("app".equals(q.get("client"))) {
			return json(200, map("type", type, "uuid", uuid));
		}
		return new Reply(200, "text/html;charset=UTF-8", "<html><body>请使用友电App扫描此二维码</body></html>".getBytes(UTF_8));
	}

	private Reply upload(String contentType, byte[] body) {
		Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(String.valueOf(contentType));
		if (!b.find()) {
			throw error(400, "file", "a multipart body is required");
		}
		for (String part : new String(body, ISO_8859_1).split(Pattern.quote("--" + b.group(1)))) {
			int h = part.indexOf("\r\n\r\n");
			Matcher f = Pattern.compile("filename=\"([^\"]*)\"").matcher(h < 0 ? "" : part.substring(0, h));
			if (!f.find() || !part.endsWith("\r\n")) {
				continue;
			}
			files.add(part.substring(h + 4, part.length() - 2).getBytes(ISO_8859_1));
			String name = f.group(1);
			String ext = name.contains(".") ? name.substring(name.lastIndexOf('.')).toLowerCase() : "";
			return json(200, map("url", base + "/files/" + (files.size() - 1) + ext));
		}
		throw error(400, "file", "no file part");
	}

	private Reply file(String name) {
		int dot = name.indexOf('.');
		int n;
		try {
			n = Integer.parseInt(dot < 0 ? name : name.substring(0, dot));
		} catch (NumberFormatException e) {
			n = -1;
		}
		if (n < 0 || n >= files.size()) {
			throw error(404, "file", "file not found");
		}
		String ext = dot < 0 ? "" : name.substring(dot);
		return new Reply(200, ext.equals(".png") ? "image/png" : ext.matches("\\.jpe?g") ? "image/jpeg" : "application/octet-stream", files.get(n));
	}

	private Reply notice(String uuid) {
		for (Notice n : seed.notifications) {
			if (n.uuid.equals(uuid)) {
				return new Reply(200, "text/html;charset=UTF-8", ("<html><body><h3>" + n.title + "</h3><p>" + n.content + "</p></body></html>").getBytes(UTF_8));
			}
		}
		throw error(404, "notification", "notification not found");
	}

	/** A plain picture for a seed image path: a 64x64 PNG in a colour taken from the name. */
	private static byte[] png(String name) {
		BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
		int rgb = Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.5f, 0.9f);
		for (int x = 0; x < 64; x++) {
			for (int y = 0; y < 64; y++) {
				img.setRGB(x, y, rgb);
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			ImageIO.write(img, "png", out);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return out.toByteArray();
	}

	// ---- small helpers ----

	private static final String JSON = "application/json;charset=UTF-8";

	private static Reply json(int status, Object o) {
		return new Reply(status, JSON, bytes(o));
	}

	private static byte[] bytes(Object o) {
		return GSON.toJson(o).getBytes(UTF_8);
	}

	private static Reply empty() {
		return new Reply(204, null, new byte[0]);
	}

	private static Reply error(int status, String error, String description) {
		return json(status, map("error", error, "description", description));
	}

	private static Reply page(List<?> all, String key, Map<String, String> q) {
		int page = Math.max(0, (int) lng(q.getOrDefault("page", "0")));
		int size = Math.max(1, (int) lng(q.getOrDefault("pageSize", "10")));
		int from = (int) Math.min(all.size(), (long) page * size);
		int to = (int) Math.min(all.size(), (long) from + size);
		return json(200, map(key, all.subList(from, to), "pageable", map("page", page, "pageSize", size,
				"totalPages", (all.size() + size - 1) / size, "totalElements", all.size())));
	}

	/** Newest first; of two at the same time, the later one added first. */
	private static <T> List<T> newest(List<T> rows, final ToLongFunction<T> date) {
		List<T> l = new ArrayList<>(rows);
		Collections.reverse(l);
		Collections.sort(l, new Comparator<T>() {
			@Override
			public int compare(T x, T y) {
				return Long.compare(date.applyAsLong(y), date.applyAsLong(x));
			}
		});
		return l;
	}

	private static Map<String, Object> map(Object... kv) {
		Map<String, Object> m = new LinkedHashMap<>();
		for (int i = 0; i < kv.length; i += 2) {
			m.put((String) kv[i], kv[i + 1]);
		}
		return m;
	}

	private static JsonObject json(byte[] body) {
		try {
			return JsonParser.parseString(new String(body, UTF_8)).getAsJsonObject();
		} catch (RuntimeException e) {
			throw error(400, "body", "a JSON object is required");
		}
	}

	private static String str(JsonObject o, String k) {
		return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : null;
	}

	private static String need(String v, String name) {
		if (v == null || v.isEmpty()) {
			throw error(400, name, name + " is required");
		}
		return v;
	}

	private static long lng(String v) {
		try {
			return Long.parseLong(v);
		} catch (NumberFormatException e) {
			throw error(400, "parameter", "not a number: " + v);
		}
	}

	private static double dbl(String v) {
		try {
			return Double.parseDouble(v);
		} catch (NumberFormatException | NullPointerException e) {
			throw error(400, "parameter", "not a number: " + v);
		}
	}

	private static Map<String, String> query(String raw) {
		Map<String, String> q = new HashMap<>();
		if (raw != null) {
			for (String kv : raw.split("&")) {
				if (kv.isEmpty()) {
					continue;
				}
				int e = kv.indexOf('=');
				try {
					q.put(URLDecoder.decode(e < 0 ? kv : kv.substring(0, e), UTF_8), e < 0 ? "" : URLDecoder.decode(kv.substring(e + 1), UTF_8));
				} catch (IllegalArgumentException x) {
					throw error(400, "parameter", "bad query: " + kv);
				}
			}
		}
		return q;
	}

	private String abs(String path) {
		return path != null && path.startsWith("/") ? base + path : path;
	}

	private String uuid() {
		return UUID.randomUUID().toString().replace("-", "");
	}

	private String hex(int bytes) {
		byte[] b = new byte[bytes];
		random.nextBytes(b);
		StringBuilder s = new StringBuilder();
		for (byte x : b) {
			s.append(String.format("%02x", x));
		}
		return s.toString();
	}

	private static String md5(String s) {
		try {
			StringBuilder h = new StringBuilder();
			for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(UTF_8))) {
				h.append(String.format("%02x", x));
			}
			return h.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private static double km(double lat1, double lng1, double lat2, double lng2) {
		double dLat = Math.toRadians(lat2 - lat1);
		double dLng = Math.toRadians(lng2 - lng1);
		double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
		return 6371.0 * 2 * Math.asin(Math.sqrt(h));
	}

	private static int compare(String a, String b) {
		String[] x = a.split("\\.");
		String[] y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int d = Integer.compare(part(x, i), part(y, i));
			if (d != 0) {
				return d;
			}
		}
		return 0;
	}

	private static int part(String[] v, int i) {
		String d = i < v.length ? v[i].replaceAll("\\D", "") : "";
		return d.isEmpty() ? 0 : Integer.parseInt(d.length() > 9 ? d.substring(0, 9) : d);
	}
}
