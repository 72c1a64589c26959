/*
 * Shows one level as a row: the level's large image, its title count and a horizontal list of its
 * topics. Every constructor inflates the item layout and binds its views. Only the constructor
 * that takes a Level fills them; the others leave an empty shell.
 */
package com.brireno.drfun.fragment;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brireno.drfun.QuizUpBaseActivity;
import com.brireno.drfun.R;
import com.brireno.drfun.adapter.ProfileOthersAdapter;
import com.brireno.drfun.data.Level;
import com.brireno.drfun.ui.recyclerView.SpacesItemDecoration;

import java.util.Arrays;

public class ProfileLevelItemLinearLayout extends LinearLayout {

    /**
     * Set before initView runs in the Level constructor, because initView reads it; stays null in
     * the other constructors.
     */
    private Level level;

    @BindView(R.id.level_icon_sdv)
    SimpleDraweeView mLevelIcon;
    @BindView(R.id.level_num)
    TextView mLevelNumTv;
    @BindView(R.id.level_rv)
    RecyclerView mLevelRV;

    public ProfileLevelItemLinearLayout(Context context) {
        super(context);
        initView(context);
    }

    public ProfileLevelItemLinearLayout(Context context, Level level) {
        super(context);
        this.level = level;
        initView(context);
    }

    public ProfileLevelItemLinearLayout(Context context,
                                        @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ProfileLevelItemLinearLayout(Context context,
                                        @Nullable AttributeSet attrs,
                                        int defStyleAttr) {

        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // The child must be added before ButterKnife.bind, which looks up level_icon_sdv and the
        // other ids under this layout.
        addView(inflate(context, R.layout.sub_profile_level_item_linearlayout, null));
        ButterKnife.bind(this);
        // One span with horizontal orientation gives a single row that scrolls sideways.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 1);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);//设置为横向显示
        mLevelRV.setLayoutManager(layoutManager);
        float padding = getResources().getDimension(R.dimen.level_title_icon_padding);
        // The dimension is read as a float in pixels and cut to an int for the spacing decoration.
        mLevelRV.addItemDecoration(new SpacesItemDecoration((int)padding,true,false));
        // Whenever a level is given, the context must be a QuizUpBaseActivity; any other context
        // throws ClassCastException on the cast below.
        if (null !=level) {
            ((QuizUpBaseActivity)context).loadImageResized(mLevelIcon, level.levelBigImage.pickey, 220);
            // Concatenation turns titleCount into a string, so the text overload of setText is
            // used.
            mLevelNumTv.setText(""+ level.titleCount);
            ProfileOthersAdapter adapter = new ProfileOthersAdapter(getContext(), Arrays.asList(level.topicArray));
            mLevelRV.setAdapter(adapter);
        }
    }
}
