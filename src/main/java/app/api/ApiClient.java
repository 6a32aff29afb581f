/*
 * Builds URLs and bodies for the service's endpoints and adds each request to the application's
 * shared Volley queue through CustomApplication. The request methods choose a request class by
 * authentication and reply shape. Token-carrying classes include AuthJsonObjectRequest,
 * AuthVoidJsonRequest and AuthStringRequest; token-less ones are AnonymousVoidJsonRequest,
 * ClientJsonRequest and JsonPostRequest. Results arrive asynchronously through the caller's
 * listeners. Shared state is a lazily read API root and a singleton holding a Context, which only
 * isNetworkAvailable uses.
 */
package app.api;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;

import app.util.JsonUtil;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Request.Method;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.JsonObjectRequest;
import com.cyterex.youdian.CustomApplication;
import com.cyterex.youdian.bean.FeedbackBean;
import com.cyterex.youdian.bean.User;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ApiClient {

	/** API 根地址：系统属性 youdian.api（首次请求时读取一次），默认 https://api.full-energy.cn */
	private static String apiRoot;

	public static String apiRoot() {
		if (apiRoot == null) {
			apiRoot = System.getProperty("youdian.api", "https://api.full-energy.cn");
		}
		return apiRoot;
	}

	/**
	 * Volatile so the double-checked locking in getInstance publishes a fully constructed instance
	 * to other threads.
	 */
	private static volatile ApiClient INSTANCE = null;
	private Context context;

	/**
	 * Monitor guarding the singleton's creation.
	 */
	private static Object LOCK = new Object();

	public static ApiClient getInstance(Context context) { // 对外提供公共的访问方法
		if (INSTANCE == null) {
			synchronized (LOCK) {
				if (INSTANCE == null) {
					INSTANCE = new ApiClient();
				}
				// setContext runs only for callers that found the instance null on entry; later
				// callers get the existing instance, and their Context is not stored.
				INSTANCE.setContext(context);
			}
		}
		return INSTANCE;
	}

	public void setContext(Context ctx) {
		this.context = ctx;
	}

	/** ***********************ACCOUNT/USER************************* */
	public void sendSignUpVerifyCode(String phone,
			Listener<Void> listener, ErrorListener errorListener) {
		// Anonymous GET with the phone number appended unencoded to the query; the response body
		// is ignored.
		enqueueVoidRequest(Method.GET,
				apiRoot() + "/v1.0/user/sign-up-verifycode.json?phone="
						+ phone, null, listener, errorListener);
	}

	public void signUp(String phone, String password, String verifyCode,
			Listener<JSONObject> listener, ErrorListener errorListener) {
		Map<String, String> paraMap=new HashMap<String, String>();
		paraMap.put("phone", phone);
		paraMap.put("password", password);
		paraMap.put("verifycode", verifyCode);
		// The three fields are sent as a JSON object body through JsonPostRequest, which adds no
		// Authorization header.
		JSONObject paramObject=new JSONObject(paraMap);
		JsonObjectRequest jsonRequest = new JsonPostRequest(this,
				Method.POST, apiRoot() + "/v1.0/user.json",
				paramObject,
				listener, errorListener);

		CustomApplication.getInstance().addToRequestQueue(jsonRequest);
	}

	public void login(String phone, String password,
			Listener<JSONObject> listener, ErrorListener errorListener) {
		// Password-grant token request sent as a URL-encoded form (client_id, grant_type, scope,
		// username, password) without a token; the JSON reply reaches the listener.
		enqueueJsonObjectRequest(Method.POST,
				apiRoot() + "/oauth/token", form("client_id", "app-client", "grant_type", "password",
						"scope", "read", "username", phone, "password", password), listener,
				errorListener);
	}

	public void getUser(String accessToken, Listener<JSONObject> listener,
			ErrorListener errorListener) {
		// Authenticated GET of the user resource with no body; the reply arrives as a JSON object.
		enqueueAuthJsonRequest(Method.GET,
				apiRoot() + "/v1.0/user.json", accessToken, null,
				listener, errorListener);
	}

	public void updateUser(String accessToken, User user,
			Listener<Void> listener, ErrorListener errorListener) {

		// The User bean is converted by JsonUtil into the PUT body.
		enqueueVoidAuthRequest(Method.PUT,
				apiRoot() + "/v1.0/user.json", accessToken,
				JsonUtil.toJsonObject(user), listener, errorListener);
	}

	public void sendResetPasswordVerifyCode(String phone,
			Listener<Void> listener, ErrorListener errorListener) {
		// Same shape as sendSignUpVerifyCode, on the reset-password path.
		enqueueVoidRequest(Method.GET,
				apiRoot() + "/v1.0/user/reset-password-verifycode.json?phone="
						+ phone, null, listener, errorListener);
	}

	public void resetPassword(String phone, String verifyCode,
			String newPassword, Listener<Void> listener,
			ErrorListener errorListener) {
		// PUT with a form body through the form constructor of AnonymousVoidJsonRequest; only
		// success or failure is reported.
		CustomApplication.getInstance().addToRequestQueue(new AnonymousVoidJsonRequest(this, Method.PUT,
				apiRoot() + "/v1.0/user/password-by-verifycode.json", form("phone", phone,
						"verifycode", verifyCode, "password", newPassword), listener, errorListener));
	}

	/** ***********************LEASE************************* */
	public void subletLease(String uuid, String accessToken,
			Listener<Void> listener, ErrorListener errorListener) {
		// POST with no body; the lease UUID goes into the path.
		enqueueVoidAuthRequest(Method.POST,
				apiRoot() + "/v1.0/lease/" + uuid
						+ "/sublet.json", accessToken, null, listener,
				errorListener);
	}

	public void getLeases(String accessToken, int page, int pageSize,
			String state, Listener<JSONObject> listener,
			ErrorListener errorListener) {
		String url = apiRoot() + "/v1.0/lease.json?page=" + page
				+ "&pageSize=" + pageSize;
		// The state filter is added only when non-empty, e.g. page 1, pageSize 10 and no state
		// give "/v1.0/lease.json?page=1&pageSize=10".
		if (!TextUtils.isEmpty(state)) {
			url += "&state=" + state;
		}

		enqueueAuthJsonRequest(Method.GET, url, accessToken, null, listener,
				errorListener);
	}

	/** ***********************ORDER************************* */
	public void getOrders(String accessToken, int page, int pageSize,
			Listener<JSONObject> listener, ErrorListener errorListener) {
		// Paging parameters only, no filters.
		enqueueAuthJsonRequest(Method.GET,
				apiRoot() + "/v1.0/order.json?" + "page=" + page
						+ "&pageSize=" + pageSize, accessToken, null, listener,
				errorListener);
	}

	/**
	 * 登出
	 */
	public void logout(String accessToken, Listener<String> listener,
			ErrorListener errorListener) {
		// Uses AuthStringRequest, so the listener receives the raw response text rather than
		// parsed JSON.
		CustomApplication.getInstance().addToRequestQueue(new AuthStringRequest(this,
				Method.POST, apiRoot() + "/v1.0/user/logout.json",
				listener, errorListener, accessToken));
	}

	/**
	 * 修改密码
	 */
	public void changePassword(String accessToken, String oldPassword,
			String newPassword, Listener<String> listener,
			ErrorListener errorListener) {
		final Map<String, String> params = new HashMap<String, String>();
		params.put("old-password", oldPassword);
		params.put("new-password", newPassword);
		String url = apiRoot() + "/v1.0/user/password.json";
		// Overriding getParams makes Volley encode the two passwords as a form body for this PUT.
		CustomApplication.getInstance().addToRequestQueue(new AuthStringRequest(this, Method.PUT,
				url, listener, errorListener, accessToken) {
			@Override
			protected Map<String, String> getParams() {
				return params;
			}
		});
	}

	/** ***********************FEEDBACK************************* */
	public void sendFeedback(String accessToken, FeedbackBean feedback,
			Listener<Void> listener, ErrorListener errorListener) {
		// The feedback bean is converted by JsonUtil into the POST body.
		enqueueVoidAuthRequest(Method.POST,
				apiRoot() + "/v1.0/feedback.json", accessToken,
				JsonUtil.toJsonObject(feedback), listener, errorListener);
	}

	public void checkForUpdates(String uuid, String currentVersion,
			String accessToken, Listener<JSONObject> listener,
			ErrorListener errorListener) {
		StringBuilder stringBuilder=new StringBuilder();
		stringBuilder.append(apiRoot() + "/v1.0/app/check-for-updates.json").append("?");
		// uuid only decides whether "platform=ANDROID&" is added; its value is not sent. E.g. a
		// set uuid and version "1.2" give "...?platform=ANDROID&currentVersion=1.2", while both
		// empty leave the URL ending in "?".
		if (!TextUtils.isEmpty(uuid)) {			
			stringBuilder.append("platform=ANDROID").append("&");;	
		}
		if (!TextUtils.isEmpty(currentVersion)) {
			stringBuilder.append("currentVersion="+currentVersion);
		}
		enqueueAuthJsonRequest(Method.GET, stringBuilder.toString(),
				accessToken, null, listener, errorListener);
	}

	public void createOrder(String terminalUuid, List<String> itemProductUuids,
			String accessToken, Listener<ApiResult> listener,
			ErrorListener errorListener) {
		Map<String, Object> paraMap = new HashMap<String, Object>();
		paraMap.put("terminalUuid", terminalUuid);
		paraMap.put("items", itemProductUuids);
		paraMap.put("leaseClient", "APP");
		// The body holds the terminal UUID, the list of product UUIDs under items, and leaseClient
		// fixed to APP; JsonUtil converts this mixed map.
		JSONObject paramObject = JsonUtil.toJsonObject(paraMap);
		// CreateOrderRequest is an ApiResultRequest, so the listener gets the status code along
		// with any JSON body.
		ApiResultRequest request = new CreateOrderRequest(this, Method.POST,
				apiRoot() + "/v1.0/order.json", paramObject,
				listener, errorListener, accessToken);

		// 30-second timeout with zero retries, so Volley never resends this order-creating POST
		// after a timeout.
		request.setRetryPolicy(new DefaultRetryPolicy(30000, 0,
				0f));

		CustomApplication.getInstance().addToRequestQueue(request);
	}

	public void getTerminals(String accessToken, int page, int pageSize,
			double latitude, double longitude,
			Listener<JSONObject> listener, ErrorListener errorListener) {

		// Coordinates are appended only when neither equals 0.01f (compared after widening to
		// double); if either matches, both are omitted.
		String url = apiRoot() + "/v1.0/terminal.json?page=" + page
				+ "&pageSize=" + pageSize;

		// 默认值为0.01f,此时不附加经纬度
		if (latitude != 0.01f && longitude != 0.01f) {
			url += "&longitude=" + longitude + "&latitude=" + latitude;
		}

		enqueueAuthJsonRequest(Method.GET, url, accessToken, null, listener,
				errorListener);
	}

	public void getPackets(String terminalUuid, String accessToken,
			Listener<JSONArray> listener, ErrorListener errorListener) {
		String url = apiRoot() + "/v1.0/packet.json?terminalUuid";
		// With an empty terminalUuid the URL ends in "?terminalUuid" with no value.
		if (!TextUtils.isEmpty(terminalUuid)) {
			url += "=" + terminalUuid;
		} 
		
		enqueueArrayRequest(Method.GET, url, accessToken, null,
				listener, errorListener);
	}

	public void getNotifications(String accessToken, long timestamp, int page,
			int pageSize, String desc, Listener<JSONObject> listener,
			ErrorListener errorListener) {
		// timestamp is sent as date and desc as direction, alongside the paging parameters.
		enqueueAuthJsonRequest(Method.GET,
				apiRoot() + "/v1.0/notification.json?date="
						+ timestamp + "&page=" + page + "&pageSize="
						+ pageSize + "&direction=" + desc, accessToken, null,
				listener, errorListener);
	}

	public void createCharge(String accessToken, String amount, String paymentChannel,
			Listener<JSONObject> listener, ErrorListener errorListener) {
		Map<String, String> paraMap=new HashMap<String, String>();
		paraMap.put("amount", amount);
		paraMap.put("type", paymentChannel);
		// amount and type come from the caller; createPaymentType is fixed to CHARGE in the JSON
		// body.
		paraMap.put("createPaymentType", "CHARGE");
		JSONObject paramObject=new JSONObject(paraMap);
		// Built directly rather than through enqueueAuthJsonRequest, which would construct the
		// same request.
		AuthJsonObjectRequest jsonRequest = new AuthJsonObjectRequest(this,
				Method.POST, apiRoot() + "/v1.0/payment.json",
				paramObject, listener, errorListener,accessToken);

		CustomApplication.getInstance().addToRequestQueue(jsonRequest);
	}

	/** ***********************PAYMENT************************* */

	public void confirmPayment(String accToken, String uuid, Boolean state,
			Listener<JSONObject> listener, ErrorListener errorListener) {
		// With a null uuid the POST goes to the bare payment path without the confirm flag;
		// otherwise state is appended as "true", "false" or "null".
		enqueueAuthJsonRequest(Method.POST,
				uuid != null ? apiRoot() + "/v1.0/payment" + "/" + uuid
						+ "/confirmation.json?confirm=" + state
						: apiRoot() + "/v1.0/payment", accToken,
				null, listener, errorListener);
	}

	public void createWechatOrder(String accessToken, String outTradeNo,
			String notifyUrl, Listener<JSONObject> listener,
			ErrorListener errorListener) {
		Map<String, String> paraMap=new HashMap<String, String>();
		paraMap.put("outTradeNo", outTradeNo);
		paraMap.put("notifyUrl", notifyUrl);
		// tradeType is fixed to APP; outTradeNo and notifyUrl come from the caller.
		paraMap.put("tradeType", "APP");
		JSONObject paramObject=new JSONObject(paraMap);
		AuthJsonObjectRequest request = new AuthJsonObjectRequest(this, Method.POST,
				apiRoot() + "/v1.0/payment/wechat-unified-order.json",
				paramObject, listener, errorListener,accessToken);
		CustomApplication.getInstance().addToRequestQueue(request);
	}

	public void createAlipayOrder(String accessToken, String uuid,
			Listener<JSONObject> listener, ErrorListener errorListener) {
		// As in confirmPayment, a null uuid falls back to the bare payment path.
		enqueueAuthJsonRequest(Method.POST,
				uuid != null ? apiRoot() + "/v1.0/payment" + "/" + uuid
						+ "/alipay-unified-order.json"
						: apiRoot() + "/v1.0/payment", accessToken, null,
				listener, errorListener);
	}

	public void getItems(String uuid, String accessToken,
			Listener<JSONArray> listener, ErrorListener errorListener) {
		// Items for one terminal, delivered as a JSON array.
		enqueueArrayRequest(Method.GET,
				apiRoot() + "/v1.0/item.json?terminalUuid" + "=" + uuid,
				accessToken, null, listener, errorListener);
	}

	public void getCoupons(String accessToken, int page, int pageSize,
			Listener<JSONObject> listener, ErrorListener errorListener) {
		enqueueAuthJsonRequest(Request.Method.GET, apiRoot() + "/v1.0/coupon.json?"+"&page="+page+"&pageSize="+pageSize, accessToken, null, listener, errorListener);
	}

	public void getCouponDetail(String accessToken, String uuid,
			Listener<JSONObject> listener, ErrorListener errorListener) {
		// Sent as a POST with the uuid in the query; a null uuid sends no uuid parameter.
		enqueueAuthJsonRequest(Method.POST, uuid != null ? apiRoot() + "/v1.0/coupon.json?"+"uuid="+uuid : apiRoot() + "/v1.0/coupon.json?", accessToken, null, listener, errorListener);
	}

	public void withdraw(String accessToken, String withdrawAmount,
			Listener<Void> listener, ErrorListener errorListener) {
		// The amount travels in the query of a POST with no body; a null amount leaves the URL
		// ending in "?".
		enqueueVoidAuthRequest(Method.POST, withdrawAmount != null ? apiRoot() + "/v1.0/withdraw.json?"+"withdrawAmount="+withdrawAmount : apiRoot() + "/v1.0/withdraw.json?", accessToken, null
				,
				listener, errorListener);
	}

	public void getWithdrawals(String accessToken, int page, int pageSize,
			Listener<JSONObject> listener, ErrorListener errorListener) {
		enqueueAuthJsonRequest(Method.GET, apiRoot() + "/v1.0/withdraw.json?"+"&page="+page+"&pageSize="+pageSize, accessToken, null, listener
				, errorListener);
	}

	public void cancelWithdrawal(String accessToken, String uuid,
			Listener<Void> listener, ErrorListener errorListener) {
		// POST with no body; the withdrawal UUID goes into the path.
		enqueueVoidAuthRequest(Method.POST, apiRoot() + "/v1.0/withdraw/"+uuid+"/cancel.json", accessToken, null, listener, errorListener);
	}

	public void commentOnBattery(String accessToken, String battreyUuid,
			String comment, Listener<JSONObject> listener,
			ErrorListener errorListener) {
		
		Map<String, String> paraMap=new HashMap<String, String>();
		paraMap.put("batteryUuid", battreyUuid);
		paraMap.put("content", comment);
		// Both values become a JSON body posted through the authenticated JSON helper.
		JSONObject paramObject=new JSONObject(paraMap);
		
		enqueueAuthJsonRequest(Method.POST, apiRoot() + "/v1.0/battery-comment.json", accessToken, paramObject, listener, errorListener);
	}

	public void getBatteryComments(String accessToken, String battreyUuid,int page,int pageSize,
			Listener<JSONObject> listener, ErrorListener errorListener) {
		// Paged comments for one battery; the UUID is appended unencoded.
		enqueueAuthJsonRequest(Method.GET, apiRoot() + "/v1.0/battery-comment.json?"+"batteryUuid="+battreyUuid+"&page="+page+"&pageSize="+pageSize, accessToken, null, listener, errorListener);
	}

	/**
	 * 在url后附加?client=app并发起GET请求
	 */
	public void getWithClientParam(String url, Listener<JSONObject> listener,
			ErrorListener errorListener) {
		// url must not already contain a query, or the result holds two "?"; no token is sent.
		enqueueJsonRequest(Request.Method.GET, url+"?"+"client=app", null, listener, errorListener);
	}

	public static HashMap<String, String> getCommonHeaders() {
		// A new map is built on every call, so request classes can add Authorization or
		// Content-Type without affecting other requests; the values come from the application's
		// parameter object.
		HashMap<String, String> headers = new HashMap<String, String>();
		headers.put("CFB-Udid", CustomApplication.getInstance().getParameters().getCFB_Udid());
		headers.put("CFB-Device", CustomApplication.getInstance().getParameters().getCFB_Device());
		headers.put("CFB-Resolution", CustomApplication.getInstance().getParameters().getCFB_Resolution());
		headers.put("CFB-Platform-Version", CustomApplication.getInstance().getParameters().getCFB_Platform_Version());
		headers.put("CFB-App-Version", CustomApplication.getInstance().getParameters().getCFB_App_Version());
		headers.put("CFB-App-Source", CustomApplication.getInstance().getParameters().getCFB_App_Source());
		headers.put("CFB-Operator", CustomApplication.getInstance().getParameters().getCFB_Operator());
		return headers;
	}

	/**
	 * Returns the status of network
	 * 
	 * @return A boolean value of network status
	 */
	public boolean isNetworkAvailable() {
		// Returns true if any listed network reports connected, or if a listed network is not
		// connected while the active network is Wi-Fi. A missing manager or null list gives false.
		// context must already have been set through getInstance or setContext.
		ConnectivityManager conManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (conManager != null) {
			NetworkInfo[] networkInfos = conManager.getAllNetworkInfo();
			NetworkInfo mNetworkInfo = conManager.getActiveNetworkInfo();
			if (networkInfos != null) {
				for (NetworkInfo networkInfo : networkInfos) {
					if (networkInfo.isConnected()) {
						return true;
					} else if (mNetworkInfo != null
							&& mNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * Enqueues a token-carrying request whose reply is parsed as a JSON object.
	 */
	private void enqueueAuthJsonRequest(int method, String url,
			final String accessToken, JSONObject jsonRequest,
			Listener<JSONObject> listener, ErrorListener errorListener) {
		AuthJsonObjectRequest request = new AuthJsonObjectRequest(
				this, method, url, jsonRequest, listener, errorListener,
				accessToken);
		CustomApplication.getInstance().addToRequestQueue(request);
	}

	/**
	 * Enqueues a token-carrying request whose reply is delivered as a JSON array.
	 */
	private void enqueueArrayRequest(int method, String url,
			final String accessToken, JSONObject jsonRequest,
			Listener<JSONArray> listener, ErrorListener errorListener) {
		AuthJsonArrayRequest request = new AuthJsonArrayRequest(this,
				url, listener, errorListener, accessToken);
		CustomApplication.getInstance().addToRequestQueue(request);
	}

	/**
	 * Enqueues a token-carrying request with a JSON body whose reply is discarded.
	 */
	private void enqueueVoidAuthRequest(int method, String url,
			final String accessToken, JSONObject jsonRequest,
			Listener<Void> listener, ErrorListener errorListener) {
		VoidJsonRequest request = new AuthVoidJsonRequest(this,
				method, url, jsonRequest, listener, errorListener,
				accessToken);
		CustomApplication.getInstance().addToRequestQueue(request);
	}

	/**
	 * Token-less counterpart of enqueueVoidAuthRequest.
	 */
	private void enqueueVoidRequest(int method, String url,
			JSONObject jsonRequest, Listener<Void> listener,
			ErrorListener errorListener) {
		VoidJsonRequest request = new AnonymousVoidJsonRequest(
				this, method, url, jsonRequest, listener, errorListener);
		CustomApplication.getInstance().addToRequestQueue(request);
	}
	
	/**
	 * Enqueues a token-less request with a JSON body, or none, and a JSON object reply.
	 */
	private void enqueueJsonRequest(int method, String url,
			JSONObject jsonRequest, Listener<JSONObject> listener,
			ErrorListener errorListener) {
		ClientJsonRequest request = new ClientJsonRequest(
				this, method, url, jsonRequest, listener, errorListener);
		CustomApplication.getInstance().addToRequestQueue(request);
	}

	/**
	 * Same as enqueueJsonRequest but with a pre-encoded form string as the body, which switches
	 * ClientJsonRequest to form encoding.
	 */
	private void enqueueJsonObjectRequest(int method, String url,
			String form, Listener<JSONObject> listener,
			ErrorListener errorListener) {
		ClientJsonRequest jsonObjectRequest = new ClientJsonRequest(ApiClient.this,
				method, url, form, listener, errorListener);
		CustomApplication.getInstance().addToRequestQueue(jsonObjectRequest);
	}

	/** 表单请求体（application/x-www-form-urlencoded）：键、值依次成对，各自经 URL 编码 */
	private static String form(String... pairs) {
		Uri.Builder builder = new Uri.Builder();
		// Arguments are read two at a time as key and value, and an odd count throws
		// ArrayIndexOutOfBoundsException. E.g. form("a", "x y", "b", "1") gives "a=x%20y&b=1".
		for (int i = 0; i < pairs.length; i += 2) {
			builder.appendQueryParameter(pairs[i], pairs[i + 1]);
		}
		return builder.build().getEncodedQuery();
	}

}
