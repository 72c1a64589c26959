/*
 * Builds the About screen: it inflates the layout, binds its views through Butter Knife, makes
 * this fragment the click listener for eight rows, and fills in the contact rows and the version
 * label. onClick routes each click by view id to one of three actions: opening a web page through
 * openLinkPage, starting an upgrade check, or copying a contact row's text with copyToClipboard.
 * Views are bound in onCreateView and released in onDestroyView, so the view fields are only valid
 * between those two calls.
 */
package com.brireno.drfun.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brireno.drfun.LinkWebViewActivity;
import com.brireno.drfun.R;
import com.brireno.drfun.analytics.ApiEndpoints;
import com.brireno.drfun.app.AppPrefs;
import com.brireno.drfun.data.CommonAppToolsInfo;
import com.brireno.net.Response;
import com.brireno.ui.ToastUtils;
import com.brireno.util.AppInfo;
import com.tencent.bugly.beta.Beta;

public class AboutFragment extends QuizUpBaseFragment<Void> implements View.OnClickListener {

    /**
     * Layout inflated in onCreateView that holds every bound view; it is also the view this
     * fragment returns.
     */
    private View rootView;
    /**
     * Handle returned by ButterKnife.bind; onDestroyView calls unbind on it to clear the view
     * fields.
     */
    private Unbinder unbinder;

    @BindView(R.id.about_layout_version_check)
    LinearLayout mAboutLayoutVersionCheck;
    @BindView(R.id.about_tv_version)
    TextView mAboutTvVersion;
    @BindView(R.id.about_post_protocol_container)
    LinearLayout mAboutPostProtocolContainer;
    @BindView(R.id.about_layout_protocol)
    LinearLayout mAboutLayoutProtocol;
    @BindView(R.id.about_layout_privacy)
    LinearLayout mAboutLayoutPrivacy;
    @BindView(R.id.about_layout_email)
    RelativeLayout mAboutLayoutEmail;
    @BindView(R.id.about_tv_email)
    TextView mAboutTvEmail;
    @BindView(R.id.about_layout_weibo)
    RelativeLayout mAboutLayoutWeibo;
    @BindView(R.id.about_tv_weibo)
    TextView mAboutTvWeibo;
    @BindView(R.id.about_layout_wechat)
    RelativeLayout mAboutLayoutWechat;
    @BindView(R.id.about_tv_wechat)
    TextView mAboutTvWechat;
    @BindView(R.id.about_layout_tel)
    RelativeLayout mAboutLayoutTel;
    @BindView(R.id.about_tv_tel)
    TextView mAboutTvTel;


    @Override
    public String getTitle(Context context) {
        // The app name is the format argument of the about string, so the title always carries the
        // localized app name.
        return String.format(context.getString(R.string.about), context.getString(R.string.app_name));
    }


    /**
     * 对字符串进行剪切板复制
     */
    private void copyToClipboard(String tag, String account) {
        // Does nothing when the fragment is not attached, since both the clipboard service and the
        // toast need the activity.
        if (getActivity() != null) {
            ClipboardManager manager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            // The tag becomes the clip's label, and the account text is what gets pasted.
            ClipData clip = ClipData.newPlainText(tag, account);
            manager.setPrimaryClip(clip);
            ToastUtils.showShortToast(getActivity(), getActivity().getString(R.string.add_to_clipboard_hint));
        }
    }

    /**
     * 打开链接页面
     * @param cate   页面类型：1、2、3
     */
    private void openLinkPage(int cate) {
        // Same attachment guard as copyToClipboard. A cate of 1 or 2 opens a fixed document page,
        // and 3 opens the address built by ApiEndpoints.getQaUrl. Any other value starts the page
        // with only the two hide flags and no url or title extra.
        if (getActivity() != null) {
            Intent chatPageIntent = new Intent(getActivity(), LinkWebViewActivity.class);
            if (cate == 1) {
                chatPageIntent.putExtra("url", "https://docs.example/doc/police.html");
                chatPageIntent.putExtra("title", getActivity().getString(R.string.text_protocol_title));
            }
            if (cate == 2) {
                chatPageIntent.putExtra("url", "https://docs.example/doc/legal.html");
                chatPageIntent.putExtra("title", getActivity().getString(R.string.text_privacy_title));
            }
            if (cate == 3) {
                chatPageIntent.putExtra("url", ApiEndpoints.getQaUrl(""));
                chatPageIntent.putExtra("title", getActivity().getString(R.string.about_post_protocol_title));
            }

            // Both flags are sent whatever the cate, under the keys LinkWebViewActivity reads.
            chatPageIntent.putExtra("hide_bottom_menu", true);
            chatPageIntent.putExtra("hide_add_feed_menu", true);

            getActivity().startActivity(chatPageIntent);
        }
    }


