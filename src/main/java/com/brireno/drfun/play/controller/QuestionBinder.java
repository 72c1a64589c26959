/*
 * Two steps: bindView links an inflated layout, and refresh refills it from data.
 */
package com.brireno.drfun.play.controller;

import android.view.View;

public interface QuestionBinder {
    
    public void bindView(View root);
    
    public void refresh();
}
