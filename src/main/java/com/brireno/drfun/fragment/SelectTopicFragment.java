/*
 * Lets the user pick a challenge topic against a rival user, shown as three topic lists (together,
 * his, yours), each with its own title view. onCreate reads the rival from the "user_info"
 * argument and finishes the activity if it is missing. onCreateView binds the views and requests
 * the challenge topics for that rival. onResponseSucceed builds a four-column grid for each
 * non-empty array and hides the title of each empty one.
 */
package com.brireno.drfun.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brireno.drfun.R;
import com.brireno.drfun.adapter.TopicAdapter;
import com.brireno.drfun.analytics.ApiEndpoints;
import com.brireno.drfun.app.AuthorizedRequest;
import com.brireno.drfun.data.ChallengeTopicInfo;
import com.brireno.drfun.data.Topic;
import com.brireno.drfun.data.UserInfo;
import com.brireno.drfun.ui.recyclerView.GridSpacesItemDecoration;
import com.brireno.net.Request;
import com.brireno.net.Response;
import com.brireno.ui.ToastUtils;

import java.util.Arrays;
import java.util.List;

public class SelectTopicFragment extends QuizUpBaseFragment<ChallengeTopicInfo> {
  private Unbinder unbinder;

  /**
   * Null when the argument is missing, and then requestChallengeTopics sends nothing; otherwise it
   * is passed to every TopicAdapter.
   */
  private UserInfo rivalUser;

  @BindView(R.id.list_common_topic)
  RecyclerView mCommonTopicRv;

  @BindView(R.id.common_topic_title)
  View mCommonTopicView;

  @BindView(R.id.list_his_topic)
  RecyclerView mHisTopicRv;

  @BindView(R.id.his_topic_title)
  View mhisTopicView;

  @BindView(R.id.list_yours_topic)
  RecyclerView mYoursTopicRv;

  @BindView(R.id.yours_topic_title)
  View mYoursTopicView;

  @Override
  public String getTitle(Context context) {
    return getContext().getString(R.string.battle_select_topic_title);
  }

  /**
   * Builds a vertical four-column grid with spacing taken from gv_challenge_normal_user_height and
   * a new adapter; each call adds one more decoration to rv.
   */
  private void setupTopicList(RecyclerView rv, List<Topic> list) {
    GridLayoutManager lm = new GridLayoutManager(getContext(), 4);
    lm.setOrientation(LinearLayoutManager.VERTICAL);
    rv.setLayoutManager(lm);
    float horizontalSpace = getResources().getDimension(R.dimen.gv_challenge_normal_user_height);
    GridSpacesItemDecoration decoration = new GridSpacesItemDecoration((int) horizontalSpace);
    rv.addItemDecoration(decoration);
    TopicAdapter adapter = new TopicAdapter(getContext(), list, rivalUser);
    rv.setAdapter(adapter);
  }

  /**
   * Runs in onCreate. On a missing rival it shows a toast and finishes the activity, but
   * onCreateView can still run, where requestChallengeTopics returns early.
   */
  private void readUserArgument() {
    Bundle args = getArgs();
    rivalUser = (UserInfo) args.getSerializable("user_info");
    if (rivalUser == null) {
      ToastUtils.showShortToast(getContext(), getContext().getString(R.string.challenge_fail_to_loading));
      getActivity().finish();
    }
  }

  private void requestChallengeTopics() {
    if (rivalUser == null) {
      return;
    }
    Request request = new AuthorizedRequest(getContext(), ApiEndpoints.ApiPaths.CHALLENGE_TOPICS);
    // The rival is identified to the server by uidStr.
    request.addString("rivalUidStr", rivalUser.uidStr);
    sendRequest(request, ChallengeTopicInfo.class);
  }

  /**
   * The three arrays are handled alike: null or empty hides the title and leaves that list without
   * an adapter. E.g. his of length 0 hides mhisTopicView, while yours of length 2 builds a grid
   * and shows mYoursTopicView. Only the title view is toggled, never the RecyclerView itself.
   */
  @Override
  public void onResponseSucceed(Response<ChallengeTopicInfo> response) {
    if (response != null && response.parsedData != null) {
      if (response.parsedData.getTogether() != null && response.parsedData.getTogether().length > 0) {
        setupTopicList(mCommonTopicRv, Arrays.asList(response.parsedData.getTogether()));
        mCommonTopicView.setVisibility(View.VISIBLE);
      } else {
        mCommonTopicView.setVisibility(View.GONE);
      }

      if (response.parsedData.getHis() != null && response.parsedData.getHis().length > 0) {
        setupTopicList(mHisTopicRv, Arrays.asList(response.parsedData.getHis()));
        mhisTopicView.setVisibility(View.VISIBLE);
      } else {
        mhisTopicView.setVisibility(View.GONE);
      }

      if (response.parsedData.getYours() != null && response.parsedData.getYours().length > 0) {
        setupTopicList(mYoursTopicRv, Arrays.asList(response.parsedData.getYours()));
        mYoursTopicView.setVisibility(View.VISIBLE);
      } else {
        mYoursTopicView.setVisibility(View.GONE);
      }
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    readUserArgument();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    View contentView = inflater.inflate(R.layout.fragment_select_topic, null);
    unbinder = ButterKnife.bind(this, contentView);

    // Sent after bind, because the response fills the bound lists.
    requestChallengeTopics();

    return contentView;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    unbinder.unbind();
  }
}
