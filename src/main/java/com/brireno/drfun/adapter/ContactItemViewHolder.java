/*
 * Binds one contact row and handles its buttons. userType sets the layout. Type 2 shows only the
 * follow-topic button, type 1 shows both buttons, and both load the linked user's avatar. Any
 * other value shows only an invite button, with the phone book name and number. onClick dispatches
 * by view id: invite opens an SMS composer prefilled with a share link, the topic button opens
 * topic selection for the linked user, and the avatar opens a registered contact's profile.
 */
package com.brireno.drfun.adapter;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brireno.drfun.ProfileCenterActivity;
import com.brireno.drfun.R;
import com.brireno.drfun.SelectTopicActivity;
import com.brireno.drfun.data.Contact;
import com.brireno.drfun.utils.ShareLinkUtils;
import com.brireno.log.Logger;
import com.brireno.ui.views.RoundedImageView;

public class ContactItemViewHolder extends QuizUpBaseViewHolder<Contact> {
    private final Logger logger = Logger.getLogger(ContactItemViewHolder.class);

    private TextView nameTv;
    private TextView mobileTv;
    private TextView topicBtn;
    private TextView smsBtn;
    private RoundedImageView avatarView;

    public ContactItemViewHolder(ContactAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void initViews(View convertView) {
        LinearLayout friendBtnLayout = (LinearLayout) convertView.findViewById(R.id.friend_button_container);
        avatarView = (RoundedImageView) convertView.findViewById(R.id.civ_user_avatar);
        nameTv = (TextView) convertView.findViewById(R.id.tv_contact_name);
        mobileTv = (TextView) convertView.findViewById(R.id.tv_mobile_number);
        topicBtn = (TextView) convertView.findViewById(R.id.topic_follow_btn);
        smsBtn = (TextView) convertView.findViewById(R.id.btn_invite_contact);
        // Listeners are set once, at inflation. This holder handles all three clicks itself and
        // tells them apart by view id.
        avatarView.setOnClickListener(this);
        topicBtn.setOnClickListener(this);
        smsBtn.setOnClickListener(this);
    }

    public Contact getContact() {
        return super.data;
    }

    @Override
    protected void bindData(int position, Contact data) {
        // The default avatar is set first so a recycled row never shows the previous contact's
        // picture while the new one loads.
        avatarView.setImageResource(R.drawable.user_default_avatar);
        if (data.userType == 2) {
            smsBtn.setVisibility(View.GONE);
            topicBtn.setVisibility(View.VISIBLE);
            topicBtn.setText(R.string.follow_topic);
            adapter.loadImageSized(avatarView, data.userInfo.getAvatar().pickey, 160);
        } else if(data.userType == 1) {
            smsBtn.setVisibility(View.VISIBLE);
            topicBtn.setVisibility(View.VISIBLE);
            topicBtn.setText(R.string.follow_topic);
            smsBtn.setText(R.string.contacts);
            adapter.loadImageSized(avatarView, data.userInfo.getAvatar().pickey, 160);
        } else{
            topicBtn.setVisibility(View.GONE);
            smsBtn.setVisibility(View.VISIBLE);
            smsBtn.setBackgroundResource(R.drawable.btn_invite_selector);
            smsBtn.setTextColor(0xff919acf);
            smsBtn.setText("邀请");
            avatarView.setImageResource(R.drawable.user_default_avatar);
        }

        // Registered contacts show their nickname on the first line. The phone book name appears
        // on the second line, after a fixed label, only when both nickname and name are non-empty.
        if (data.userType == 2 || data.userType == 1) {
            nameTv.setText(data.userInfo.nickName);
            if (!TextUtils.isEmpty(data.userInfo.nickName) && !TextUtils.isEmpty(data.name)) {
                mobileTv.setText("联系人：" + data.name);
            }
        }else{
            // An empty name or number leaves the matching text view as it was.
            if (!TextUtils.isEmpty(data.name)) {
                nameTv.setText(data.name);
            }
            if (!TextUtils.isEmpty(data.mobile)) {
                mobileTv.setText(data.mobile);
            }
        }

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_invite_contact) {
            // Type 1 rows also show this button, but a tap on it does nothing here. Every other
            // type sends an SMS to the contact's mobile with the share URL as the body.
            if(getContact().userType != 1) {
                Uri smsToUri = Uri.parse("smsto:" + getContact().mobile);
                // An smsto: URI with ACTION_SENDTO targets SMS apps. FLAG_ACTIVITY_NEW_TASK starts
                // the composer in its own task.
                Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                String shareUrl = ShareLinkUtils.buildShareUrl(getActivity(), "wx_c14");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("sms_body", shareUrl);
                getActivity().startActivity(intent);
            }
        } else if (view.getId() == R.id.topic_follow_btn) {

            Intent intent = new Intent(getActivity(), SelectTopicActivity.class);
            intent.putExtra("user_info", getContact().userInfo);
            getActivity().startActivity(intent);

        } else if (view.getId() == R.id.civ_user_avatar) {
            //跳转到个人中心
            if (getContact().userType == 2 || getContact().userType == 1) {
                // Only types 1 and 2 carry a userInfo with a profile to open. The profile is
                // started for a result with request code 1101.
                Intent profilIntent = new Intent();
                profilIntent.putExtra("uidStr", getContact().userInfo.uidStr);
                profilIntent.setClass(getActivity(), ProfileCenterActivity.class);
                getActivity().startActivityForResult(profilIntent, 1101);
            }
        }
    }
}
