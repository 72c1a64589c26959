/*
 * Bottom popup for editing one text profile field, chosen by the ProfilePopupEnum passed in: NICK,
 * BIO or SCHOOL. onCreate binds the views, runs the superclass setup, and then initView shows only
 * the matching input, pre-fills it with oldValue and wires the save button. On save, the text from
 * getTextWithoutBlanks is checked and passed to the OnSaveListener only when it is non-empty and
 * differs from oldValue; the popup then dismisses. If no listener has been set by the time save is
 * tapped, the text is discarded.
 */
package com.brireno.drfun.ui.custom;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lxj.xpopup.core.BottomPopupView;
import com.brireno.drfun.R;
import com.brireno.drfun.ui.custom.clearedittext.ClearEditText;
import com.brireno.drfun.ui.custom.interfaces.OnSaveListener;
import com.brireno.ui.ToastUtils;

public class BottomSheetEditPopup extends BottomPopupView {
    /**
     * Which field this popup edits; it is fixed at construction and checked by both initView and
     * saveEdit.
     */
    private final ProfilePopupEnum mType;
    /**
     * Text shown when the popup opens, and compared against on save so that an unchanged entry is
     * not reported.
     */
    private final String oldValue;
    private String nick, bio, school;

    public BottomSheetEditPopup(@NonNull Context context, ProfilePopupEnum type, String oldValue) {
        super(context);
        this.mType = type;
        this.oldValue = oldValue;
    }

    @BindView(R.id.input_nick)
    ClearEditText mNickEdit;
    @BindView(R.id.input_bio)
    ClearEditText mBioEdit;
    @BindView(R.id.input_school)
    ClearEditText mSchoolEdit;
    @BindView(R.id.bottom_sheet_editable_hint)
    TextView mHint;
    @BindView(R.id.bottom_sheet_editable_save)
    TextView mSave;


    /**
     * Only the branch that matches mType runs, so each tap makes at most one onSave call.
     */
    private void saveEdit(View view) {
        if (onSaveListener != null) {
            if (mType == ProfilePopupEnum.NICK) {
                nick = mNickEdit.getTextWithoutBlanks();
                if(!TextUtils.isEmpty(nick)){
                    // A nickname must be 2 to 24 characters long. A 1-character nick shows a toast
                    // and returns early, so the popup stays open for correction; an empty nick
                    // skips this check.
                    if ((nick.length() < 2)||nick.length()>24){
                        ToastUtils.showToast(getContext(),getContext().getString(R.string.nick_length));
                        return;
                    }
                }
                //昵称不考虑输入空字符串
                if (!TextUtils.isEmpty(nick) &&(oldValue == null || !oldValue.equals(nick))) {
                    onSaveListener.onSave(ProfilePopupEnum.NICK, nick);
                }
            }
            if (mType == ProfilePopupEnum.BIO) {
                bio = mBioEdit.getTextWithoutBlanks();
                if (!TextUtils.isEmpty(bio) && (oldValue == null || !oldValue.equals(bio))) {
                    onSaveListener.onSave(ProfilePopupEnum.BIO, bio);
                }
            }
            if (mType == ProfilePopupEnum.SCHOOL) {
                school = mSchoolEdit.getTextWithoutBlanks();
                if (!TextUtils.isEmpty(school) && (oldValue == null || !oldValue.equals(school))) {
                    onSaveListener.onSave(ProfilePopupEnum.SCHOOL, school);
                }
            }
        }
        // Reached on every path except the nickname length failure, including when no listener is
        // set.
        dismiss();
    }

    /**
     * Each branch sets the visibility of all three inputs so that exactly one is shown, focuses it
     * and pre-fills it with oldValue. The hint is shown for bio and nick and hidden for school. If
     * mType matches none of the three, the inputs keep their layout defaults.
     */
    private void initView(){

        if (mType== ProfilePopupEnum.BIO){
            mNickEdit.setVisibility(GONE);
            mBioEdit.setVisibility(VISIBLE);
            mSchoolEdit.setVisibility(GONE);
            mBioEdit.requestFocus();
            mHint.setVisibility(VISIBLE);
            mHint.setText(R.string.bottom_sheet_bio_hint);
            mBioEdit.setText(oldValue);
        }
        if (mType ==  ProfilePopupEnum.NICK){
            mNickEdit.setVisibility(VISIBLE);
            mNickEdit.requestFocus();
            mBioEdit.setVisibility(GONE);
            mSchoolEdit.setVisibility(GONE);
            mHint.setVisibility(VISIBLE);
            mHint.setText(R.string.bottom_sheet_nick_hint);
            mNickEdit.setText(oldValue);
        }
        if (mType == ProfilePopupEnum.SCHOOL) {
            mNickEdit.setVisibility(GONE);
            mBioEdit.setVisibility(GONE);
            mSchoolEdit.setVisibility(VISIBLE);
            mSchoolEdit.requestFocus();
            mHint.setVisibility(GONE);
            mSchoolEdit.setText(oldValue);
        }
        mSave.setOnClickListener(v -> saveEdit(v));
    }

    @Override
    protected void onCreate() {
        // Binding must happen before initView, because initView uses the bound fields.
        ButterKnife.bind(this);
        super.onCreate();
        initView();
    }

    private OnSaveListener onSaveListener;

    public void setOnSaveListener(OnSaveListener onSaveListener) {
        this.onSaveListener = onSaveListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.bottom_sheet_editable_popup;
    }

}
