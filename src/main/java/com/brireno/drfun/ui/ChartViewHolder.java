/*
 * Plain holder for a count, a flag and up to four views; it has no behavior of its own.
 */
package com.brireno.drfun.ui;

import android.view.View;

public class ChartViewHolder {

	public int count;
	public boolean flag = false;
	public View firstView;
	public View secondView;
	public View thirdView;
	public View fourthView;

}
