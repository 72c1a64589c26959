/*
 * Bottom sheet for a user profile that lets the viewer copy the displayed id and share the
 * profile. When the profile is not their own, it also lets them hide that user's moments, report
 * them or add them to a black list. onCreate binds the views, then initView hides the three
 * viewer-only actions for self and wires every button to onClick. onClick dispatches by view id:
 * copy and cancel act locally, share swaps in a ShareDialog, moment blocking first asks for
 * confirmation, and report and black list go straight to updateBlockSettings. updateBlockSettings
 * either opens the report screen or posts an authorized request and, on success, shows a toast and
 * closes the sheet.
 */
package com.brireno.drfun.ui.custom;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lxj.xpopup.core.BottomPopupView;
import com.brireno.drfun.QuestionReportActivity;
import com.brireno.drfun.R;
import com.brireno.drfun.analytics.ApiEndpoints;
import com.brireno.drfun.app.AuthorizedRequest;
import com.brireno.drfun.chat.ImManager;
import com.brireno.drfun.data.UserInfo;
import com.brireno.drfun.dialog.FollowerTopicDialog;
import com.brireno.drfun.dialog.ShareDialog;
import com.brireno.net.BaseRequestCallback;
import com.brireno.net.Request;
import com.brireno.net.RequestExecutor;
import com.brireno.net.Response;
import com.brireno.net.ServerConfig;
import com.brireno.ui.ToastUtils;

public class BottomSheetPopup extends BottomPopupView implements View.OnClickListener {
    /**
     * Action codes passed to updateBlockSettings; any value other than the first two takes the
     * black-list branch.
     */
    private static final int TYPE_MOMENT_BLOCK = 0;
    private static final int TYPE_USER_REPORT = 1;
    private static final int TYPE_BLACK_LIST = 2;

    private final UserInfo mUserInfo;
    /**
     * True when the sheet is for the current user's own profile; read once in initView to hide the
     * viewer-only actions.
     */
    private final boolean isSelf;

    @BindView(R.id.block_popup_uid)
    TextView mBlockPopupUid;
    @BindView(R.id.block_popup_copy)
    TextView mBlockPopupCopy;
    @BindView(R.id.block_popup_moment_block)
    TextView mBlockPopupMomentBlock;
    @BindView(R.id.block_popup_report)
    TextView mBlockPopupReport;
    @BindView(R.id.block_popup_black_list)
    TextView mBlockPopupBlackList;
    @BindView(R.id.block_popup_cancel)
    TextView mBlockPopupCancel;
    @BindView(R.id.block_popup_share)
    TextView mBlockPopupShare;

    private Unbinder unbinder;

    /**
     * Last Dialog returned by ShareDialog.showUserShare, kept so a repeated share click dismisses
     * the old one before showing another.
     */
    private Dialog dialog;

    public BottomSheetPopup(@NonNull Context context, UserInfo userInfo, boolean self) {
        super(context);
        this.mUserInfo = userInfo;
        this.isSelf = self;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_bottom_block;
    }

    /**
     * Copies text to the system clipboard under the given label and confirms with a short toast;
     * returns silently when there is no context.
     */
    private void addToClipboard(String label, String text) {
        if (getContext() == null) {
            return;
        }
        ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText(label, text);
        cmb.setPrimaryClip(clipData);
        ToastUtils.showShortToast(getContext(), getContext().getString(R.string.copy_success));
    }

    @Override
    protected void onCreate() {
        // Binding fills the @BindView fields and must precede initView, which dereferences them;
        // the Unbinder is kept for onDestroy.
        unbinder = ButterKnife.bind(this);
        super.onCreate();
        initView();
    }

    private void initView() {
        // The three actions are set to GONE, so they take no space in the sheet, rather than
        // INVISIBLE.
        if (isSelf) {
            mBlockPopupMomentBlock.setVisibility(View.GONE);
            mBlockPopupReport.setVisibility(View.GONE);
            mBlockPopupBlackList.setVisibility(View.GONE);
        } else {
            mBlockPopupMomentBlock.setVisibility(View.VISIBLE);
            mBlockPopupReport.setVisibility(View.VISIBLE);
            mBlockPopupBlackList.setVisibility(View.VISIBLE);
        }
        // The uid label is built from a format resource; onClick later splits this exact text to
        // recover the id, so the format and the split must agree.
        mBlockPopupUid.setText(String.format(getContext().getString(R.string.uid_text), mUserInfo.dadaId));
        mBlockPopupCopy.setOnClickListener(this);
        mBlockPopupShare.setOnClickListener(this);
        mBlockPopupMomentBlock.setOnClickListener(this);
        mBlockPopupReport.setOnClickListener(this);
        mBlockPopupBlackList.setOnClickListener(this);
        mBlockPopupCancel.setOnClickListener(this);
    }

