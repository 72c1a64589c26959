/*
 * Builds every server URL the app uses from one base made of a scheme, a host and an optional
 * port. getServerSetting reads and normalises the drfun.server property on every call. getScheme,
 * getHost and getPort each slice that same string, and each falls back to a fixed default when the
 * property is unset. getBaseUrl joins the three parts, then the ApiPaths constants and the page
 * builders append to that base, the pages through page(). Nothing is cached, so changing the
 * property at run time moves every later URL to the new server.
 */
package com.brireno.drfun.analytics;

/**
 * Server address, API paths and the H5 page URLs built on it.
 * The Java system property "drfun.server" (e.g. "http://127.0.0.1:8080") replaces scheme, host and
 * port of every API and H5 URL.
 */
public class ApiEndpoints {

    /**
     * Read with System.getProperty, so System.setProperty must run before URLs are built for it to
     * take effect. A blank value counts as unset.
     */
    public static final String SERVER_PROPERTY = "drfun.server";

    /**
     * Includes the "://" separator, the same form getScheme slices from the setting, so getBaseUrl
     * can put the host right after it.
     */
    private static final String DEFAULT_SCHEME = "https://";
    private static final String DEFAULT_HOST = "app.example";
    /**
     * -1 leaves the port out of built URLs.
     */
    private static final int DEFAULT_PORT = -1;

    /**
     * Starts with a space so it can be concatenated straight onto an existing user agent string.
     */
    public static final String USER_AGENT_SUFFIX = " android drfun";
    public static final String userAgentSuffix = USER_AGENT_SUFFIX;

