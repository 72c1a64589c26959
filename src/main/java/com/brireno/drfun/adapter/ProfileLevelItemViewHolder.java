/*
 * Shows one Level as a row with a name, a level number and a topic icon on a rounded, tinted
 * background. initViews finds the views once and makes the whole row clickable through this
 * holder. bindData fills them for each item and loads the icon through the adapter.
 */
package com.brireno.drfun.adapter;

import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.brireno.drfun.R;
import com.brireno.drfun.data.Level;
import com.brireno.log.Logger;
import com.brireno.ui.views.RoundedImageView;

public class ProfileLevelItemViewHolder extends QuizUpBaseViewHolder<Level> {
    private final Logger logger = Logger.getLogger(ProfileLevelItemViewHolder.class);
    private TextView nameView;
    private TextView levelView;
    private RoundedImageView iconView;

    public ProfileLevelItemViewHolder(HolderListAdapter<Level, ? extends QuizUpBaseViewHolder> adapter) {
        super(adapter);
    }

    @Override
    protected void initViews(View rootView) {
        nameView = (TextView) rootView.findViewById(R.id.text_name);
        levelView = (TextView) rootView.findViewById(R.id.text_level);
        iconView = (RoundedImageView) rootView.findViewById(R.id.icon_topic);
        // The click goes to this holder's onClick.
        rootView.setOnClickListener(this);
    }

    @Override
    protected void bindData(int position, Level data) {
        // An empty or null name leaves nameView unchanged, so a reused row keeps the last bound
        // name.
        if (!TextUtils.isEmpty(data.tName)) {
            nameView.setText(data.tName);
        }
        levelView.setText(data.level + "");

        adapter.loadImageDirect(iconView, data.cIconUrl);
        // Eight values give each of the four outer corners an x and y radius of 5 pixels. With
        // null inset and inner radii, the shape is a solid rounded rectangle.
        float[] outerRadiis = new float[]{5, 5, 5, 5, 5, 5, 5, 5};
        RoundRectShape r = new RoundRectShape(outerRadiis, null, null);
        ShapeDrawable shape = new ShapeDrawable(r);
        // iconBgColor is used as a full ARGB colour, so a value with a zero alpha byte draws a
        // transparent background.
        shape.getPaint().setColor(data.iconBgColor);
        iconView.setBackgroundDrawable(shape);
    }

    @Override
    public void onClick(View v) {
    }
}
