/*
 * Turns a URL string into an Activity launch. open parses the URL: a "drfun" scheme, in any case,
 * is dispatched on its host (not its path), with each query parameter copied into a name-to-value
 * map, and any other URL opens in CommonWebViewActivity. route compares the host
 * case-insensitively against fixed names and calls one private opener, and unknown hosts fall back
 * to NewMainActivity. Most openers build an Intent, merge the caller's Bundle after their own
 * extras so Bundle keys win, and start the screen from the passed Activity. The lazily created
 * singleton keeps no state between calls.
 */
package com.brireno.drfun.app;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.brireno.drfun.CreateMagazineActivity;
import com.brireno.drfun.CreateQuestionActivity;
import com.brireno.drfun.FavoriteDetailActivity;
import com.brireno.drfun.NewMainActivity;
import com.brireno.drfun.ProfileCenterActivity;
import com.brireno.drfun.QuestionDetailActivity;
import com.brireno.drfun.TopicDetailActivity;
import com.brireno.drfun.data.Topic;
import com.brireno.drfun.event.IndexPlusEvent;
import com.brireno.drfun.ui.CommonWebViewActivity;
import com.brireno.log.Logger;

import java.util.HashMap;
import java.util.Objects;
import java.util.Set;

public class DeepLinkRouter {

    private static final Logger logger = Logger.getLogger(DeepLinkRouter.class);
    private static DeepLinkRouter instance;

    private DeepLinkRouter() {
    }

    public static DeepLinkRouter getInstance() {
        if (instance == null) {
            instance = new DeepLinkRouter();
        }
        return instance;
    }

    /**
     * Serves both the "set" and "favorite" hosts. fidStr goes in as the string extra feed_id, and
     * is null when the parameter is absent.
     */
    private void openFavorite(Activity context, HashMap<String, String> params, Bundle bundle) {
        String feedIdStr = params.get("fidStr");
        Intent intent = new Intent();
        intent.putExtra("feed_id", feedIdStr);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        intent.setClass(context, FavoriteDetailActivity.class);
        context.startActivity(intent);
    }

    /**
     * Example: tabId=2&subTabId=5 gives focus_type 2 and view_type 5, while tabId=3&subTabId=5
     * gives only focus_type 3.
     */
    private void openIndex(Activity context, HashMap<String, String> params, Bundle bundle) {
        Intent intent = new Intent(context, NewMainActivity.class);
        // tabId becomes focus_type, and for tabId 1 or 2 a given subTabId is also read as
        // view_type. A non-numeric value throws NumberFormatException. Without tabId a passed
        // bundle is not attached.
        if (params != null && params.size() > 0 && !TextUtils.isEmpty(params.get("tabId"))) {
            if (bundle == null) {
                // When a Bundle is passed, the caller's own Bundle is written into, so it keeps
                // focus_type and view_type afterwards.
                bundle = new Bundle();
            }
            bundle.putInt("focus_type", Integer.parseInt(Objects.requireNonNull(params.get("tabId"))));
            if ((Objects.equals(params.get("tabId"), "1") || Objects.equals(params.get("tabId"), "2")) && !TextUtils.isEmpty(params.get("subTabId"))) {
                bundle.putInt("view_type", Integer.parseInt(Objects.requireNonNull(params.get("subTabId"))));
            }
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    /**
     * Opens the web view with webview_from_page 8 and competition_id taken from competitionIdStr.
     * The Bundle may replace either extra.
     */
    private void openMatchDetail(Activity context, HashMap<String, String> params, Bundle bundle) {
        Intent intent = new Intent(context, CommonWebViewActivity.class);
        String competitionId = params.get("competitionIdStr");
        intent.putExtra("webview_from_page", 8);
        intent.putExtra("competition_id", competitionId);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    /**
     * Always lands on NewMainActivity with focus_type 1 and view_type 12, creating a Bundle if
     * none was passed. Fixed values are written after the caller's entries, so they replace any of
     * the same name.
     */
    private void openPlus(Activity context, HashMap<String, String> params, Bundle bundle) {
        Intent intent = new Intent(context, NewMainActivity.class);
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putInt("focus_type", 1);
        bundle.putInt("view_type", 12);
        intent.putExtras(bundle);
        if (params != null && params.size() > 0 && !TextUtils.isEmpty(params.get("tabId"))) {

        }
        context.startActivity(intent);
        // Posting to the main looper runs the IndexPlusEvent on the main thread after the current
        // message finishes, so it reaches the bus only after startActivity has returned.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                QuizUpApplication.getEventBus().post(new IndexPlusEvent());
            }
        });
    }