    /**
     * Every path starts with a slash and carries no query, so it is appended directly to
     * getBaseUrl(), which has no trailing slash. Some names share a value, for example AREAS and
     * AREA_LIST.
     */
    public static class ApiPaths {
        public static final String ACCOUNT_INFO = "/dada/user/account/info";
        public static final String AD_REWARD_SCORE = "/dada/ad/reward/score";
        public static final String APP_CONFIG = "/dada/app/config";
        public static final String ALL_ARTICLE_FEED = "/dada/feed/article/all";
        public static final String APP_DR_MAGAZINE_LIST = "/dada/magazine/dr/list";
        public static final String AREAS = "/dada/area/list";
        public static final String AREA_LIST = "/dada/area/list";
        public static final String AUDIT_QUESTION = "/dada/question/audit";
        public static final String BANNER_LIST = "/dada/banner/list";
        public static final String BIND_SINA = "/dada/user/bind/sina";
        public static final String BIND_WECHAT = "/dada/user/bind/wechat";
        public static final String BLACK_LIST = "/dada/user/black/list";
        public static final String BLACK_LIST_ADD = "/dada/user/black/add";
        public static final String BOUNDLESS_AD_RESULT = "/dada/boundless/ad/result";
        public static final String BOUNDLESS_AD_REWARD = "/dada/boundless/ad/reward";
        public static final String BOUNDLESS_QUESTIONS = "/dada/boundless/questions";
        public static final String BOUNDLESS_RESULT_AD_REWARD = "/dada/boundless/result/ad/reward";
        /**
         * Differs from cancelChallengePath and cancelMatchPath further down; each name reaches its
         * own endpoint.
         */
        public static final String CHALLENGE_CANCEL_PATH = "/dada/challenge/cancel";
        public static final String CHALLENGE_HANDLE = "/dada/challenge/handle";
        public static final String CHALLENGE_NOTICE = "/dada/challenge/notice";
        /**
         * Not the same path as challengePath ("/dada/challenge/ready") below.
         */
        public static final String CHALLENGE_PATH = "/dada/challenge/start";
        public static final String CHALLENGE_QUESTIONS = "/dada/challenge/questions";
        public static final String CHALLENGE_QUESTION_GET = "/dada/challenge/question/get";
        public static final String CHALLENGE_QUIT = "/dada/challenge/quit";
        public static final String CHALLENGE_REFUSE = "/dada/challenge/refuse";
        public static final String CHALLENGE_RESPOND = "/dada/challenge/respond";
        public static final String CHALLENGE_RESULT = "/dada/challenge/result";
        public static final String CHALLENGE_SHARE = "/dada/challenge/share";
        public static final String CHALLENGE_TIMEOUT = "/dada/challenge/timeout";
        public static final String CHALLENGE_TOPICS = "/dada/challenge/topics";
        public static final String CHALLENGE_USER_LIST = "/dada/challenge/user/list";
        public static final String CHANGE_MOBILE = "/dada/user/mobile/change";
        public static final String COLLECT_MAGAZINE = "/dada/magazine/collect";
        public static final String COLLECT_QUESTION = "/dada/question/collect";
        public static final String COMMENT_ACTION = "/dada/comment/action";
        public static final String COMMENT_PRAISE = "/dada/comment/praise";
        public static final String COMMENT_SUBMIT = "/dada/comment/submit";
        public static final String CREATE_QUESTION = "/dada/question/create";
        public static final String DELETE_CONTENT = "/dada/content/delete";
        public static final String DELETE_FAVORITE = "/dada/favorite/delete";
        public static final String DEVICE_INFO = "/dada/device/info";
        public static final String EXPLAIN_PRAISE = "/dada/explain/praise";
        public static final String FANS_LIST = "/dada/user/fans/list";
        public static final String FAVORITE_COMMENT_LIST = "/dada/favorite/comment/list";
        public static final String FAVORITE_DETAIL = "/dada/favorite/detail";
        public static final String FEED_COMMENT_REPLY = "/dada/feed/comment/reply";
        public static final String FEED_COMMENT_REPLY_DELETE = "/dada/feed/comment/reply/delete";
        public static final String FOCUS_FAVORITE_LIST = "/dada/favorite/focus/list";
        public static final String FOCUS_LIST = "/dada/user/focus/list";
        public static final String FOCUS_USER = "/dada/user/focus";
        public static final String FOLLOWER_QUESTION_FEED = "/dada/feed/question/follower";
        public static final String FOLLOWING_LIST = "/dada/user/following/list";
        public static final String FOLLOW_ADD = "/dada/follow/add";
        public static final String FOLLOW_REMOVE = "/dada/follow/remove";
        public static final String FOLLOW_TOPIC = "/dada/topic/follow";
        public static final String FOLLOW_USER = "/dada/user/follow";
        public static final String FRIEND_FEED_LIST = "/dada/feed/friend/list";
        public static final String GAME_RULE = "/dada/game/rule";
        public static final String GET_USER_INFO = "/dada/user/info/get";
        public static final String INTEREST_RECOMMEND_LIST = "/dada/interest/recommend/list";
        public static final String INTEREST_SUBMIT = "/dada/interest/submit";
        public static final String INVITE_USER = "/dada/user/invite";
        public static final String LATEST_CHALLENGES = "/dada/challenge/latest";
        public static final String LOGIN = "/dada/user/login";
        public static final String LOGOUT = "/dada/user/logout";
        public static final String MAGAZINE_LIST = "/dada/user/magazine/list";
        public static final String MESSAGE_CHALLENGE_LIST = "/dada/message/challenge/list";
        public static final String MESSAGE_CHALLENGE_REPLY = "/dada/message/challenge/reply";
        public static final String MISSION_SIGN = "/dada/user/mission/sign";
        public static final String MOMENT_BLOCK_ADD = "/dada/moment/block/add";
        public static final String MY_FAVORITE_LIST = "/dada/favorite/my/list";
        public static final String PARSE_LINK = "/dada/link/parse";
        public static final String PARSE_THIRD_LINK = "/dada/link/third/parse";
        public static final String PATH_GET_USER_TOPICS = "/dada/user/topics";
        public static final String PAY_ORDER = "/dada/pay/order";
        /**
         * Differs from pendingAuditQuestions below ("/dada/question/audit/list"), so the two names
         * reach different endpoints.
         */
        public static final String PENDING_AUDIT_QUESTIONS = "/dada/question/audit/pending";
        public static final String PLAY_SCRIPT_PATH = "/dada/play/script";
        public static final String POPULAR_QUESTION_FEED = "/dada/feed/question/popular";
        public static final String POST_REPLY = "/dada/post/reply";
        public static final String PRIVACY_SETTING = "/dada/user/privacy/setting";
        public static final String QUESTION_ACTION = "/dada/question/action";
        public static final String QUESTION_COMMENT_REPLY = "/dada/question/comment/reply";
        public static final String QUESTION_COMMENT_REPLY_DELETE = "/dada/question/comment/reply/delete";
        public static final String QUESTION_COUNT = "/dada/question/count";
        public static final String QUESTION_DETAIL = "/dada/question/detail";
        public static final String QUESTION_REPLIES = "/dada/question/replies";
        public static final String QUESTION_REPLY = "/dada/question/reply";
        public static final String QUESTION_REPLY_CREATE = "/dada/question/reply/create";
        public static final String QUESTION_REPLY_LIST = "/dada/question/reply/list";
        public static final String QUIZ_CARD_FEED_LIST = "/dada/feed/quizcard/list";
        public static final String QUIZ_CARD_REPLY_FEED_LIST = "/dada/feed/quizcard/reply/list";
        public static final String QUIZ_DETAIL_HOTTEST_FEED = "/dada/feed/quiz/hottest";
        public static final String QUIZ_DETAIL_NEWEST_FEED = "/dada/feed/quiz/newest";
        public static final String REGISTER_VERIFY_REQUEST = "/dada/user/register/verify";
        public static final String REMOVE_POST_BLOCK = "/dada/post/block/remove";
        public static final String REMOVE_USER_BLOCK = "/dada/user/black/remove";
        public static final String REPLY_FEED = "/dada/feed/reply";
        public static final String REPLY_LIST = "/dada/reply/list";
        public static final String REPLY_SUBMIT = "/dada/reply/submit";
        /**
         * A separate endpoint from REPLY_SUBMIT, not a second name for it.
         */
        public static final String REPLY_SUBMIT_ALT = "/dada/reply/submit2";
        public static final String REPORT_COMMENT = "/dada/report/comment";
        public static final String REPORT_FAVORITE = "/dada/report/favorite";
        public static final String REPORT_FAVORITE_BY_ID = "/dada/report/favorite/id";
        public static final String REPORT_FEED_COMMENT = "/dada/report/feed/comment";
        public static final String REPORT_QUESTION = "/dada/report/question";
        public static final String REPORT_QUESTION_REASON = "/dada/report/question/reason";
        public static final String REPORT_USER = "/dada/report/user";
        public static final String REPOST_CONTENT = "/dada/content/repost";
        public static final String SAVE_MAGAZINE = "/dada/magazine/save";
        public static final String SEARCH_FAVORITE = "/dada/search/favorite";
        public static final String SEARCH_FEED = "/dada/search/feed";
        public static final String SEARCH_TOPIC = "/dada/search/topic";
        public static final String SEARCH_USER = "/dada/search/user";
        public static final String SEND_CONTENT = "/dada/content/send";
        public static final String SEND_MOBILE_CODE = "/dada/user/mobile/code";
        public static final String SEND_PHONE_CODE = "/dada/user/phone/code";
        public static final String SETTINGS = "/dada/app/settings";
        public static final String SET_PASSWORD = "/dada/user/password/set";
        public static final String SHARE_FEED = "/dada/feed/share";
        public static final String SHARE_MAGAZINE = "/dada/magazine/share";
        public static final String SHORT_URL = "/dada/url/short";
        public static final String SIGN_IN = "/dada/user/sign";
        public static final String SOMEBODY_FOCUS = "/dada/user/somebody/focus";
        public static final String SQUARE_RANK = "/dada/square/rank";
        public static final String SQUARE_SEARCH = "/dada/square/search";
        public static final String SQUARE_TOPICS = "/dada/square/topics";
        public static final String TOPIC_CATEGORIES = "/dada/topic/categories";
        public static final String TOPIC_DETAIL = "/dada/topic/detail";
        public static final String TOPIC_DETAIL_FEED = "/dada/topic/detail/feed";
        public static final String TOPIC_FAVORITE_LIST = "/dada/topic/favorite/list";
        public static final String TOPIC_FOCUS_CHECK = "/dada/topic/focus/check";
        public static final String TOPIC_INFO = "/dada/topic/info";
        public static final String TOPIC_LATEST_CHALLENGES = "/dada/topic/challenge/latest";
        public static final String TOPIC_LIST = "/dada/topic/list";
        public static final String TOPIC_YIZHAN_COUNT = "/dada/topic/yizhan/count";
        public static final String UNBIND_ACCOUNT = "/dada/user/unbind";
        public static final String UNCOLLECT_MAGAZINE = "/dada/magazine/uncollect";
        public static final String UNFOLLOW_TOPIC = "/dada/topic/unfollow";
        public static final String UNFOLLOW_USER = "/dada/user/unfollow";
        public static final String UNREAD_MSG_COUNT = "/dada/user/message/unread/count";
        public static final String UPDATE_MUSIC_FLAG = "/dada/user/setting/music";
        public static final String UPDATE_NIGHT_MODE = "/dada/user/setting/night";
        public static final String UPDATE_PUSH_TOKEN = "/dada/user/push/token";
        public static final String UPDATE_SETTING = "/dada/user/setting/update";
        public static final String UPDATE_USER_PROFILE_URL = "/dada/user/profile/update";
        public static final String UPDATE_USER_SETTING = "/dada/user/setting/save";
        public static final String UPDATE_YOUTH_MODEL = "/dada/user/setting/youth";
        public static final String UPLOAD_RESULT = "/dada/play/result/upload";
        public static final String UPLOAD_RESULT_NO_TYPE = "/dada/play/result/put";
        public static final String USER_APP_FEED = "/dada/feed/user/app";
        public static final String USER_EDIT = "/dada/user/edit";
        public static final String USER_FAVORITE_LIST = "/dada/user/favorite/list";
        public static final String USER_FEED = "/dada/feed/user";
        public static final String USER_FOCUS_LIST = "/dada/user/focus/users";
        public static final String USER_INFO = "/dada/user/info";
        public static final String USER_NICKNAME_SET = "/dada/user/nickname/set";
        public static final String USER_PROFILE = "/dada/user/profile";
        public static final String USER_PROFILE_SET = "/dada/user/profile/set";
        public static final String USER_SHARE_INFO = "/dada/user/share/info";
        public static final String VERIFY_PHONE_CODE = "/dada/user/phone/verify";
        public static final String VIDEO_INFO_REPORT = "/dada/video/info/report";
        public static final String VOTE_QUESTION = "/dada/question/vote";
        public static final String WEB_GAME_CANCEL_MATCH = "/dada/webgame/match/cancel";
        public static final String WEB_GAME_MATCH = "/dada/webgame/match";
        public static final String WEB_GAME_QUESTIONS = "/dada/webgame/questions";
        public static final String WEB_GAME_QUIT = "/dada/webgame/quit";
        public static final String WEB_GAME_UPLOAD_RESULT = "/dada/webgame/result/upload";
        public static final String cancelChallengePath = "/dada/challenge/ready/cancel";
        public static final String cancelMatchPath = "/dada/challenge/match/cancel";
        public static final String challengeHistory = "/dada/challenge/history";
        public static final String challengePath = "/dada/challenge/ready";
        public static final String deleteQuestion = "/dada/question/delete";
        public static final String imSignaturePath = "/dada/im/signature";
        public static final String pendingAuditQuestions = "/dada/question/audit/list";
        public static final String questionActionUrl = "/dada/question/operate";
        public static final String webChallengePath = "/dada/webgame/ready";
    }

