/*
 * Connects AboutFragment's view fields to the views of an inflated layout and later releases them.
 * The constructor looks up each id under source and assigns the view to the matching field, and
 * unbind clears those fields again. AboutFragment reaches this class through ButterKnife.bind,
 * keeps it as its Unbinder and calls unbind from onDestroyView.
 */
package com.brireno.drfun.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brireno.drfun.R;

public class AboutFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields were filled; unbind sets this to null, which also marks the binding as
   * used up.
   */
  private AboutFragment target;

  @UiThread
  public AboutFragment_ViewBinding(AboutFragment target, View source) {
    this.target = target;

    // Each lookup finds the view by id under source and casts it to the given class. It throws,
    // quoting the field name, when the view is absent or of another type, so a layout that drops
    // or retypes any of these ids fails at bind time.
    target.mAboutLayoutVersionCheck = Utils.findRequiredViewAsType(source, R.id.about_layout_version_check, "field 'mAboutLayoutVersionCheck'", LinearLayout.class);
    target.mAboutTvVersion = Utils.findRequiredViewAsType(source, R.id.about_tv_version, "field 'mAboutTvVersion'", TextView.class);
    target.mAboutPostProtocolContainer = Utils.findRequiredViewAsType(source, R.id.about_post_protocol_container, "field 'mAboutPostProtocolContainer'", LinearLayout.class);
    target.mAboutLayoutProtocol = Utils.findRequiredViewAsType(source, R.id.about_layout_protocol, "field 'mAboutLayoutProtocol'", LinearLayout.class);
    target.mAboutLayoutPrivacy = Utils.findRequiredViewAsType(source, R.id.about_layout_privacy, "field 'mAboutLayoutPrivacy'", LinearLayout.class);
    target.mAboutLayoutEmail = Utils.findRequiredViewAsType(source, R.id.about_layout_email, "field 'mAboutLayoutEmail'", RelativeLayout.class);
    target.mAboutTvEmail = Utils.findRequiredViewAsType(source, R.id.about_tv_email, "field 'mAboutTvEmail'", TextView.class);
    target.mAboutLayoutWeibo = Utils.findRequiredViewAsType(source, R.id.about_layout_weibo, "field 'mAboutLayoutWeibo'", RelativeLayout.class);
    target.mAboutTvWeibo = Utils.findRequiredViewAsType(source, R.id.about_tv_weibo, "field 'mAboutTvWeibo'", TextView.class);
    target.mAboutLayoutWechat = Utils.findRequiredViewAsType(source, R.id.about_layout_wechat, "field 'mAboutLayoutWechat'", RelativeLayout.class);
    target.mAboutTvWechat = Utils.findRequiredViewAsType(source, R.id.about_tv_wechat, "field 'mAboutTvWechat'", TextView.class);
    target.mAboutLayoutTel = Utils.findRequiredViewAsType(source, R.id.about_layout_tel, "field 'mAboutLayoutTel'", RelativeLayout.class);
    target.mAboutTvTel = Utils.findRequiredViewAsType(source, R.id.about_tv_tel, "field 'mAboutTvTel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local and nulling the field first means a second unbind hits the check
    // below and throws instead of clearing again.
    AboutFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the fragment's references to the destroyed view tree. This list
    // must name the same fields the constructor fills.
    target.mAboutLayoutVersionCheck = null;
    target.mAboutTvVersion = null;
    target.mAboutPostProtocolContainer = null;
    target.mAboutLayoutProtocol = null;
    target.mAboutLayoutPrivacy = null;
    target.mAboutLayoutEmail = null;
    target.mAboutTvEmail = null;
    target.mAboutLayoutWeibo = null;
    target.mAboutTvWeibo = null;
    target.mAboutLayoutWechat = null;
    target.mAboutTvWechat = null;
    target.mAboutLayoutTel = null;
    target.mAboutTvTel = null;
  }
}
