/*
 * Connects RegisterVerifyFragment's two annotated fields and four click targets to its layout, as
 * ButterKnife.bind does in that fragment's onCreateView. The complete area and its label are
 * stored on the fragment. Taps on the complete area, the close button and both document links all
 * go to the fragment's single onClick, which branches on the view id. The get-code button is not
 * bound here, and unbind clears fields and listeners once.
 */
package com.brireno.drfun.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brireno.drfun.R;

public class RegisterVerifyFragment_ViewBinding implements Unbinder {
  private RegisterVerifyFragment target;

  private View completeRlClickView;

  private View btnCloseClickView;

  private View policeTvClickView;

  private View legalTvClickView;

  @UiThread
  public RegisterVerifyFragment_ViewBinding(final RegisterVerifyFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at bind time if the id is missing or the view is of another type.
    target.mCompleteRL = Utils.findRequiredViewAsType(source, R.id.complete_rl, "field 'mCompleteRL'", RelativeLayout.class);
    target.mCompleteTv = Utils.findRequiredViewAsType(source, R.id.complete_tv, "field 'mCompleteTv'", TextView.class);
    // complete_rl is looked up twice, once as a field and once as a click target, and each result
    // is kept separately.
    view = Utils.findRequiredView(source, R.id.complete_rl, "method 'onClick'");
    completeRlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onClick'");
    btnCloseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.police_tv, "method 'onClick'");
    policeTvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.legal_tv, "method 'onClick'");
    legalTvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterVerifyFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCompleteRL = null;
    target.mCompleteTv = null;

    // Listeners are removed because each anonymous listener holds a reference to the fragment.
    completeRlClickView.setOnClickListener(null);
    completeRlClickView = null;
    btnCloseClickView.setOnClickListener(null);
    btnCloseClickView = null;
    policeTvClickView.setOnClickListener(null);
    policeTvClickView = null;
    legalTvClickView.setOnClickListener(null);
    legalTvClickView = null;
  }
}