    /**
     * The "drfun.server" setting, or null when it is not set.
     */
    private static String getServerSetting() {
        // Read on every call rather than cached, so each URL reflects the property's value at the
        // moment it is built.
        String server = System.getProperty(SERVER_PROPERTY);
        // Blank or whitespace-only values count as unset, and callers then fall back to the
        // defaults.
        if (server == null || server.trim().isEmpty()) {
            return null;
        }
        server = server.trim();
        if (server.endsWith("/")) {
            server = server.substring(0, server.length() - 1);
        }
        if (!server.contains("://")) {
            server = "http://" + server;
        }
        return server;
    }

    public static String getScheme() {
        String server = getServerSetting();
        if (server == null) {
            return DEFAULT_SCHEME;
        }
        return server.substring(0, server.indexOf("://") + 3);
    }

    public static String getHost() {
        String server = getServerSetting();
        if (server == null) {
            return DEFAULT_HOST;
        }
        String hostPort = server.substring(server.indexOf("://") + 3);
        // The last colon separates the port, so "host:8080" gives "host". With no colon, the whole
        // remainder is the host.
        int colon = hostPort.lastIndexOf(':');
        return colon < 0 ? hostPort : hostPort.substring(0, colon);
    }

    public static int getPort() {
        String server = getServerSetting();
        if (server == null) {
            return DEFAULT_PORT;
        }
        String hostPort = server.substring(server.indexOf("://") + 3);
        int colon = hostPort.lastIndexOf(':');
        return colon < 0 ? -1 : Integer.parseInt(hostPort.substring(colon + 1));
    }

