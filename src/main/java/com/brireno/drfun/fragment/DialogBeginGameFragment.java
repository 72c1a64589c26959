/*
 * A pre-game confirmation dialog: the start button runs a listener the caller supplies, and the
 * cancel and close buttons dismiss it.
 */
package com.brireno.drfun.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import com.brireno.drfun.R;

public class DialogBeginGameFragment extends DialogFragment {

    /**
     * Must be called before the view is created, because onCreateView reads the listener only
     * once. It is not kept across recreation, and when it is null the start button does nothing.
     */
    public void setStartListener(View.OnClickListener listener) {
        this.startListener = listener;
    }

    private View.OnClickListener startListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.QuestionDialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_begin_game, container, false);

        Button startButton = (Button) view.findViewById(R.id.start_button);
        // The start button does not dismiss the dialog itself; the supplied listener has to do
        // that if needed.
        startButton.setOnClickListener(startListener);

        Button cancelButton = (Button) view.findViewById(R.id.cancel_button);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogBeginGameFragment.this.dismiss();
            }
        });

        ImageView closerImageView = (ImageView) view.findViewById(R.id.btn_close);
        closerImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogBeginGameFragment.this.dismiss();
            }
        });

        return view;
    }
}
