package com.brireno.drfun.fragment;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.google.gson.Gson;
import com.brireno.drfun.R;
import com.brireno.drfun.adapter.ContactAdapter;
import com.brireno.drfun.app.AppPrefs;
import com.brireno.drfun.app.AuthorizedRequest;
import com.brireno.drfun.app.CurrentActivityHolder;
import com.brireno.drfun.data.Contact;
import com.brireno.drfun.data.UserInfo;
import com.brireno.log.Logger;
import com.brireno.net.Response;
import com.brireno.drfun.utils.KeyboardUtils;
import com.brireno.ui.ToastUtils;
import com.brireno.ui.views.ListLayout;
import com.brireno.util.Md5Util;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the device contacts for finding friends. Matched friends go to the header list bound to
 * searchAdapter, and everyone else goes to the main list bound to contactAdapter. The contacts are
 * uploaded, and the server answers with UserInfo[].
 */
public class FriendsAtContactsFragment extends QuizUpBaseFragment<UserInfo[]> implements View.OnClickListener {
    private final Logger log=Logger.getLogger(FriendsAtContactsFragment.class);
    private View rootView;
    private EditText searchEditText;
    private ListView contactListView;
    private ProgressBar progressBar;
    private LinearLayout loadingLayout;
    LinearLayout emptyView;

    LinearLayout contactsLayout;
    /**
     * Source list for hashing, upload and search. Once mergedContacts has entries, search uses
     * that list instead.
     */
    ArrayList<Contact> allContacts =new ArrayList<Contact>();
    ArrayList<Contact> mergedContacts =new ArrayList<Contact>();
    ArrayList<Contact> searchResults =new ArrayList<Contact>();
    ArrayList<Contact> friendContacts =new ArrayList<Contact>();
    ArrayList<Contact> inviteContacts =new ArrayList<Contact>();

    ContactAdapter contactAdapter;
    ContactAdapter searchAdapter;

    LinearLayout inviteLayout;

    private ListLayout searchListLayout;

    String contactsHash;
    boolean uploadAll = true;  //是否上报完整通讯录，false时上报空列表。
    UserInfo[] friendsInfos;

