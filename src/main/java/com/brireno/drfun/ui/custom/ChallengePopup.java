/*
 * Centered popup for an incoming challenge message that shows its content and topic name and
 * offers accept, refuse and close. Accept builds a ChallengeRequestParamModel from the MessageInfo
 * and hands it to ChallengeManager. Refuse posts a respond request to the server and closes
 * without waiting for the reply, while close only dismisses. The executor used for refusing is
 * kept in a field so onDestroy can cancel it.
 */
package com.brireno.drfun.ui.custom;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lxj.xpopup.core.CenterPopupView;
import com.brireno.drfun.R;
import com.brireno.drfun.analytics.ApiEndpoints;
import com.brireno.drfun.app.AuthorizedRequest;
import com.brireno.drfun.data.ChallengeRequestParamModel;
import com.brireno.drfun.data.MessageInfo;
import com.brireno.drfun.data.Topic;
import com.brireno.drfun.imagecache.ChallengeManager;
import com.brireno.net.BaseRequestCallback;
import com.brireno.net.Request;
import com.brireno.net.RequestExecutor;
import com.brireno.net.Response;
import com.brireno.net.ServerConfig;

public class ChallengePopup extends CenterPopupView {
    @BindView(R.id.notify_content_tv)
    TextView mNotifyContentTv;
    @BindView(R.id.topic_name_tv)
    TextView mTopicTv;
    @BindView(R.id.refuse_btn)
    Button mRefuseBtn;
    @BindView(R.id.accept_btn)
    Button mAcceptBtn;
    @BindView(R.id.close_iv)
    ImageView mCloseIv;

    private Unbinder unbinder;

    /**
     * Set only when refuse is clicked; onDestroy cancels it if present.
     */
    private RequestExecutor<Request, Void> finalRequest;

    private final MessageInfo messageInfo;

    public ChallengePopup(@NonNull Context context, MessageInfo messageInfo) {
        super(context);
        this.messageInfo = messageInfo;
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.fragment_challenge_receive_notify;
    }

    /**
     * Sends CHALLENGE_RESPOND with the challenge id and type 2, then dismisses at once; the
     * response goes to voidCallBack, which does nothing on success.
     */
    private void onRefuseClick(View view){
        //reject
        Request refuseRequest = new AuthorizedRequest(getContext(), ApiEndpoints.ApiPaths.CHALLENGE_RESPOND);
        refuseRequest.addString("challengeIdStr", messageInfo.challengeIdStr);
        refuseRequest.addInt("type", 2 );

        finalRequest = new RequestExecutor<Request, Void>(getContext(), new ServerConfig(ApiEndpoints.getServerHost(), ApiEndpoints.getServerPort()));
        finalRequest.post(refuseRequest, void.class, voidCallBack);
        dismiss();
    }

    private void onCloseClick(View view){dismiss();}

    private void initView(){
        mNotifyContentTv.setText(messageInfo.content);
        mTopicTv.setText(messageInfo.tname);
        mAcceptBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the parameters from the message: topic id, challenge id, and the sender's
                // fidStr as rival, with type and playType both 2.
                ChallengeRequestParamModel requestParamModel=new ChallengeRequestParamModel();

                Topic topic = new Topic();
                topic.tid = messageInfo.tid;
                requestParamModel.setTopic(topic);
                requestParamModel.challengeIdStr = messageInfo.challengeIdStr;
                requestParamModel.rivalUidStr = messageInfo.fidStr;
                requestParamModel.type = 2;
                requestParamModel.playType=2;
                // The cast requires the popup to be created with an Activity context; any other
                // Context throws ClassCastException here.
                ChallengeManager.getInstance().startChallenge((Activity) getContext(), requestParamModel);

                dismiss();
            }
        });
        mRefuseBtn.setOnClickListener(view -> onRefuseClick(view));
        mCloseIv.setOnClickListener(view -> onCloseClick(view));
    }

    /**
     * Field initializers run after super(context) returns, so getContext() here already gives the
     * constructor's context.
     */
    private final BaseRequestCallback<Void> voidCallBack = new BaseRequestCallback<Void>(getContext()) {
        @Override
        public void onResponseSucceed(Response<Void> response) {
        }
    };

    @Override
    protected void onCreate() {
        // Binding first fills the fields that initView reads.
        unbinder = ButterKnife.bind(this);
        super.onCreate();
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(unbinder != null ){
            unbinder.unbind();
            unbinder = null;
        }
        // Asks the executor to cancel any refuse request it started.
        if(finalRequest != null){
            finalRequest.cancel();
        }
    }
}
