/*
 * Lists each question of a finished match as a row built in code. A row holds the question name,
 * an optional 80dp thumbnail, the correct answer, and a ✓, ✗ or - mark for the user and, when
 * there is a rival, for the rival. Marks come from matching qidStr against each player's replay
 * list. pictureViews keeps every thumbnail view so that cancelRequest can detach their
 * controllers, and showResult calls it first, so a rebuild never leaves old loads attached.
 */
package com.brireno.drfun.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brireno.drfun.R;
import com.brireno.drfun.actions.QuestionDetailClickListener;
import com.brireno.drfun.data.AnswerHistoryModel;
import com.brireno.drfun.data.NewFriendFeedInfo;
import com.brireno.drfun.data.PlayUploadResultInfo;
import com.brireno.drfun.data.QuestionInfo;
import com.brireno.drfun.utils.BitmapUtils;
import com.brireno.drfun.utils.FrescoImageLoader;
import com.brireno.ui.views.QuizUpImageView;
import com.brireno.util.DeviceHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Replay of a finished match: one row per question with the correct answer and whether each
 * player answered it right. A row opens the question's detail page.
 */
public class ResultPlayBackView extends LinearLayout {

    private Context context;
    private LinearLayout listLayout;
    /**
     * Thumbnail views created by the last showResult call. cancelRequest empties this list.
     */
    private final List<QuizUpImageView> pictureViews = new ArrayList<>();

    public ResultPlayBackView(Context context) {
        super(context);
        this.context = context;
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.play_result_question_playback, this);
        listLayout = (LinearLayout) this.findViewById(R.id.play_result_playback_list);
    }

    /**
     * An answer counts as right when it scored. A question the player has no record for shows "-".
     */
    private String answerMark(List<AnswerHistoryModel> replay, String qidStr) {
        if (replay != null) {
            for (AnswerHistoryModel answer : replay) {
                // The first record with the same qidStr decides the mark, and any later duplicate
                // for that question is ignored. For example, a score of 0 shows ✗ and a score of 5
                // shows ✓.
                if (answer.qidStr != null && answer.qidStr.equals(qidStr)) {
                    return answer.score > 0 ? "✓" : "✗";
                }
            }
        }
        return "-";
    }

    /**
     * Rebuilds the rows on every call, since a reward rebinds the same result.
     */
    public void showResult(PlayUploadResultInfo playResult) {
        cancelRequest();
        listLayout.removeAllViews();
        // A null question array returns early, leaving the list empty after the clear above.
        if (playResult.getQuestionArray() == null) {
            return;
        }
        // The 10dp padding is converted to pixels once per call and reused for every row.
        int padding = DeviceHelper.dpToPx(context, 10.0F);
        for (NewFriendFeedInfo feed : playResult.getQuestionArray()) {
            QuestionInfo question = feed.getQuestionInfo();
            // Feeds without question info are skipped, so the number of rows can be smaller than
            // the array length.
            if (question == null) {
                continue;
            }
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(VERTICAL);
            row.setPadding(padding, padding, padding, padding);

            TextView nameText = new TextView(context);
            nameText.setText(question.getQuestionName());
            row.addView(nameText);

            // Only questions with a picName get a thumbnail, and only those views are tracked for
            // cancelling.
            if (!TextUtils.isEmpty(question.picName)) {
                QuizUpImageView picture = new QuizUpImageView(context);
                int size = DeviceHelper.dpToPx(context, 80.0F);
                row.addView(picture, new LayoutParams(size, size));
                FrescoImageLoader.loadImage(BitmapUtils.buildThumbnailUrl(context, question.picName), picture);
                pictureViews.add(picture);
            }

            TextView answerText = new TextView(context);
            String line = "正确答案：" + question.correctAnswer
                    + "    我 " + answerMark(playResult.getUserReplay(), question.qidStr);
            // The rival mark is added only when a rival user exists. In that case, a null rival
            // replay shows "-" for every question.
            if (playResult.getRivalUser() != null) {
                line += "    对手 " + answerMark(playResult.getRivalReplay(), question.qidStr);
            }
            answerText.setText(line);
            row.addView(answerText);

            // Rows without a qidStr stay unclickable, because the detail page is opened by that
            // id.
            if (!TextUtils.isEmpty(question.qidStr)) {
                row.setOnClickListener(new QuestionDetailClickListener(context, question.qidStr));
            }
            listLayout.addView(row, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Drops the picture loads still pending, so a paused page does not keep fetching them.
     */
    public void cancelRequest() {
        for (QuizUpImageView picture : pictureViews) {
            // Each view's controller is set to null before the list is emptied, so nothing keeps
            // these views after the clear.
            picture.setController(null);
        }
        pictureViews.clear();
    }
}
