/*
 * Shows an incoming challenge taken from the "Message_info" argument, with its content and topic
 * name. Accepting builds a ChallengeRequestParamModel from the message and hands it to
 * ChallengeManager. Refusing sends a CHALLENGE_REFUSE request through the host activity. Both
 * actions dismiss immediately. Without a message the layout is returned unfilled and onStart
 * dismisses the dialog.
 */
package com.brireno.drfun.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.brireno.drfun.QuizUpBaseActivity;
import com.brireno.drfun.R;
import com.brireno.drfun.analytics.ApiEndpoints;
import com.brireno.drfun.app.AuthorizedRequest;
import com.brireno.drfun.data.ChallengeRequestParamModel;
import com.brireno.drfun.data.MessageInfo;
import com.brireno.drfun.data.Topic;
import com.brireno.drfun.imagecache.ChallengeManager;
import com.brireno.log.Logger;
import com.brireno.net.BaseRequestCallback;
import com.brireno.net.Request;
import com.brireno.net.Response;

public class DialogChallengeNotifyFragment extends DialogFragment {

    /**
     * Stays null when no arguments bundle was set; onCreateView and onStart both check for this.
     */
    private MessageInfo messageInfo;
    private Logger logger = Logger.getLogger(DialogChallengeNotifyFragment.class);

    /**
     * Built during field initialization, before the fragment is attached, so it receives whatever
     * getActivity() returns at that point. A successful refusal response needs no handling.
     */
    private BaseRequestCallback<Void> callback = new BaseRequestCallback<Void>(getActivity()) {
        @Override
        public void onResponseSucceed(Response<Void> result) {

        }
    };
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logger.debug("onCreate: " + savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.QuestionDialogStyle);
        Bundle bundle = getArguments();
        if(bundle != null) {
            messageInfo = (MessageInfo) bundle.getSerializable("Message_info");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.dialog_challenge_notify, container, false);

        // Returns the bare layout without wiring any buttons; onStart then closes the dialog.
        if(messageInfo == null){
            return contentView;
        }
        // The cast requires the host to be a QuizUpBaseActivity, which the accept and refuse
        // handlers both use.
        final QuizUpBaseActivity activity = (QuizUpBaseActivity)getActivity();

        // 内容
        TextView messageText = (TextView) contentView.findViewById(R.id.message_textview);
        messageText.setText(messageInfo.content);

        // Topic名称
        ((TextView)contentView.findViewById(R.id.topic_name)).setText(messageInfo.tname);

        Button okButton = (Button) contentView.findViewById(R.id.ok_button);
        // 接受挑战
        okButton .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the topic id is copied into a new Topic; the challenge id and the sender's
                // id come straight from the message.
                ChallengeRequestParamModel param = new ChallengeRequestParamModel();
                Topic topic = new Topic();
                topic.tid  = messageInfo.tid;
                param.setTopic(topic);
                param.challengeIdStr = messageInfo.challengeIdStr;
                param.rivalUidStr = messageInfo.fidStr;
                param.type = 2;
                param.playType = 2;
                ChallengeManager.getInstance().startChallenge(activity, param);
                DialogChallengeNotifyFragment.this.dismiss();
            }
        });

        Button cancelButton = (Button) contentView.findViewById(R.id.refuse_button);
        // 拒绝挑战
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Identifies the refused challenge by its id string and sends a type value of 2.
                Request request = new AuthorizedRequest(getActivity(), ApiEndpoints.ApiPaths.CHALLENGE_REFUSE);
                request.addString("challengeIdStr", messageInfo.challengeIdStr);
                request.addInt("type", 2);
                // The dialog closes right after sending, without waiting for the response.
                activity.sendRequest(request, void.class, callback);
                DialogChallengeNotifyFragment.this.dismiss();
            }
        });

        ImageView cancelImg = (ImageView) contentView.findViewById(R.id.btn_close);
        // 叉
        cancelImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogChallengeNotifyFragment.this.dismiss();
            }
        });

        return contentView;



    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        logger.debug("onSaveInstanceState: " + outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Closes a dialog that had no message to show.
        if(messageInfo == null){
            this.dismiss();
        }
    }
}
