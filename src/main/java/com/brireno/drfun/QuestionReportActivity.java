/*
 * Lets the user pick a reason for a report and submits it. The targets include a question,
 * explanation, comment, user, favorite or feed comment. onCreate reads the target id and two codes
 * from the intent. report_type chooses the reason list and, on submit, the endpoint or result
 * path. question_report_action_type chooses the title, the empty-reason message and most type
 * parameters. Reasons appear as a three-column grid, and onReasonSelected stores each pick. The
 * free-text box shows only for the 其他 entry. For the report types it handles, onClick checks the
 * reason text, then either hands it back to the caller or sends one authorized request.
 */
package com.brireno.drfun;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.brireno.drfun.adapter.QuestionReportAdapter;
import com.brireno.drfun.analytics.ApiEndpoints;
import com.brireno.drfun.app.AuthorizedRequest;
import com.brireno.drfun.data.QuestionReportBean;
import com.brireno.net.BaseRequestCallback;
import com.brireno.net.Request;
import com.brireno.net.Response;
import com.brireno.ui.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.core.Arrays;

/**
 * 题目举报
 */
public class QuestionReportActivity extends QuizUpBaseActivity<Void> implements View.OnClickListener{
    private String qid;
    private int reportType;
    private int reportActionType;
    /**
     * Holds the grid position of the last pick, not an id from the list. Only the report_type 1
     * path uses it, returning it as nopassId; it stays 1 if nothing is picked.
     */
    private int selectedReasonId = 1;//业务ID
    /**
     * Title of the picked grid item. onClick compares it to decide whether to read the free text.
     */
    private String selectedReason = "";//业务主键显示文案
    /**
     * The text actually submitted. It stays empty until a reason is chosen, so submitting with no
     * choice stops at the empty-reason check.
     */
    private String reasonText = "";//业务实际内容
    private Button cancelButton,submitButton;
    @BindView(R.id.report_other_reason_edit)
    EditText mReportOtherReasonEdit;
    @BindView(R.id.report_type_list)
    RecyclerView mReportTypeList;
    private GridLayoutManager layoutManager;
    private QuestionReportAdapter reportAdapter;

    /**
     * Types 2, 3 and 7 get their own array followed by the report_other_reason entries. Type 1
     * gets only its own array. Any other type gets just the report_other_reason entries. Each
     * string becomes an unselected bean in array order, so grid positions follow this order.
     */
    private List<QuestionReportBean> buildReasonList(int reportType){
        List<String> strReasons = new ArrayList<>();
        List<QuestionReportBean> reasons = new ArrayList<>();
        switch (reportType){
            case 1:
                strReasons.addAll(Arrays.asList(getResources().getStringArray(R.array.report_question_reason)));
                break;
            case 2:
                strReasons.addAll(Arrays.asList(getResources().getStringArray(R.array.report_normal_reason)));
                strReasons.addAll(Arrays.asList(getResources().getStringArray(R.array.report_other_reason)));//增加其它
                break;
            case 3:
                strReasons.addAll(Arrays.asList(getResources().getStringArray(R.array.report_explain_reason)));
                strReasons.addAll(Arrays.asList(getResources().getStringArray(R.array.report_other_reason)));//增加其它
                break;
            case 7:
                strReasons.addAll(Arrays.asList(getResources().getStringArray(R.array.report_red_packet_reason)));
                strReasons.addAll(Arrays.asList(getResources().getStringArray(R.array.report_other_reason)));//增加其它
                break;
            default:
                strReasons.addAll(Arrays.asList(getResources().getStringArray(R.array.report_other_reason)));//增加其它
                break;
        }
        for (String word : strReasons) {
            QuestionReportBean bean = new QuestionReportBean();
            bean.setTitle(word);
            bean.setSelected(false);
            reasons.add(bean);
        }
        return reasons;
    }

    private void initReasonList(){
        List<QuestionReportBean> reasons = buildReasonList(reportType);
        // An empty list hides the grid and installs no adapter or selection listener.
        if(reasons.size() == 0){
            mReportTypeList.setVisibility(View.GONE);
        }else{
            mReportTypeList.setVisibility(View.VISIBLE);
            layoutManager = new GridLayoutManager(activityContext,3, RecyclerView.VERTICAL,false);
            mReportTypeList.setLayoutManager(layoutManager);
            reportAdapter = new QuestionReportAdapter(activityContext,reasons);
            reportAdapter.setOnReportSelectListener(this::onReasonSelected);
            mReportTypeList.setAdapter(reportAdapter);
        }
    }

