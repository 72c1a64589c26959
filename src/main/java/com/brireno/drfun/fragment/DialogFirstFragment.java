/*
 * A ranking dialog configured through its public fields before it is shown. It formats message
 * into a tip string and offers a button that opens ExpertRankingActivity for topic. Tapping
 * anywhere on the root view dismisses it.
 */
package com.brireno.drfun.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.brireno.drfun.ExpertRankingActivity;
import com.brireno.drfun.R;
import com.brireno.drfun.analytics.UmengHelper;
import com.brireno.drfun.data.Topic;
import com.brireno.log.Logger;
import com.brireno.ui.ToastUtils;

public class DialogFirstFragment extends DialogFragment {

    private static final Logger logger = Logger.getLogger(DialogFirstFragment.class);
    /**
     * Read once in onCreateView; an empty or null value hides the message view.
     */
    public String message;
    /**
     * Passed to ExpertRankingActivity as the "topic" extra; when it is null the rank button is
     * hidden.
     */
    public Topic topic;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.QuestionDialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_first_ranking, container, false);
        ImageView rivalIcon = (ImageView) view.findViewById(R.id.rival_icon);
        TextView title = (TextView) view.findViewById(R.id.title);
        TextView messageview = (TextView) view.findViewById(R.id.msg);
        Button rankButton = (Button) view.findViewById(R.id.see_rank_button);

        if (topic == null) {
            rankButton.setVisibility(View.GONE);
        } else {
            rankButton.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(message)) {
            // Inserts message into the first_dialog_tips resource; the second emptiness check
            // covers a formatted result that is still empty.
            String text = getResources().getString(R.string.first_dialog_tips, message);
            if (!TextUtils.isEmpty(text)) {
                messageview.setText(text);
                messageview.setVisibility(View.VISIBLE);
            } else {
                messageview.setVisibility(View.GONE);
            }
        } else {
            messageview.setVisibility(View.GONE);
        }

        rankButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event is recorded on every tap, before the topic check.
                UmengHelper.onQuizEvent(getActivity(),"EVENT_RANKING");
                if (topic != null) {
                    Intent intent = new Intent(getActivity(), ExpertRankingActivity.class);
                    intent.putExtra("topic", topic);
                    getActivity().startActivity(intent);
                    DialogFirstFragment.this.dismiss();
                } else {
                    // Reached only if topic is cleared after the view was built, since the button
                    // is hidden otherwise.
                    ToastUtils.showResToast(getActivity(), R.string.no_rank);
                }
            }
        });

        // Clicks on child views that have their own listeners, such as the rank button, do not
        // reach this handler.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogFirstFragment.this.dismiss();
            }
        });

        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

}
