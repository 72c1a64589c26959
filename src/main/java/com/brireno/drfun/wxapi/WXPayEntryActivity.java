/*
 * Receives WeChat Pay results. The SDK decodes the launching or new intent and calls onResp, which
 * maps errCode to an app-level finishCode and a message, posts both as a NamedId on the
 * application event bus, and closes the activity. onReq is left empty.
 */
package com.brireno.drfun.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.brireno.drfun.R;
import com.brireno.drfun.app.QuizUpApplication;
import com.brireno.drfun.event2.NamedId;
import com.brireno.util.AppLogger;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付的返回结果
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI wxApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wx_pay);
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        wxApi.registerApp("YOUR_WECHAT_APP_ID");

        wxApi.handleIntent(getIntent(), this);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // Reads the intent back through getIntent, which setIntent has just updated, so the new
        // intent is the one handled.
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        AppLogger.info("drfun_pay", "onPayFinish, errCode = " + resp.errCode);

        int finishCode = 0;
        String result = "";

        // Maps errCode 0 to 0, -2 to -1, -3 to -2, and anything else to -3; for example, errCode
        // -1 gives finishCode -3 and a message built from the code and errStr.
        if (resp.errCode == 0) {
            result = "支付成功";
            finishCode = 0;
        } else if (resp.errCode == -2) {
            result = "支付取消";
            finishCode = -1;
        } else if (resp.errCode == -3) {
            result = "支付失败";
            finishCode = -2;
        } else {
            result = "错误码：" + resp.errCode + "  错误信息：" + resp.errStr;
            finishCode = -3;
        }
        // Subscribers get the numeric finishCode together with the readable result text in one
        // event.
        QuizUpApplication.getEventBus().post(new NamedId(finishCode, result));
        finish();
    }
}
