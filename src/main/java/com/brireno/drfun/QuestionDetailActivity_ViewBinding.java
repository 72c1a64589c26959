/*
 * Binds the question-detail layout's views onto fields of a QuestionDetailActivity and clears them
 * again in unbind. The constructor looks up each field by id under the source view, so the layout
 * must contain all of them. No click listeners are set, so unbind has only fields to null. unbind
 * may run once; a second call throws because target is already cleared.
 */
package com.brireno.drfun;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brireno.drfun.ui.Pull2RefreshScrollView;

/**
 * Holds its target from construction until unbind, and touches no listeners.
 */
public class QuestionDetailActivity_ViewBinding implements Unbinder {
  private QuestionDetailActivity target;

  /**
   * Runs on the UI thread once the layout is inflated. A missing id, or a view that is not of the
   * requested class, makes Utils throw rather than leave the field null.
   */
  @UiThread
  public QuestionDetailActivity_ViewBinding(QuestionDetailActivity target, View source) {
    this.target = target;

    // Fields that need a specific class go through findRequiredViewAsType, which checks the view's
    // class as well as its presence.
    target.mItemPanelLL = Utils.findRequiredViewAsType(source, R.id.item_panel_layout, "field 'mItemPanelLL'", LinearLayout.class);
    target.operationLayout = Utils.findRequiredViewAsType(source, R.id.feed_operation_layout, "field 'operationLayout'", FrameLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", Pull2RefreshScrollView.class);
    target.questionCheckBar = Utils.findRequiredViewAsType(source, R.id.layout_question_check, "field 'questionCheckBar'", LinearLayout.class);
    // These two buttons, and the views bound from rePostContentView onward, use findRequiredView.
    // That only checks that the id exists, so the activity gets whatever view carries it, typed as
    // View.
    target.checkDuplicate = Utils.findRequiredView(source, R.id.btn_check_duplicate, "field 'checkDuplicate'");
    target.checkAnswer = Utils.findRequiredView(source, R.id.btn_check_answer, "field 'checkAnswer'");
    target.questionAuditErrorLayout = Utils.findRequiredViewAsType(source, R.id.layout_question_audit_error, "field 'questionAuditErrorLayout'", RelativeLayout.class);
    target.auditErroImage = Utils.findRequiredViewAsType(source, R.id.icon_audit_erro, "field 'auditErroImage'", ImageView.class);
    target.auditErrorTips = Utils.findRequiredViewAsType(source, R.id.tv_erro_tips, "field 'auditErrorTips'", TextView.class);
    target.auditErrorDetail = Utils.findRequiredViewAsType(source, R.id.tv_error_detail, "field 'auditErrorDetail'", TextView.class);
    target.rePostContentView = Utils.findRequiredView(source, R.id.re_post_content_view, "field 'rePostContentView'");
    target.contentView = Utils.findRequiredView(source, R.id.content_view, "field 'contentView'");
    target.headView = Utils.findRequiredView(source, R.id.head_view, "field 'headView'");
    target.linkView = Utils.findRequiredView(source, R.id.link_view, "field 'linkView'");
    target.levelUpView = Utils.findRequiredView(source, R.id.level_up_view, "field 'levelUpView'");
    target.photoView = Utils.findRequiredView(source, R.id.photo_view, "field 'photoView'");
    target.questionView = Utils.findRequiredView(source, R.id.question_panel_view, "field 'questionView'");
    target.bottomView = Utils.findRequiredView(source, R.id.bottom_view, "field 'bottomView'");
    target.rePostItemPanelView = Utils.findRequiredView(source, R.id.re_post_item_panel_view, "field 'rePostItemPanelView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the fields can still be cleared after this.target is nulled.
    QuestionDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the activity's references to the old view tree, so any of these
    // fields read after unbind is null.
    target.mItemPanelLL = null;
    target.operationLayout = null;
    target.scrollView = null;
    target.questionCheckBar = null;
    target.checkDuplicate = null;
    target.checkAnswer = null;
    target.questionAuditErrorLayout = null;
    target.auditErroImage = null;
    target.auditErrorTips = null;
    target.auditErrorDetail = null;
    target.rePostContentView = null;
    target.contentView = null;
    target.headView = null;
    target.linkView = null;
    target.levelUpView = null;
    target.photoView = null;
    target.questionView = null;
    target.bottomView = null;
    target.rePostItemPanelView = null;
  }
}
