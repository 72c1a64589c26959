/*
 * Sends one Request at a time through a reused FinalHttp client and reports to a RequestCallback.
 * send stores the request, result class and callback in fields. When the HTTP callback fires, it
 * marks the response as received, and an AsyncTask then parses the JSON envelope, decrypting data
 * and mapping it to the result class, before picking success or failure on the main thread. cancel
 * only detaches the callback, and every later step checks it for null, so a cancelled call ends
 * silently.
 */
package com.brireno.net;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.brireno.R;
import com.brireno.log.Logger;
import com.brireno.util.AppLogger;
import com.brireno.util.Constants;
import com.brireno.util.DeviceHelper;
import com.brireno.util.KeyedStringCodec;

import java.net.SocketTimeoutException;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestExecutor<REQ extends Request, RESULT> {
	private static final Logger logger = Logger.getLogger(RequestExecutor.class);
	private final Context context;
	private final ServerConfig serverConfig;
	private boolean cancelled = false;
	/**
	 * Starts true, so isRunning is false before the first send.
	 */
	private boolean responseReceived = true;
	private REQ request;
	/**
	 * Each send replaces it, so a second send before the first answer also routes that first
	 * answer to the new callback.
	 */
	private RequestCallback<Response<RESULT>> callback;
	private Class<RESULT> resultClass;

	public RequestExecutor(Context context, ServerConfig config) {
		this.context = context;
		this.serverConfig = config;
	}

	private Response<RESULT> parseResponse(String json) {
		Response<RESULT> response = null;
		if (!TextUtils.isEmpty(json)) {
			String dataJson;
			try {
				JSONObject jsonObj = new JSONObject(json);
				// Envelope fields: "result" is the code, which defaults to 0 when missing, plus
				// "message", "data" and an optional "encryptStr".
				String encryptDataJson = jsonObj.optString("encryptStr");
				dataJson = jsonObj.optString("data");
				int code = jsonObj.optInt("result");
				String message = jsonObj.optString("message");
				// dataString keeps the plain "data" value even when decrypted data replaces it
				// below.
				response = new Response<RESULT>(code, message, dataJson);
				response.rawJson = json;
                if (  !TextUtils.isEmpty(encryptDataJson) && !encryptDataJson.equals("[]")) {
                    // Decoded text takes the place of "data" for parsing. An empty or "[]"
                    // encryptStr leaves "data" in use.
                    dataJson = KeyedStringCodec.decode(Constants.getCachedKey(), encryptDataJson);
                    logger.debug("dataJson is "+dataJson);
                }
				// Skipped for Void and for empty or "[]" data. A Gson failure leaves parsedData
				// null, but the response is still delivered by its code.
				if (resultClass != Void.class && !TextUtils.isEmpty(dataJson)  && !dataJson.equals("[]")) {
					// 这里有可能会取到[]空数组
					Gson dataConvertor = new Gson();
					try {
						RESULT result = dataConvertor.fromJson(dataJson,
								resultClass);
						response.parsedData = result;
						response.data = result;
					} catch (Exception e) {
						e.printStackTrace();
						logger.error("data isn't for Json!");
						// 不是json字符串
					}
				}
			} catch (JSONException e) {
				logger.debug("Response Raw json: " + json);
				logger.error("Invalid json format, failed to convert!", e);
				e.printStackTrace();
				// null is returned after this, so onPostExecute logs a conversion failure and
				// still calls afterResponseEnd.
				if (callback != null) {
					callback.onRequestError(-4,
							"Invalid json format, failed to convert!");
				}
			}	
		}
		return response;
	}

	public void cancel() {
		cancelled = true;
		callback = null;
	}
	
	public void post(REQ request, Class<RESULT> clazz,
			RequestCallback<Response<RESULT>> callback) {
		send(request, clazz, callback, false);
	}

	public void get(REQ request, Class<RESULT> clazz,
			RequestCallback<Response<RESULT>> callback) {
		send(request, clazz, callback, true);
	}

	public void send(REQ request, Class<RESULT> clazz,
			RequestCallback<Response<RESULT>> callback, boolean isGetRequest) {
		// Reset per call so isRunning reports true until a response or a failure arrives, or the
		// call is cancelled.
		cancelled = false;
		responseReceived = false;
		this.resultClass = clazz;
		this.callback = callback;
		this.request = request;

		// 检查网络
		if (!DeviceHelper.isWifiEnabled(context) && (!DeviceHelper.isNetworkConnected(context))) {
			// Reports no network only when Wi-Fi is off and nothing is connected, giving code -1
			// with the no-network text, then afterResponseEnd.
			responseReceived = true;
			if (this.callback != null) {
				String error = context.getString(R.string.no_network_connection);
				this.callback.onRequestError(-1, error);
				this.callback.afterResponseEnd();
			}
		} else {
			// Created once per executor with the User-Agent header and three retries, then reused
			// by later sends.
			if (httpClient == null) {
				httpClient = new FinalHttp();
				httpClient.addHeader("User-Agent", serverConfig.userAgent);
				httpClient.configRequestExecutionRetryCount(3);
			}

			AppLogger.info("drfun_http_request", request.buildUrl(serverConfig));
			AppLogger.info("drfun_http_request", request.getParams().toString());
			if (isGetRequest) {
				httpClient.get(request.buildUrl(serverConfig), request.getParams(), httpCallback);
			} else {
				httpClient.post(request.buildUrl(serverConfig), request.getParams(), httpCallback);
			}
		}

	}

	public boolean isRunning() {
		return !cancelled && !responseReceived;
	}

	private FinalHttp httpClient;

	private final AjaxCallBack<String> httpCallback = new AjaxCallBack<String>() {
		@Override
		public void onSuccess(String data) {
			AppLogger.info("drfun_http_request", "data: " + data);
			// Set before parsing starts, so isRunning turns false while the AsyncTask is still
			// working.
			responseReceived = true;
			new ResponseTask().execute(data);
		}

		@Override
		public void onFailure(Throwable t, int errorNo, String strMsg) {
			responseReceived = true;
			logger.error(strMsg, t);
			logger.error(request.toString());
			int error = errorNo;
			String msg = strMsg;
			// Timeouts become code -9 with a localized message. Other failures keep the library's
			// code and text.
			if (t instanceof SocketTimeoutException) {
				error = -9;
				msg = context.getString(R.string.req_time_out);
			}
			if (callback != null) {
				callback.onRequestError(error, msg);
				callback.afterResponseEnd();
			}
		}
		
		@Override
		public void onLoading(long count, long current) {
			if (null != callback) {
				callback.onLoading(count, current);
			}
		}

		@Override
		public void onStart() {
			if (null != callback) {
				callback.beforeRequestStart();
			}
		}

	};

	private class ResponseTask extends AsyncTask<String, Integer, Object> {

		@Override
		protected Object doInBackground(String... data) {
			return parseResponse(data[0]);
		}

		@Override
		protected void onPostExecute(Object result) {
			if (callback != null) {
				@SuppressWarnings("unchecked")
				Response<RESULT> response = (Response<RESULT>)result;
				if (response != null) {
					// Only code 0 is success, and any other code goes to onResponseFailure.
					if (response.code == 0) {
						callback.onResponseSucceed(response);
					} else {
						callback.onResponseFailure(response);
					}
				} else {
					logger.error("Convert responsed string to object failed!");
				}
				// Called once for each delivered answer, including a null parse, unless cancel has
				// cleared the callback.
				callback.afterResponseEnd();
			}
			super.onPostExecute(result);
		}
	}
}
