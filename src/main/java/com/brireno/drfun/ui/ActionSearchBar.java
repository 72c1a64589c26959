/*
 * Search bar variant that uses its own layout with a submit button and sends that button's clicks
 * to this view's own click handler.
 */
package com.brireno.drfun.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.brireno.drfun.R;

public class ActionSearchBar extends SearchBar {
    private Button submitButton;

    public ActionSearchBar(Context context) {
        super(context);
    }

    public ActionSearchBar(Context context, AttributeSet attrs){
        super(context, attrs);
    }

    @Override
    protected void initViews(Context context) {
        // Set before super.initViews so the id is in place when the base setup runs; the button is
        // looked up only afterwards.
        setRootLayoutId(R.layout.action_search_bar);
        super.initViews(context);
        submitButton = (Button) this.findViewById(R.id.search_bar_btn);
        submitButton.setOnClickListener(this);
    }

    public Button getSubmitButton(){
        return submitButton;
    }
}
