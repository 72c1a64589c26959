/*
 * Shows a title and a content string in an untitled dialog that closes on any tap of its content
 * view. Both strings are read from the arguments bundle under the keys "title" and "content". When
 * a pause listener is set, onPause notifies it.
 */
package com.brireno.drfun.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.brireno.drfun.R;

public class DialogNotifyFragment extends DialogFragment {
	
	private String title;
	private String content;
	private PauseListener pauseListener;
	
	public interface PauseListener {
		public void onPaused();
	}
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogTheme);
        // getArguments must be non-null here, so the fragment needs a bundle before it is shown; a
        // missing key yields null and leaves that text view empty.
        title = getArguments().getString("title");
        content = getArguments().getString("content");
    }
	
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_item_notify, container, false);
        TextView titleText = (TextView) rootView.findViewById(R.id.text_title);
        TextView contentText = (TextView) rootView.findViewById(R.id.text_content);
        titleText.setText(title);
        contentText.setText(content);
        rootView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				dismiss();
			}
		});
        return rootView;
    }
	
	@Override
	public void onPause() {
		super.onPause();
		if(pauseListener != null){
			pauseListener.onPaused();
		}
	}
}
