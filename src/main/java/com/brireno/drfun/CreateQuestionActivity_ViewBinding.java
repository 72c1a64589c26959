/*
 * Connects a CreateQuestionActivity to its layout. The constructor finds twenty-five views by id
 * and stores them in the activity's fields, then attaches a debouncing click listener to thirteen
 * views, each of which forwards to the activity's single onClick. Some views are both a stored
 * field and a click source, such as the topic row, the image and voice option rows, the voice row,
 * the explain link row and the two sync labels. Others, such as the back, close, clear and toggle
 * views, only get a listener. unbind reverses all of this: it nulls target, every field and every
 * listener. It can run only once; a second call throws IllegalStateException.
 */
package com.brireno.drfun;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brireno.drfun.dialog.RecorderRelativeLayout;
import com.brireno.ui.views.QuizUpImageView;

public class CreateQuestionActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private CreateQuestionActivity target;

  /**
   * This field and the twelve View fields that follow hold the views that got click listeners, so
   * unbind can detach them. Several of them also appear among the activity's fields under other
   * names.
   */
  private View inputImageOptionView;

  private View inputVoiceOptionView;

  private View backBtnView;

  private View explainToggleView;

  private View voiceDeleteView;

  private View closeView;

  private View addExplainView;

  private View synToFavoriteView;

  private View synToMyPageView;

  private View topicLayoutView;

  private View inputClearView;

  private View inputVoiceView;

  private View explainLinkView;

  @UiThread
  public CreateQuestionActivity_ViewBinding(final CreateQuestionActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing under source or if the view found is not of the
    // class passed in, so the layout must contain every one of these views.
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.create_question_root_rl, "field 'mRootView'", RelativeLayout.class);
    target.mTopicLL = Utils.findRequiredViewAsType(source, R.id.create_question_topic_ll, "field 'mTopicLL'", LinearLayout.class);
    target.mTopicIv = Utils.findRequiredViewAsType(source, R.id.create_question_select_topic_iv, "field 'mTopicIv'", QuizUpImageView.class);
    target.mTopicView = Utils.findRequiredViewAsType(source, R.id.create_question_topic_view, "field 'mTopicView'", TextView.class);
    target.mQuestionViewEt = Utils.findRequiredViewAsType(source, R.id.create_question_title_tv, "field 'mQuestionViewEt'", EditText.class);
    target.mCountTipTv = Utils.findRequiredViewAsType(source, R.id.create_question_title_add_pic_iv, "field 'mCountTipTv'", TextView.class);
    target.mContentImageRl = Utils.findRequiredViewAsType(source, R.id.create_question_image_rl, "field 'mContentImageRl'", RelativeLayout.class);
    target.mQuestionIV = Utils.findRequiredViewAsType(source, R.id.create_question_image_iv, "field 'mQuestionIV'", QuizUpImageView.class);
    target.mInputVoiceLL = Utils.findRequiredViewAsType(source, R.id.create_question_title_voice_ll, "field 'mInputVoiceLL'", LinearLayout.class);
    target.mVoiceDurationTv = Utils.findRequiredViewAsType(source, R.id.create_question_title_voice_duration_tv, "field 'mVoiceDurationTv'", TextView.class);
    target.mDetailET = Utils.findRequiredViewAsType(source, R.id.create_question_detail_et, "field 'mDetailET'", EditText.class);
    target.mExplainLinkLL = Utils.findRequiredViewAsType(source, R.id.create_question_link_ll, "field 'mExplainLinkLL'", LinearLayout.class);
    target.mExplainIv = Utils.findRequiredViewAsType(source, R.id.create_question_link_iv, "field 'mExplainIv'", QuizUpImageView.class);
    target.mExplainTitleTv = Utils.findRequiredViewAsType(source, R.id.create_question_link_title_tv, "field 'mExplainTitleTv'", TextView.class);
    target.mInputImageOptionRL = Utils.findRequiredViewAsType(source, R.id.input_image_title_option_rl, "field 'mInputImageOptionRL'", RelativeLayout.class);
    target.mInputVoiceOptionLL = Utils.findRequiredViewAsType(source, R.id.input_voice_title_option_ll, "field 'mInputVoiceOptionLL'", LinearLayout.class);
    // The answer fields map to option ids a to d in order: correct is option a, and wrong1 to
    // wrong3 are options b to d.
    target.correct = Utils.findRequiredViewAsType(source, R.id.create_question_option_a_et, "field 'correct'", EditText.class);
    target.wrong1 = Utils.findRequiredViewAsType(source, R.id.create_question_option_b_et, "field 'wrong1'", EditText.class);
    target.wrong2 = Utils.findRequiredViewAsType(source, R.id.create_question_option_c_et, "field 'wrong2'", EditText.class);
    target.wrong3 = Utils.findRequiredViewAsType(source, R.id.create_question_option_d_et, "field 'wrong3'", EditText.class);
    target.mExplainTipLL = Utils.findRequiredViewAsType(source, R.id.create_question_option_explain_tip_ll, "field 'mExplainTipLL'", LinearLayout.class);
    target.mExplainLL = Utils.findRequiredViewAsType(source, R.id.create_question_explain_ll, "field 'mExplainLL'", LinearLayout.class);
    target.mSynToFavoriteTv = Utils.findRequiredViewAsType(source, R.id.create_question_synchronize_favorite_tv, "field 'mSynToFavoriteTv'", TextView.class);
    target.mSynToMyPageTv = Utils.findRequiredViewAsType(source, R.id.create_question_synchronize_my_page_tv, "field 'mSynToMyPageTv'", TextView.class);
    // The recorder view is bound only as a field. No click listener is set on it here.
    target.mRecorderRL = Utils.findRequiredViewAsType(source, R.id.recorder, "field 'mRecorderRL'", RecorderRelativeLayout.class);
    // The image option row was already stored in mInputImageOptionRL above. It is looked up again
    // here so that field binding and listener binding stay independent of each other.
    view = Utils.findRequiredView(source, R.id.input_image_title_option_rl, "method 'onClick'");
    inputImageOptionView = view;
    // Debouncing drops a click that arrives before the previous one has been handled, so rapid
    // taps do not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every one of the thirteen listeners calls the same target.onClick, so onClick must
        // identify the source by the view passed in.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.input_voice_title_option_ll, "method 'onClick'");
    inputVoiceOptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back, explain toggle, voice delete, close, add explain and clear views are bound only
    // for clicks. The activity has no field for them here.
    view = Utils.findRequiredView(source, R.id.create_question_action_bar_back_btn, "method 'onClick'");
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.create_question_option_explain_toggle_iv, "method 'onClick'");
    explainToggleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.create_question_title_voice_delete_iv, "method 'onClick'");
    voiceDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.create_question_close_iv, "method 'onClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.create_question_option_add_explain_tv, "method 'onClick'");
    addExplainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two sync labels are both fields and click sources. onClick receives the same view
    // objects that are stored in mSynToFavoriteTv and mSynToMyPageTv.
    view = Utils.findRequiredView(source, R.id.create_question_synchronize_favorite_tv, "method 'onClick'");
    synToFavoriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.create_question_synchronize_my_page_tv, "method 'onClick'");
    synToMyPageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The topic row is both mTopicLL and a click source.
    view = Utils.findRequiredView(source, R.id.create_question_topic_ll, "method 'onClick'");
    topicLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.input_clear_iv, "method 'onClick'");
    inputClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The voice row is stored as mInputVoiceLL and also receives clicks.
    view = Utils.findRequiredView(source, R.id.create_question_title_voice_ll, "method 'onClick'");
    inputVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.create_question_link_ll, "method 'onClick'");
    explainLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local and nulled before anything is cleared, so a second unbind
    // throws before it touches any view.
    CreateQuestionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all twenty-five fields the constructor set, so the activity keeps no views after
    // unbinding.
    target.mRootView = null;
    target.mTopicLL = null;
    target.mTopicIv = null;
    target.mTopicView = null;
    target.mQuestionViewEt = null;
    target.mCountTipTv = null;
    target.mContentImageRl = null;
    target.mQuestionIV = null;
    target.mInputVoiceLL = null;
    target.mVoiceDurationTv = null;
    target.mDetailET = null;
    target.mExplainLinkLL = null;
    target.mExplainIv = null;
    target.mExplainTitleTv = null;
    target.mInputImageOptionRL = null;
    target.mInputVoiceOptionLL = null;
    target.correct = null;
    target.wrong1 = null;
    target.wrong2 = null;
    target.wrong3 = null;
    target.mExplainTipLL = null;
    target.mExplainLL = null;
    target.mSynToFavoriteTv = null;
    target.mSynToMyPageTv = null;
    target.mRecorderRL = null;

    // Each listener captured target, so detaching them stops these views from holding the
    // activity. Each View field is then nulled so the binding itself lets go of the views.
    inputImageOptionView.setOnClickListener(null);
    inputImageOptionView = null;
    inputVoiceOptionView.setOnClickListener(null);
    inputVoiceOptionView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    explainToggleView.setOnClickListener(null);
    explainToggleView = null;
    voiceDeleteView.setOnClickListener(null);
    voiceDeleteView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    addExplainView.setOnClickListener(null);
    addExplainView = null;
    synToFavoriteView.setOnClickListener(null);
    synToFavoriteView = null;
    synToMyPageView.setOnClickListener(null);
    synToMyPageView = null;
    topicLayoutView.setOnClickListener(null);
    topicLayoutView = null;
    inputClearView.setOnClickListener(null);
    inputClearView = null;
    inputVoiceView.setOnClickListener(null);
    inputVoiceView = null;
    explainLinkView.setOnClickListener(null);
    explainLinkView = null;
  }
}
