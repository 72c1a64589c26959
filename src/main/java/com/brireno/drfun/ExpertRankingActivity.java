/*
 * Shows a RankFragment below a header whose left button is styled as back. The bottom_tab and
 * time_tab extras, each -1 when absent, are copied into the fragment's argument bundle before it
 * is added. A topic from the intent is set on the fragment only when one is present. No request is
 * sent from this activity, so the response handler just returns.
 */
package com.brireno.drfun;

import android.os.Bundle;


import com.brireno.drfun.data.Topic;
import com.brireno.drfun.fragment.RankFragment;
import com.brireno.net.Response;

public class ExpertRankingActivity extends QuizUpBaseActivity<Void> {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expert_ranking);

        this.setLeftButtonText(this.getResources().getString(R.string.back_button_text));
        this.setLeftButtonIcon(R.drawable.vw_one_btn_white_selector);

        Topic topic = (Topic) this.getIntent().getSerializableExtra("topic");
        // bottom_tab 默认值 null = -1
        int bottomTab = getIntent().getIntExtra("bottom_tab", -1);
        int timeTab = getIntent().getIntExtra("time_tab", -1);
        RankFragment expertRankFragment = new RankFragment ();
        Bundle args = new Bundle();
        args.putInt("bottom_tab", bottomTab);
        args.putInt("time_tab", timeTab);
        expertRankFragment.setArguments(args);
        if(topic != null) {
            expertRankFragment.setTopic(topic);
        }
        getSupportFragmentManager().beginTransaction()
                .add(R.id.container, expertRankFragment)
                .commit();


    }


    @Override
    public void onResponseSucceed(Response<Void> response) {
        return;
    }
}
