/*
 * Connects a CreateMagazineActivity to the views in its layout and sends clicks from five of them
 * to the activity's single onClick, then undoes both on unbind. The constructor finds each view by
 * id under the source view and stores it in a field of the activity. It also keeps its own
 * reference to each clickable view so that unbind can later remove the listener it attached.
 * unbind can run only once after construction. It clears target first, so a second call throws
 * IllegalStateException.
 */
package com.brireno.drfun;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brireno.ui.views.QuizUpImageView;

public class CreateMagazineActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. A later unbind call that finds it null reports that the bindings were
   * already cleared.
   */
  private CreateMagazineActivity target;

  /**
   * This field and the four View fields below it exist only so unbind can reach the views that got
   * click listeners and detach them.
   */
  private View leftBtnView;

  private View rightBtnView;

  private View coverView;

  private View typeTvView;

  private View privateCbView;

  @UiThread
  public CreateMagazineActivity_ViewBinding(final CreateMagazineActivity target, View source) {
    this.target = target;

    View view;
    // The two top bar buttons are stored as plain View with no cast. The other fields go through
    // findRequiredViewAsType, which throws if the view found is not of the requested class.
    target.mLeftBtn = Utils.findRequiredView(source, R.id.back, "field 'mLeftBtn'");
    target.mRightBtn = Utils.findRequiredView(source, R.id.right_vg, "field 'mRightBtn'");
    target.mRightBtnTv = Utils.findRequiredViewAsType(source, R.id.right_txt, "field 'mRightBtnTv'", TextView.class);
    target.mCover = Utils.findRequiredViewAsType(source, R.id.magazine_cover, "field 'mCover'", QuizUpImageView.class);
    target.mPicTagIv = Utils.findRequiredViewAsType(source, R.id.pic_add_iv, "field 'mPicTagIv'", ImageView.class);
    target.mNameEt = Utils.findRequiredViewAsType(source, R.id.magazine_name_et, "field 'mNameEt'", EditText.class);
    target.mNameCountTipTv = Utils.findRequiredViewAsType(source, R.id.magazine_count_tv, "field 'mNameCountTipTv'", TextView.class);
    target.mDescriptionEt = Utils.findRequiredViewAsType(source, R.id.magazie_description_et, "field 'mDescriptionEt'", EditText.class);
    target.mDesCountTipTv = Utils.findRequiredViewAsType(source, R.id.magazie_description_count_tv, "field 'mDesCountTipTv'", TextView.class);
    target.mTypeLL = Utils.findRequiredViewAsType(source, R.id.topic_pick_ll, "field 'mTypeLL'", LinearLayout.class);
    target.mTypeTv = Utils.findRequiredViewAsType(source, R.id.topic_name, "field 'mTypeTv'", TextView.class);
    target.mPrivateCb = Utils.findRequiredViewAsType(source, R.id.privacy_cb, "field 'mPrivateCb'", CheckBox.class);
    // The top bar buttons, the photo button, the topic row and the checkbox are looked up again here for
    // click handling. Field binding and listener binding stay independent of each other.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    leftBtnView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a quick double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same target.onClick, so onClick has to tell the sources
        // apart by the view passed in.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_vg, "method 'onClick'");
    rightBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pic_add_iv, "method 'onClick'");
    coverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.topic_pick_ll, "method 'onClick'");
    typeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_cb, "method 'onClick'");
    privateCbView = view;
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
    // Copies target into a local and nulls the field before any clearing, so the activity is still
    // reachable for the nulling below while a repeated unbind already sees null.
    CreateMagazineActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set, so the activity holds no views after unbinding.
    target.mLeftBtn = null;
    target.mRightBtn = null;
    target.mRightBtnTv = null;
    target.mCover = null;
    target.mPicTagIv = null;
    target.mNameEt = null;
    target.mNameCountTipTv = null;
    target.mDescriptionEt = null;
    target.mDesCountTipTv = null;
    target.mTypeLL = null;
    target.mTypeTv = null;
    target.mPrivateCb = null;

    // Each anonymous listener captured target, so removing the listeners keeps these views from
    // holding the activity alive.
    leftBtnView.setOnClickListener(null);
    leftBtnView = null;
    rightBtnView.setOnClickListener(null);
    rightBtnView = null;
    coverView.setOnClickListener(null);
    coverView = null;
    typeTvView.setOnClickListener(null);
    typeTvView = null;
    privateCbView.setOnClickListener(null);
    privateCbView = null;
  }
}
