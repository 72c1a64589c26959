/*
 * Connects the views of the content-sending screen to SendContentActivity and later disconnects
 * them. The constructor looks up each view by id in the given root view and stores it in a field
 * of the target activity. It then attaches click listeners to seventeen views, and every listener
 * forwards to the activity's single onClick. Each clicked view is also kept in a field here so
 * that unbind can later detach its listener. The object is used once: the constructor must run
 * first, unbind clears everything, and a second unbind call throws.
 */
package com.brireno.drfun;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brireno.drfun.dialog.RecorderRelativeLayout;
import com.brireno.drfun.ui.FaceRelativeLayout;
import com.brireno.drfun.ui.SpanEditText;
import com.brireno.drfun.ui.TopicFullGridView;
import com.brireno.ui.views.RoundedImageView;

/**
 * Implements Unbinder so the owning activity can keep this object and call unbind when its views
 * are no longer needed.
 */
public class SendContentActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity. It is non-null from construction until unbind, and its null value is
     * what marks the bindings as already cleared.
     */
    private SendContentActivity target;
    /**
     * Views that carry click listeners, kept only so unbind can remove those listeners. Each field
     * holds the view of the id it was looked up with in the constructor, whatever its name
     * suggests.
     */
    private View viewTopicName;
    private View viewSendContent;
    private View viewShareImageChoose;
    private View viewShareVoiceChoose;
    private View viewShareLinkChoose;
    private View viewQuestionChoose;
    private View viewLinkItem;
    private View viewLinkClose;
    private View viewClassifyImage;
    private View viewLinkName;
    private View viewEditLinkDone;
    private View viewShareVoice;
    private View viewShareVoiceSendPanel;
    private View viewSynToFavorite;
    private View viewSynToMyPage;
    private View viewExit;
    private View viewContent;

    /**
     * Must be called on the main thread with a root view that contains every id used below. The
     * activity's fields are all assigned before any listener is set, so by the time a click can
     * reach onClick every field is populated.
     */
    @UiThread
    public SendContentActivity_ViewBinding(final SendContentActivity sendContentActivity, View view) {
        this.target = sendContentActivity;
        // findRequiredViewAsType fails at once with an exception if the id is missing from the
        // layout or the view is not of the requested class. The quoted string only names the field
        // in that error message.
        sendContentActivity.mSendLayout = Utils.findRequiredViewAsType(view, R.id.send_layout, "field 'mSendLayout'", FaceRelativeLayout.class);
        sendContentActivity.mTopicIcon = Utils.findRequiredViewAsType(view, R.id.topic_icon, "field 'mTopicIcon'", RoundedImageView.class);
        // The same topic_name_tv view also gets a click listener further down, so it is both a
        // field of the activity and a click source.
        sendContentActivity.topicTv = Utils.findRequiredViewAsType(view, R.id.topic_name_tv, "field 'topicTv'", TextView.class);
        // edit_content_et is likewise bound here as a field and again below as a click source.
        sendContentActivity.contentEt = Utils.findRequiredViewAsType(view, R.id.edit_content_et, "field 'contentEt'", SpanEditText.class);
        sendContentActivity.photoGridview = Utils.findRequiredViewAsType(view, R.id.photo_gridview, "field 'photoGridview'", TopicFullGridView.class);
        sendContentActivity.sendImageChooseBtn = Utils.findRequiredViewAsType(view, R.id.send_image_choose_btn, "field 'sendImageChooseBtn'", LinearLayout.class);
        sendContentActivity.sendVoiceChooseBtn = Utils.findRequiredViewAsType(view, R.id.send_voice_choose_btn, "field 'sendVoiceChooseBtn'", LinearLayout.class);
        sendContentActivity.sendLinkChooseBtn = Utils.findRequiredViewAsType(view, R.id.send_link_choose_btn, "field 'sendLinkChooseBtn'", LinearLayout.class);
        sendContentActivity.mShareVoiceLl = Utils.findRequiredViewAsType(view, R.id.voice_detail_ll, "field 'mShareVoiceLl'", LinearLayout.class);
        sendContentActivity.mRecordTimeTv = Utils.findRequiredViewAsType(view, R.id.record_time_tv, "field 'mRecordTimeTv'", TextView.class);
        sendContentActivity.mLinkItemRL = Utils.findRequiredViewAsType(view, R.id.link_item, "field 'mLinkItemRL'", RelativeLayout.class);
        sendContentActivity.mLinkIconContainer = Utils.findRequiredViewAsType(view, R.id.link_icon_container, "field 'mLinkIconContainer'", RelativeLayout.class);
        sendContentActivity.mLinkIconIv = Utils.findRequiredViewAsType(view, R.id.link_icon, "field 'mLinkIconIv'", SimpleDraweeView.class);
        sendContentActivity.mLinkNameTv = Utils.findRequiredViewAsType(view, R.id.link_name, "field 'mLinkNameTv'", TextView.class);
        // Looked up without a type check, so any View at this id is accepted.
        sendContentActivity.mLinkGapView = Utils.findRequiredView(view, R.id.link_gap_view, "field 'mLinkGapView'");
        sendContentActivity.mLinkCloseIv = Utils.findRequiredViewAsType(view, R.id.link_close_btn, "field 'mLinkCloseIv'", ImageView.class);
        sendContentActivity.mEditLinkLL = Utils.findRequiredViewAsType(view, R.id.link_edit_ll, "field 'mEditLinkLL'", LinearLayout.class);
        sendContentActivity.mEditLinkEt = Utils.findRequiredViewAsType(view, R.id.link_url_et, "field 'mEditLinkEt'", EditText.class);
        sendContentActivity.mSynToFavoriteTv = Utils.findRequiredViewAsType(view, R.id.mysource_to_favorite_tv, "field 'mSynToFavoriteTv'", TextView.class);
        sendContentActivity.mSynToMyPageTv = Utils.findRequiredViewAsType(view, R.id.visible_state_tv, "field 'mSynToMyPageTv'", TextView.class);
        sendContentActivity.mBottomMenuLl = Utils.findRequiredViewAsType(view, R.id.bottom_menu_ll, "field 'mBottomMenuLl'", LinearLayout.class);
        sendContentActivity.mPrivateContentPanel = Utils.findRequiredViewAsType(view, R.id.private_switch_panel, "field 'mPrivateContentPanel'", LinearLayout.class);
        sendContentActivity.mPrivateCb = Utils.findRequiredViewAsType(view, R.id.private_checkbox, "field 'mPrivateCb'", CheckBox.class);
        sendContentActivity.mRecorderRL = Utils.findRequiredViewAsType(view, R.id.recorder_layout_rl, "field 'mRecorderRL'", RecorderRelativeLayout.class);
        // Every block below follows one pattern. It finds the view, remembers it in a field for
        // unbind, then attaches a debouncing listener whose doClick passes the clicked view to
        // sendContentActivity.onClick.
        View findRequiredView = Utils.findRequiredView(view, R.id.topic_name_tv, "method 'onClick'");
        this.viewTopicName = findRequiredView;
        // DebouncingOnClickListener drops further clicks that arrive before it re-enables itself,
        // so a rapid double tap reaches onClick only once.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                // All handlers call the same onClick with the clicked view, so onClick must tell
                // the sources apart by that view, for example by its id.
                sendContentActivity.onClick(view2);
            }
        });
        View findRequiredView2 = Utils.findRequiredView(view, R.id.send_content_panel, "method 'onClick'");
        this.viewSendContent = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                sendContentActivity.onClick(view2);
            }
        });
        View findRequiredView3 = Utils.findRequiredView(view, R.id.send_image_choose_btn, "method 'onClick'");
        this.viewShareImageChoose = findRequiredView3;
        findRequiredView3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                sendContentActivity.onClick(view2);
            }
        });
        View findRequiredView4 = Utils.findRequiredView(view, R.id.send_voice_choose_btn, "method 'onClick'");
        this.viewShareVoiceChoose = findRequiredView4;
        findRequiredView4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                sendContentActivity.onClick(view2);
            }
        });
        View findRequiredView5 = Utils.findRequiredView(view, R.id.send_link_choose_btn, "method 'onClick'");
        this.viewShareLinkChoose = findRequiredView5;
        findRequiredView5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                sendContentActivity.onClick(view2);
            }
        });
        View findRequiredView6 = Utils.findRequiredView(view, R.id.at_topic_bt, "method 'onClick'");
        this.viewQuestionChoose = findRequiredView6;
        findRequiredView6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                sendContentActivity.onClick(view2);
            }
        });
        View findRequiredView7 = Utils.findRequiredView(view, R.id.link_item, "method 'onClick'");
        this.viewLinkItem = findRequiredView7;
        findRequiredView7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                sendContentActivity.onClick(view2);
            }
        });
        View findRequiredView8 = Utils.findRequiredView(view, R.id.link_close_btn, "method 'onClick'");
        this.viewLinkClose = findRequiredView8;
        findRequiredView8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                sendContentActivity.onClick(view2);
            }
        });
        // Holds the view with id btn_link_ok. unbind detaches its listener through this field.
        View findRequiredView9 = Utils.findRequiredView(view, R.id.btn_link_ok, "method 'onClick'");
        this.viewClassifyImage = findRequiredView9;
        findRequiredView9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                sendContentActivity.onClick(view2);
            }
        });
        View findRequiredView10 = Utils.findRequiredView(view, R.id.link_name, "method 'onClick'");
        this.viewLinkName = findRequiredView10;
        findRequiredView10.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                sendContentActivity.onClick(view2);
            }
        });
        // Holds the view with id link_edit_cancel_btn.
        View findRequiredView11 = Utils.findRequiredView(view, R.id.link_edit_cancel_btn, "method 'onClick'");
        this.viewEditLinkDone = findRequiredView11;
        findRequiredView11.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                sendContentActivity.onClick(view2);
            }
        });
        View findRequiredView12 = Utils.findRequiredView(view, R.id.voice_detail_ll, "method 'onClick'");
        this.viewShareVoice = findRequiredView12;
        findRequiredView12.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                sendContentActivity.onClick(view2);
            }
        });
        // Holds the view with id voice_rerecord_btn.
        View findRequiredView13 = Utils.findRequiredView(view, R.id.voice_rerecord_btn, "method 'onClick'");
        this.viewShareVoiceSendPanel = findRequiredView13;
        findRequiredView13.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                sendContentActivity.onClick(view2);
            }
        });
        View findRequiredView14 = Utils.findRequiredView(view, R.id.mysource_to_favorite_tv, "method 'onClick'");
        this.viewSynToFavorite = findRequiredView14;
        findRequiredView14.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                sendContentActivity.onClick(view2);
            }
        });
        View findRequiredView15 = Utils.findRequiredView(view, R.id.visible_state_tv, "method 'onClick'");
        this.viewSynToMyPage = findRequiredView15;
        findRequiredView15.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                sendContentActivity.onClick(view2);
            }
        });
        // Holds the view with id btn_face.
        View findRequiredView16 = Utils.findRequiredView(view, R.id.btn_face, "method 'onClick'");
        this.viewExit = findRequiredView16;
        findRequiredView16.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                sendContentActivity.onClick(view2);
            }
        });
        View findRequiredView17 = Utils.findRequiredView(view, R.id.edit_content_et, "method 'onClick'");
        this.viewContent = findRequiredView17;
        findRequiredView17.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                sendContentActivity.onClick(view2);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SendContentActivity sendContentActivity = this.target;
        if (sendContentActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Nulling the activity's view fields lets the views be released even while the activity
        // object lives on. Code that reads these fields after unbind will see null.
        sendContentActivity.mSendLayout = null;
        sendContentActivity.mTopicIcon = null;
        sendContentActivity.topicTv = null;
        sendContentActivity.contentEt = null;
        sendContentActivity.photoGridview = null;
        sendContentActivity.sendImageChooseBtn = null;
        sendContentActivity.sendVoiceChooseBtn = null;
        sendContentActivity.sendLinkChooseBtn = null;
        sendContentActivity.mShareVoiceLl = null;
        sendContentActivity.mRecordTimeTv = null;
        sendContentActivity.mLinkItemRL = null;
        sendContentActivity.mLinkIconContainer = null;
        sendContentActivity.mLinkIconIv = null;
        sendContentActivity.mLinkNameTv = null;
        sendContentActivity.mLinkGapView = null;
        sendContentActivity.mLinkCloseIv = null;
        sendContentActivity.mEditLinkLL = null;
        sendContentActivity.mEditLinkEt = null;
        sendContentActivity.mSynToFavoriteTv = null;
        sendContentActivity.mSynToMyPageTv = null;
        sendContentActivity.mBottomMenuLl = null;
        sendContentActivity.mPrivateContentPanel = null;
        sendContentActivity.mPrivateCb = null;
        sendContentActivity.mRecorderRL = null;
        // Each listener captures the activity, so removing the listener breaks the reference from
        // the view back to the activity. The field is then nulled so this object no longer holds
        // the view. The listener must be removed before the field is cleared, because the field is
        // the only handle on the view here.
        this.viewTopicName.setOnClickListener(null);
        this.viewTopicName = null;
        this.viewSendContent.setOnClickListener(null);
        this.viewSendContent = null;
        this.viewShareImageChoose.setOnClickListener(null);
        this.viewShareImageChoose = null;
        this.viewShareVoiceChoose.setOnClickListener(null);
        this.viewShareVoiceChoose = null;
        this.viewShareLinkChoose.setOnClickListener(null);
        this.viewShareLinkChoose = null;
        this.viewQuestionChoose.setOnClickListener(null);
        this.viewQuestionChoose = null;
        this.viewLinkItem.setOnClickListener(null);
        this.viewLinkItem = null;
        this.viewLinkClose.setOnClickListener(null);
        this.viewLinkClose = null;
        this.viewClassifyImage.setOnClickListener(null);
        this.viewClassifyImage = null;
        this.viewLinkName.setOnClickListener(null);
        this.viewLinkName = null;
        this.viewEditLinkDone.setOnClickListener(null);
        this.viewEditLinkDone = null;
        this.viewShareVoice.setOnClickListener(null);
        this.viewShareVoice = null;
        this.viewShareVoiceSendPanel.setOnClickListener(null);
        this.viewShareVoiceSendPanel = null;
        this.viewSynToFavorite.setOnClickListener(null);
        this.viewSynToFavorite = null;
        this.viewSynToMyPage.setOnClickListener(null);
        this.viewSynToMyPage = null;
        this.viewExit.setOnClickListener(null);
        this.viewExit = null;
        this.viewContent.setOnClickListener(null);
        this.viewContent = null;
    }
}
