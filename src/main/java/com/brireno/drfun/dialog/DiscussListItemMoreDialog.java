/*
 * Shows a full-window action dialog whose visible rows depend on a user type, with top and middle
 * labels that switch on two integer states. setUserType stores the type and the states and then
 * calls updateButtonVisibility. onCreate inflates the layout, looks up the views, wires the clicks
 * and calls the same method, so the settings apply whether they are set before or after the dialog
 * is created. Each click on an action row or on cancel goes to the OnActionClickListener, if one
 * is set, with the clicked view. Only cancel also dismisses the dialog here.
 */
package com.brireno.drfun.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brireno.drfun.R;
import com.brireno.log.Logger;

public class DiscussListItemMoreDialog extends Dialog implements View.OnClickListener {

    private final Logger logger = Logger.getLogger(DiscussListItemMoreDialog.class);
    private Context context;

    private TextView topActionTV;
    private TextView middleActionTV;
    private TextView bottomActionTV;
    private TextView cancelTV;
    private TextView userActionTV;
    private ImageView topActionIcon;
    private ImageView middleActionIcon;
    private ImageView bottomActionIcon;
    private ImageView userActionIcon;

    /**
     * Defaults to TYPE_NORMAL, so a dialog shown without setUserType shows only the user action
     * row and cancel.
     */
    private USER_TYPE userType = USER_TYPE.TYPE_NORMAL;
    /**
     * A value of 1 selects the undo label for the top row; any other value, including the default
     * 0, selects the plain label.
     */
    private int topActionState;
    private int middleActionState;

    public DiscussListItemMoreDialog(Context context) {
        this(context, R.style.TransparentDialog);
    }

    public DiscussListItemMoreDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_discuss_list_item_more);
        getWindow().setWindowAnimations(R.style.dialog);
        // The window is stretched to the full screen in both directions, so the layout itself
        // positions the rows.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        topActionTV = (TextView) findViewById(R.id.action_top_TV);
        topActionIcon = (ImageView) findViewById(R.id.action_top_img);
        middleActionTV = (TextView) findViewById(R.id.action_middle_TV);
        middleActionIcon = (ImageView) findViewById(R.id.action_middle_img);
        bottomActionTV = (TextView) findViewById(R.id.action_bottom_TV);
        bottomActionIcon = (ImageView) findViewById(R.id.action_bottom_img);
        userActionTV = (TextView) findViewById(R.id.action_user_TV);
        userActionIcon = (ImageView) findViewById(R.id.action_user_img);
        cancelTV = (TextView) findViewById(R.id.cancel_TV);

        // All five clickable views share this dialog as their listener; onClick forwards every one
        // of them and only singles out cancel by id.
        topActionTV.setOnClickListener(this);
        middleActionTV.setOnClickListener(this);
        bottomActionTV.setOnClickListener(this);
        userActionTV.setOnClickListener(this);
        cancelTV.setOnClickListener(this);
        // Apply the stored type and states now that the views exist; see the guard in
        // updateButtonVisibility.
        updateButtonVisibility();
    }

    @Override
    public void onBackPressed() {
        // Back closes the dialog directly, and the action listener is not told about it.
        dismiss();
    }

    @Override
    public void onClick(View view) {
        logger.debug("-------> onClick <------");
        // The listener runs before the id switch, so a cancel click is reported too, and it runs
        // before dismiss.
        if (actionListener != null) {
            actionListener.onActionClick(view);
        }
        switch (view.getId()) {
            case R.id.cancel_TV:
                dismiss();
                break;
        }
    }

    private void updateButtonVisibility() {
        // setUserType may be called before the views are created. In that case only the fields
        // are stored and no view is touched.
        if (topActionTV == null) {
            return;
        }
        // Example: setUserType(TYPE_ADMIN, 1, 0) gives the cancel_top label on the top row, the
        // fine label on the middle row, and all three admin rows visible.
        if (topActionState == 1) {
            topActionTV.setText(R.string.cancel_top);
        } else {
            topActionTV.setText(R.string.top);
        }

        if (middleActionState == 1) {
            middleActionTV.setText(R.string.cancel_fine);
        } else {
            middleActionTV.setText(R.string.fine);
        }

        // Everything is hidden first so each case below only has to turn its own rows on; without
        // this, switching from admin to normal would leave the admin rows showing.
        topActionTV.setVisibility(View.GONE);
        topActionIcon.setVisibility(View.GONE);
        middleActionIcon.setVisibility(View.GONE);
        middleActionTV.setVisibility(View.GONE);
        bottomActionIcon.setVisibility(View.GONE);
        bottomActionTV.setVisibility(View.GONE);
        userActionIcon.setVisibility(View.GONE);
        userActionTV.setVisibility(View.GONE);

        // Admin gets the top, middle and bottom rows, TYPE_USER only the bottom row, and
        // TYPE_NORMAL only the user row. Cancel is not touched here, so it stays visible for every
        // type.
        switch (userType) {
            case TYPE_ADMIN:
                if (topActionTV != null) {
                    topActionTV.setVisibility(View.VISIBLE);
                    topActionIcon.setVisibility(View.VISIBLE);
                }
                if (middleActionTV != null) {
                    middleActionIcon.setVisibility(View.VISIBLE);
                    middleActionTV.setVisibility(View.VISIBLE);
                }

                if (bottomActionTV != null) {
                    bottomActionIcon.setVisibility(View.VISIBLE);
                    bottomActionTV.setVisibility(View.VISIBLE);
                }
                break;
            case TYPE_USER:
                if (bottomActionTV != null) {
                    bottomActionIcon.setVisibility(View.VISIBLE);
                    bottomActionTV.setVisibility(View.VISIBLE);
                }
                break;
            case TYPE_NORMAL:
                if (userActionTV != null) {
                    userActionTV.setVisibility(View.VISIBLE);
                    userActionIcon.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * May be set at any time; with no listener set, clicks are simply not reported and cancel
     * still dismisses.
     */
    public void setActionListener(OnActionClickListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * The states use the same meaning as topActionState: 1 shows the undo label. Views refresh
     * immediately once the dialog has been created.
     */
    public void setUserType(USER_TYPE type, int topActionState, int middleActionState) {
        this.userType = type;
        this.topActionState = topActionState;
        this.middleActionState = middleActionState;
        updateButtonVisibility();
    }


    private OnActionClickListener actionListener;

    public interface OnActionClickListener {
        void onActionClick(View view);
    }

    /**
     * The constant chosen decides which rows updateButtonVisibility shows.
     */
    public enum USER_TYPE {
        TYPE_ADMIN(1), // 管理员
        TYPE_USER(2),
        TYPE_NORMAL(3); // 一般用户

        USER_TYPE(int type){

        }
    }
}
