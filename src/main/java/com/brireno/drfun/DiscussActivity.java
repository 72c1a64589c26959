/*
 * Shows discussion groups in a pull-to-refresh list, either for one topic passed as the
 * "discuss_topic" extra or, with no topic, for the current user, with a tab that switches to the
 * user's own questions. onCreate reads the topic and calls refreshContent, which loads bar info
 * for a topic or the user's group or question list otherwise. Request callbacks replace adapter
 * items and end the refresh. The topic, barInfo, groupTabSelected and actionMode fields are shared
 * by these paths and decide which adapter is shown and what clicks do. A long press opens a
 * contextual action mode whose top, highlight and delete items send update requests that reload
 * the list on success.
 */
package com.brireno.drfun;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.actionbarsherlock.view.ActionMode;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.google.gson.Gson;
import com.brireno.drfun.adapter.DiscussGroupAdapter;
import com.brireno.drfun.adapter.DiscussQuestionAdapter;
import com.brireno.drfun.analytics.ApiEndpoints;
import com.brireno.drfun.analytics.UmengHelper;
import com.brireno.drfun.app.AppPrefs;
import com.brireno.drfun.app.AuthorizedRequest;
import com.brireno.drfun.data.BarInfo;
import com.brireno.drfun.data.DiscussGroup;
import com.brireno.drfun.data.DiscussQuestion;
import com.brireno.drfun.data.Topic;
import com.brireno.drfun.data.UserInfo;
import com.brireno.drfun.fragment.DialogConfirmFragment;
import com.brireno.drfun.fragment.DialogInputFragment;
import com.brireno.drfun.ui.QuizUpPullToRefreshListView;
import com.brireno.drfun.utils.ListDividerUtils;
import com.brireno.log.Logger;
import com.brireno.net.BaseRequestCallback;
import com.brireno.net.Response;
import com.brireno.ui.ToastUtils;
import com.brireno.ui.pull2refresh.PullToRefreshBase;

import java.util.List;

/**
 * The generic argument is the response type of requests sent with plain sendRequest, which here
 * are the group list loads handled by onResponseSucceed and afterResponseEnd below.
 */
