/*
 * Wraps an inflated coin panel layout in a ViewGroup and exposes setters for the player's coin
 * count, a question's devote text and a sound toggle button. The constructors inflate the layout
 * once and cache its child views. onMeasure and onLayout then stretch that single root to fill
 * this view exactly, so the inner layout's own rules place everything. Callers drive the panel
 * only through the public setters and the entry animation.
 */
package com.brireno.drfun.play.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brireno.drfun.R;
import com.brireno.util.AppLogger;

public class PlayCoinsView extends ViewGroup {

    private RelativeLayout rootLayout;

    private ImageView playSoundButton;

    private TextView myCoinsText;

    private View coinsAndDevoteView;

    private TextView questionDevoteText;

    private LinearLayout devoteLayout;

    private TextView devoteText;


    public PlayCoinsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public PlayCoinsView(Context context) {
        super(context);
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater inflater = (LayoutInflater) (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        // Inflated with attachToRoot false, so the root is added explicitly by addView below. The
        // child lookups that follow all search inside this root.
        rootLayout = (RelativeLayout) inflater.inflate(R.layout.play_coins_view_layout, this, false);

        coinsAndDevoteView = rootLayout.findViewById(R.id.my_coins_image);
        myCoinsText = (TextView) rootLayout.findViewById(R.id.my_coins_textview);
        questionDevoteText = (TextView) rootLayout.findViewById(R.id.question_coin_textview);
        devoteLayout = (LinearLayout) rootLayout.findViewById(R.id.question_devote_layout);
        devoteText = (TextView) rootLayout.findViewById(R.id.question_devote_textview);
        playSoundButton = (ImageView) rootLayout.findViewById(R.id.play_sound_button);

        addView(rootLayout);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent call records this view's own measured size. The root is then forced to
        // exactly the spec sizes, so a 720x200 spec measures the root at 720x200 whatever its
        // content.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        rootLayout.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Places the root at the origin in local coordinates, covering the full width r - l and
        // height b - t.
        rootLayout.layout(0, 0, r - l, b - t);
    }

    public void startCoinsAndDevoteViewAnimIn(Animation animation) {
        AppLogger.info("drfun_play_game", "startCoinsAndDevoteViewAnimIn!");
        // The animation plays on the view found under the my_coins_image id, not on the whole
        // panel.
        coinsAndDevoteView.startAnimation(animation);
    }

    public void setQuestionDevote(String questionDevote) {
        questionDevoteText.setText(questionDevote);
    }

    public void setQuestionDevoteVisibility(int questionDevoteVisibility) {
        // One visibility value drives both the coin text and the devote row, so this call shows or
        // hides them together.
        questionDevoteText.setVisibility(questionDevoteVisibility);
        devoteLayout.setVisibility(questionDevoteVisibility);
    }

    public void updateDevoteText(int playerCoinsDevote, int devote) {
        // When the two counts are equal (for example 5 and 5), the fixed all-in string is shown in
        // its own text size and a fixed color. Otherwise (for example 3 and 5), the formatted
        // string receives both numbers in that order and is drawn white.
        if (playerCoinsDevote == devote) {
            // getDimensionPixelSize returns pixels, hence COMPLEX_UNIT_PX.
            devoteText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.in_game_devote_all_text_size));
            devoteText.setText(getContext().getString(R.string.in_game_devote_all));
            devoteText.setTextColor(Color.parseColor("#FF63DC"));
        } else {
            devoteText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.in_game_devote_text_size));
            devoteText.setText(getContext().getString(R.string.in_game_devote, playerCoinsDevote, devote));
            devoteText.setTextColor(Color.WHITE);
        }
    }


    public void setPlaySoundBtnClick(OnClickListener listener) {
        playSoundButton.setOnClickListener(listener);

    }

    public void setMyCoins(int myCoins) {
        // Stored as plain decimal text, so 42 becomes "42". getMyCoins reads that text back as a
        // String, not an int.
        myCoinsText.setText(myCoins + "");
    }

    public String getMyCoins() {
        return myCoinsText.getText().toString();
    }

    public void setPlaySoundBtnSelected(boolean isSelected) {
        playSoundButton.setSelected(isSelected);
    }

    public boolean getPlaySoundBtnSelected() {
        return playSoundButton.isSelected();
    }
}
