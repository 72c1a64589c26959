/*
 * Lets the user name and describe a new discussion group under the Topic passed as the "topic"
 * extra, sends it to the group create request, and closes the screen with a toast once it
 * succeeds.
 */
package com.brireno.drfun;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.brireno.drfun.app.AppPrefs;
import com.brireno.drfun.app.AuthorizedRequest;
import com.brireno.drfun.data.DiscussGroup;
import com.brireno.drfun.data.Topic;
import com.brireno.drfun.data.UserInfo;
import com.brireno.log.Logger;
import com.brireno.net.Response;
import com.brireno.ui.ToastUtils;

public class DiscussCreateActivity extends QuizUpBaseActivity<DiscussGroup> {

    private static final Logger logger4 = Logger.getLogger(DiscussCreateActivity.class);

    private Topic topic;
    
    private EditText nameInput, contentInput;

    /**
     * Sends nothing unless a user is stored and a topic was passed; content may be empty.
     */
    private void createGroup(String name, String content) {
	    UserInfo la = AppPrefs.getMyUser(this);
        if(la != null){
            if(topic != null){
                AuthorizedRequest gReq = new AuthorizedRequest(this, "/dada/group/create");
                gReq.addInt("tid", topic.tid);
                gReq.addString("name", name);
                gReq.addString("content", content);
                sendRequest(gReq, DiscussGroup.class);
            }
        }
    }

    /**
     * Called for a successful create reply; the new group is only logged, and finish returns to
     * the previous screen.
     */
    @Override
    public void onResponseSucceed(Response<DiscussGroup> response) {
        /**
         * 创建讨论组成功。
         */
        ToastUtils.showToast(this, "新讨论话题创建成功!");
        
        logger4.debug(response.dataString);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.discuss_create);
        nameInput = (EditText) findViewById(R.id.name_input);
        contentInput = (EditText) findViewById(R.id.content_input);
        topic = (Topic) this.getIntent().getSerializableExtra("topic");
    }

    /**
     * Public with a View parameter so it can serve as a click handler; an empty title sends
     * nothing and shows no message.
     */
    public void onSubmitButtonClick(View view) {
        String title = nameInput.getText().toString();
        String content = contentInput.getText().toString();
        if (!TextUtils.isEmpty(title)) {
        	createGroup(title, content);
        }
    }
    
    

}
