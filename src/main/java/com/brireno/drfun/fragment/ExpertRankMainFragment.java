/*
 * Hosts a RankFragment as a child in R.id.container and hands it the serializable "topic" argument
 * before the transaction commits. refreshData reuses the child's current queryType and viewType,
 * so reselecting the page reloads the same ranking view. Before onCreateView has run, rankFragment
 * is null and refreshData does nothing.
 */
package com.brireno.drfun.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brireno.drfun.R;
import com.brireno.drfun.data.Topic;
import com.brireno.net.Response;

/**
 * Experts page of the square: the expert ranks (RankFragment) for the "topic" argument.
 */
public class ExpertRankMainFragment extends QuizUpBaseFragment<Void> {

    private RankFragment rankFragment;

    @Override
    public String getTitle(Context context) {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_expert_ranking, null);
        rankFragment = new RankFragment();
        // An empty arguments Bundle is set before setTopic is called. When the "topic" argument is
        // absent, getSerializable gives null, and that null is passed on.
        rankFragment.setArguments(new Bundle());
        rankFragment.setTopic((Topic) getArgs().getSerializable("topic"));
        // replace removes any fragment already in the container, so recreating the view does not
        // stack two rank lists.
        getChildFragmentManager().beginTransaction().replace(R.id.container, rankFragment).commit();
        return view;
    }

    /**
     * Reloads the ranks shown, when the page is selected again.
     */
    @Override
    public void refreshData() {
        if (rankFragment != null) {
            rankFragment.requestRank(rankFragment.queryType, rankFragment.viewType);
        }
    }

    @Override
    public void onResponseSucceed(Response<Void> response) {

    }
}