    /**
     * Runs one of three actions for mUserInfo. For TYPE_USER_REPORT it opens
     * QuestionReportActivity and closes the sheet, leaving request null so nothing is posted. For
     * the other two it builds an AuthorizedRequest carrying uidStr and the matching toast text,
     * then posts it; the sheet stays open until the server reports success.
     */
    private void updateBlockSettings(int type) {
        Request request = null;
        String toastMsg = "";
        if (type == TYPE_MOMENT_BLOCK) {
            request = new AuthorizedRequest(getContext(), ApiEndpoints.ApiPaths.MOMENT_BLOCK_ADD);
            request.addString("uidStr", mUserInfo.uidStr);
            toastMsg = getContext().getString(R.string.moment_block_add_post);
        } else if (type == TYPE_USER_REPORT) {
            Intent userReportIntent = new Intent(getContext(), QuestionReportActivity.class);
            userReportIntent.putExtra("report_type", 7);
            userReportIntent.putExtra("uidStr", mUserInfo.uidStr);
            getContext().startActivity(userReportIntent);
            dismiss();
        } else {
            request = new AuthorizedRequest(getContext(), ApiEndpoints.ApiPaths.BLACK_LIST_ADD);
            request.addString("uidStr", mUserInfo.uidStr);
            toastMsg = getContext().getString(R.string.black_list_add_post);
        }
        RequestExecutor<Request, Void> finalRequest = new RequestExecutor<>(getContext(), new ServerConfig(ApiEndpoints.getServerHost(), ApiEndpoints.getServerPort()));
        if (request != null) {
            // Copied into an effectively final local so the anonymous callback can capture it.
            String finalToastMsg = toastMsg;
            finalRequest.post(request, Void.class, new BaseRequestCallback<Void>(getContext()) {
                @Override
                public void onResponseSucceed(Response<Void> response) {
                    // Only the black-list branch also registers the user with ImManager, and only
                    // after the server call succeeds.
                    if (TYPE_BLACK_LIST == type) {
                        ImManager.getInstance(BottomSheetPopup.this.getContext()).addToBlackList(mUserInfo);
                    }
                    ToastUtils.showCustomToast(BottomSheetPopup.this.getContext(), R.layout.custom_toast_small, finalToastMsg, ToastUtils.toastDuration);
                    BottomSheetPopup.this.dismiss();
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.block_popup_copy:
                // Takes the part after the full-width colon of the uid label, e.g.
                // "<prefix>：12345" gives "12345"; text without that colon makes index 1 throw.
                String dadaId = mBlockPopupUid.getText().toString().split("：")[1];
                addToClipboard("drfun_clipboard", dadaId);
                break;
            case R.id.block_popup_share:
                // The sheet closes before the share dialog opens, and any earlier share dialog is
                // dismissed so only one stays on screen.
                dismiss();
                if (dialog != null) {
                    dialog.dismiss();
                }
                // This local shadows the field; the Dialog it returns is what gets stored in
                // this.dialog.
                ShareDialog dialog = new ShareDialog();
                this.dialog = dialog.showUserShare(getContext(), mUserInfo);
                break;
            case R.id.block_popup_moment_block:
                // The sheet is dismissed first; the confirmation dialog lives on its own, and only
                // its right button sends the block request.
                dismiss();
                FollowerTopicDialog followerTopicDialog = new FollowerTopicDialog(getContext());
                followerTopicDialog.setContentText(getContext().getString(R.string.moment_block_add_tip));
                followerTopicDialog.setLeftText(getContext().getString(R.string.cancel));
                followerTopicDialog.setRightText(getContext().getString(R.string.confirm));
                followerTopicDialog.setCallback(new FollowerTopicDialog.FollowerTopicCallback() {
                    @Override
                    public void onLeftBtnClick() {
                        followerTopicDialog.dismiss();
                    }

                    @Override
                    public void onRightBtnClick() {
                        updateBlockSettings(TYPE_MOMENT_BLOCK);
                        followerTopicDialog.dismiss();
                    }
                });
                followerTopicDialog.show();
                break;
            case R.id.block_popup_report:
                // Report and black list act at once, with no confirmation step.
                updateBlockSettings(TYPE_USER_REPORT);
                break;
            case R.id.block_popup_black_list:
                updateBlockSettings(TYPE_BLACK_LIST);
                break;
            case R.id.block_popup_cancel:
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Unbinding nulls the bound view fields; unbinder is cleared so a second destroy does not
        // unbind again, which would throw.
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