    /**
     * Returns getHost() unchanged, like the other String getters up to GET_SERVER_URL, so it gives
     * the default host when the property is unset.
     */
    public static String getServerHost() {
        return getHost();
    }

    public static String getApiHost() {
        return getHost();
    }

    public static String getServerUrl() {
        return getHost();
    }

    public static String GET_SERVER_URL() {
        return getHost();
    }

    /**
     * This and the int getters below all return getPort(), so each is -1 when no port is set.
     */
    public static int getServerPort() {
        return getPort();
    }

    public static int getServerKey() {
        return getPort();
    }

    public static int getServerPath() {
        return getPort();
    }

    public static int getApiPort() {
        return getPort();
    }

    public static int getApiConfig() {
        return getPort();
    }

    public static int getApiPath() {
        return getPort();
    }

    public static int getUserAgent() {
        return getPort();
    }

    public static int getServerUserAgent() {
        return getPort();
    }

    public static int GET_SERVER_PARAMS() {
        return getPort();
    }

    /**
     * Scheme, host and port, without a trailing slash, e.g. "https://app.example".
     */
    public static String getBaseUrl() {
        int port = getPort();
        return getScheme() + getHost() + (port == -1 ? "" : ":" + port);
    }

    public static String getImageBaseUrl() {
        // The trailing slash lets a relative image path with no leading slash be appended
        // directly.
        return getBaseUrl() + "/";
    }

