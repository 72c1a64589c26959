/*
 * Gives request callbacks default handling. Failures and errors are logged and shown as a toast
 * when a Context is present, the lifecycle hooks do nothing, and subclasses supply
 * onResponseSucceed.
 */
package com.brireno.net;

import android.content.Context;
import android.text.TextUtils;

import com.brireno.R;
import com.brireno.log.Logger;
import com.brireno.ui.ToastUtils;

public abstract class BaseRequestCallback<T> implements RequestCallback<Response<T>>{

	private Logger LOG = Logger.getLogger(BaseRequestCallback.class);
	private Context mContext;

	public BaseRequestCallback(Context context) {
		mContext = context;
	}


	@Override
	public void beforeRequestStart() {

	}

	public void onRequestCancelled() {
        LOG.debug("request is cancelled.");
	}

	@Override
	public void onRequestError(int errorCode, String errorMessage) {
		// A null Context skips the toast, but the error is still logged.
		if (mContext != null) {
			if (!TextUtils.isEmpty(errorMessage)) {
				// A null or empty message appears as "Unknown" in the same formatted text.
				ToastUtils.showFormattedToast(mContext,  R.string.request_failure, errorMessage);
			} else {
				ToastUtils.showFormattedToast(mContext, R.string.request_failure, "Unknown");
			}
		}
		LOG.error("errorCode: " + errorCode + ", errorMessage: " + errorMessage);
	}

	@Override
	public void onResponseFailure(Response<T> response) {
		if (mContext != null) {
			// The server's message is preferred, and a generic action-failed text is shown when
			// there is none.
			if (!TextUtils.isEmpty(response.message)) {
				ToastUtils.showToast(mContext, response.message);
			} else {
				ToastUtils.showResToast(mContext, R.string.action_failed);
			}
		}
		LOG.error("onResponseFailure:" + response.message);
	}


	@Override
	public void afterResponseEnd() {

	}

	@Override
	public void onLoading(long count, long current) {
		
	}

}
