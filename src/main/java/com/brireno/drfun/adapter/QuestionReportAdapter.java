/*
 * Shows a list of report reasons, each row with a title and a checkbox, and allows at most one
 * selection. A tap on a row moves the selection: it clears the old bean's flag, sets the new one,
 * redraws both rows and tells the listener. Checkbox state always comes from each bean's selected
 * flag during binding.
 */
package com.brireno.drfun.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brireno.drfun.R;
import com.brireno.drfun.data.QuestionReportBean;

import java.util.List;

public class QuestionReportAdapter extends RecyclerView.Adapter<QuestionReportAdapter.QuestionReportViewHolder> {

    static class QuestionReportViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.question_report_item_title)
        TextView mQuestionReportItemTitle;
        @BindView(R.id.question_report_item_check)
        AppCompatCheckBox mQuestionReportItemCheck;

        public QuestionReportViewHolder(@NonNull View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

    private final Context context;
    private final List<QuestionReportBean> reports;
    private OnReportSelectListener listener;
    /**
     * Index of the currently selected row, or -1 when none has been chosen yet.
     */
    private int selectedPosition = -1;

    public QuestionReportAdapter(Context context, @NonNull List<QuestionReportBean> reports) {
        this.context = context;
        this.reports = reports;
    }

    /**
     * Tapping the already selected row does nothing. Otherwise, moving from row 2 to row 4 unsets
     * bean 2, redraws row 2, sets bean 4, redraws row 4 and reports row 4 and its title to the
     * listener if one is set.
     */
    private void selectItem(int position, View view) {
        if (selectedPosition == position) {
            return;
        }
        if (selectedPosition != -1) {
            reports.get(selectedPosition).setSelected(false);
            notifyItemChanged(selectedPosition);
        }
        selectedPosition = position;
        reports.get(position).setSelected(true);
        notifyItemChanged(selectedPosition);
        if (listener != null) {
            listener.onReportSelected(position, reports.get(selectedPosition).getTitle());
        }
    }

    @Override
    public void onBindViewHolder(@NonNull QuestionReportViewHolder holder, int position) {
        holder.mQuestionReportItemTitle.setText(reports.get(position).getTitle());
        holder.mQuestionReportItemCheck.setChecked(reports.get(position).isSelected());
        // The checkbox ignores taps so the whole row handles selection. The listener keeps the
        // position this row had when it was bound.
        holder.mQuestionReportItemCheck.setClickable(false);
        holder.itemView.setOnClickListener(v -> selectItem(position, v));
    }

    @NonNull
    @Override
    public QuestionReportViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.layout_question_report_item, viewGroup, false);
        return new QuestionReportViewHolder(itemView);
    }

    public void setOnReportSelectListener(OnReportSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return reports.size();
    }

    public interface OnReportSelectListener {
        void onReportSelected(int position, String content);
    }
}