public class DiscussActivity extends QuizUpBaseActivity<DiscussGroup[]>
        implements PullToRefreshBase.OnRefreshListener<ListView>,
        PullToRefreshBase.OnPullEventListener<ListView>, View.OnClickListener, RadioGroup.OnCheckedChangeListener
	{
    private final Logger logger3 = Logger.getLogger(DiscussActivity.class);
    private QuizUpPullToRefreshListView pullRefreshList;
    private DiscussGroupAdapter groupAdapter;
    private DiscussQuestionAdapter questionAdapter;
    private Button createButton;
    private TextView statusText;
    private TextView adminView;
    private RadioGroup tabGroup;
    private RadioButton groupTabButton;
    private RadioButton questionTabButton;
    /**
     * Last question list received; loadQuestionGroups sets it and feeds it to questionAdapter.
     */
    private DiscussQuestion[] questions;
    
    /**
     * Starts true and only onCheckedChanged changes it, so in topic mode, where the tabs stay
     * hidden, it remains true.
     */
    boolean groupTabSelected = true; //讨论区中的讨论项 vs 用户发出的问题

    /**
     * Null means the user's own groups mode, with tabs and no admin label; non-null means one
     * topic's bar, with the create button and admin label.
     */
    private Topic topic;
    /**
     * Null until loadBarInfo succeeds; isAdmin and the admin label both read it, so before that no
     * one counts as admin.
     */
    private BarInfo barInfo;

    /**
     * Non-null only while the contextual bar is shown: set in onCreateActionMode and cleared in
     * onDestroyActionMode.
     */
    private ActionMode actionMode;

    /**
     * An empty name only shows a toast. A missing user or a gagFlag of 1 or more counts as gagged
     * and gets a toast instead. The group itself is created in DiscussDetailActivity from the name and
     * topic passed here.
     */
    private void showCreateDialog() {
        // The name check and the gag check run when the confirm button is pressed, not when the
        // dialog opens.
        final DialogInputFragment inputFragment = new DialogInputFragment();
        inputFragment.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String discussName = inputFragment.getText();
                if (!TextUtils.isEmpty(discussName)) {
                	// 限制禁言用户.
    	            UserInfo la = null;
    	            la = AppPrefs.getMyUser(activityContext);
    	            if (la != null && la.gagFlag < 1) {
                    Intent intent = new Intent(DiscussActivity.this, DiscussDetailActivity.class);
                    intent.putExtra("create_discuss_name", discussName);
                    intent.putExtra("discuss_topic", topic);
                    startActivity(intent);
    	            } else {
                    ToastUtils.showToast(activityContext, getString(R.string.user_caht_gag_tip));
    	            }
                } else {
                    ToastUtils.showResToast(DiscussActivity.this, R.string.input_is_empty);
                }
            }
        });
        inputFragment.show(getSupportFragmentManager(),"dialog_input");
    }
    
    /**
     * Compares the bar's admin with the current user through UserInfo.equals; returns false with
     * no bar info, so in the user's own groups mode only creators get action items.
     */
    private boolean isAdmin() {
    	if (barInfo != null && barInfo.admin != null) {
    		return barInfo.admin.equals(getCurrentUser());
    	}
    	return false;
    }
    
    /**
     * A group with no creator is never counted as the current user's.
     */
    private boolean isCreator(DiscussGroup discussGroup) {
    	UserInfo user = discussGroup.creator;
    	boolean creatorEqual = user != null;
		return (creatorEqual) && user.equals(getCurrentUser());
	}
    
    private void handleActionItem(MenuItem item) {    	
    	// Top and highlight act only on the first checked group, while delete acts on every
    	// checked group; updateActionMode hides top and highlight once more than one group is
    	// checked.
    	List<DiscussGroup> checkGroups = groupAdapter.getCheckedGroups();
    	if(checkGroups.size() > 0){
    		DiscussGroup target = checkGroups.get(0);
    		switch (item.getItemId()){
	    		case R.id.contextual_top:{
	    			// Both flags toggle between 1 and 0: a group with top 1 is sent 0, and any
	    			// other value is sent 1.
	    			if(target.top == 1){
	    				setTop(target.gid, 0);
	    				logger3.info("取消置顶:" + target.name);
	    			}else{
	    				setTop(target.gid, 1);
	    				logger3.info("置顶:" + target.name);
	    			}
	      			break;	
	    		}
	    		case R.id.contextual_delete_discuss:{
	    			
	    			// Ids are copied in adapter order, e.g. checked groups with gids 3 and 7 give
	    			// {3, 7}.
	    			int[] gids = new int[checkGroups.size()];
	    			for(int i=0; i < gids.length; i++){
	    				gids[i] = checkGroups.get(i).gid;
	    			}
	    			deleteGroups(gids);
	    			
	    			break;	
	    		}
	    		case R.id.contextual_highlight:{	    			
	    			if(target.highlighted == 1){
	    				setHighlighted(target.gid, 0);
	    				logger3.info("取消加精:" + target.name);
	    			}else{
	    				setHighlighted(target.gid, 1);
	    				logger3.info("加精:" + target.name);
	    			}	    			
	    			break;	
	    		}
    		}
    	}
    }
    
    /**
     * Called again from loadBarInfo after bar info arrives, so besides resetting the list
     * listeners it refreshes the admin label text.
     */
    private void bindListListeners() {
    	pullRefreshList.getRefreshableView()
        .setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view,
                    int position, long id) {

            	// Only one action mode at a time; a long press while one is open does nothing and
            	// lets the normal click path handle the item.
            	if (actionMode != null) {
                    return false;
                }
            	// The question list has no contextual actions, so long presses there are left
            	// unhandled.
            	if (questionTabButton.isChecked()) {
            		return false;
            	}
                // Start the CAB using the ActionMode.Callback defined below
            	startActionMode(new ActionModeCallback());
                // onCreateActionMode stores the new mode in actionMode, which this code reads
                // right after startActionMode returns.
                DiscussGroup discussGroup = (DiscussGroup) pullRefreshList
                        .getRefreshableView().getAdapter().getItem(position);
                if (discussGroup != null) {
                    updateActionMode(actionMode, true, discussGroup);
                }

                // invalidate makes the bar call onPrepareActionMode again after the menu items
                // were changed.
                if (actionMode != null) {
                    actionMode.invalidate();
                }
                return true;
            }

        });

        pullRefreshList.getRefreshableView()
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
                    	//handle click action mode
                    	if(actionMode != null){
                    		// While the action mode is open, a tap toggles the item's checked
                    		// state instead of opening it.
                    		DiscussGroup group = (DiscussGroup) pullRefreshList
        		                .getRefreshableView().getAdapter().getItem(position);
        		            if (group != null) {
        		                updateActionMode(actionMode, !group.isChecked, group);
        		             logger3.debug("onItemCheckedStateChanged, position:" + position);
        		            }

        		            if (actionMode != null) {
        		                actionMode.invalidate();
        		            }
                    	} else {
                    		// In topic mode groupTabSelected stays true, so every item tap there
                    		// opens a group chat.
                    		if (groupTabSelected || topic != null) {
                    			//直接跳转到聊天室.
                    			DiscussGroup discussObj =
                    					(DiscussGroup) pullRefreshList.getRefreshableView()
                    					.getAdapter().getItem(position);
                    			// 限制禁言用户.
                    			UserInfo me = null;
                    			me = AppPrefs.getMyUser(activityContext);
                    			// A missing stored user or a gagFlag of 1 or more shows the gag
                    			// toast and opens nothing.
                    			if (me != null && me.gagFlag < 1) {
                    				Intent discussIntent = new Intent();
                    				discussIntent.setClass(DiscussActivity.this, DiscussDetailActivity.class);
                    				discussIntent.putExtra("discussgroup", discussObj);
                    				// The admin flag travels with the intent, so
                    				// DiscussDetailActivity gets the role held when the item was
                    				// tapped.
                    				discussIntent.putExtra("is_admin", isAdmin());
                    				startActivity(discussIntent);
                    			} else {
                    				ToastUtils.showToast(activityContext, getString(R.string.user_caht_gag_tip));
                    			}
                    		} else {
                    			//点用户的问题
                    			//跳转到提问的详情页	
    							DiscussQuestion question = (DiscussQuestion) pullRefreshList.getRefreshableView()
    											.getAdapter().getItem(position);
    							Intent aIntent = new Intent(DiscussActivity.this, WebViewActivity.class);
    							// The question page URL is built from the question id string and
    							// the current user's id string.
    							String url = ApiEndpoints.getQuestionUrl(question.qidStr, AppPrefs.getMyUser(DiscussActivity.this).uidStr);
    							aIntent.putExtra("url", url);
    							aIntent.putExtra("title", getResources().getString(R.string.contribution_question));
    							startActivity(aIntent);        							
                    		}
                    	}                    	
                    	
                    }
                });
        // With a topic the label shows the admin's nick name, or, with no admin known yet, the
        // text that invites an application; tapping it is handled in onClick.
        if(topic != null ){
        	adminView.setVisibility(View.VISIBLE);
        	if(barInfo != null && barInfo.admin != null){
        		adminView.setText("管理员：" + barInfo.admin.nickName);
        	}else{
        		adminView.setText(R.string.disscuss_admin_application);
        	}
        	
    	}else{      		
            adminView.setVisibility(View.GONE);  
    	}
        
    }

    private void readTopicArg(Bundle savedInstanceState) {
        // Called with the intent's extras rather than saved state; null extras leave topic null,
        // which selects the user's own groups mode.
        Bundle argumentBud = savedInstanceState;
        if (argumentBud!=null) {
            topic = (Topic) argumentBud.getSerializable("discuss_topic");
        }
    }

    /**
     * 申请成为管理员
     */
    private void applyForAdmin() {
        // Without a topic there is no bar to apply for, so nothing is sent.
        if(topic != null){
        	AuthorizedRequest a2Req = new AuthorizedRequest(this, "/dada/bar/admin/apply");
        	a2Req.addInt("tid", topic.tid);        	
        	sendRequestWithCallback(a2Req, Void.class, new BaseRequestCallback<Void>(this) {

        		@Override
                public void afterResponseEnd() {
                    // The loading fragment brackets the request: shown before it starts and
                    // dismissed after it ends.
                    super.afterResponseEnd();
                    DiscussActivity.this.dismissLoadingFragment();
                }

                @Override
                public void beforeRequestStart() {
                    super.beforeRequestStart();
                    DiscussActivity.this.showLoadingFragment();
                }

                @Override
                public void onResponseSucceed(Response<Void> response) {
                   // Only a toast follows; barInfo is not reloaded, so the label keeps showing the
                   // application text.
                   ToastUtils.showResToast(DiscussActivity.this, R.string.disscuss_admin_application_submited);
                }

        	});
        }
    	
    }    
    
    private void loadBarInfo() {
    	// Does nothing without a topic, so a pull to refresh in that state would not end through
    	// this path.
    	if(topic != null){
           AuthorizedRequest barInfoReq = new AuthorizedRequest(this, "/dada/bar/info");
           barInfoReq.addInt("tid", topic.tid);
           sendRequestWithCallback(barInfoReq, BarInfo.class, new BaseRequestCallback<BarInfo>(this) {

           @Override
           public void onResponseSucceed(Response<BarInfo> response) {
               // The fetched bar info carries the group list too, so one request fills both the
               // admin label and the list.
               barInfo = response.parsedData;
               if (barInfo != null) {
            	   bindListListeners();
                   if (barInfo.groupArray != null) {
                       groupAdapter.replaceItems(barInfo.groupArray);
                       pullRefreshList.setAdapter(groupAdapter);
                   }
               }
               // Runs whether or not bar info came back, so the refresh indicator always stops on
               // success.
               pullRefreshList.onRefreshComplete();
           }

           });
    	}
    }
    

    /**
     * Ids go as a JSON array string, e.g. {3, 7} becomes "[3,7]". The reload afterwards goes
     * through loadBarInfo with a topic, or loadUserGroups without one.
     */
    private void deleteGroups(int[] groupIds) {
    	
    	// The topic id is added only in topic mode; from the user's own groups the request names
    	// the groups alone.
    	AuthorizedRequest gdelReq = new AuthorizedRequest(this, "/dada/group/del");
     	if(topic != null){
     		gdelReq.addInt("tid", topic.tid);
    	}
    	
    	
		Gson gson = new Gson();
		String gidJson = gson.toJson(groupIds);
		
		logger3.info("准备删除:" + gidJson);
		
		gdelReq.addString("gidArray", gidJson);
		
		sendRequestWithCallback(gdelReq, Integer[].class, new BaseRequestCallback<Integer[]>(this){
			

			@Override
			public void onResponseSucceed(Response<Integer[]> response) {
				logger3.info("成功删除 gid: " + response.dataString);
				ToastUtils.showResToast(DiscussActivity.this, R.string.delete_succeed);
				
				if (topic != null) {
					loadBarInfo();
				} else {
					// The reload matches the mode the screen was opened in, so the list shows the
					// groups left after the delete.
					loadUserGroups();
				}
			}			
     	});
    }
    
    /**
     * Requires topic to be set, since its tid goes into every update; the caller's callback gets
     * the response, so each action chooses its own toast and reload.
     */
    private void updateGroupField(int gid, String field, int data, BaseRequestCallback<Void> callback){
    	AuthorizedRequest updateReq = new AuthorizedRequest(this, "/dada/group/update");
    	
     	updateReq.addInt("tid", topic.tid);     
     	updateReq.addInt("gid", gid);
     	updateReq.addInt(field, data);
     	
     	sendRequestWithCallback(updateReq, Void.class, callback);
    }

    private void loadQuestionGroups() {
            /**
             * 用户课程回答问题列表，即我问别人回答。
             */
            AuthorizedRequest uQuestionGroupReq = new AuthorizedRequest(this, "/dada/user/question/group/list");
            // Asks for a fixed count of 20 items with forward set to 1, with no paging beyond
            // that.
            uQuestionGroupReq.addInt("forward", 1);
            uQuestionGroupReq.addInt("count", 20);
            sendRequestWithCallback(uQuestionGroupReq, DiscussQuestion[].class, new BaseRequestCallback<DiscussQuestion[]>(this) {

				@Override
				public void onResponseSucceed(Response<DiscussQuestion[]> response) {
					// A result that lands after the user moved back to the group tab is dropped,
					// so it does not replace the group list on screen.
					if (!questionTabButton.isChecked()) {
						return;
					}
					questions = response.parsedData;
					if (questions != null) {
						questionAdapter.replaceItems(questions);
						pullRefreshList.setAdapter(questionAdapter);
					}
					// Stops the refresh indicator here because this request uses its own callback
					// rather than the activity's afterResponseEnd.
					pullRefreshList.onRefreshComplete();
				}
            });
    }
    
    private void loadGroups() {
        // Without a stored user no request is sent and the refresh indicator is not stopped by
        // this path.
        UserInfo loginAccount = AppPrefs.getMyUser(this);
        if(loginAccount != null){
            if(topic != null){
                AuthorizedRequest groupListReq = new AuthorizedRequest(this, "/dada/group/list");
                groupListReq.addInt("tid", topic.tid);
                // Results of both requests arrive in this activity's onResponseSucceed and
                // afterResponseEnd.
                sendRequest(groupListReq, DiscussGroup[].class);
            }else{
                AuthorizedRequest uGroupReq = new AuthorizedRequest(this, "/dada/user/group/list");
                sendRequest(uGroupReq, DiscussGroup[].class);
            }
        }
    }
    
    private void setHighlighted(int gid, final int value){
        updateGroupField(gid, "highlighted", value, new BaseRequestCallback<Void>(this){
			@Override
			public void onResponseSucceed(Response<Void> response){							
				// Reloads bar info so the list shows the new highlight state; value 1 means set
				// and 0 means removed.
				loadBarInfo();
				if(value == 1){
					ToastUtils.showResToast(DiscussActivity.this, R.string.highlight_succeed);
				}else{
					ToastUtils.showResToast(DiscussActivity.this, R.string.highlight_cancel_succeed);
				}
			}			
     	});
    }
    
    private void setTop(int gid, final int value){
        updateGroupField(gid, "top", value, new BaseRequestCallback<Void>(this){
			@Override
			public void onResponseSucceed(Response<Void> response){							
				// Reloads bar info so the new order shows; value 1 means pinned and 0 means
				// unpinned.
				loadBarInfo();
				if(value == 1){
					ToastUtils.showResToast(DiscussActivity.this, R.string.set_top_succeed);	
				}else{
					ToastUtils.showResToast(DiscussActivity.this, R.string.set_top_cancel_succeed);	
				}
						
			}			
     	});
    }
    
    /**
     * Same request as the no-topic branch of loadGroups, but sent without checking for a stored
     * user.
     */
    private void loadUserGroups() {
        AuthorizedRequest uGroupReq = new AuthorizedRequest(this, "/dada/user/group/list");
        sendRequest(uGroupReq, DiscussGroup[].class);
    }
    
    /**
     * Sets the group's checked flag first so that the count from getCheckedGroups includes or
     * drops it, then shows only the items the user's role allows.
     */
    private void updateActionMode(ActionMode mode, boolean isChecked, DiscussGroup gp) {
        gp.isChecked = isChecked;

        //更新
        int count = groupAdapter.getCheckedGroups().size();

        MenuItem deleteItem = mode.getMenu().findItem(R.id.contextual_delete_discuss);
        MenuItem topItem = mode.getMenu().findItem(R.id.contextual_top);
        MenuItem highlightItem = mode.getMenu().findItem(R.id.contextual_highlight);
                
        // Admins get all three items, with titles that offer to undo a highlight or top already
        // set; a creator who is not admin gets only delete.
        if (isAdmin() || isCreator(gp)) {      	
        	if(isAdmin()){
            	deleteItem.setVisible(true);
            	topItem.setVisible(true);
            	highlightItem.setVisible(true);

        		if(gp.highlighted == 1){
        			highlightItem.setTitle(R.string.highlight_cancel);
        		}else{
        			highlightItem.setTitle(R.string.highlight);
        		}
        		
        		if(gp.top == 1){
        			topItem.setTitle(R.string.set_top_cancel);
        		}else{
        			topItem.setTitle(R.string.set_top);
        		}
        	}else{
        		//creator only
            	deleteItem.setVisible(true);
            	topItem.setVisible(false);
            	highlightItem.setVisible(false);
        	}
        } else {
        	ToastUtils.showToast(this, "你没有该话题的管理权限!");
            // A group the user may not manage is unchecked again and removed from the count; e.g.
            // a first long press on someone else's group gives count 1, back to 0, and the mode
            // finishes.
            if (isChecked) {
            	gp.isChecked = false;
                count--;
            }
        }

        // Top and highlight apply to a single group, so with two or more checked only delete stays
        // visible; e.g. an admin checking groups 3 and 7 sees count 2 and delete alone.
        if(count > 1){
        	topItem.setVisible(false);
        	highlightItem.setVisible(false);
        }

        // The subtitle shows how many groups are checked.
        mode.setSubtitle(count + "");
        groupAdapter.notifyDataSetChanged();
        if (count==0) {
            // Finishing the mode leads to onDestroyActionMode, which clears the checks and resets
            // actionMode.
            mode.finish();
        }
    }
    
	/**
	 * Listeners are bound before any load so taps work on whatever list shows first.
	 */
	private void refreshContent() {
        bindListListeners();
        if (topic!=null) {
            createButton.setVisibility(View.VISIBLE);
            statusText.setText(R.string.recommend_discuss_subjects);
            adminView.setVisibility(View.VISIBLE);
            loadBarInfo();
        } else {
            createButton.setVisibility(View.GONE);
            statusText.setVisibility(View.GONE);
            tabGroup.setVisibility(View.VISIBLE); //主讨论区显示讨论群 vs 用户问题
            adminView.setVisibility(View.GONE);
            // On the first call the question tab is normally unchecked, so the user's groups load.
            if (questionTabButton.isChecked()) {
            	loadQuestionGroups();
            } else {
            	loadUserGroups();
            }
            
        }
    }

	@Override
    public void onResponseSucceed(Response<DiscussGroup[]> response) {
        // Handles group lists from loadGroups and loadUserGroups; items are always replaced, but
        // the adapter is only shown in topic mode or on the group tab so a late reply does not
        // hide the question list.
        DiscussGroup[] groups = response.parsedData;
        if(groups != null){
            groupAdapter.replaceItems(groups);
            if (topic != null || groupTabSelected) {
                pullRefreshList.setAdapter(groupAdapter);
            }
        }
    }
    
    @Override
    public void afterResponseEnd() {
        // Stops the refresh indicator for every plain sendRequest, success or not.
        super.afterResponseEnd();
        pullRefreshList.onRefreshComplete();
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
    	// Each branch swaps the pressed background and text color between the two tab buttons.
    	if(checkedId == groupTabButton.getId()){
    		
    		groupTabSelected = true;
    		
        	groupTabButton.setBackgroundResource(R.drawable.bg_btn_filter_left_press);
        	questionTabButton.setBackgroundResource(R.drawable.bg_btn_filter_right_normal);
        	
        	groupTabButton.setTextColor(getResources().getColor(R.color.discuss_tab_text));
        	questionTabButton.setTextColor(getResources().getColor(R.color.checked_text));
        	
        	// An empty group adapter is not set, so the list keeps its current adapter until a
        	// group load arrives.
        	if(groupAdapter != null && groupAdapter.getCount() != 0){
        		pullRefreshList.setAdapter(groupAdapter);
        	}
    	}else if(checkedId == questionTabButton.getId()){
    		
    		groupTabSelected = false;
    		
        	groupTabButton.setBackgroundResource(R.drawable.bg_btn_filter_left_normal);
        	questionTabButton.setBackgroundResource(R.drawable.bg_btn_filter_right_press);
        	
        	groupTabButton.setTextColor(getResources().getColor(R.color.checked_text));
        	questionTabButton.setTextColor(getResources().getColor(R.color.discuss_tab_text));
        	
			if(questionAdapter != null && groupAdapter.getCount() != 0){
        		pullRefreshList.setAdapter(questionAdapter);
        	}else{
	            // A fresh question adapter is made and the list fetched; the result replaces the
	            // list only if this tab is still checked.
	            questionAdapter = new DiscussQuestionAdapter(this);
				loadQuestionGroups();
        	}
    		
    	}
    	
    }
    
    @Override
    public void onClick(View v) {
        if (v.equals(createButton)) {
            showCreateDialog();
        } else if (v.equals(adminView)) {
        	// With a known admin the label opens that admin's profile; otherwise it asks for
        	// confirmation before sending an admin application.
        	if (barInfo != null && barInfo.admin != null) {
        		 //管理员 portrait
            	Intent intent = new Intent();
				intent.putExtra("uidStr", barInfo.admin.uidStr);
				intent.setClass(this, ProfileCenterActivity.class);
				// Started with request code 1101.
				startActivityForResult(intent, 1101);
        	} else {
        		 // 申请成为管理员。
        		final DialogConfirmFragment confirmDialog = new DialogConfirmFragment();
        		confirmDialog.setTitle(this, R.string.disscuss_admin_application);
        		confirmDialog.setMessage(this, R.string.disscuss_admin_application_tips);
        		confirmDialog.setPositiveListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						applyForAdmin();
					}
        		});
                confirmDialog.show(getSupportFragmentManager(), "confirmDialog");
        	}
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.discuss);

        pullRefreshList = (QuizUpPullToRefreshListView) this
                .findViewById(R.id.discuss_listview);
        // The tab group starts hidden and is shown only by refreshContent when there is no topic.
        statusText = (TextView) this.findViewById(R.id.status);
        tabGroup = (RadioGroup) this.findViewById(R.id.tab_group);
        tabGroup.setVisibility(View.GONE);
        // topic is read only later in onCreate, at readTopicArg, so it is still null when the
        // adapter is built.
        groupAdapter = new DiscussGroupAdapter(this, topic);
        groupTabButton = (RadioButton) this.findViewById(R.id.discussion_tab_1);
        questionTabButton = (RadioButton) this.findViewById(R.id.discussion_tab_2);
        tabGroup.setOnCheckedChangeListener(this);
        
        //列表分割消除
        ListDividerUtils.makeDividerTransparent(pullRefreshList.getRefreshableView());

        pullRefreshList.setOnRefreshListener(this);
        pullRefreshList.setOnPullEventListener(this);

        this.createButton = (Button) this.findViewById(R.id.create);
        this.createButton.setOnClickListener(this);
        this.adminView = (TextView) this.findViewById(R.id.status_admin);
        this.adminView.setOnClickListener(this);

        // The topic must be read before refreshContent, which picks the loading path from it.
        this.readTopicArg(this.getIntent().getExtras());
        this.refreshContent();
    }
    
    @Override
    public void onPause() {
    	super.onPause();
    	// Finishing an open action mode here clears the checked groups before the screen is left.
    	if(actionMode != null){
    		actionMode.finish();
    	}
    	
    }

	@Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // Refresh uses the same request as the current view: bar info for a topic, groups on the
        // group tab, questions otherwise; an analytics event is logged for each pull.
        if (topic!=null) {
            this.loadBarInfo();
        } else if (groupTabSelected) {
        	loadGroups();
        } else {
            this.loadQuestionGroups();
        }
        UmengHelper.onQuizEvent(this, "EVENT_PULL_TO_REFRESH");
    }

	/**
	 * Pull state changes need no handling; this only satisfies the listener interface.
	 */
	@Override
	public void onPullEvent(
			PullToRefreshBase<ListView> refreshView,
			PullToRefreshBase.State state, PullToRefreshBase.Mode direction) {
	}
	
    /**
     * Drives the contextual bar for group management: it records the mode in actionMode on
     * creation and clears checks and the field on destruction.
     */
    private final class ActionModeCallback implements ActionMode.Callback {

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            handleActionItem(item);
            // Returns true for every item, so the bar stays open after an action and is closed by
            // the user or by a zero count.
            return true;
        }

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            // Must be stored before returning, because the long-press handler reads actionMode
            // right after startActionMode.
            actionMode = mode;
            MenuInflater inflater = mode.getMenuInflater();
            inflater.inflate(R.menu.discuss_action_mode, menu);
            return true;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            groupAdapter.clearChecked();
            actionMode = null;
        }

        /**
         * Returns false because updateActionMode changes the menu items directly, so nothing is
         * changed here.
         */
        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        	
            return false;
        }

    }
}
