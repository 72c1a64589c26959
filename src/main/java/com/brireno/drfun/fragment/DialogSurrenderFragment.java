package com.brireno.drfun.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import com.brireno.drfun.R;

/**
 * Surrender confirmation. Only the surrender button calls the listener, and all three controls
 * dismiss.
 */
public class DialogSurrenderFragment extends DialogFragment {

	public interface SurrenderListener {
		void onSurrender();
	}

	/**
	 * Null is allowed. A surrender press then only dismisses.
	 */
	private SurrenderListener listener;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogTheme);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.dialog_surrender, container, false);

		Button surrenderBtn = (Button) rootView.findViewById(R.id.button_surrender);
		surrenderBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (listener != null) {
					// Called before dismiss, so the listener runs while the dialog is still
					// showing.
					listener.onSurrender();
				}
				dismiss();
			}
		});
		// Declining and closing both just dismiss, with no callback.
		Button unsurrenderBtn = (Button) rootView.findViewById(R.id.button_unsurrender);
		unsurrenderBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dismiss();
				
			}
		});
		ImageView closeDialogIv = (ImageView) rootView.findViewById(R.id.iv_close_dialog);
		closeDialogIv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dismiss();
				
			}
		});
		return rootView;
	}
}