    @Override
    public void onClick(View v) {
        // Each id here must belong to a view given this listener in onCreateView; clicks from any
        // other id fall to default and are ignored.
        switch (v.getId()) {
            case R.id.about_layout_privacy: {
                openLinkPage(2);
                break;
            }
            case R.id.about_layout_protocol: {
                openLinkPage(1);
                break;
            }
            case R.id.about_layout_version_check: {
                // The version check is handed to the Beta upgrade library instead of going through
                // this fragment's own request code.
                Beta.checkUpgrade(true,false);
                break;
            }
            case R.id.about_post_protocol_container: {
                openLinkPage(3);
                break;
            }
            case R.id.about_layout_email: {
                // Copies what the row currently shows, trimmed. When the stored value for the
                // field was empty, this is the layout's own text, because onCreateView leaves that
                // text unchanged.
                copyToClipboard("email", mAboutTvEmail.getText().toString().trim());
                break;
            }
            case R.id.about_layout_weibo: {
                copyToClipboard("weibo", mAboutTvWeibo.getText().toString().trim());
                break;
            }
            case R.id.about_layout_wechat: {
                copyToClipboard("wechat", mAboutTvWechat.getText().toString().trim());
                break;
            }
            case R.id.about_layout_tel: {
                copyToClipboard("tel", mAboutTvTel.getText().toString().trim());
                break;
            }
            default:
                break;
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.about, null);
        // Binding has to come before the listener calls below, because it fills the fields they
        // use. A missing or wrongly typed view makes bind throw here.
        unbinder = ButterKnife.bind(this, rootView);

        mAboutLayoutVersionCheck.setOnClickListener(this);
        mAboutPostProtocolContainer.setOnClickListener(this);
        mAboutLayoutProtocol.setOnClickListener(this);
        mAboutLayoutPrivacy.setOnClickListener(this);
        mAboutLayoutEmail.setOnClickListener(this);
        mAboutLayoutWeibo.setOnClickListener(this);
        mAboutLayoutWechat.setOnClickListener(this);
        mAboutLayoutTel.setOnClickListener(this);

        // Each contact text is replaced only when the stored value is non-empty, so a blank
        // preference keeps the text defined in the layout.
        CommonAppToolsInfo info = AppPrefs.getCommonAppTools(getActivity());
        if (info.getEmail() != null && !TextUtils.isEmpty(info.getEmail())) {
            mAboutTvEmail.setText(info.getEmail());
        }
        if (info.getWeiboAccount() != null && !TextUtils.isEmpty(info.getWeiboAccount())) {
            mAboutTvWeibo.setText(info.getWeiboAccount());
        }
        if (info.getWeChatOfficialAccount() != null && !TextUtils.isEmpty(info.getWeChatOfficialAccount())) {
            mAboutTvWechat.setText(info.getWeChatOfficialAccount());
        }
        if (info.getTelephone() != null && !TextUtils.isEmpty(info.getTelephone())) {
            mAboutTvTel.setText(info.getTelephone());
        }

        // Builds "v" plus versionName plus versionCode in parentheses. For example, versionName
        // 2.1.0 and versionCode 35 give v2.1.0(35), which is then put into the version_text format
        // string.
        StringBuffer appVersion = new StringBuffer();
        appVersion.append("v").append(AppInfo.versionName).append("(").append(AppInfo.versionCode).append(")");
        mAboutTvVersion.setText(String.format(getActivity().getString(R.string.version_text),appVersion));

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every bound view field. A second call throws, so unbind must run exactly once for
        // each onCreateView.
        unbinder.unbind();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    /**
     * No request is sent from this fragment, so the Void response callback has nothing to handle.
     */
    @Override
    public void onResponseSucceed(Response<Void> response) {
    }

}
