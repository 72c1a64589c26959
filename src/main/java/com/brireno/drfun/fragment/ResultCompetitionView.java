/*
 * Inflates the competition layout and collects its numbered text views into a list.
 */
package com.brireno.drfun.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brireno.drfun.R;

import java.util.ArrayList;
import java.util.List;

public class ResultCompetitionView extends LinearLayout {

    /**
     * Holds nine views in layout order: index 0 is tv_one, through index 8 for tv_nine.
     */
    private List<TextView> textViews = new ArrayList<>();
    private Context context;

    public ResultCompetitionView(Context context) {
        super(context);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.fragment_competition, this);
        initViews();
    }

    /**
     * Lookups run once from the constructor after inflation; an id missing from
     * fragment_competition would put null into the list.
     */
    private void initViews() {
        TextView mTextView = (TextView) this.findViewById(R.id.tv_one);
        textViews.add(mTextView);

        mTextView = (TextView) this.findViewById(R.id.tv_two);
        textViews.add(mTextView);

        mTextView = (TextView) this.findViewById(R.id.tv_three);
        textViews.add(mTextView);

        mTextView = (TextView) this.findViewById(R.id.tv_four);
        textViews.add(mTextView);

        mTextView = (TextView) this.findViewById(R.id.tv_five);
        textViews.add(mTextView);

        mTextView = (TextView) this.findViewById(R.id.tv_six);
        textViews.add(mTextView);

        mTextView = (TextView) this.findViewById(R.id.tv_seven);
        textViews.add(mTextView);

        mTextView = (TextView) this.findViewById(R.id.tv_eight);
        textViews.add(mTextView);

        mTextView = (TextView) this.findViewById(R.id.tv_nine);
        textViews.add(mTextView);

        // tv_ten and tv_text are only assigned to the local variable and never added to textViews,
        // so the list stops at nine entries.
        mTextView = (TextView) this.findViewById(R.id.tv_ten);

        mTextView = (TextView) this.findViewById(R.id.tv_text);
    }
}
