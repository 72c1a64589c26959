/*
 * Lists DiscussQuestion rows through DiscussQuestionViewHolder, reusing the item_discuss_group
 * layout, and uses each question's qid as its row id, or 0 when the position has no item.
 */
package com.brireno.drfun.adapter;

import android.app.Activity;

import com.brireno.drfun.R;
import com.brireno.drfun.data.DiscussQuestion;

public class DiscussQuestionAdapter extends HolderListAdapter<DiscussQuestion, DiscussQuestionViewHolder> {

    public DiscussQuestionAdapter(Activity activity) {
        super(activity, R.layout.item_discuss_group, DiscussQuestionViewHolder.class);
    }

    @Override
    public long getItemId(int position) {
        DiscussQuestion question = getItem(position);
        return question != null ? question.qid : 0;
    }

}