    public static String getVoiceBaseUrl() {
        return getBaseUrl() + "/voice/";
    }

    public static String getShareBaseUrl() {
        // Ends with "?", so callers append only the query, for example "a=1" gives base +
        // "/wap/share?a=1".
        return getBaseUrl() + "/wap/share?";
    }

    private static String page(String path, String query) {
        // Joins base, path and query with a single "?". Values are concatenated as given, with no
        // URL encoding, so callers pass values already fit for a query. A null argument appears as
        // the text "null".
        return getBaseUrl() + path + "?" + query;
    }

    // Share pages

    public static String getQuestionShareUrl(String qidStr, String uidStr) {
        // Example: qidStr "q1" and uidStr "u2" give base +
        // "/wap/share/question?qidStr=q1&uidStr=u2".
        return page("/wap/share/question", "qidStr=" + qidStr + "&uidStr=" + uidStr);
    }

    /**
     * Builds the same URL as getQuestionShareUrl, as do buildQuestionUrl and getQuestionUrl. The
     * detail page comes only from getQuestionDetailUrl.
     */
    public static String buildQuestionShareUrl(String qidStr, String uidStr) {
        return getQuestionShareUrl(qidStr, uidStr);
    }

    public static String buildQuestionUrl(String qidStr, String uidStr) {
        return getQuestionShareUrl(qidStr, uidStr);
    }

    public static String getQuestionUrl(String qidStr, String uidStr) {
        return getQuestionShareUrl(qidStr, uidStr);
    }

    public static String getQuestionDetailUrl(String qidStr, String uidStr) {
        // Same qidStr and uidStr keys as the share page, under a different path.
        return page("/wap/question/detail", "qidStr=" + qidStr + "&uidStr=" + uidStr);
    }

