/*
 * Holds the ButterKnife binding for BottomShareLayout. The constructor looks up each required
 * child by id in the source view and assigns it to the matching field, and unbind sets those
 * fields back to null. The target reference also serves as the bound flag, so unbind can succeed
 * only once per binding.
 */
package com.brireno.drfun.ui.custom;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brireno.drfun.R;

public class BottomShareLayout_ViewBinding implements Unbinder {
  private BottomShareLayout target;

  @UiThread
  public BottomShareLayout_ViewBinding(BottomShareLayout target) {
    // With no separate source view, the layout itself is searched for the child ids.
    this(target, target);
  }

  @UiThread
  public BottomShareLayout_ViewBinding(BottomShareLayout target, View source) {
    this.target = target;

    // findRequiredViewAsType fails instead of returning null when an id is absent, and the quoted
    // field name is what appears in that failure message.
    target.mBottomShareWechat = Utils.findRequiredViewAsType(source, R.id.bottom_share_wechat, "field 'mBottomShareWechat'", LinearLayout.class);
    target.mBottomShareWechatFriend = Utils.findRequiredViewAsType(source, R.id.bottom_share_wechat_friend, "field 'mBottomShareWechatFriend'", LinearLayout.class);
    target.mBottomShareQq = Utils.findRequiredViewAsType(source, R.id.bottom_share_qq, "field 'mBottomShareQq'", LinearLayout.class);
    target.mBottomShareWeibo = Utils.findRequiredViewAsType(source, R.id.bottom_share_weibo, "field 'mBottomShareWeibo'", LinearLayout.class);
    target.mBottomSharePic = Utils.findRequiredViewAsType(source, R.id.bottom_share_pic, "field 'mBottomSharePic'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BottomShareLayout target = this.target;
    // A second call throws, because the first call already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference before clearing the fields marks this binding as spent.
    this.target = null;

    target.mBottomShareWechat = null;
    target.mBottomShareWechatFriend = null;
    target.mBottomShareQq = null;
    target.mBottomShareWeibo = null;
    target.mBottomSharePic = null;
  }
}
