/*
 * Shown after a question is created. It displays the required count, the audit count, a progress
 * bar, a medal icon and reward text given as HTML. The data and a context arrive through the
 * constructor. ButterKnife fills the annotated fields through the generated _ViewBinding class.
 * The left button uses the listener from setLeftListener, and the right button dismisses unless a
 * right listener is present.
 */
package com.brireno.drfun.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brireno.drfun.QuizUpBaseActivity;
import com.brireno.drfun.R;
import com.brireno.drfun.data.CreateQuestionSucceedInfo;
import com.brireno.ui.views.QuizUpImageView;

public class DialogCreateQuestionSucceedFragment extends DialogFragment {

    @BindView(R.id.need_count)
    TextView mNeedCountTv;

    @BindView(R.id.need_count_need)
    TextView mAuditCountTv;

    @BindView(R.id.progress_pb)
    ProgressBar mProgressPb;

    @BindView(R.id.question_medal_icon)
    QuizUpImageView mQuestionMedalIcon;

    @BindView(R.id.message_tv)
    TextView mMessageTv;

    @BindView(R.id.left_btn)
    Button mLeftBtn;

    @BindView(R.id.right_btn)
    Button mRightBtn;

    private CreateQuestionSucceedInfo  info;
    private Context  context;
    private View.OnClickListener leftListener;
    private View.OnClickListener rightListener;

    /**
     * Leaves info and context null, so onCreateView skips filling the content.
     */
    public DialogCreateQuestionSucceedFragment() {
    }

    /**
     * The values are held in fields, not arguments, so a fragment recreated through the
     * no-argument constructor loses them.
     */
    public DialogCreateQuestionSucceedFragment(Context context,CreateQuestionSucceedInfo  info) {
        this.info=info;
        this.context=context;
    }

    public void setLeftListener(View.OnClickListener listener) {
        this.leftListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.QuestionDialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_create_question_succeed, container, false);
        ButterKnife.bind(this, view);

        // Everything inside uses context; it must be a QuizUpBaseActivity for the icon load.
        if (info != null) {
            mNeedCountTv.setText(String.format(context.getString(R.string.need_count),info.needCount));
            mAuditCountTv.setText(String.format(context.getString(R.string.need_count_need),info.auditCount));
            // Assumes the bar's default maximum of 100: for example, 3 audited of 10 needed gives
            // 30.
            int progress = (int) (((float) info.auditCount / info.needCount) * 100);
            mProgressPb.setProgress(progress);
            ((QuizUpBaseActivity)context).loadImage(mQuestionMedalIcon,info.questionMedalUrl);
            // The reward string is interpreted as HTML markup.
            mMessageTv.setText(Html.fromHtml(info.reward));
        }


        // With no left listener set, the left button does nothing and the dialog stays open.
        mLeftBtn.setOnClickListener(leftListener);
        if(rightListener==null){
            mRightBtn.setOnClickListener( (View v) -> {dismiss();});
        }else{
            mRightBtn.setOnClickListener(rightListener);
        }
        return view;
    }
}
