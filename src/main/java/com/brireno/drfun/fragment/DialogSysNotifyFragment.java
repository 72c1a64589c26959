/*
 * Shows a Notice as a title, body text and thumbnail picture in an untitled dialog that closes on
 * any tap. The hosting activity loads the picture, so the host must be a QuizUpBaseActivity or the
 * cast fails. When a pause listener is set, onPause notifies it.
 */
package com.brireno.drfun.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.brireno.drfun.QuizUpBaseActivity;
import com.brireno.drfun.R;
import com.brireno.drfun.data.Notice;
import com.brireno.log.Logger;
import com.brireno.ui.views.QuizUpImageView;

public class DialogSysNotifyFragment extends DialogFragment {

	private static final Logger logger = Logger.getLogger(DialogSysNotifyFragment.class);
	
	private Notice notice;
	
	private PauseListener pauseListener;

	public interface PauseListener {
		public void onPaused();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogTheme);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.dialog_sys_notify, container, false);

		QuizUpImageView picImage = (QuizUpImageView) rootView.findViewById(R.id.iv_pic);

		TextView titleText = (TextView) rootView.findViewById(R.id.text_sys_notify_title);

		TextView contentText = (TextView) rootView.findViewById(R.id.text_sys_notify_content);

		rootView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dismiss();
			}
		});

		// With no notice the dialog dismisses itself straight away, while the inflated view is
		// still returned to the framework.
		if (notice == null) {
			dismiss();
		} else {
			// An empty title or content leaves that text view as the layout defines it.
			if (!TextUtils.isEmpty(notice.title)) {
				titleText.setText(notice.title);
			}
			if (!TextUtils.isEmpty(notice.content)) {
				contentText.setText(notice.content);
			}
		
			((QuizUpBaseActivity)getActivity()).loadThumbnail(picImage, notice.picUrl);
		}

		return rootView;
	}

	@Override
	public void onPause() {
		super.onPause();
		if (pauseListener != null) {
			pauseListener.onPaused();
		}
	}
}
