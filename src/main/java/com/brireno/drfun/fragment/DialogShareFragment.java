/*
 * Offers five share buttons, reports which one was tapped as an index from 0 to 4 through
 * ShareListener, then closes. The caller sets the title and listener before the view is built.
 * onCreateView fills the title, shows the content view only when there is content, and wires every
 * button to this fragment's onClick. The close icon only dismisses.
 */
package com.brireno.drfun.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.brireno.drfun.R;
import com.brireno.log.Logger;

public class DialogShareFragment extends DialogFragment implements OnClickListener {

    /**
     * Receives the zero-based position of the chosen button, from 0 for the first button to 4 for
     * the fifth.
     */
    public interface ShareListener {
        void onShareSelected(int index);
    }

    private ShareListener listener;
    private String title;
    private TextView titleText;
    private String content;
    private TextView contentText;

    private Logger logger = Logger.getLogger(DialogShareFragment.class);

    Button firstShareButton;
    Button secondShareButton;
    Button thirdShareButton;
    Button fourthShareButton;
    Button fifthShareButton;

    /**
     * Starts at 0 and is overwritten on each button click before the listener is called.
     */
    private int selectedIndex = 0;

    public void setListener(ShareListener listener) {
        this.listener = listener;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Matches the clicked view by identity against the stored button references; a tap on the
     * third button, for example, yields 2. The listener runs before dismiss, and dismiss runs even
     * when no listener is set.
     */
    @Override
    public void onClick(View view) {

        if (view == firstShareButton) {
            selectedIndex = 0;
        } else if (view == secondShareButton) {
            selectedIndex = 1;
        } else if (view == thirdShareButton) {
            selectedIndex = 2;
        } else if (view == fourthShareButton) {
            selectedIndex = 3;
        } else if (view == fifthShareButton) {
            selectedIndex = 4;
        }

        if (listener != null) {
            listener.onShareSelected(selectedIndex);
        }

        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_share, container, false);

        titleText = (TextView) rootView.findViewById(R.id.text_share_title);
        contentText = (TextView) rootView.findViewById(R.id.text_share_content);

        // An empty title keeps the layout's default text.
        if (!TextUtils.isEmpty(title)) {
            titleText.setText(title);
        }

        // Made visible only when content has text; otherwise the view keeps the visibility its
        // layout gives it.
        if (!TextUtils.isEmpty(content)) {
            contentText.setText(content);
            contentText.setVisibility(View.VISIBLE);
        }

        firstShareButton = (Button) rootView.findViewById(R.id.button_share_first);
        firstShareButton.setOnClickListener(this);
        secondShareButton = (Button) rootView.findViewById(R.id.button_share_second);
        secondShareButton.setOnClickListener(this);
        thirdShareButton = (Button) rootView.findViewById(R.id.button_share_third);
        thirdShareButton.setOnClickListener(this);
        fourthShareButton = (Button) rootView.findViewById(R.id.button_share_fourth);
        fourthShareButton.setOnClickListener(this);
        fifthShareButton = (Button) rootView.findViewById(R.id.button_share_fifth);
        fifthShareButton.setOnClickListener(this);

        // The close icon dismisses without calling the listener, so no index is reported.
        ImageView closeDialogIv = (ImageView) rootView.findViewById(R.id.iv_close_dialog);
        closeDialogIv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dismiss();
            }
        });

        return rootView;
    }

}