    private void initViews(){
        // The title bar's left and right buttons serve as text-only Cancel and Submit buttons;
        // clearing the compound drawables removes any icons they carried.
        cancelButton = getLeftButton();
        cancelButton.setVisibility(View.VISIBLE);
        cancelButton.setText("取消");
        cancelButton.setOnClickListener(this);
        cancelButton.setTextColor(getResources().getColor(R.color.color_222222));
        cancelButton.setCompoundDrawables(null,null,null,null);

        submitButton = getRightButton();
        submitButton.setVisibility(View.VISIBLE);
        submitButton.setText("提交");
        submitButton.setOnClickListener(this);
        submitButton.setTextColor(getResources().getColor(R.color.color_222222));
        submitButton.setCompoundDrawables(null,null,null,null);
        // report_type 1 always gets the red-packet title. Otherwise action types 1, 2 and 3 pick
        // the question, explanation or comment title, and any other action type leaves the title
        // as it was.
        if(reportType == 1){
            setTitle(getString(R.string.red_packet_report_title));
        }else {
            if(reportActionType == 1){
                setTitle(getString(R.string.report_question_title));
            }
            if(reportActionType == 2){
                setTitle(getString(R.string.report_explain_title));
            }
            if(reportActionType == 3){
                setTitle(getString(R.string.report_comment_title));
            }
        }
        setTitleColor(getResources().getColor(R.color.color_222222));//"举报"文字颜色
        // initReasonList and the next line use mReportTypeList and mReportOtherReasonEdit, so both
        // must already be bound when initViews runs.
        initReasonList();
        mReportOtherReasonEdit.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_report);
        // Missing extras fall back to report_type 2 and action type 1, which is a question report
        // with content. qid is null when absent.
        qid = getIntent().getStringExtra("qid");
        reportType = getIntent().getIntExtra("report_type", 2);
        reportActionType = getIntent().getIntExtra("question_report_action_type", 1);
        initViews();
    }

    /**
     * Any reason other than the literal 其他 is copied into reasonText and hides the box. Choosing
     * 其他 shows the box but keeps reasonText from the previous pick; onClick reads the typed text
     * later.
     */
    private void onReasonSelected(int position,String reason){
        this.selectedReasonId = position;
        this.selectedReason = reason;
        if(!reason.equals("其他")){
            reasonText = selectedReason;
            mReportOtherReasonEdit.setVisibility(View.GONE);
        }else{
            mReportOtherReasonEdit.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResponseSucceed(Response<Void> response) {
        // Default handler for report types 2, 6 and 7, which send without their own callback. It
        // shows a toast and closes only when the server code is 0; otherwise the screen stays
        // open.
        if(response.code == 0){
            ToastUtils.showToast(getApplication(), getResources().getString(R.string.report_description_submit_succes));
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        if(v == cancelButton){
            finish();
        }else if(v == submitButton){
            // The trimmed box text replaces reasonText only when the picked title equals the
            // report_other_reason string. An empty box then fails the check below.
            if(selectedReason.equals(getString(R.string.report_other_reason))){
                reasonText = (mReportOtherReasonEdit.getText()==null?"":mReportOtherReasonEdit.getText().toString().trim());
            }
            // Empty text blocks submission. A message shows only for action types 1 to 3; other
            // action types return silently.
            if(TextUtils.isEmpty(reasonText)){
                if(reportActionType == 1){
                    ToastUtils.showToast(activityContext, getString(R.string.report_question_reason_empty));
                }
                if(reportActionType == 2){
                    ToastUtils.showToast(activityContext, getString(R.string.report_explain_reason_empty));
                }
                if(reportActionType == 3){
                    ToastUtils.showToast(activityContext, getString(R.string.report_comment_reason_empty));
                }
                return;
            }
            // report_type values with no case below pass the check and then do nothing.
            switch(reportType){
                // Type 1 sends nothing. It hands the grid position and text back with result code
                // 1 and leaves the submission to the calling screen.
                case 1:{//由上一个界面来提交
                    Intent intent = new Intent();
                    intent.putExtra("nopassId", selectedReasonId);
                    intent.putExtra("nopassContent", reasonText);
                    setResult(1, intent);
                    finish();
                    break;
                }
                case 7: {
                    // Reporting a user needs the uidStr extra; without it a failure toast shows
                    // and the screen stays open.
                    String uidStr = getIntent().getStringExtra("uidStr");
                    if(TextUtils.isEmpty(uidStr)){
                        ToastUtils.showToast(activityContext, getString(R.string.red_packet_report_send_fail));
                        return;
                    }
                    Request request = new AuthorizedRequest(this, ApiEndpoints.ApiPaths.REPORT_USER);
                    request.addString("uidStr", uidStr);
                    request.addString("content", reasonText);
                    sendRequest(request, Void.class);
                    break;
                }
                case 2:
                case 6: {
                    Request request = null;
                    // Action type 1 reports the question itself with content. Any other action
                    // type goes to the reason endpoint, with type 5 for action 2 and 6 for all
                    // others, 3 included.
                    if(reportActionType == 1){
                        request = new AuthorizedRequest(this, ApiEndpoints.ApiPaths.REPORT_QUESTION);
                        request.addString("qidStr", qid);
                        request.addString("content", reasonText);
                    }else{
                        request = new AuthorizedRequest(this, ApiEndpoints.ApiPaths.REPORT_QUESTION_REASON);
                        request.addInt("type", reportActionType == 2?5:6);
                        request.addString("reason", reasonText);
                        request.addString("qidStr", qid);
                    }
                    sendRequest(request, Void.class);
                    break;
                }
                case 3:{
                    Request request = new AuthorizedRequest(this, ApiEndpoints.ApiPaths.REPORT_COMMENT);
                    // comment_id defaults to 0 when absent. type is 5, 6 or 7 for action types 1,
                    // 2 and 3, and left out for any other.
                    request.addInt("commentId", getIntent().getIntExtra("comment_id", 0));
                    request.addString("qidStr", qid);
                    if(reportActionType == 1){
                        request.addInt("type", 5);
                    }
                    if(reportActionType == 2){
                        request.addInt("type", 6);
                    }
                    if(reportActionType == 3){
                        request.addInt("type", 7);
                    }
                    request.addString("reportContent", reasonText);
                    // This callback replaces the default handler. It shows one of two messages and
                    // closes without looking at response.code.
                    sendRequest(request, Void.class, new BaseRequestCallback<Void>(this) {
                        @Override
                        public void onResponseSucceed(Response<Void> response) {
                            if(reportActionType == 1){
                                ToastUtils.showToast(getApplication(), getResources().getString(R.string.report_description_submit_succes));
                            }else {
                                ToastUtils.showToast(getApplication(), getResources().getString(R.string.report_description_submit_succesful));
                            }
                            finish();
                        }
                    });
                    break;
                }
                case 8: {
                    // Favorite reports: action type 1 sends the favorite id with the reason text,
                    // and action type 2 sends only the id to a second endpoint. Other action types
                    // send nothing and the screen stays open.
                    if(reportActionType == 1){
                        Request request = new AuthorizedRequest(this, ApiEndpoints.ApiPaths.REPORT_FAVORITE);
                        request.addString("fid", getIntent().getStringExtra("report_favorite_id"));
                        request.addString("content", reasonText);
                        sendRequest(request, Void.class, new BaseRequestCallback<Void>(this) {
                            @Override
                            public void onResponseSucceed(Response<Void> response) {
                                if(reportActionType == 1){
                                    ToastUtils.showToast(getApplication(), getResources().getString(R.string.report_description_submit_succes));
                                }else {
                                    ToastUtils.showToast(getApplication(), getResources().getString(R.string.report_description_submit_succesful));
                                }
                                finish();
                            }
                        });
                    }
                    if(reportActionType == 2){
                        Request request = new AuthorizedRequest(activityContext, ApiEndpoints.ApiPaths.REPORT_FAVORITE_BY_ID);
                        request.addString("fid", getIntent().getStringExtra("report_favorite_id"));
                        sendRequest(request, Void.class, new BaseRequestCallback<Void>(this) {
                            @Override
                            public void onResponseSucceed(Response<Void> response) {
                                // Inside the action-type-2 branch this check is false, so the
                                // second message is the one shown.
                                if(reportActionType == 1){
                                    ToastUtils.showToast(getApplication(), getResources().getString(R.string.report_description_submit_succes));
                                }else {
                                    ToastUtils.showToast(getApplication(), getResources().getString(R.string.report_description_submit_succesful));
                                }
                                finish();
                            }
                        });
                    }
                    break;
                }
                case 4: {
                    // The type extra picks the endpoint: 0 means the feed-comment endpoint, and
                    // anything else the regular comment endpoint. qid goes out as both fid and
                    // qidStr.
                    int replyType = getIntent().getIntExtra("type", 0);
                    Request request = null;
                    request = new AuthorizedRequest(this, replyType==0?ApiEndpoints.ApiPaths.REPORT_FEED_COMMENT:ApiEndpoints.ApiPaths.REPORT_COMMENT);
                    request.addInt("commentId", getIntent().getIntExtra("comment_id", 0));
                    request.addString("fid", qid);
                    request.addString("qidStr", qid);
                    // type is added here for replyType 0, and again below for action types 1 to 3.
                    if(replyType == 0){
                        request.addInt("type", 5);
                    }
                    if (reportActionType == 1) {
                        request.addInt("type", 5);
                    }
                    if (reportActionType == 2) {
                        request.addInt("type", 6);
                    }
                    if (reportActionType == 3) {
                        request.addInt("type", 7);
                    }
                    request.addString("reportContent", reasonText);
                    sendRequest(request, Void.class, new BaseRequestCallback<Void>(this) {
                        @Override
                        public void onResponseSucceed(Response<Void> response) {
                            if(reportActionType == 1){
                                ToastUtils.showToast(getApplication(), getResources().getString(R.string.report_description_submit_succes));
                            }else {
                                ToastUtils.showToast(getApplication(), getResources().getString(R.string.report_description_submit_succesful));
                            }
                            finish();
                        }
                    });
                    break;
                }
            }
        }
    }
}
