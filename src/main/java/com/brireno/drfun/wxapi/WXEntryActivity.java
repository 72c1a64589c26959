/*
 * Receives WeChat callbacks for this app. onCreate and onNewIntent hand the intent to the SDK,
 * which calls back onReq for requests coming from WeChat and onResp for results of requests this
 * app sent. Auth results store WeChatConstants.authCode and post a login or bind event,
 * mini-program results and show-message requests are routed through DeepLinkRouter, and every
 * other response is treated as a share result. WeChatConstants.shareType and isBinding are static
 * state read here when a response arrives. A loading dialog spans the activity's life.
 */
package com.brireno.drfun.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.brireno.drfun.QuizUpBaseActivity;
import com.brireno.drfun.R;
import com.brireno.drfun.analytics.WeChatConstants;
import com.brireno.drfun.app.DeepLinkRouter;
import com.brireno.drfun.app.QuizUpApplication;
import com.brireno.drfun.event.AuthBindEvent;
import com.brireno.drfun.event.AuthLoginEvent;
import com.brireno.drfun.event.ShareResultEvent;
import com.brireno.log.Logger;
import com.brireno.net.Response;
import com.brireno.ui.LoadingDialog;
import com.brireno.util.AppLogger;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends QuizUpBaseActivity<Void> implements IWXAPIEventHandler {
    private final Logger log = Logger.getLogger(WXEntryActivity.class);
    /**
     * Created and registered in onCreate; onNewIntent depends on it already being non-null.
     */
    private IWXAPI wxApi;
    /**
     * Shown in onCreate and dismissed in onDestroy, so it stays up for the whole life of this
     * activity.
     */
    private LoadingDialog loadingDialog;

    /**
     * Left empty: results in this activity arrive through onReq and onResp instead.
     */
    @Override
    public void onResponseSucceed(Response<Void> result) {
        //Do nothing
    }

    /**
     * Writes shared static state that persists across activity instances and is what
     * notifyShareSuccess later reports, so it must be set before the share starts.
     */
    public static void setShareType(int shareType) {
        WeChatConstants.shareType = shareType;
    }

    /**
     * Posts ShareResultEvent with the current static shareType and then finishes; onResp still
     * goes on afterwards to set its toast text.
     */
    private void notifyShareSuccess() {
        log.debug("微信分享回调---成功" + " shareType=" + WeChatConstants.shareType);
        QuizUpApplication.getEventBus().post(new ShareResultEvent(WeChatConstants.shareType));
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        log.debug("微信分享回调");
        hideActionBar();
        // The false argument turns off the SDK's signature check; registering the same app id ties
        // this API instance to the app.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        // Decodes the launching intent and calls back onReq or onResp on this handler.
        wxApi.handleIntent(getIntent(), this);
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        loadingDialog.dismiss();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest WeChat callback, because this activity
        // can be reused instead of recreated.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        // Logs the request's openId under a fixed tag before dispatching on the request type.
        AppLogger.warning("drfun_app_path", req.openId);
        switch (req.getType()) {
            // Show-message requests carry an optional messageExt, which is opened as a deep link.
            case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX:
                if (req instanceof ShowMessageFromWX.Req) {
                    ShowMessageFromWX.Req showReq = (ShowMessageFromWX.Req) req;
                    WXMediaMessage wxMsg = showReq.message;
                    String extInfo = wxMsg.messageExt;
                    AppLogger.info("drfun_", "extInfo is " + extInfo);
                    if (!TextUtils.isEmpty(extInfo)) {
                        DeepLinkRouter.getInstance().open(this, extInfo, null, true);
                    } else {
                        DeepLinkRouter.getInstance().open(this, "drfun://index", null, true);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onResp(BaseResp resp) {
        //授权专用看响应
        String result = "未知错误";
        // Auth branch: only the OK, cancel and denied codes are handled here.
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    SendAuth.Resp authResp = ((SendAuth.Resp) resp);
                    String code = authResp.state;
                    // Must be set before the post below so that subscribers to the login or bind
                    // event can read the new code.
                    WeChatConstants.authCode = authResp.code;
                    // isBinding decides between account binding and login and must be set before the
                    // auth request is sent.
                    if (WeChatConstants.isBinding) {
                        QuizUpApplication.getEventBus().post(new AuthLoginEvent());
                    } else {
                        QuizUpApplication.getEventBus().post(new AuthBindEvent());
                    }
                    finish();
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    // The auth cancel and deny toasts reuse the share-cancel and share-reject
                    // string resources.
                    Toast.makeText(this,
                            getString(R.string.share_canel), Toast.LENGTH_LONG).show();
                    finish();
                    break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    Toast.makeText(this,
                            getString(R.string.share_reject), Toast.LENGTH_LONG).show();
                    finish();
                    break;
            }
        } else if (resp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
            WXLaunchMiniProgram.Resp launchMiniProResp = (WXLaunchMiniProgram.Resp) resp;
            String extraData = launchMiniProResp.extMsg;

            if (!TextUtils.isEmpty(extraData)) {
                DeepLinkRouter.getInstance().open(this, extraData, null, true);
            } else {
                DeepLinkRouter.getInstance().open(this, "drfun://index", null, true);
            }

        } else {
            // Any response that is neither auth nor mini-program is handled as a share result.
            log.debug("微信分享回调  shareType=" + WeChatConstants.shareType);
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    // Only ERR_OK posts a ShareResultEvent; cancel and denied just change the
                    // toast text.
                    notifyShareSuccess();
                    result = "分享成功";
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    result = "分享取消";
                    break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    result = "分享拒绝";
                    break;
                default:
                    break;
            }
            // Every share response ends here with a toast and finish, whatever its errCode was.
            Toast.makeText(this, result, Toast.LENGTH_LONG).show();
            finish();
        }
    }


}
