/*
 * Keeps one process-wide Tencent IM client logged in. Startup fetches the SDK app id and user
 * signature from the app server using the saved access token. A reply with result code 0 and data
 * fills userSig and runs configIM, which initializes the SDK again. The SDK's connect-success
 * callback then logs in as the saved user, pushes the profile and posts an ImSelfInfoUpdatedEvent.
 * Connect, login and profile failures, and most server failures, go through scheduleRetry, which
 * refetches the signature after 15 seconds and so repeats the whole chain; an expired signature
 * also triggers a refetch.
 */
package com.brireno.drfun.chat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.CountDownTimer;

import com.brireno.drfun.R;
import com.brireno.drfun.analytics.ApiEndpoints;
import com.brireno.drfun.app.AppPrefs;
import com.brireno.drfun.app.AuthorizedRequest;
import com.brireno.drfun.app.QuizUpApplication;
import com.brireno.drfun.data.IMUserSig;
import com.brireno.drfun.data.UserInfo;
import com.brireno.drfun.event.ImSelfInfoUpdatedEvent;
import com.brireno.net.Request;
import com.brireno.net.RequestCallback;
import com.brireno.net.RequestExecutor;
import com.brireno.net.Response;
import com.brireno.net.ServerConfig;
import com.brireno.ui.ToastUtils;
import com.brireno.util.AppLogger;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMFriendOperationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.imsdk.v2.V2TIMSDKListener;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * im聊天部分相关实现，负责 IM 的初始化和登录
 * <p>
 * 该类使用单例模式
 */
public class ImManager {

    /**
     * 静态唯一 instance 进程启动后将保持唯一存在
     */
    @SuppressLint("StaticFieldLeak")
    private static ImManager instance;

    /**
     * Always the application context (see getInstance), so the singleton does not hold on to an
     * Activity.
     */
    private final Context context;

    /* 腾讯 IM 的 SdkAppId 和 sig */
    private final IMUserSig userSig;

    /* 错误重试计时器 */
    private CountDownTimer countDownTimer;

    /**
     * Created lazily by the first fetchUserSig that finds a token, then reused for every later
     * fetch.
     */
    private RequestExecutor<Request, IMUserSig> imSigRequester;

    /**
     * 获取 IM 登录信息的请求回调
     */
    private final RequestCallback<Response<IMUserSig>> sigCallback = new RequestCallback<Response<IMUserSig>>() {
        @Override
        public void beforeRequestStart() {
        }

        @Override
        public void afterResponseEnd() {
        }

        // A reply with a nonzero result code or null data is only logged and no retry is
        // scheduled, so fetching stops until something calls fetchUserSig again.
        @Override
        public void onResponseSucceed(Response<IMUserSig> response) {
            AppLogger.warning("drfun_im_chat", "onResponseSucceed");
            if (response.resultCode == 0 && response.data != null) {
                // 成功获取到 IM 登录参数
                userSig.setSdkAppId(response.data.getSdkAppId());
                userSig.setUserSig(response.data.getUserSig());

                // 配置IM
                configIM();
            }
        }

        @Override
        public void onResponseFailure(Response<IMUserSig> response) {
            AppLogger.debug("drfun_im_chat", "onResponseFailure errorCode:" + response.resultCode + "  errorMessage:" + response.message);
            if (2 == response.resultCode || 1 == response.resultCode) {
                // 错误码为 1 或 2 时取消重试
                cancelRetry();
            } else {
                // 其余错误延时重试
                ImManager.this.scheduleRetry();
            }
        }

        @Override
        public void onRequestError(int errorCode, String errorMessage) {
            // Transport errors have no server result code to inspect, so they always schedule a
            // retry.
            AppLogger.debug("drfun_im_chat", "onRequestError errorCode:" + errorCode + "  errorMessage:" + errorMessage);
            ImManager.this.scheduleRetry();
        }

        @Override
        public void onLoading(long count, long current) {
        }
    };

    /**
     * IM SDK 是否已经初始化过，再次配置前需要先反初始化
     */
    private boolean sdkInitialized = false;

    // 外部无法直接实例化，需要通过 getInstance 方法来获取 ImManager
    private ImManager(Context context) {
        this.context = context;
        userSig = new IMUserSig();

        // Construction itself starts the first signature fetch, so the first getInstance call
        // starts the whole login chain.
        fetchUserSig();
    }

