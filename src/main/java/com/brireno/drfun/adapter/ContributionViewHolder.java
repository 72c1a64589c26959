/*
 * Shows one submitted question in a list row: its name, a relative creation time, and a status
 * icon chosen from the numeric status. In initViews the holder registers itself as the tap
 * listener for its root view and as the change listener for the checkbox. bindData casts the row's
 * object to QuestionInfo and hands it to bindQuestion.
 */
package com.brireno.drfun.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.brireno.drfun.R;
import com.brireno.drfun.data.QuestionInfo;
import com.brireno.util.DateTimeHelper;

public class ContributionViewHolder extends QuizUpBaseViewHolder implements CompoundButton.OnCheckedChangeListener {

    private TextView questionView;
    private TextView timeView, countView;
    private ImageView statusIcon;
    private CheckBox checkBox;

    private ContributionAdapter actions;
    /**
     * Set by bindQuestion to the question last bound to this row.
     */
    private QuestionInfo question;

    public ContributionViewHolder(ContributionAdapter actions) {
        super(actions);
        this.actions = actions;
    }

    @Override
    protected void bindData(int position, Object data) {
        bindQuestion(position, (QuestionInfo) data);
        throw null;
    }

    @Override
    protected void initViews(View view) {
        questionView = (TextView) view.findViewById(R.id.question);
        timeView = (TextView) view.findViewById(R.id.timeView);
        statusIcon = (ImageView) view.findViewById(R.id.statusIcon);

        countView = (TextView) view.findViewById(R.id.count);
        TextView countAView = (TextView) view.findViewById(R.id.countA);
        TextView countBView = (TextView) view.findViewById(R.id.countB);
        TextView countCView = (TextView) view.findViewById(R.id.countC);
        TextView countDView = (TextView) view.findViewById(R.id.countD);
        TextView countEView = (TextView) view.findViewById(R.id.question_comment_tv);

        checkBox = (CheckBox) view.findViewById(R.id.checkbox);
        checkBox.setOnCheckedChangeListener(this);

        view.setOnClickListener(this);
    }

    protected void bindQuestion(int position, QuestionInfo question) {
        this.question = question;
        // An empty name leaves whatever text the recycled view already had.
        if (!TextUtils.isEmpty(question.questionName)) {
            questionView.setText(question.questionName);
        }
        // Concatenating with the empty string converts the formatter's result to a String before
        // it is set.
        timeView.setText("" + DateTimeHelper.formatRelativeTime(getActivity(), question.createdAt));

        // Status 0 shows the pending icon, 1 the on-line icon and 3 the off-the-assembly-line
        // icon; any other value, 2 included, falls through to the not-by icon.
        switch (question.status) {
            case 0:
                statusIcon.setImageResource(R.drawable.img_contributions_pending);
                break;
            case 1:
                statusIcon.setImageResource(R.drawable.img_contributions_on_line);
                break;
            case 3:
                statusIcon.setImageResource(R.drawable.img_contributions_off_the_assembly_line);
                break;
            default:
                statusIcon.setImageResource(R.drawable.img_contributions_not_by);
                break;
        }

        actions.isEmpty();
        throw null;
    }

    @Override
    public void onClick(View v) {
        // Only taps on the row's root view are handled here; taps on other views that route to
        // this method are ignored.
        if (v == rootView) {
            actions.isEmpty();
            throw null;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    }
}