    private void initViews(View rootView) {
        contactListView= (ListView) rootView.findViewById(R.id.contactListView);
        contactListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                KeyboardUtils.hideKeyboard(contactListView,getActivity());
                // Returning false lets the list keep handling the touch, so scrolling still works
                // after the keyboard is hidden.
                return false;
            }
        });
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.header_of_friends_at_contact, null);
        // The header is added before setAdapter at the end of this method. Older Android versions
        // reject a header added after the adapter.
        contactListView.addHeaderView(headerView);
        inviteLayout=(LinearLayout)headerView.findViewById(R.id.inviteLayout);
        inviteLayout.setOnClickListener(this);
        loadingLayout=(LinearLayout)headerView.findViewById(R.id.loadingLayout);
        emptyView = (LinearLayout) headerView.findViewById(R.id.emptyView);
        searchEditText=(EditText)headerView.findViewById(R.id.searchEditText);
        progressBar=(ProgressBar)headerView.findViewById(R.id.progressBar);
        progressBar.setVisibility(View.GONE);

        searchEditText.addTextChangedListener(searchWatcher);
        contactsLayout=(LinearLayout)headerView.findViewById(R.id.contactsLayout);
        searchListLayout=(ListLayout)headerView.findViewById(R.id.searchListView);
        searchListLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                KeyboardUtils.hideKeyboard(searchListLayout,getActivity());
                return false;
            }
        });
        // Both adapters must exist before this runs; onCreateView creates them first.
        searchListLayout.setAdapter(searchAdapter);
        contactListView.setAdapter(contactAdapter);
    }

    /**
     * 匹配通讯录
     */
    private void matchFriends(final ArrayList<Contact> contacts,
                              final UserInfo[] friends) {
        final ArrayList<Contact> matched =new ArrayList<Contact>();
        // Both result lists are cleared before the null check, so a null contacts list leaves them
        // empty and nothing is redrawn.
        friendContacts.clear();
        inviteContacts.clear();
        if(contacts==null){
            return;
        }
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                if(friends==null || friends.length<=0){
                    // This makes inviteContacts the same list object as contacts, not a copy. A
                    // later clear() on one empties the other.
                    inviteContacts=contacts;
                }
                return null;
            }

            protected void onPostExecute(Void result) {
                super.onPostExecute(result);

                // Runs on the UI thread, so the lists and views are changed there. Search reads
                // mergedContacts in this order: invite contacts, then friends, then matched.
                mergedContacts.clear();
                mergedContacts.addAll(inviteContacts);
                mergedContacts.addAll(friendContacts);
                mergedContacts.addAll(matched);
                // Matched entries go to the front of the friend list.
                friendContacts.addAll(0, matched);

                showContacts(friendContacts, inviteContacts);
            }
        }.execute();

    }
    TextWatcher searchWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            // Clearing the box restores both lists at once, without the delay.
            if (TextUtils.isEmpty(s.toString())) {
                showContacts(friendContacts, inviteContacts);
            } else {
                // Each keystroke stamps the time and queues its own check 200 ms later.
                lastInputTime =System.currentTimeMillis();
                searchHandler.sendEmptyMessageDelayed(searchDelayWhat, 200);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
    long lastInputTime = 0;
    private int searchDelayWhat = 111;
    private Handler searchHandler = new Handler() {
        public void handleMessage(Message msg) {
            // Searches only once typing has paused. Keys at 0 and 100 ms queue checks at 200 and
            // 300 ms. The first check sees 100 ms since the last key and is skipped; the second
            // sees 200 ms and searches.
            if(System.currentTimeMillis() - lastInputTime > 150) {
                // The text is read again here, so a box emptied in the meantime shows the full
                // lists.
                String keyword=searchEditText.getText().toString();
                if (!keyword.isEmpty()) {
                   if(mergedContacts.size()>0){
                       filterContacts(mergedContacts, keyword);
                   }else{
                       filterContacts(allContacts, keyword);
                   }
                } else {
                    showContacts(friendContacts, inviteContacts);
                }
            }
        }
    };

    private void filterContacts(ArrayList<Contact> contacts, String keyword) {
        // An empty source keeps the previous results on screen.
        if(contacts==null || contacts.size()<=0){
            return;
        }
        searchResults.clear();
        for (Contact contact : contacts) {
            // Case-sensitive substring match on name or number; both fields must be non-null.
            if (contact.name.contains(keyword)
                    || contact.mobile.contains(keyword)) {
                // Inserting at the front reverses the order, so the last match in the source is
                // shown first.
                searchResults.add(0,contact);
            }
        }

        // Results go to the main list, and the friend section is hidden.
        showContacts(null, searchResults);
    }
    /**
     * The parameters shadow the fields of the same names. Friends feed searchAdapter in the
     * header; the rest feed contactAdapter.
     */
    private void showContacts(List<Contact> friendContacts,List<Contact> inviteContacts) {
        if(friendContacts!=null && friendContacts.size()>0){
            contactsLayout.setVisibility(View.VISIBLE);
            searchAdapter.setItems(friendContacts);
        }else{
            contactsLayout.setVisibility(View.GONE);
        }
        // A null list leaves the adapter's previous items in place.
        if(inviteContacts!=null){
            log.info("showListView:普通通讯录");
            contactAdapter.setItems(inviteContacts);
        }
        // The empty panel shows only when both lists are null; empty lists do not trigger it.
        if(friendContacts==null && inviteContacts==null){
            loadingLayout.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }else{
            emptyView.setVisibility(View.GONE);
        }
    }
    private void uploadContacts(ArrayList<Contact> contacts) {
        // Skips the request once detached, since the request needs an activity.
        if(getActivity()==null){
            return;
        }
        AuthorizedRequest request = new AuthorizedRequest(getActivity(), "/dada/user/mobile/mobileList");
        // Null sends an empty string rather than leaving the field out.
        if (contacts != null) {
            String value = new Gson().toJson(contacts);
            request.addString("mobile_list", value);
        }else{
            request.addString("mobile_list", "");
        }
        sendRequest(request, UserInfo[].class);
    }
    public void loadContacts(){
        log.info("initAllContact -- AsyncTask");
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                // Hashes the JSON form of the contacts off the UI thread. On an exception,
                // contactsHash keeps its previous value.
                if(allContacts!=null){
                    try {
                      contactsHash =Md5Util.md5(new Gson().toJson(allContacts).toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return null;
            }
            protected void onPostExecute(Void result) {
                super.onPostExecute(result);
                // Runs on the UI thread after hashing. Contacts are shown before the upload. An
                // empty load shows the empty panel and a toast instead.
                if (allContacts != null && allContacts.size() > 0) {
                    showContacts(null, allContacts);
                    loadingLayout.setVisibility(View.GONE);
                    if(uploadAll){
                        log.info("上报通讯录");
                        uploadContacts(allContacts);
                    }else{
                        log.info("上报空的通讯录");
                        uploadContacts(null);
                    }
                } else {
                    loadingLayout.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                    ToastUtils.showToastFor(getActivity(), "查找好友失败。", 1000);
                }
            }
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                loadingLayout.setVisibility(View.VISIBLE);
            }
        }.execute();
    }
    @Override
    public void onResponseSucceed(
            Response<UserInfo[]> response) {
        // Replies reaching a detached or hidden fragment are dropped.
        if(getActivity() == null)
            return;
        if(!isVisible()){
            return;
        }
        log.info("json:"+response.rawJson);
        int count=(allContacts!=null)?allContacts.size():0;
        friendsInfos=response.parsedData;
        if(friendsInfos !=null && friendsInfos.length>0){
            matchFriends(allContacts,
                    friendsInfos);
        }else{
            // Same list object as allContacts, not a copy. This branch does not redraw.
            inviteContacts=allContacts;
            log.info("通讯录匹配结果为空");
        }
    }
    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.contacts_friend);
    }


    @Override
    public boolean isTitleHidden() {
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.inviteLayout:
                // Reloads, rehashes and uploads the contacts again.
                this.loadContacts();
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_friends_at_contacts, null);
        CurrentActivityHolder.getInstance().setActivity(getActivity());
        AppPrefs.getMyUser(getActivity());
        // Created before initViews, which attaches them to their lists.
        contactAdapter=new ContactAdapter(getActivity());
        searchAdapter=new ContactAdapter(getActivity());
        initViews(rootView);

        // Every view creation reloads and re-uploads the contacts.
        this.loadContacts();
        log.info("onCreateView");
        return this.rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        if(contactAdapter!=null){
            contactAdapter.resume();
        }
        if(searchAdapter!=null){
            searchAdapter.resume();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        if(contactAdapter!=null){
            contactAdapter.resume();
        }
        if(searchAdapter!=null){
            searchAdapter.resume();
        }
    }
}
