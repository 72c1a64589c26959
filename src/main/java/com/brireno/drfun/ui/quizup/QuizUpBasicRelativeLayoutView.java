/*
 * Base RelativeLayout for the quiz views. Every constructor keeps the Context in a protected
 * field. inflateAndBind inflates a layout into this view and binds its annotated fields. The host
 * activity is supplied from outside through setParentActivity so subclasses can send requests
 * through it.
 */
package com.brireno.drfun.ui.quizup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.brireno.drfun.QuizUpBaseActivity;

public class QuizUpBasicRelativeLayoutView extends RelativeLayout {
    /**
     * Kept so subclasses and their anonymous callbacks can read strings, assets and inflaters.
     */
    protected Context context = null;
    /**
     * Stays null until setParentActivity is called, so subclasses must check it before use.
     */
    protected QuizUpBaseActivity parentActivity = null;

    public QuizUpBasicRelativeLayoutView(Context context) {
        super(context);
        this.context = context;
    }

    public void inflateAndBind(int layoutResID) {
        // Inflating with this view as root attaches the layout as its children, and binding then
        // runs on that root.
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(layoutResID, this));
    }

    public QuizUpBaseActivity getParentActivity() {
        return parentActivity;
    }

    public void setParentActivity(QuizUpBaseActivity parentActivity) {
        this.parentActivity = parentActivity;
    }

    public QuizUpBasicRelativeLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public QuizUpBasicRelativeLayoutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public QuizUpBasicRelativeLayoutView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
    }
}