    private void openQuestionCreate(Activity context, HashMap<String, String> params, Bundle bundle) {
        Intent intent = new Intent(context, CreateQuestionActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    /**
     * pidStr takes priority over qidStr. Example: pidStr=7&qidStr=9 opens question 7, and with
     * neither parameter question_id is null.
     */
    private void openQuestionDetail(Activity context, HashMap<String, String> params, Bundle bundle) {
        Intent intent = new Intent(context, QuestionDetailActivity.class);
        if (params.get("pidStr") != null) {
            intent.putExtra("question_id", params.get("pidStr"));
        } else {
            intent.putExtra("question_id", params.get("qidStr"));
        }
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    private void openSetCreate(Activity context, HashMap<String, String> params, Bundle bundle) {
        Intent intent = new Intent(context, CreateMagazineActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    /**
     * The Topic passed as the extra topic carries only tidStr, and no other field is filled.
     */
    private void openTopic(Activity context, HashMap<String, String> params, Bundle bundle) {
        String topicIdStr = params.get("tidStr");
        Topic topic = new Topic();
        topic.tidStr = topicIdStr;
        Intent intent = new Intent(context, TopicDetailActivity.class);
        intent.putExtra("topic", topic);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    /**
     * Maps index to a tab position. Missing, "topic" or any unlisted value gives 0, "sets" 1,
     * "post" 2, "question" 3, and "explain" 4. Matching is case-sensitive, unlike the host match
     * in route. Example: index=post opens tab 2.
     */
    private void openUser(Activity context, HashMap<String, String> params, Bundle bundle) {
        String userIdStr = params.get("uidStr");
        String cat = params.get("index");
        int cur_index = 0;
        if (cat != null && !cat.equals("topic")) {
            if (cat.equals("sets")) {
                cur_index = 1;
            } else if (cat.equals("post")) {
                cur_index = 2;
            } else if (cat.equals("question")) {
                cur_index = 3;
            } else if (cat.equals("explain")) {
                cur_index = 4;
            }
        }
        Intent intent = new Intent();
        intent.setClass(context, ProfileCenterActivity.class);
        // With a Bundle, a missing uidStr leaves any uidStr already in it. Without one, uidStr is
        // put even when it is null.
        if (bundle != null) {
            if (userIdStr != null) {
                bundle.putString("uidStr", userIdStr);
            }
            bundle.putInt("key_cur_index", cur_index);
            intent.putExtras(bundle);
        } else {
            intent.putExtra("uidStr", userIdStr);
            intent.putExtra("key_cur_index", cur_index);
        }
        // The only opener that starts for a result. Replies reach the launching Activity's
        // onActivityResult with request code 1101.
        context.startActivityForResult(intent, 1101);
    }

    /**
     * Paired hosts "post"/"postDetail" and "set"/"favorite" share one opener each. A URL without a
     * host gives a null type, which matches nothing and opens the home screen. When closeContext
     * is set, context is finished only after the new screen has been started.
     */
    private void route(Activity context, String type, HashMap<String, String> params, Bundle bundle, boolean closeContext) {
        if ("post".equalsIgnoreCase(type) || "postDetail".equalsIgnoreCase(type)) {
            openQuestionDetail(context, params, bundle);
        } else if ("topic".equalsIgnoreCase(type)) {
            openTopic(context, params, bundle);
        } else if ("user".equalsIgnoreCase(type)) {
            openUser(context, params, bundle);
        } else if ("set".equalsIgnoreCase(type) || "favorite".equalsIgnoreCase(type)) {
            openFavorite(context, params, bundle);
        } else if ("index".equalsIgnoreCase(type)) {
            openIndex(context, params, bundle);
        } else if ("plus".equalsIgnoreCase(type)) {
            openPlus(context, params, bundle);
        } else if ("setCreate".equalsIgnoreCase(type)) {
            openSetCreate(context, params, bundle);
        } else if ("questionCreate".equalsIgnoreCase(type)) {
            openQuestionCreate(context, params, bundle);
        } else if ("matchDetail".equalsIgnoreCase(type)) {
            openMatchDetail(context, params, bundle);
        } else {
            //默认跳转至首页
            Intent intent = new Intent(context, NewMainActivity.class);
            context.startActivity(intent);
        }
        if (closeContext) {
            context.finish();
        }
    }

    /**
     * A URL without a scheme yields a null scheme, so the result is false.
     */
    public boolean isDrfunUrl(String targetUrl) {
        boolean result = false;
        Uri data = Uri.parse(targetUrl);
        String scheme = data.getScheme();

        if ("drfun".equalsIgnoreCase(scheme)) {
            result = true;
        }

        return result;
    }

    public void open(Activity context, String targetUrl, Bundle bundle, boolean closeContext) {
        logger.debug("targetUrl = " + targetUrl);
        Uri data = Uri.parse(targetUrl);
        String scheme = data.getScheme();

        if ("drfun".equalsIgnoreCase(scheme)) {
            String type = data.getPath();
            String params = data.getQuery();
            String host = data.getHost();
            HashMap<String, String> nameValueMap = new HashMap<>();

            Set<String> queryNames = data.getQueryParameterNames();
            if (queryNames != null && queryNames.size() > 0) {
                for (String key : queryNames) {
                    // getQueryParameter returns the decoded first value of a repeated name, so
                    // a=1&a=2 stores "1".
                    nameValueMap.put(key, data.getQueryParameter(key));
                }
            }
            logger.debug("type = " + type + " params = " + params + " host: " + host);
            route(context, host, nameValueMap, bundle, closeContext);
        } else {
            // Neither bundle nor closeContext is applied on this path.
            Intent intent = new Intent(context, CommonWebViewActivity.class);
            intent.putExtra("target_url", targetUrl);
            context.startActivity(intent);
        }
    }

    public void setCallback(RouteCallback callback) {

    }

    public interface RouteCallback {

    }

}
