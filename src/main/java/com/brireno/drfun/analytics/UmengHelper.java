/*
 * Wraps the Umeng analytics and push SDKs. init configures the SDK from manifest meta-data,
 * installs a custom push message handler and registers the device for push, saving the returned
 * token. The event methods build a string map and add a source_page entry. That entry is named
 * through PageNames from the current content fragment, the calling activity, a given fragment or a
 * given class. The map then goes to MobclickAgent.onEvent, which is called without a map when it
 * is empty. Varargs variants pair their arguments into a map first, and the page and error methods
 * forward straight to MobclickAgent.
 */
package com.brireno.drfun.analytics;

import android.app.Activity;
import android.app.Notification;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.brireno.drfun.R;
import com.brireno.drfun.app.AppPrefs;
import com.brireno.drfun.data.MessageInfo;
import com.brireno.drfun.fragment.QuizUpBaseFragment;
import com.brireno.drfun.push.PushMessageHandler;
import com.brireno.drfun.utils.ContentFragmentHelper;
import com.brireno.log.Logger;
import com.brireno.util.DeviceHelper;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

import java.util.HashMap;

public class UmengHelper {

	/**
	 * Shared by every static method here; each event sent is also traced at debug level.
	 */
	private static final Logger logger = Logger.getLogger(UmengHelper.class);


	/**
	 * 从AndroidManifest.xml获取metadata
	 */
	public static String getMetaData(Context context, String key) {
		PackageManager packageManager;
		ApplicationInfo applicationInfo;
		String value = null;
		try {
			packageManager = context.getPackageManager();
			// The GET_META_DATA flag asks PackageManager to fill the metaData bundle of this app's
			// own package.
			applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			Object metaValue = applicationInfo.metaData.get(key);
			// Only Integer and String values are converted. An absent key, or one holding another
			// type such as a boolean, leaves value null. A purely numeric manifest value such as
			// 1001 is parsed by Android as an Integer, so it takes the first branch.
			if (metaValue instanceof Integer) {
				value = String.valueOf(metaValue);
			} else if (metaValue instanceof String) {
				value = String.valueOf(metaValue);
			}
		} catch (PackageManager.NameNotFoundException e) {
			// If the app's own package cannot be found, the caller gets null.
			value = null;
		}
		return value;
	}

