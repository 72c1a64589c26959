/*
 * Full-screen prompt with a title, text and a download button, all taken from constructor
 * arguments. onCreate inflates and fills the layout and logs a show event. onClick handles the
 * close view and the button, logging click_close or click_download under the same event id. For a
 * download it passes the URL to the system DownloadManager and then dismisses. The Context must be
 * an Activity, since every analytics call casts it.
 */
package com.brireno.drfun.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.brireno.drfun.R;
import com.brireno.drfun.analytics.UmengHelper;

import java.util.HashMap;

public class DownloadPromptDialog extends Dialog implements View.OnClickListener {
  private String title;
  private String content;
  private String buttonText;
  private String downloadUrl;
  /**
   * Used for the Activity casts in analytics calls and to look up DownloadManager.
   */
  private Context context;
  private TextView titleView;
  private TextView contentView;
  private Button downloadButton;
  private View closeView;

  public DownloadPromptDialog(Context context,
      String title, String content, String buttonText, String downloadUrl) {
    super(context, R.style.dialog);
    this.context = context;
    this.content = content;
    this.title = title;
    this.buttonText = buttonText;
    this.downloadUrl = downloadUrl;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    View v = this.getLayoutInflater().inflate(R.layout.dialog_download_prompt, null);
    // The content view gets MATCH_PARENT params and the window is also set to MATCH_PARENT, so the
    // layout covers the whole screen.
    this.addContentView(v, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT));

    //dialog的大小
    Window window = this.getWindow();
    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    titleView = (TextView)v.findViewById(R.id.title);
    contentView = (TextView) v.findViewById(R.id.content);
    downloadButton = (Button) v.findViewById(R.id.button_download);

    closeView = v.findViewById(R.id.close);
    closeView.setOnClickListener(this);
    downloadButton.setOnClickListener(this);
    titleView.setText(title);
    contentView.setText(content);
    downloadButton.setText(buttonText);

    // Every event uses the key EVENT_ARGUMENTS, with the values show, click_close and
    // click_download telling them apart.
    HashMap<String,String> map = new HashMap<String, String>();
    map.put("EVENT_ARGUMENTS", "show");
    UmengHelper.onEventWithPage((Activity)this.context,
        "EVENT_PUSH_DOWNLOAD_DIALOG", map);
  }

  @Override
  public void onClick(View view) {
    // Compares view identity with the fields set in onCreate. Clicks from any other view match
    // neither branch and do nothing.
    if(view == closeView){
      HashMap<String,String> map = new HashMap<String, String>();
      map.put("EVENT_ARGUMENTS", "click_close");
      UmengHelper.onEventWithPage((Activity)this.context,
          "EVENT_PUSH_DOWNLOAD_DIALOG", map);
      this.dismiss();
    }else if(downloadButton == view){
      HashMap<String,String> map = new HashMap<String, String>();
      map.put("EVENT_ARGUMENTS", "click_download");
      UmengHelper.onEventWithPage((Activity)this.context,
          "EVENT_PUSH_DOWNLOAD_DIALOG", map);

      DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
      // Uri.parse does not validate the string. A URL without an http or https scheme makes the
      // Request constructor throw.
      Uri uri = Uri.parse(downloadUrl);
      DownloadManager.Request request = new DownloadManager.Request(uri);
      // Allowed over mobile and Wi-Fi and listed in the system Downloads UI.
      request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
      request.setVisibleInDownloadsUi(true);
      dm.enqueue(request);
      this.dismiss();
    }
  }
}