    // 配置 IM SDK，并在网络联通时完成对腾讯 IM 的登录
    private void configIM() {
        AppLogger.debug("drfun_im_chat", "configIM");
        // A zero app id or null signature means no successful fetch has filled userSig yet.
        if (userSig.getSdkAppId() == 0 || userSig.getUserSig() == null) {
            // 没有初始化相关数据
            AppLogger.debug("drfun_im_chat", "configIM error: mIMUserSig:null");
            return;
        }

        /* 配置并登录腾讯 IM SDK */
        ChatMessageListener.getInstance(context);

        // Running configIM again, as after a refetched signature, tears down the earlier SDK
        // instance before initializing a new one.
        if (sdkInitialized) {
            V2TIMManager.getInstance().unInitSDK();
        }

        // 配置 IM 的日志级别
        V2TIMSDKConfig config = new V2TIMSDKConfig();
        config.setLogLevel(V2TIMSDKConfig.V2TIM_LOG_INFO);

        // 初始化 IM SDK
        V2TIMManager.getInstance().initSDK(context, userSig.getSdkAppId(), config, new V2TIMSDKListener() {
            @Override
            public void onConnecting() {
                AppLogger.info("drfun_im_chat", "IM onConnecting!");
            }

            @Override
            public void onConnectSuccess() {
                // Login waits for this connection callback instead of following initSDK directly.
                // With no saved user the SDK stays connected but not logged in.
                AppLogger.info("drfun_im_chat", "IM onConnectSucceed!");
                // sdk和服务器连接成功可以开始登录了
                UserInfo userInfo = AppPrefs.getMyUser(context);
                if (userInfo == null) {
                    AppLogger.info("drfun_im_chat", "myInfo is null, im can't login!");
                } else {
                    loginIM(userInfo.uidStr);
                }
            }

            @Override
            public void onConnectFailed(int code, String error) {
                AppLogger.debug("drfun_im_chat", "IM onConnectFailed!");
                scheduleRetry();
            }

            // The new signature goes through onResponseSucceed and configIM again, which
            // reinitializes the SDK before logging in.
            @Override
            public void onUserSigExpired() {
                AppLogger.debug("drfun_im_chat", "onUserSigExpired");
                fetchUserSig();
            }

            // No retry or re-login happens here; the user is only told.
            @Override
            public void onKickedOffline() {
                // 被踢下线时显示提示
                AppLogger.debug("drfun_im_chat", "onKickedOffline");
                ToastUtils.showToast(context, context.getString(R.string.im_kicked));
            }

            @Override
            public void onSelfInfoUpdated(V2TIMUserFullInfo info) {
                AppLogger.info("drfun_im_chat", "IM onSelfInfoUpdated!");
            }
        });

        // Set only after initSDK has been called, so the first configIM skips unInitSDK.
        sdkInitialized = true;
    }

    // 延时 15 秒后重新尝试获取 IM 参数
    private void scheduleRetry() {
        // One timer is created on first use and then reused, and each call starts it again.
        // onFinish fires once after 15 s, and the 1 s ticks do nothing.
        if (countDownTimer == null) {
            countDownTimer = new CountDownTimer(15L * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    ImManager.this.fetchUserSig();
                }
            };
        }