	/**
	 * 设置友盟SDK的device_info
	 */
	public static String getDeviceInfo(Context context) {
		// Builds a one-key JSON object of the form {"device_id": ...}. Any exception, including
		// one from DeviceHelper, is printed and turns into a null return.
		try {
			org.json.JSONObject json = new org.json.JSONObject();
			String device_id = DeviceHelper.getDeviceId(context);
			json.put("device_id", device_id);

			return json.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Public entry point; all setup is done in initUmeng.
	 */
	public static void init(Context context){
		initUmeng(context);
	}
	

    private static  void initUmeng(Context context){
        // Captured by the anonymous register callback below.
        final Context context_ = context;
        //初始化友盟统计
        UMConfigure.setLogEnabled(false);
        // The appkey, channel and message secret all come from manifest meta-data through
        // getMetaData, so a missing key reaches the SDK as null.
        UMConfigure.init(context, getMetaData(context, "UMENG_APPKEY"), getMetaData(context, "UMENG_CHANNEL"),
                UMConfigure.DEVICE_TYPE_PHONE,getMetaData(context, "UMENG_MESSAGE_SECRET"));
        // Activity pages are collected automatically; onPageStart and onPageEnd below add manually
        // named pages on top.
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        // Computed here only for the debug log line.
        String deviceInfo = getDeviceInfo(context);
        logger.debug("deviceInfo: " + deviceInfo);
        // The custom message handler is installed before register is called, so it is in place
        // when push delivery starts.
        setupPushHandler(context);
        PushAgent mPushAgent = PushAgent.getInstance(context);
        mPushAgent.setNotificationChannelName(context.getString(R.string.umeng_message));

        //注册推送服务
        mPushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                //注册成功会返回deviceToken
                logger.info("注册成功：deviceToken：-------->  " + deviceToken);
                // Runs on each successful registration. The token is saved under
                // "push_device_token" and forwarded to PushMessageHandler, so a changed token
                // overwrites the stored one.
                AppPrefs.putString(context_, "push_device_token", deviceToken);
                PushMessageHandler.updatePushToken(context_, deviceToken);
            }

            @Override
            public void onFailure(String s, String s1) {
                // A failure is only logged. Nothing is stored or retried, so any token saved
                // earlier stays in AppPrefs.
                logger.error("注册失败：-------->  " + "s:" + s + ",s1:" + s1);
            }
        });
    }

    /**
     * Replaces the SDK's default message handler. Custom messages go to PushMessageHandler as a
     * JSON string. Notification messages with extras become a MessageInfo. All other notifications
     * fall back to the default handling.
     */
    private static void setupPushHandler(final Context context) {
        PushAgent mPushAgent = PushAgent.getInstance(context);
        mPushAgent.setNotificationChannelName(context.getString(R.string.umeng_message));
        mPushAgent.setMessageHandler(new UmengMessageHandler() {
            @Override
            public void dealWithCustomMessage(Context context, UMessage uMessage) {
                // The whole UMessage is serialized only for the log; only its custom string is
                // handled.
                logger.info("dealWithCustomMessage" + new Gson().toJson(uMessage));
                PushMessageHandler.handleJsonMessage(context,uMessage.custom);
            }

            @Override
            public void dealWithNotificationMessage(Context context, UMessage uMessage) {
                logger.info("dealWithNotificationMessage");
                // A notification with an extra map becomes a type 7 MessageInfo. Its openUrl comes
                // from the "openUrl" extra, or null if that key is absent, and its content is the
                // notification text. The super call is skipped in this branch, so the SDK's
                // default handling does not run.
                if(uMessage.extra!=null){
                    MessageInfo messageInfo = new MessageInfo();
                    messageInfo.type = 7;
                    messageInfo.openUrl = uMessage.extra.get("openUrl");
                    messageInfo.content = uMessage.text;
                    PushMessageHandler.handleMessage(context,messageInfo);
                }else {
                    // Without extras, the SDK handles the notification in its default way.
                    super.dealWithNotificationMessage(context,uMessage);
                }
            }

            @Override
            public Notification getNotification(Context context, UMessage uMessage) {
                logger.info("getNotification" + new Gson().toJson(uMessage));
                // The override only adds logging; the notification is built by the default
                // implementation.
                return super.getNotification(context, uMessage);
            }
        });
    }

	/**
	 * 带page参数的事件触发
	 */
	public static void onEventWithPage(Activity context, String eventId,HashMap<String,String>params) {
		// The current content fragment takes precedence over the activity. For example, an
		// activity showing a QuizUpBaseFragment reports the fragment's page name.
		QuizUpBaseFragment fragment = ContentFragmentHelper.getCurrentContentFragment(context);
		String source_page = "";
		if (fragment != null) {
			source_page = PageNames.getPageName(fragment.getClass());
		} else {
			source_page = PageNames.getPageName(context.getClass());
		}
		// The caller's map is modified in place. A non-empty page name overwrites any source_page
		// already in it; an empty name leaves the map as it is.
		if (!TextUtils.isEmpty(source_page)) {
			params.put("source_page", source_page);
		}
		// An empty map is sent through the onEvent overload that takes no parameters.
		if (params.size() > 0) {
			MobclickAgent.onEvent(context, eventId, params);
			logger.debug("onEvent:" + eventId + " (" + params + ") ");
		} else {
			MobclickAgent.onEvent(context, eventId);
			logger.debug("onEvent:" + eventId);
		}

	}
	public static void onEventWithSource(Context context, String eventId,String source_page) {
		// With a null context, nothing is sent or logged.
		if(context!=null){
			HashMap<String, String> params = new HashMap<>();
			if (!TextUtils.isEmpty(source_page)) {
				params.put("source_page", source_page);
			}

			if (params.size() > 0) {
				MobclickAgent.onEvent(context, eventId, params);
				logger.debug("onEvent:" + eventId + " (" + params + ") ");
			} else {
				MobclickAgent.onEvent(context, eventId);
				logger.debug("onEvent:" + eventId);
			}
		}
	}

	/**
	 * 无参数的事件触发
	 */
	public static void onEvent(Activity context, String eventId) {
		// The page name comes from the activity class only; a content fragment is not consulted
		// here.
		String source_page = PageNames.getPageName(context.getClass());
		onEventWithSource(context, eventId, source_page);
	}
	/**
	 * 自己填充map的事件触发
	 */
	public static void onEventWithMap(Activity context, String eventId,HashMap<String,String>params) {
		// onEventWithPage recomputes source_page and overwrites this value when the current
		// content fragment has a non-empty page name. The activity's name survives only when no
		// fragment is current or the fragment's name is empty.
		String source_page = PageNames.getPageName(context.getClass());
		if (!TextUtils.isEmpty(source_page)) {
			params.put("source_page", source_page);
		}
		onEventWithPage(context, eventId, params);
	}

	/**
	 * 带参数的事件触发，params参数必须要成对出现：key，value，key，value...
	 */
	public static void onEventWithParams(Activity context, String eventId,
										  String... params) {
		// Null, empty or odd-length arguments drop the event silently. For example, ("a","1","b")
		// sends nothing, while ("a","1","b","2") gives {a=1, b=2}. With a repeated key, the later
		// value wins.
		if (null != params && params.length>0) {
			if (params.length % 2 == 0) {
				HashMap<String, String> args = new HashMap<String, String>();
				// Stepping by 2 visits each even index, which holds a key; the odd index after it
				// holds that key's value.
				for (int index = 0; index < params.length - 1; index += 2) {
					args.put(params[index], params[index + 1]);
				}
				onEventWithMap(context, eventId, args);
			}
		}
	}

	/**
	 * fragment 统计不带参数
	 */
	public static void onFragmentEvent(Fragment fragment, String eventId) {
		// A fresh map means the only entry can be source_page; with an empty page name, the event
		// goes out without parameters.
		HashMap<String, String> params = new HashMap<String, String>();
		onFragmentEventWithMap(fragment, eventId, params);
	}
	public static void onFragmentEventWithMap(Fragment fragment, String eventId,HashMap<String, String> params) {
		// Nothing is sent for a null fragment, or for a fragment whose getActivity() is null. In
		// the second case, source_page has already been put into the caller's map.
		if (fragment != null) {
			String source_page = PageNames.getPageName(fragment.getClass());
			if (!TextUtils.isEmpty(source_page)) {
				params.put("source_page", source_page);
			}

			if (fragment.getActivity() != null){
				if (params.size() > 0) {
					MobclickAgent.onEvent(fragment.getActivity(), eventId, params);
					logger.debug("onEventInFragment:" + eventId + " (" + params + ") ");
				} else {
					MobclickAgent.onEvent(fragment.getActivity(), eventId);
					logger.debug("onEventInFragment:" + eventId);
				}
			}
		}
	}
	/**
	 * fragment 统计 带有参数
	 */
	public static void onFragmentEventWithParams(Fragment fragment, String eventId, String... params) {
		// Same pairing rule as onEventWithParams: null, empty or odd-length arguments send
		// nothing.
		if (null != params && params.length>0) {
			if (params.length % 2 == 0) {
				HashMap<String, String> args = new HashMap<String, String>();
				for (int index = 0; index < params.length - 1; index += 2) {
					args.put(params[index], params[index + 1]);
				}
				onFragmentEventWithMap(fragment, eventId, args);
			}
		}
	}

	/**
	 * QuizUpBaseFragment 的activity事件触发
	 */
	public static void onQuizEvent(Activity context, String eventId) {
		// The event is sent only while a content fragment is current; otherwise it is dropped.
		QuizUpBaseFragment fragment = ContentFragmentHelper.getCurrentContentFragment(context);
		if (fragment != null) {
			String source_page = PageNames.getPageName(fragment.getClass());
			onEventWithSource(context, eventId, source_page);
		}
	}

	public static void onQuizEventWithMap(Activity context, String eventId,HashMap<String, String> params) {
		QuizUpBaseFragment fragment = ContentFragmentHelper.getCurrentContentFragment(context);
		// Without a current fragment, the map passes unchanged and onEventWithPage names the page
		// from the activity instead.
		if (fragment != null) {
			String source_page = PageNames.getPageName(fragment.getClass());
			if (!TextUtils.isEmpty(source_page)) {
				params.put("source_page", source_page);
			}
		}
		onEventWithPage(context, eventId, params);
	}
	/**
	 * 以上级Activity的类作为source_page触发事件
	 */
	public static void onClassEvent(Context context,Class<?> lastActivity,String eventId) {
		// A null class sends nothing.
		if(lastActivity!=null){
			String source_page = PageNames.getPageName(lastActivity);
			onEventWithSource(context, eventId, source_page);
		}
	}

	/**
	 * 手动结束页面统计
	 */
	public static void onPageEnd(String pageName) {
		logger.debug("onPageEnd:" + pageName);
		// Pairs with onPageStart, which must be called with the same page name.
		MobclickAgent.onPageEnd(pageName);
	}

	public static void onPageStart(String pageName) {
		logger.debug("onPageStart:" + pageName);
		MobclickAgent.onPageStart(pageName);
	}

	public static void reportError(Context context,String message) {
		logger.debug("reportError:" + message);
		// Sends the text to Umeng as a custom error report after logging it.
		MobclickAgent.reportError(context, message);
	}
}
