/*
 * Shows a panel announcing pending challenges. The constructor inflates the layout, binds the
 * child views and hides the panel. loadChallengeNotice then asks the host activity to fetch
 * challenge data. On a response with at least one challenge, it fills the three text lines and the
 * rival avatar row from the challenge array, then shows itself; otherwise it hides itself.
 * setParentActivity from the base class must be called first, because with no activity the method
 * does nothing.
 */
package com.brireno.drfun.ui.quizup;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brireno.drfun.app.AuthorizedRequest;
import com.brireno.drfun.analytics.ApiEndpoints;
import com.brireno.drfun.data.ChallengeNoticeInfo;
import com.brireno.net.BaseRequestCallback;
import com.brireno.net.Response;
import com.brireno.ui.views.QuizUpImageView;
import com.brireno.util.DateTimeHelper;
import com.brireno.drfun.R;

public class MessageNoticeVsView extends QuizUpBasicRelativeLayoutView {
    /**
     * These fields are filled by the generated binding when inflateAndBind runs in the
     * constructor, so they are null before that call.
     */
    @BindView(6570) View mMessageNoticeVsPanel;
    @BindView(6572) RelativeLayout mMessageNoticeVsRivalsLL;
    @BindView(6573) TextView mMessageNoticeVsTip1Tv;
    @BindView(6574) TextView mMessageNoticeVsTip2Tv;
    @BindView(6575) TextView mMessageNoticeVsTip3Tv;
    public MessageNoticeVsView(Context context) {
        this(context, null);
    }

    public MessageNoticeVsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MessageNoticeVsView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public MessageNoticeVsView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Inflation must come before binding, and both must happen before loadChallengeNotice
        // touches any field.
        inflateAndBind(R.layout.message_notice_vs_layout);
        // The panel starts hidden, so nothing shows until a response with challenges arrives.
        setVisibility(View.GONE);
    }

    public void loadChallengeNotice() {
        // Without a host activity there is nothing to send the request through, so the call is
        // skipped silently.
        if (parentActivity != null) {
            AuthorizedRequest request = new AuthorizedRequest(context, ApiEndpoints.ApiPaths.CHALLENGE_NOTICE);

            parentActivity.sendRequest(request, ChallengeNoticeInfo.class, new BaseRequestCallback<ChallengeNoticeInfo>(context) {
                @Override
                public void onResponseSucceed(Response<ChallengeNoticeInfo> response) {
                    // Missing parsed data or a count of zero or less goes to the else branch and
                    // hides the view.
                    if (response.parsedData != null && response.parsedData.challengeCount > 0) {

                        // With more than two challenges the text names the first two rivals and
                        // adds the total. For example, a count of 5 gives tip1 with the nicknames
                        // of entries 0 and 1, followed by tip2 formatted with 5.
                        if (response.parsedData.challengeCount > 2) {

                            String tip1Txt = MessageNoticeVsView.this.context.getString(R.string.message_notice_vs_tip1, (response.parsedData.getChallengeArray())[0].user.nickName, (response.parsedData.getChallengeArray())[1].user.nickName);

                            // The count text is appended to the same string, so both parts land in
                            // the first TextView.
                            tip1Txt += MessageNoticeVsView.this.context.getString(R.string.message_notice_vs_tip2, response.parsedData.challengeCount);

                            mMessageNoticeVsTip1Tv.setText(tip1Txt);

                        } else if (response.parsedData.challengeCount == 2) {
                            mMessageNoticeVsTip1Tv.setText(MessageNoticeVsView.this.context.getString(R.string.message_notice_vs_tip1, response.parsedData.getChallengeArray()[0].user.nickName, response.parsedData.getChallengeArray()[1].user.nickName));
                        } else if (response.parsedData.challengeCount == 1) {
                            // With a single challenge only the nickname is shown, without a format
                            // string.
                            mMessageNoticeVsTip1Tv.setText(response.parsedData.getChallengeArray()[0].user.nickName);
                        }

                        // The asset font is loaded again on every successful response.
                        Typeface typeface = Typeface.createFromAsset(MessageNoticeVsView.this.context.getAssets(), "fonts/TrueType.ttf");
                        mMessageNoticeVsTip2Tv.setTypeface(typeface);
                        mMessageNoticeVsTip2Tv.setText(MessageNoticeVsView.this.context.getString(R.string.message_notice_vs_tip3));


                        // load vs rivals avatar image
                        for (int i = 0; i < mMessageNoticeVsRivalsLL.getChildCount(); i++) {
                            // The child index i doubles as the index into the challenge array, so
                            // the nth child pairs with the nth challenge and non-image children
                            // still use up indices.
                            if (mMessageNoticeVsRivalsLL.getChildAt(i) instanceof QuizUpImageView) {
                                QuizUpImageView avatar_IV = (QuizUpImageView) mMessageNoticeVsRivalsLL.getChildAt(i);

                                if (i < response.parsedData.getChallengeArray().length) {
                                    // Loads the avatar by its pickey through the activity, resized
                                    // to 160.
                                    parentActivity.loadImageResized(avatar_IV, response.parsedData.getChallengeArray()[i].user.getAvatar().pickey, 160);
                                    avatar_IV.setVisibility(View.VISIBLE);
                                } else {
                                    // Image children past the end of the array are hidden. For
                                    // example, 3 image children with 2 challenges hide the third.
                                    avatar_IV.setVisibility(View.GONE);
                                }
                            }
                        }

                        // The time line always uses the first challenge's time, formatted relative
                        // to now.
                        mMessageNoticeVsTip3Tv.setText(MessageNoticeVsView.this.context.getString(R.string.message_notice_vs_tip4, DateTimeHelper.formatRelativeTime(MessageNoticeVsView.this.context, response.parsedData.getChallengeArray()[0].time)));

                        // The view is shown only after every text and avatar has been set.
                        setVisibility(View.VISIBLE);
                    } else {
                        setVisibility(View.GONE);
                    }
                }
            });
        }
    }
}
