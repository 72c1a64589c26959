/*
 * Titled card that inflates a title, a collapsable list and a view-all button, and forwards the
 * adapter and its background to the inner list.
 */
package com.brireno.drfun.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brireno.drfun.R;
import com.brireno.drfun.adapter.HolderListAdapter;

public class ColorfulListLayout extends LinearLayout {
    private TextView titleView;
    private HolderListAdapter<?, ?> adapter;
    private Button viewAllButton;
    private CollapsableListLayout collapsableList;


    public ColorfulListLayout(Context context) {
        super(context);
        initViews(context);
    }

    public ColorfulListLayout(Context context, AttributeSet attrs){
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context){
        // attachToRoot is true, so the inflated views become this layout's children and the
        // lookups below find them.
        LayoutInflater.from(context).inflate(R.layout.component_colorful_collapsable_list, this, true);

        titleView = (TextView) findViewById(R.id.colorful_collapsable_list_layout_title);
        collapsableList = (CollapsableListLayout) this.findViewById(R.id.collapsable_list);
        viewAllButton = (Button) findViewById(R.id.colorful_collapsable_list_layout_view_all);
    }



    public CollapsableListLayout getCollapsableListLayout(){
        return collapsableList;
    }

    public void setAdapter(HolderListAdapter<?, ?> adapter){
        this.adapter = adapter;
        collapsableList.setAdapter(adapter);
    }



    @Override
    public void setBackgroundDrawable(Drawable drawable) {
        // The View constructor can apply an XML background through this method before initViews
        // has run, which is why the list may still be null.
        super.setBackgroundDrawable(drawable);
        if (collapsableList != null) {
            // The list copies its own background onto every item and the footer, so it needs the
            // same drawable.
            collapsableList.setBackgroundDrawable(drawable);
        }
    }

    public void setTitle(String title){
        titleView.setText(title);
    }


    public void setViewAllListener(View.OnClickListener listener){
        viewAllButton.setOnClickListener(listener);
    }

    public void setTitle(int resId){
        titleView.setText(resId);
    }
}
