/*
 * Receives content shared from other apps: for a send with a stream extra it logs the URI and
 * opens the stream through the content resolver; a send with only text returns after showing the
 * layout.
 */
package com.brireno.drfun.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.brireno.drfun.R;
import com.brireno.util.AppLogger;

public class SystemShareActivity extends AppCompatActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_system_share);
		
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		
		if (Intent.ACTION_SEND.equals(intent.getAction())) {
			// A stream extra takes precedence, so a send carrying both stream and text follows
			// this branch.
			if (bundle.containsKey(Intent.EXTRA_STREAM)) {
				
				try {
					Uri uri = (Uri) bundle.getParcelable(Intent.EXTRA_STREAM);	
					AppLogger.warning("drfun_system_share", "uri:"+uri.toString());
					getContentResolver().openInputStream(uri);
				} catch (Exception e) {
					// A failure to read the URI or open the stream is logged and the activity
					// stays open.
					AppLogger.debug(getClass().getName(),  e.toString());

				}
				return;
			}
			 if (bundle.containsKey(Intent.EXTRA_TEXT)) {
				
				return;
			}		
		}
		

	}

	

	
}
