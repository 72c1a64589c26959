/*
 * Lists Mission items in award rows and lets a row claim that mission's reward over the network.
 * claimAward posts the award id to the claim endpoint and handles the reply asynchronously. On
 * success, the returned Award supplies the new coin total, which is stored app-wide, and the
 * owning AwardFragment is refreshed only if it is still visible.
 */
package com.brireno.drfun.adapter;

import android.app.Activity;

import com.brireno.drfun.R;
import com.brireno.drfun.app.AuthorizedRequest;
import com.brireno.drfun.app.CoinManager;
import com.brireno.drfun.app.SoundManager;
import com.brireno.drfun.data.Award;
import com.brireno.drfun.data.Mission;
import com.brireno.drfun.fragment.AwardFragment;
import com.brireno.log.Logger;
import com.brireno.net.BaseRequestCallback;
import com.brireno.net.Request;
import com.brireno.net.Response;
import com.brireno.ui.ToastUtils;

/**
 * 成就列表适配器
 */
public class AwardAdapter extends
    HolderListAdapter<Mission, AwardItemViewHolder> {

	private final Logger log2 = Logger.getLogger(AwardAdapter.class);
	private AwardFragment awardFragment;

	public AwardAdapter(Activity context, AwardFragment fragment) {
		super(context, R.layout.list_item_award, AwardItemViewHolder.class);
	    awardFragment = fragment;
	}
	
	/**
	 * Only awardId is sent, as parameter "aid". The outcome arrives later through the callback, so
	 * callers get no result back from this method.
	 */
	public void claimAward(int awardId, int missionType) {
		Request request = new AuthorizedRequest(getActivity(),
				"/dada/user/mission/getaward");
		request.addInt("aid", awardId);
		sendRequest(request, Award.class, new BaseRequestCallback<Award>(getActivity()) {
			@Override
			public void onResponseFailure(Response<Award> response) {
				ToastUtils.showResToast(getActivity(), R.string.toast_request_fail);
			}

			@Override
			public void onResponseSucceed(Response<Award> response) {
				log2.debug("领取成功：" + response.rawJson);
				// 调用成功
				Award award = response.parsedData;
				// A reply without an Award, or without its mission, is ignored entirely, leaving
				// coins and UI unchanged.
				if(award != null && award.mission != null) {
					log2.debug("领取成功后  更新总金币："+award.coins);
					// 总金币替换
					CoinManager.setCoins(getActivity(), award.coins);
	
					SoundManager.getInstance(getActivity()).playEffect1(5);
	
					// 如果当前fragment已经不是成就了，就不做任何处理
					if(awardFragment != null && awardFragment.isVisible()) {
						awardFragment.refreshCoins();
						awardFragment.updateMission(award.mission);
						ToastUtils.showResToast(getActivity(), R.string.claim_award_sucess);
					}
				}
			}
		});
	}

}
