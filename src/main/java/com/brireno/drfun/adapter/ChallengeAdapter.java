/*
 * Shows challenge history rows and sends new challenges. A single callback is built in the
 * constructor and reused by every sendChallenge call. On success it reloads the history list if a
 * visible HistoryFragment is the current content fragment, then shows a success toast.
 * selectedType is only stored and returned here.
 */
package com.brireno.drfun.adapter;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.brireno.drfun.R;
import com.brireno.drfun.analytics.ApiEndpoints;
import com.brireno.drfun.app.AuthorizedRequest;
import com.brireno.drfun.data.ChallengeInfo;
import com.brireno.drfun.fragment.HistoryFragment;
import com.brireno.drfun.utils.ContentFragmentHelper;
import com.brireno.net.BaseRequestCallback;
import com.brireno.net.Request;
import com.brireno.net.Response;
import com.brireno.ui.ToastUtils;

/**
 * 挑战历史列表 adapter
 */
public class ChallengeAdapter extends
		HolderListAdapter<ChallengeInfo, ChallengeItemViewHolder> {

	/**
	 * 选择的类型
	 */
	private int selectedType;
	
	private BaseRequestCallback<Void> challengeCallback;
	
	
	public ChallengeAdapter(Activity context) {
		super(context, R.layout.list_item_challenge, ChallengeItemViewHolder.class);
		// Must run before any sendChallenge call, which passes challengeCallback as it stands.
		initCallback();
	}

	private void initCallback() {
		challengeCallback = new BaseRequestCallback<Void>(getActivity()) {

			@Override
			public void onResponseFailure(Response<Void> response) {
				ToastUtils.showResToast(getActivity(), R.string.toast_request_fail);
			}

			@Override
			public void onResponseSucceed(Response<Void> response) {
				Fragment fragment = ContentFragmentHelper.getCurrentContentFragment(getActivity());
				// The type and visibility checks allow for a different fragment being on screen
				// when the response arrives; the success toast is shown either way.
				if (null != fragment && fragment.isVisible() && fragment instanceof HistoryFragment) {
					HistoryFragment hf = (HistoryFragment) fragment;
					hf.reloadHistory();
				}
				// 发送挑战成功
				ToastUtils.showResToast(getActivity(), R.string.toast_challenge_success);
			}
		};
	}
	
	
	/**
	 * 返回选择类型
	 */
	public int getSelectedType() {
		return selectedType;
	}


	/**
	 * Posts the challenge id string and type to the challenge path. Every request shares the one
	 * callback, so each success triggers the same reload and toast.
	 */
	public void sendChallenge(String idStr, int bootType) {
        Request request;

        request = new AuthorizedRequest(getActivity(),
				ApiEndpoints.ApiPaths.CHALLENGE_PATH);
		request.addString("challengeIdStr", idStr);
		request.addInt("type", bootType);
		sendRequest(request, Void.class, challengeCallback);
	}
	
	
	public void setSelectedType(int selectedType) {
		this.selectedType = selectedType;
	}
}