    public static String getPostShareUrl(String qidStr, String uidStr) {
        // Uses the question share's qidStr and uidStr keys, under /wap/share/post.
        return page("/wap/share/post", "qidStr=" + qidStr + "&uidStr=" + uidStr);
    }

    public static String getTopicShareUrl(String tidStr, String uidStr) {
        return page("/wap/share/topic", "tidStr=" + tidStr + "&uidStr=" + uidStr);
    }

    /** The scanner (ProfileFragment, request 1128) reads the shown user from path segment 5. */
    public static String getUserShareUrl(String userUidStr, String uidStr) {
        // Both ids go in the path, not the query, and in the reverse of the parameter order.
        // Example: ("A", "B") gives base + "/wap/share/user/B/A".
        return getBaseUrl() + "/wap/share/user/" + uidStr + "/" + userUidStr;
    }

    public static String buildShareUrl(String userUidStr, String uidStr) {
        // This two-argument overload builds a user share URL. The one-argument buildShareUrl below
        // does something else.
        return getUserShareUrl(userUidStr, uidStr);
    }

    /**
     * A relative share link becomes a full URL; a full one is returned as it is.
     */
    public static String buildShareUrl(String shareUrl) {
        if (shareUrl == null || shareUrl.startsWith("http://") || shareUrl.startsWith("https://")) {
            return shareUrl;
        }
        // A slash is added only when missing, so "wap/x" and "/wap/x" both give base + "/wap/x".
        return getBaseUrl() + (shareUrl.startsWith("/") ? "" : "/") + shareUrl;
    }

    public static String getShareUrl(String uidStr) {
        // Same path as buildUserQrContent, but the id goes under the key uidStr instead of
        // userUidStr.
        return page("/wap/share/user", "uidStr=" + uidStr);
    }

    public static String getShareUrl() {
        // Has no query at all, unlike the other share pages.
        return getBaseUrl() + "/wap/share/app";
    }

    public static String buildUserQrContent(String uidStr) {
        // The QR content differs from getShareUrl(uidStr) only in its key, userUidStr.
        return page("/wap/share/user", "userUidStr=" + uidStr);
    }

    public static String getMagazineShareUrl(String fid, String uidStr) {
        // The fid goes under the key fidStr on /wap/share/set.
        return page("/wap/share/set", "fidStr=" + fid + "&uidStr=" + uidStr);
    }

    public static String getChallengeShareUrl(String challengeIdStr, String uidStr) {
        // The id goes under challengeIdStr on /wap/share/fighting.
        return page("/wap/share/fighting", "challengeIdStr=" + challengeIdStr + "&uidStr=" + uidStr);
    }

    public static String buildChallengeShareUrl(String challengeIdStr, String uidStr) {
        return getChallengeShareUrl(challengeIdStr, uidStr);
    }

    public static String buildMedalUrl(String uidStr, String medalId) {
        // The medal id goes under the short key mid, after uidStr.
        return page("/wap/share/medal", "uidStr=" + uidStr + "&mid=" + medalId);
    }

    // H5 pages

    public static String buildHomeUrl(String accessToken) {
        // Each H5 builder from here to buildBoundlessUrl puts the token as the only query value.
        // Example: buildHomeUrl("t") gives base + "/wap/home?accessToken=t".
        return page("/wap/home", "accessToken=" + accessToken);
    }

    public static String buildRankUrl(String accessToken) {
        return page("/wap/rank", "accessToken=" + accessToken);
    }

    public static String buildStoreUrl(String accessToken) {
        return page("/wap/store", "accessToken=" + accessToken);
    }

    public static String buildAwardUrl(String accessToken) {
        return page("/wap/award", "accessToken=" + accessToken);
    }

    public static String buildMallUrl(String accessToken) {
        return page("/wap/mall", "accessToken=" + accessToken);
    }

    public static String buildProfileUrl(String accessToken) {
        return page("/wap/profile", "accessToken=" + accessToken);
    }

    public static String buildBoundlessUrl(String accessToken) {
        // Same path as getBoundlessUrl, which adds tidStr before the token.
        return page("/wap/boundless", "accessToken=" + accessToken);
    }

