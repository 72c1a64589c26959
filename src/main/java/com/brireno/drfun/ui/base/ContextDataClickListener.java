/*
 * Base click listener that keeps a Context and one datum for subclasses, which must still
 * implement onClick; activity is non-null only when the given context is an Activity.
 */
package com.brireno.drfun.ui.base;

import android.app.Activity;
import android.content.Context;
import android.view.View;

/**
 * 实现View.OnClickListener，持有Context，保存一个数据。<br>
 * @param <DATA> 任意数据类型<br>
 */
public abstract class ContextDataClickListener<DATA> implements View.OnClickListener {
	
	protected Context context;
	protected Activity activity;
	protected DATA data;
	
	public ContextDataClickListener(Context context, DATA data) { 
		this.context = context;
		if (context instanceof Activity) {
			this.activity = (Activity) context;
		}
		this.data = data;
	}
}
