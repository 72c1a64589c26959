/*
 * Offers sharing to a WeChat chat or to the WeChat timeline through the WeChat Open SDK. Each
 * button builds an empty WXMediaMessage and a one-entry map, and hands both to
 * ShareToWeixinListener so the caller can fill the message. It then wraps that same message in a
 * SendMessageToWX request and sends it. The SDK handle is created in onCreateView, so sending is
 * only possible after the view exists. The close icon dismisses without sharing.
 */
package com.brireno.drfun.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.brireno.drfun.R;
import com.brireno.log.Logger;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;

public class DialogShareToWeixinFragment extends DialogFragment{

	/**
	 * msg is the same object that is sent afterwards, so whatever the listener puts into it is
	 * what gets shared; others holds one entry whose value differs per button.
	 */
	public interface ShareToWeixinListener{
		void onShare(int scene, WXMediaMessage msg, HashMap<String, String> others);
	}
	
	private ShareToWeixinListener listener;
	private String title;
	private TextView titleText;
	private String content;
	private TextView contentText;
	private IWXAPI wxApi;
	/**
	 * Holds the scene last passed to the listener and is rewritten on each share click.
	 */
	private int scene = 0;
	
	private Logger logger = Logger.getLogger(DialogShareToWeixinFragment.class);
	
	/**
	 * Creates the SDK API object for the given context and registers the app id with it;
	 * onCreateView calls this each time, so every new view gets a fresh handle.
	 */
	public void initWxApi(Context context){
		wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
		wxApi.registerApp("YOUR_WECHAT_APP_ID");
	}
	
	public void setListener(ShareToWeixinListener listener) {
		this.listener = listener;
	}

	public void setTitle(String title) {
		this.title = title;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogTheme);
	}
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.dialog_share_to_weixin, container, false);
		initWxApi(getActivity());
		titleText = (TextView)rootView.findViewById(R.id.text_share_title);
        contentText = (TextView)rootView.findViewById(R.id.text_share_content);
        
        if(!TextUtils.isEmpty(title)){
        	titleText.setText(title);
        }

        if(!TextUtils.isEmpty(content)){
        	contentText.setText(content);
        	contentText.setVisibility(View.VISIBLE);
        }
        
        Button weixinShareBtn = (Button) rootView.findViewById(R.id.button_share_weixin);
        
        weixinShareBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// A fresh map and message are built on each click, so nothing carries over from
				// one share to the next.
				HashMap<String, String> others = new HashMap<String,String>();
				others.put("分享方式", "微信");
				
				WXMediaMessage msg = new WXMediaMessage();
				scene = SendMessageToWX.Req.WXSceneSession;
				// Without a listener nothing is sent and the click only dismisses; with one, the
				// listener runs first so it can fill msg before the request is built.
				if(listener != null){
					listener.onShare(scene, msg, others);
					SendMessageToWX.Req req = new SendMessageToWX.Req();
	                // The current time in milliseconds becomes the transaction string that tags
	                // this request.
	                req.transaction = String.valueOf(System.currentTimeMillis());
	                req.message = msg;
	                // The request uses the chat-session constant, the same value the listener was
	                // given.
	                req.scene = SendMessageToWX.Req.WXSceneSession;
	                wxApi.sendReq(req);
	                
				}
				dismiss();
			}
		});
        
        Button weixinTimeLineShareBtn = (Button) rootView.findViewById(R.id.button_share_weixin_timeline);
        
        weixinTimeLineShareBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				HashMap<String, String> others = new HashMap<String,String>();
				others.put("分享方式", "微信朋友圈");
				
				WXMediaMessage msg = new WXMediaMessage();
				
				scene = 2;
				if(listener != null){
					listener.onShare(scene, msg, others);
					SendMessageToWX.Req req = new SendMessageToWX.Req();
	                req.transaction = String.valueOf(System.currentTimeMillis());
	                req.message = msg;
	                // The timeline constant makes the request post to the timeline instead of a
	                // chat.
	                req.scene = SendMessageToWX.Req.WXSceneTimeline;
	                wxApi.sendReq(req);
				}
				dismiss();
			}
		});

        ImageView closeDialogIv = (ImageView) rootView.findViewById(R.id.iv_close_dialog);
        closeDialogIv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dismiss();
			}
		});
        
        
        return rootView;
    }
}