    public static String getBoundlessUrl(String tidStr, String accessToken) {
        return page("/wap/boundless", "tidStr=" + tidStr + "&accessToken=" + accessToken);
    }

    public static String buildTopicUrl(String tidStr, String accessToken) {
        // tidStr comes before the token, as in buildTopicGameUrl and getBoundlessUrl.
        return page("/wap/topic", "tidStr=" + tidStr + "&accessToken=" + accessToken);
    }

    public static String buildTopicGameUrl(String tidStr, String accessToken) {
        return page("/wap/topic/game", "tidStr=" + tidStr + "&accessToken=" + accessToken);
    }

    public static String buildCompetitionUrl(String competitionId, String accessToken) {
        // The id goes under competitionIdStr.
        return page("/wap/competition", "competitionIdStr=" + competitionId + "&accessToken=" + accessToken);
    }

    public static String buildTopicAuditUrl(int tid, String accessToken) {
        // The only audit builder taking an int id. It is written in decimal under the key tid,
        // while the question audit below uses qidStr.
        return page("/wap/audit/topic", "tid=" + tid + "&accessToken=" + accessToken);
    }

    public static String buildQuestionAuditUrl(String questionId, String accessToken) {
        return page("/wap/audit/question", "qidStr=" + questionId + "&accessToken=" + accessToken);
    }

    public static String buildContributionRankUrl(String tid, String cid, String uidStr) {
        // Here tid and cid are strings and go in the order tid, cid, uidStr, the same keys
        // getTopicLinkUrl uses on another path.
        return page("/wap/rank/contribution", "tid=" + tid + "&cid=" + cid + "&uidStr=" + uidStr);
    }

    public static String getTopicLinkUrl(String tid, String cid, String uidStr) {
        return page("/wap/topic/link", "tid=" + tid + "&cid=" + cid + "&uidStr=" + uidStr);
    }

    public static String getSquareMatchUrl(String uidStr) {
        return page("/wap/square/match", "uidStr=" + uidStr);
    }

    public static String getQaUrl(String query) {
        // query is used whole after "?", so it must not start with "?" itself. An empty query
        // leaves a trailing "?".
        return page("/wap/qa", query);
    }

    public static String getLevelRankUrl(String uidStr, String accessToken, String query) {
        // query is appended right after the token with no separator, so it must be empty or start
        // with "&". Example: "u", "t" and "&k=1" give base +
        // "/wap/level/rank?uidStr=u&accessToken=t&k=1".
        return page("/wap/level/rank", "uidStr=" + uidStr + "&accessToken=" + accessToken + query);
    }

    public static String getRankUrl(String uidStr, String accessToken, String query) {
        // Same path as buildRankUrl, but with uidStr and the raw query tail, which again must be
        // empty or start with "&".
        return page("/wap/rank", "uidStr=" + uidStr + "&accessToken=" + accessToken + query);
    }

    public static String levelUrl(String uidStr, String accessToken, String query) {
        // query follows the token directly, as in getLevelRankUrl.
        return page("/wap/level", "uidStr=" + uidStr + "&accessToken=" + accessToken + query);
    }

    public static String questionMedalUrl(String uidStr, String accessToken, String query) {
        // query follows the token directly, as in getLevelRankUrl.
        return page("/wap/medal/question", "uidStr=" + uidStr + "&accessToken=" + accessToken + query);
    }

    public static String fightMedalUrl(String uidStr, String accessToken) {
        // No extra query tail here, unlike questionMedalUrl.
        return page("/wap/medal/fight", "uidStr=" + uidStr + "&accessToken=" + accessToken);
    }

    public static String coinUrl(String uidStr, String accessToken) {
        return page("/wap/coin", "uidStr=" + uidStr + "&accessToken=" + accessToken);
    }

    public static String applyManagerUrl(String uidStr, int tid) {
        // Builds the same URL as getTopicManagerUrl.
        return getTopicManagerUrl(uidStr, tid);
    }

    public static String getTopicManagerUrl(String uidStr, int tid) {
        // tid is an int written in decimal after uidStr.
        return page("/wap/topic/manager", "uidStr=" + uidStr + "&tid=" + tid);
    }
}