        countDownTimer.start();
    }

    /**
     * 获取单例方法，外部通过此方法来获取实例
     */
    public static ImManager getInstance(Context context) {
        if (null == instance) {
            synchronized (ImManager.class) {
                if (null == instance) {
                    // The double check means only the first caller creates the instance. The
                    // application context is stored whichever context that caller passes.
                    instance = new ImManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    // 登录 IM 的接口
    private void loginIM(String userId) {
        AppLogger.info("drfun_im_chat", "loginIM! getLoginStatus:" + V2TIMManager.getInstance().getLoginStatus() + " userId:" + userId);
        // Same guard as configIM: without a fetched app id and signature there is nothing to log
        // in with.
        if (userSig.getSdkAppId() == 0 || userSig.getUserSig() == null) {
            return;
        }
        AppLogger.info("drfun_im_chat", "loginIM 2! userId:" + userId + " mIMUserSig:" + userSig.getSdkAppId());
        // Only a logged-out SDK starts a login. While logging in or already logged in, the call
        // just logs the status, so repeated connect events send no duplicate logins.
        if (V2TIMManager.V2TIM_STATUS_LOGOUT == V2TIMManager.getInstance().getLoginStatus()) {
            AppLogger.info("drfun_im_chat", "start to login!");
            V2TIMManager.getInstance().login(userId, userSig.getUserSig(), new V2TIMCallback() {
                @Override
                public void onSuccess() {
                    AppLogger.info("drfun_im_chat", "IM Login is OK!");
                    // 登录成功，可以开启 IM 的各种功能了
                    updateUserInfo();
                }

                @Override
                public void onError(int i, String s) {
                    AppLogger.debug("drfun_im_chat", "IM Login is OnError! s:" + s + " i:" + i);
                    // A login error retries from the signature fetch, not from the login call
                    // alone.
                    scheduleRetry();
                }
            });
        } else {
            AppLogger.info("drfun_im_chat", "loginIM! getLoginStatus2:" + V2TIMManager.getInstance().getLoginStatus());
        }
    }

    // 用来屏蔽对方消息
    public void addToBlackList(UserInfo userInfo) {
        // The SDK takes a list, so a single entry holding the user's uid is sent, and the outcome
        // is only logged.
        List<String> userIDList = new ArrayList<>();
        userIDList.add(userInfo.uidStr);
        V2TIMManager.getFriendshipManager().addToBlackList(userIDList, new V2TIMValueCallback<List<V2TIMFriendOperationResult>>() {
            @Override
            public void onSuccess(List<V2TIMFriendOperationResult> v2TIMFriendOperationResults) {
                AppLogger.info("drfun_im_chat", "addToBlackList is onSuccess!");
            }

            @Override
            public void onError(int i, String s) {
                AppLogger.debug("drfun_im_chat", "addToBlackList is OnError!");
            }
        });
    }

    /**
     * Stops a pending countdown but keeps the timer, so a later scheduleRetry starts the same one
     * again. It does nothing if no retry was ever scheduled.
     */
    public void cancelRetry() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * 取消拉黑，可以在 UserInfo 任意对象上调用，只需要保证 uid 是对的就好
     *
     * @param userInfo uidStr 唯一数据
     */
    public void removeFromBlackList(UserInfo userInfo) {
        // Mirrors addToBlackList: one uid in a list, with the outcome only logged.
        List<String> userIDList = new ArrayList<>();
        userIDList.add(userInfo.uidStr);
        V2TIMManager.getFriendshipManager().deleteFromBlackList(userIDList, new V2TIMValueCallback<List<V2TIMFriendOperationResult>>() {
            @Override
            public void onSuccess(List<V2TIMFriendOperationResult> v2TIMFriendOperationResults) {
                AppLogger.info("drfun_im_chat", "deleteFromBlackList is onSuccess!");
            }

            @Override
            public void onError(int i, String s) {
                AppLogger.debug("drfun_im_chat", "deleteFromBlackList is OnError!");
            }
        });
    }

    // IM 登录状态不是登出时返回 true
    public boolean isLoggedOut() {
        return (V2TIMManager.V2TIM_STATUS_LOGOUT != V2TIMManager.getInstance().getLoginStatus());
    }

    public void fetchUserSig() {
        String accessToken = AppPrefs.getString(context, "access_token");
        // The token is read twice, once for this guard and again for the request field below.
        if (accessToken.isEmpty()) {
            // 没有 access token 时不拉取 IM User Sig
            return;
        }

        AppLogger.debug("drfun_im_chat", "getIMSDKAppIdAndSig");

        if (null == imSigRequester) {
            ServerConfig serverConfig = new ServerConfig(ApiEndpoints.getHost(), ApiEndpoints.getPort());
            imSigRequester = new RequestExecutor<>(context, serverConfig);
        }

        // An AuthorizedRequest to the signature path that also carries the token as an accessToken
        // field. The reply is parsed as IMUserSig and handled by sigCallback.
        Request request = new AuthorizedRequest(context, ApiEndpoints.ApiPaths.imSignaturePath);
        request.addString("accessToken", AppPrefs.getString(context, "access_token"));

        imSigRequester.post(request, IMUserSig.class, sigCallback);
    }

    public void logoutIM() {
        AppLogger.info("drfun_im_chat", "logoutIM!");
        // Only the outcome is logged; sdkInitialized, userSig and any running countdown are left
        // as they are.
        V2TIMManager.getInstance().logout(new V2TIMCallback() {
            @Override
            public void onSuccess() {
                AppLogger.info("drfun_im_chat", "logoutIM is OK!");
            }

            @Override
            public void onError(int i, String s) {
                AppLogger.info("drfun_im_chat", "logoutIM is OnError!");
            }
        });
    }

    public void updateUserInfo() {
        UserInfo userInfo = AppPrefs.getMyUser(context);

        if (userInfo == null) {
            AppLogger.debug("drfun_im_chat", "userInfo null!");
            return;
        }

        V2TIMUserFullInfo info = new V2TIMUserFullInfo();

        // getAvatar() must be non-null because its pickey is read directly. The level title is
        // sent as the IM self-signature and getMale as the gender.
        info.setFaceUrl(userInfo.getAvatar().pickey);
        info.setGender(userInfo.getMale());
        info.setNickname(userInfo.getNickName());
        info.setSelfSignature(userInfo.levelTitle);
        V2TIMManager.getInstance().setSelfInfo(info, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                AppLogger.info("drfun_im_chat", "updateUserInfo onSuccess!");
                // Posted only after the SDK has accepted the profile.
                QuizUpApplication.getEventBus().post(new ImSelfInfoUpdatedEvent());
            }

            @Override
            public void onError(int i, String s) {
                AppLogger.debug("drfun_im_chat", "updateUserInfo onError!");
                // A profile failure retries the full chain after 15 s, which reinitializes the SDK
                // and logs in again.
                scheduleRetry();
            }
        });
    }
}
