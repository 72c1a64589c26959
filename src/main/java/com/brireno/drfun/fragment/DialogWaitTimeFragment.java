/*
 * Lets the player choose a robot or a real opponent, and for a real opponent a wait time and a
 * gender filter, in a full-screen transparent dialog. ButterKnife binds the annotated views in
 * onCreateView, and the two mode radio buttons keep each other in opposite states while toggling
 * the settings panel. On confirm the choices are packed into a GameModeSettingInfo, set as the
 * clicked view's tag and passed with that view to the confirm listener, which can read them with
 * getTag.
 */
package com.brireno.drfun.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brireno.drfun.R;
import com.brireno.drfun.data.GameModeSettingInfo;

public class DialogWaitTimeFragment extends DialogFragment {

	@BindView(5965) RadioButton mFightRealRb;
	@BindView(5966) RadioButton mFightRobotRb;
	@BindView(7412) LinearLayout mSettingPanelLL;
	@BindView(5772) ImageView mDefaultWaitTipIv;
	@BindView(8135) RadioGroup mWaitTimeRg;
	@BindView(6085) RadioGroup mGenderRg;
	
	
	private OnClickListener clickListener;

	private void onConfirmClick(View view){
		
		GameModeSettingInfo info = new GameModeSettingInfo();
		view.setTag(info);
		
		// 0 when the robot button is checked, 1 otherwise.
		info.type = mFightRobotRb.isChecked()?0:1;
		
		// Every child of the group is cast to RadioButton, so the group may hold only radio
		// buttons. Position maps to seconds as 0 to 5, 1 to 10, 2 to 30, 3 to 0 and any other to
		// 5; a checked third button gives 30. With none checked, waitTime keeps whatever value
		// GameModeSettingInfo starts with.
		for (int i = 0; i < mWaitTimeRg.getChildCount(); i++) {
			RadioButton childRb = (RadioButton)mWaitTimeRg.getChildAt(i);
			if(childRb.isChecked()){
				int time = 5;
				switch (i) {
				case 0:
					time = 5;
					break;
				case 1:
					time = 10;
					break;
				case 2:
					time = 30;
					break;
				case 3:
					time = 0;
					break;
				default:
					time = 5;
					break;
				}
				
				info.waitTime = time;
				break;
			}
			
		}
		
		
		// gender is the zero-based position of the checked child and stays unset when none is
		// checked.
		for (int i = 0; i < mGenderRg.getChildCount(); i++) {
			RadioButton childRb = (RadioButton)mGenderRg.getChildAt(i);
			if(childRb.isChecked()){
				info.gender = i;
				break;
			}
			
		}
		// The listener gets the same view that carries the settings tag; the dialog closes even
		// without a listener.
		if(clickListener != null){
			clickListener.onClick(view);
		}
		dismiss();
	}
	
	private void onCancelClick(View v){
		dismiss();
	}
	
	/**
	 * Setting the other button to the opposite state fires its listener, which sets this one to
	 * the state it already has; CompoundButton notifies only on a real change, so the pair settles
	 * after one round. Robot mode hides the panel with INVISIBLE, which keeps its space, and shows
	 * the default-wait tip.
	 */
	private void onRobotCheckedChanged(CompoundButton buttonView, boolean isChecked){
		mFightRealRb.setChecked(!isChecked);
		if(isChecked){
			mSettingPanelLL.setVisibility(View.INVISIBLE);
			mDefaultWaitTipIv.setVisibility(View.VISIBLE);
		}else{
			mSettingPanelLL.setVisibility(View.VISIBLE);
			mDefaultWaitTipIv.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Mirror of the robot handler: an unchecked real button means robot mode.
	 */
	private void onRealCheckedChanged(CompoundButton buttonView, boolean isChecked){
		mFightRobotRb.setChecked(!isChecked);
		if(!isChecked){
			mSettingPanelLL.setVisibility(View.INVISIBLE);
			mDefaultWaitTipIv.setVisibility(View.VISIBLE);
		}else{
			mSettingPanelLL.setVisibility(View.VISIBLE);
			mDefaultWaitTipIv.setVisibility(View.GONE);
		}
		
	}
	
	/**
	 * requestFeature must come before the super call, because the super call sets the dialog's
	 * content and features can't be requested after that.
	 */
	@Override
    public void onActivityCreated(Bundle arg0) {
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        super.onActivityCreated(arg0);

        // A ColorDrawable of 0 is fully transparent, and the MATCH_PARENT layout then stretches
        // the window over the whole screen.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));

        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT);
    }
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(DialogFragment.STYLE_NO_TITLE, R.style.TransparentDialog);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.dialog_wait_time_setting, container, false);
		ButterKnife.bind(this, rootView);
		
		Button okBtn = (Button) rootView.findViewById(R.id.btn_setting_ok);

		okBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				onConfirmClick(view);
				
			}
		});
		
		ImageView closeDialogIv = (ImageView) rootView.findViewById(R.id.iv_close_dialog);
		closeDialogIv.setOnClickListener(new View.OnClickListener() {
			@Override
            public void onClick(View arg0) {
				onCancelClick(arg0);
			}
		});
		
		mFightRobotRb.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				onRobotCheckedChanged(buttonView, isChecked);
			}
		});
		mFightRealRb.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				onRealCheckedChanged(buttonView, isChecked);
			}
		});
		// Default choices are the 30-second wait and no gender limit; these calls touch only the
		// two groups, not the mode buttons.
		mWaitTimeRg.check(R.id.rb_30s);
		mGenderRg.check(R.id.rb_no_limit);
		return rootView;
	}
	
	public void setConfirmListener(OnClickListener listener) {
        clickListener = listener;
    }
}
