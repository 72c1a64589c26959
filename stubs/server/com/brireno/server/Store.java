/*
 * Part of the stand-in API server written for this project (see StandInServer): the in-memory
 * state (users, topics, questions, posts, comments, magazines, follows, settings, challenges,
 * notices), seeded from seed.json, and the JSON shapes the app's data classes read
 * (com.brireno.drfun.data.*, by their Gson field names).
 */
package com.brireno.server;

import com.brireno.util.Md5Util;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

/**
 * Keeps the whole server state in memory, in insertion-ordered maps and sets, and builds it once
 * through loadSeed: the seed JSON is read from the path in the system property, else from
 * seed.json on the class path, else from SEED_FILE relative to the current or user directory, and
 * seed then fills categories, topics, users, questions, posts, areas, banners and follows in that
 * order. Seed entries refer to users by their position in the seeded user list. Ids come from
 * three counters: nextUid from 10001, nextFeedId for questions and posts, and nextId, which
 * notices, comments and upload paths share. follow and followTopic record each relation on both
 * sides. The Json methods build each response afresh from the current state through o and tree, so
 * counts are recomputed by scanning every content, comment and magazine on each call.
 */
public class Store {

    public static final String SEED_PROPERTY = "drfun.server.seed";
    static final String SEED_FILE = "stubs/server/com/brireno/server/seed.json";

    public static class User {
        public int uid;
        public String uidStr;
        public String mobile;
        public String nickName;
        public String avatar;
        public String wallpaper;
        public int male;
        public String introduce = "";
        public String school = "";
        public String province = "";
        public String city = "";
        public long birthday;
        public String password;
        public String token;
        public String pushToken;
        public String openId;
        public String wxUnionid;
        public boolean robot;
        public int coins = 100;
        public int newUserFlag;
        public int wins;
        public int draws;
        public int losses;
        public int signDays;
        public String lastSignDate;
        public String inviterUidStr;
        /** Set by VERIFY_PHONE_CODE: the next SET_PASSWORD takes no old password. */
        public boolean phoneCodeVerified;
        public String youthModelPwd;
        public final JsonObject settings = defaultSettings();
        public final Map<Integer, Integer> topicScore = new HashMap<>();
        public final Set<String> following = new LinkedHashSet<>();
        public final Set<String> fans = new LinkedHashSet<>();
        public final Set<String> blackUsers = new LinkedHashSet<>();
        public final Set<String> blackPosts = new LinkedHashSet<>();
        public final Set<Integer> topics = new LinkedHashSet<>();
        public final Set<String> focusMagazines = new LinkedHashSet<>();
        /** Mission rewards taken: the aid, with the day for a daily mission. */
        public final Set<String> claimedAwards = new LinkedHashSet<>();
    }

    public static class Category {
        public int cid;
        public String name;
        public String iconUrl;
    }

    public static class Topic {
        public int tid;
        public int cid;
        public String name;
        public String des;
        public String iconUrl;
        public String iconColor = "#3CA0E6";
        /** 0 a text topic, 1 a voice topic (its questions are recorded). */
        public int type;
        public int playCount;
        public final Set<String> fans = new LinkedHashSet<>();
        public String adminUid;
        public final Set<String> adminApplicants = new LinkedHashSet<>();
    }

    /** A question (kind 1) or a post (kind 2); a repost has repostOf set. */
    public static class Content {
        public int feedId;
        public String qidStr;
        public int kind;
        public String uidStr;
        public int tid;
        public String text;
        public String correct;
        public String[] wrong = new String[0];
        public String picUrl;
        public String voiceName;
        public int duration;
        public String explanation = "";
        public int status = 1;
        public int visibleStatus;
        public long createdAt;
        public String repostOf;
        public String link;
        public final List<String> pictures = new ArrayList<>();
        public final Set<String> ups = new LinkedHashSet<>();
        public final Set<String> downs = new LinkedHashSet<>();
        public final Map<String, Integer> votes = new HashMap<>();
        public final Set<String> collectors = new LinkedHashSet<>();
        public int shareCount;
        public String rejectReason;
    }

    public static class Comment {
        public int id;
        public String target;
        public int type;
        public String uidStr;
        public String content;
        public long time;
        public int parentId;
        public String replyUidStr;
        public final List<String> pictures = new ArrayList<>();
        public final Set<String> ups = new LinkedHashSet<>();
    }

    public static class Magazine {
        public String fid;
        public String uidStr;
        public String title;
        public String description = "";
        public String cover;
        public int tid;
        public int privateFlag;
        public long createdAt;
        public long updateTime;
        public final List<String> items = new ArrayList<>();
        public final Set<String> fans = new LinkedHashSet<>();
    }

    public static class Challenge {
        public String challengeIdStr;
        public int tid;
        public String fromUid;
        public String toUid;
        public int state;
        public long time;
        public final List<String> questions = new ArrayList<>();
        public final Map<String, JsonArray> replays = new HashMap<>();
        public final Map<String, Integer> scores = new HashMap<>();
    }

    public static class Notice {
        public int id;
        public String toUid;
        public int type;
        public String fromUid;
        public String target;
        public String text;
        public long time;
        public boolean read;
    }

    public static class Group {
        public int gid;
        public int tid;
        public String name;
        public String content;
        public String creatorUid;
        public long time;
        public int top;
        public int highlighted;
        public final List<JsonObject> messages = new ArrayList<>();
    }

    final Random random = new SecureRandom();
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, String> tokens = new HashMap<>();
    final Map<String, String> verifyCodes = new HashMap<>();
    final Map<Integer, Category> categories = new LinkedHashMap<>();
    final Map<Integer, Topic> topics = new LinkedHashMap<>();
    final Map<String, Content> contents = new LinkedHashMap<>();
    final Map<Integer, Comment> comments = new LinkedHashMap<>();
    final Map<String, Magazine> magazines = new LinkedHashMap<>();
    final Map<String, Challenge> challenges = new LinkedHashMap<>();
    final List<Notice> notices = new ArrayList<>();
    final Map<Integer, Group> groups = new LinkedHashMap<>();
    final List<JsonObject> reports = new ArrayList<>();
    final List<JsonObject> banners = new ArrayList<>();
    /** Provinces with their cities (wheelpicker.model.CityEntity), as the area list answers them. */
    final JsonArray areas = new JsonArray();
    final Map<String, byte[]> uploads = new HashMap<>();
    /** Orders made by PAY_ORDER: orderNo, uidStr, shopId, payType, amount, coins, paid (only a payment notice sets it). */
    public final Map<String, JsonObject> orders = new LinkedHashMap<>();
    /** DEVICE_INFO reports by device id. */
    public final Map<String, JsonObject> devices = new LinkedHashMap<>();
    /** The app-promotion prompt DEVICE_INFO answers (title, des, btnTitle, url, packageName, showFlag); none by default. */
    public JsonObject appPromo;
    final Map<Integer, String> waiting = new HashMap<>();
    int nextUid = 10001;
    int nextFeedId = 1;
    int nextId = 1;

    static JsonObject defaultSettings() {
        JsonObject s = new JsonObject();
        for (String k : new String[] {"challengeFlag", "chatFlag", "commentFlag", "msgNoticeFlag", "musicFlag",
                "pushChallengeFlag", "pushCollectFlag", "pushCommentFlag", "pushFocusFlag", "pushNewFansFlag",
                "pushOfficialFlag", "pushRemindFlag", "pushStrangerFlag", "pushUpFlag", "vibrationFlag",
                "videoAutoPlayFlag", "winRateFlag"}) {
            s.addProperty(k, 1);
        }
        for (String k : new String[] {"mobileNoSearchFlag", "nightModelFlag", "pushOffFlag", "youthModelFlag"}) {
            s.addProperty(k, 0);
        }
        s.addProperty("pushOffStartTime", "23:00");
        s.addProperty("pushOffEndTime", "08:00");
        return s;
    }

    // ---- seeding

    /** Reads the seed from -Ddrfun.server.seed, the class path (seed.json beside this class) or SEED_FILE. */
    public static Store loadSeed() {
        try {
            String text = null;
            String property = System.getProperty(SEED_PROPERTY);
            if (property != null && !property.isEmpty()) {
                text = new String(Files.readAllBytes(new File(property).toPath()), StandardCharsets.UTF_8);
            }
            if (text == null) {
                InputStream in = Store.class.getResourceAsStream("seed.json");
                if (in != null) {
                    try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                        StringBuilder sb = new StringBuilder();
                        char[] buf = new char[4096];
                        int n;
                        while ((n = r.read(buf)) > 0) {
                            sb.append(buf, 0, n);
                        }
                        text = sb.toString();
                    }
                }
            }
            if (text == null) {
                File f = new File(SEED_FILE);
                if (!f.exists()) {
                    f = new File(System.getProperty("user.dir"), SEED_FILE);
                }
                text = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
            }
            Store store = new Store();
            store.seed(JsonParser.parseString(text).getAsJsonObject());
            return store;
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server: seed.json not found", e);
        }
    }

    void seed(JsonObject seed) {
        for (JsonElement e : seed.getAsJsonArray("categories")) {
            JsonObject o = e.getAsJsonObject();
            Category c = new Category();
            c.cid = o.get("cid").getAsInt();
            c.name = str(o, "name");
            c.iconUrl = str(o, "iconUrl");
            categories.put(c.cid, c);
        }
        for (JsonElement e : seed.getAsJsonArray("topics")) {
            JsonObject o = e.getAsJsonObject();
            Topic t = new Topic();
            t.tid = o.get("tid").getAsInt();
            t.cid = o.get("cid").getAsInt();
            t.name = str(o, "name");
            t.des = str(o, "des");
            t.iconUrl = str(o, "iconUrl");
            t.type = o.get("type").getAsInt();
            topics.put(t.tid, t);
        }
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            User u = newUser(str(o, "mobile"));
            u.nickName = str(o, "nickName");
            u.male = o.has("male") ? o.get("male").getAsInt() : 0;
            u.introduce = str(o, "introduce");
            u.city = str(o, "city");
            u.robot = o.has("robot") && o.get("robot").getAsBoolean();
            u.password = o.has("password") ? str(o, "password") : null;
            u.newUserFlag = 0;
            if (o.has("topics")) {
                for (JsonElement t : o.getAsJsonArray("topics")) {
                    followTopic(u, t.getAsInt());
                }
            }
            if (o.has("scores")) {
                for (Map.Entry<String, JsonElement> s : o.getAsJsonObject("scores").entrySet()) {
                    u.topicScore.put(Integer.parseInt(s.getKey()), s.getValue().getAsInt());
                }
            }
        }
        List<User> seeded = new ArrayList<>(users.values());
        for (JsonElement e : seed.getAsJsonArray("topics")) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("admin")) {
                topic(o.get("tid").getAsInt()).adminUid = seeded.get(o.get("admin").getAsInt()).uidStr;
            }
        }
        for (JsonElement e : seed.getAsJsonArray("questions")) {
            JsonObject o = e.getAsJsonObject();
            Content q = newContent(1, seeded.get(o.has("owner") ? o.get("owner").getAsInt() : 0).uidStr,
                    o.get("tid").getAsInt(), str(o, "question"));
            q.correct = str(o, "correct");
            JsonArray wrong = o.getAsJsonArray("wrong");
            q.wrong = new String[wrong.size()];
            for (int i = 0; i < wrong.size(); i++) {
                q.wrong[i] = wrong.get(i).getAsString();
            }
            q.picUrl = o.has("picUrl") ? str(o, "picUrl") : null;
            q.voiceName = o.has("voiceName") ? str(o, "voiceName") : null;
            q.explanation = str(o, "explanation");
        }
        if (seed.has("posts")) {
            for (JsonElement e : seed.getAsJsonArray("posts")) {
                JsonObject o = e.getAsJsonObject();
                newContent(2, seeded.get(o.get("owner").getAsInt()).uidStr, o.get("tid").getAsInt(), str(o, "content"));
            }
        }
        if (seed.has("areas")) {
            areas.addAll(seed.getAsJsonArray("areas"));
        }
        if (seed.has("banners")) {
            for (JsonElement e : seed.getAsJsonArray("banners")) {
                banners.add(e.getAsJsonObject());
            }
        }
        if (seed.has("follows")) {
            for (JsonElement e : seed.getAsJsonArray("follows")) {
                JsonArray pair = e.getAsJsonArray();
                follow(seeded.get(pair.get(0).getAsInt()), seeded.get(pair.get(1).getAsInt()));
            }
        }
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    // ---- accounts

    User newUser(String mobile) {
        User u = new User();
        u.uid = nextUid++;
        u.uidStr = "u" + u.uid;
        u.mobile = mobile;
        u.nickName = "趣友" + u.uid;
        u.avatar = "/img/avatar/" + u.uidStr + ".png";
        u.newUserFlag = 1;
        users.put(u.uidStr, u);
        return u;
    }

    public User userByMobile(String mobile) {
        for (User u : users.values()) {
            if (mobile != null && mobile.equals(u.mobile)) {
                return u;
            }
        }
        return null;
    }

    public User userByToken(String token) {
        String uid = tokens.get(token);
        return uid == null ? null : users.get(uid);
    }

    public User user(String uidStr) {
        return uidStr == null ? null : users.get(uidStr);
    }

    /** A new token for the user; the previous one goes stale (logged in on another device). */
    String issueToken(User u) {
        if (u.token != null) {
            tokens.remove(u.token);
        }
        u.token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(u.token, u.uidStr);
        return u.token;
    }

    void logout(User u) {
        if (u.token != null) {
            tokens.remove(u.token);
            u.token = null;
        }
    }

    String makeVerifyCode(String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        verifyCodes.put(mobile, code);
        return code;
    }

    public String getVerifyCode(String mobile) {
        return verifyCodes.get(mobile);
    }

    boolean checkVerifyCode(String mobile, String code) {
        String expected = verifyCodes.get(mobile);
        if (expected != null && expected.equals(code)) {
            verifyCodes.remove(mobile);
            return true;
        }
        return false;
    }

    static boolean checkDigest(User u, String digest, String time) {
        if (u.password == null || digest == null) {
            return false;
        }
        try {
            return Md5Util.md5(u.password + time).equalsIgnoreCase(digest);
        } catch (Exception e) {
            return false;
        }
    }

    void follow(User from, User to) {
        if (from != to) {
            from.following.add(to.uidStr);
            to.fans.add(from.uidStr);
        }
    }

    void unfollow(User from, User to) {
        from.following.remove(to.uidStr);
        to.fans.remove(from.uidStr);
    }

    void followTopic(User u, int tid) {
        Topic t = topics.get(tid);
        if (t != null) {
            u.topics.add(tid);
            t.fans.add(u.uidStr);
        }
    }

    void unfollowTopic(User u, int tid) {
        Topic t = topics.get(tid);
        u.topics.remove(tid);
        if (t != null) {
            t.fans.remove(u.uidStr);
        }
    }

    void notice(String toUid, int type, User from, String target, String text) {
        if (toUid == null || (from != null && toUid.equals(from.uidStr))) {
            return;
        }
        Notice n = new Notice();
        n.id = nextId++;
        n.toUid = toUid;
        n.type = type;
        n.fromUid = from == null ? null : from.uidStr;
        n.target = target;
        n.text = text;
        n.time = System.currentTimeMillis();
        notices.add(n);
    }

    /** Level from a topic score: every 300 points one level. */
    static int level(int score) {
        return score / 300 + 1;
    }

    int totalScore(User u) {
        int sum = 0;
        for (int s : u.topicScore.values()) {
            sum += s;
        }
        return sum;
    }

    /** Rank among all users by total score (1 = first). */
    int rank(User u) {
        int total = totalScore(u);
        int rank = 1;
        for (User other : users.values()) {
            if (totalScore(other) > total) {
                rank++;
            }
        }
        return rank;
    }

    // ---- content

    Content newContent(int kind, String uidStr, int tid, String text) {
        Content c = new Content();
        c.feedId = nextFeedId++;
        c.qidStr = (kind == 1 ? "q" : "p") + c.feedId;
        c.kind = kind;
        c.uidStr = uidStr;
        c.tid = tid;
        c.text = text;
        c.createdAt = System.currentTimeMillis() - 60000L * (1000 - c.feedId);
        contents.put(c.qidStr, c);
        return c;
    }

    public Content content(String qidStr) {
        return qidStr == null ? null : contents.get(qidStr);
    }

    /** Live questions of a topic (all topics when tid is 0). */
    List<Content> questions(int tid) {
        List<Content> out = new ArrayList<>();
        for (Content c : contents.values()) {
            if (c.kind == 1 && c.status == 1 && c.repostOf == null && (tid == 0 || c.tid == tid)) {
                out.add(c);
            }
        }
        return out;
    }

    List<Comment> commentsOf(String target, int type) {
        List<Comment> out = new ArrayList<>();
        for (Comment c : comments.values()) {
            if (c.target.equals(target) && (type < 0 || c.type == type) && c.parentId == 0) {
                out.add(c);
            }
        }
        return out;
    }

    List<Comment> repliesOf(int commentId) {
        List<Comment> out = new ArrayList<>();
        for (Comment c : comments.values()) {
            if (c.parentId == commentId) {
                out.add(c);
            }
        }
        return out;
    }

    Comment newComment(String target, int type, User u, String content, int parentId) {
        Comment c = new Comment();
        c.id = nextId++;
        c.target = target;
        c.type = type;
        c.uidStr = u.uidStr;
        c.content = content;
        c.time = System.currentTimeMillis();
        c.parentId = parentId;
        comments.put(c.id, c);
        return c;
    }

    String saveUpload(String name, byte[] bytes) {
        String path = "/upload/" + (nextId++) + "_" + name.replaceAll("[^A-Za-z0-9._-]", "_");
        uploads.put(path, bytes);
        return path;
    }

    // ---- JSON shapes (field names of com.brireno.drfun.data.*)

    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            o.add((String) kv[i], tree(kv[i + 1]));
        }
        return o;
    }

    static JsonElement tree(Object v) {
        if (v == null) {
            return JsonNull.INSTANCE;
        } else if (v instanceof JsonElement) {
            return (JsonElement) v;
        } else if (v instanceof Number) {
            return new JsonPrimitive((Number) v);
        } else if (v instanceof Boolean) {
            return new JsonPrimitive((Boolean) v);
        } else if (v instanceof Iterable) {
            JsonArray a = new JsonArray();
            for (Object e : (Iterable<?>) v) {
                a.add(tree(e));
            }
            return a;
        }
        return new JsonPrimitive(String.valueOf(v));
    }

    /** Photo: the app builds image URLs from pickey/name (a path on this server). */
    static JsonObject photo(String path) {
        if (path == null || path.isEmpty()) {
            return null;
        }
        return o("name", path, "bigName", path, "smallPic", path, "pickey", path, "url", path,
                "width", 320, "height", 320);
    }

    JsonObject userJson(User u, User viewer) {
        if (u == null) {
            return null;
        }
        int questionCount = 0;
        int postCount = 0;
        for (Content c : contents.values()) {
            if (u.uidStr.equals(c.uidStr)) {
                if (c.kind == 1) {
                    questionCount++;
                } else {
                    postCount++;
                }
            }
        }
        int explainCount = 0;
        for (Comment c : comments.values()) {
            if (u.uidStr.equals(c.uidStr)) {
                explainCount++;
            }
        }
        int favorites = 0;
        for (Magazine m : magazines.values()) {
            if (u.uidStr.equals(m.uidStr)) {
                favorites++;
            }
        }
        int total = totalScore(u);
        JsonObject o = o("uidStr", u.uidStr, "dadaId", String.valueOf(u.uid), "nickName", u.nickName,
                "avatar", photo(u.avatar), "wallpaper", u.wallpaper == null ? o("pickey", "") : photo(u.wallpaper), "introduce", u.introduce, "school", u.school,
                "province", u.province, "city", u.city, "birthday", u.birthday, "male", u.male,
                "coins", u.coins, "rank", rank(u), "status", 0,
                "isFocus", viewer != null && viewer.following.contains(u.uidStr) ? 1 : 0,
                "privateFlag", u.settings.get("challengeFlag").getAsInt() == 3 ? 1 : 0, "newUserFlag", u.newUserFlag, "pkFlag", 1, "chatFlag", 1,
                "topicCount", u.topics.size(), "questionCount", questionCount, "postCount", postCount,
                "explainCount", explainCount, "myFavoriteCount", favorites,
                "friendCount", u.following.size(), "followerCount", u.fans.size(),
                "wins", u.wins, "draws", u.draws, "losses", u.losses,
                "averageScore", u.wins + u.draws + u.losses == 0 ? 0 : total / (u.wins + u.draws + u.losses),
                "levelTitle", "Lv." + level(total), "levelSmallImage", photo("/img/level/" + level(total) + ".png"),
                "questionMedalUrl", "/img/medal/question.png", "fightMedalUrl", "/img/medal/fight.png");
        if (viewer == u) {
            o.addProperty("accessToken", u.token);
        }
        // a topic's admin audits that topic and may take its questions offline
        for (Topic t : topics.values()) {
            if (u.uidStr.equals(t.adminUid)) {
                o.add("roleInfo", o("auditLevel", 2, "auditTid", t.tid, "roleScope", List.of("question_offline")));
                break;
            }
        }
        return o;
    }

    JsonObject topicJson(Topic t, User viewer) {
        if (t == null) {
            return null;
        }
        return o("tid", t.tid, "tidStr", String.valueOf(t.tid), "cid", t.cid, "name", t.name, "des", t.des,
                "introduce", t.des, "notice", "", "iconUrl", t.iconUrl, "iconColor", t.iconColor, "type", t.type,
                "isFocus", viewer != null && viewer.topics.contains(t.tid) ? 1 : 0, "playFlag", 1,
                "favoriteCount", t.fans.size(), "playCount", t.playCount,
                "questionCount", questions(t.tid).size(), "isNew", 0, "updated", 0);
    }

    JsonObject categoryJson(Category c, User viewer) {
        JsonArray list = new JsonArray();
        for (Topic t : topics.values()) {
            if (t.cid == c.cid) {
                list.add(topicJson(t, viewer));
            }
        }
        return o("cid", c.cid, "name", c.name, "iconUrl", c.iconUrl, "type", 0, "count", list.size(),
                "topicArray", list);
    }

    Topic topic(int tid) {
        return topics.get(tid);
    }

    /** Whether the user is the topic's admin (seed.json names one per topic, or none). */
    boolean isTopicAdmin(int tid, String uidStr) {
        Topic t = topic(tid);
        return t != null && uidStr.equals(t.adminUid);
    }

    JsonObject counts(Content c, User viewer) {
        int comments = commentsOf(c.qidStr, -1).size();
        return o("upCount", c.ups.size(), "downCount", c.downs.size(),
                "isUp", viewer != null && c.ups.contains(viewer.uidStr) ? 1 : 0,
                "isDown", viewer != null && c.downs.contains(viewer.uidStr) ? 1 : 0,
                "commentCount", comments, "shareCount", c.shareCount, "replyCount", comments,
                "questionCount", 0, "explainCount", commentsOf(c.qidStr, 1).size());
    }

    JsonObject commentJson(Comment c, User viewer) {
        JsonArray replies = new JsonArray();
        for (Comment r : repliesOf(c.id)) {
            replies.add(commentJson(r, viewer));
        }
        JsonArray pictures = new JsonArray();
        for (String p : c.pictures) {
            pictures.add(photo(p));
        }
        return o("id", c.id, "type", c.type, "content", c.content, "time", c.time,
                "user", userJson(user(c.uidStr), viewer), "pictures", pictures,
                "counts", o("upCount", c.ups.size(), "isUp", viewer != null && c.ups.contains(viewer.uidStr) ? 1 : 0,
                        "replyCount", replies.size(), "commentCount", replies.size()),
                "replyArray", replies, "upCount", c.ups.size(),
                "isUp", viewer != null && c.ups.contains(viewer.uidStr) ? 1 : 0, "qidStr", c.target, "bestFlag", 0);
    }

    JsonObject questionJson(Content q, User viewer) {
        Topic t = topic(q.tid);
        int[] voteCounts = new int[4];
        for (int v : q.votes.values()) {
            if (v >= 0 && v < 4) {
                voteCounts[v]++;
            }
        }
        List<Comment> explains = commentsOf(q.qidStr, 1);
        Category cat = t == null ? null : categories.get(t.cid);
        return o("qid", q.feedId, "qidStr", q.qidStr, "questionName", q.text, "correctAnswer", q.correct,
                "wrongAnswer1", q.wrong.length > 0 ? q.wrong[0] : "",
                "wrongAnswer2", q.wrong.length > 1 ? q.wrong[1] : "",
                "wrongAnswer3", q.wrong.length > 2 ? q.wrong[2] : "",
                "picUrl", q.picUrl, "picName", q.picUrl, "tid", q.tid, "tName", t == null ? "" : t.name,
                "tidStr", String.valueOf(q.tid), "questionExplanation", q.explanation, "createdAt", q.createdAt,
                "owner", viewer != null && viewer.uidStr.equals(q.uidStr) ? 1 : 0,
                "cid", t == null ? 0 : t.cid, "categoryName", cat == null ? "" : cat.name,
                "status", q.status, "commentCount", commentsOf(q.qidStr, -1).size(),
                "type", q.voiceName != null ? 2 : q.picUrl == null ? 0 : 1, "voiceName", q.voiceName, "duration", q.duration,
                "correctCount", voteCounts[0], "count1", voteCounts[1],
                "count2", voteCounts[2], "count3", voteCounts[3], "upCount", q.ups.size(),
                "downCount", q.downs.size(), "isUp", viewer != null && q.ups.contains(viewer.uidStr) ? 1 : 0,
                "isDown", viewer != null && q.downs.contains(viewer.uidStr) ? 1 : 0,
                "explainCount", explains.size(), "visibleStatus", q.visibleStatus,
                "topic", topicJson(t, viewer), "topicName", t == null ? "" : t.name,
                "user", userJson(user(q.uidStr), viewer), "collectCount", q.collectors.size(),
                "yesCount", q.ups.size(), "noCount", q.downs.size(),
                "bestComment", explains.isEmpty() ? null : commentJson(explains.get(0), viewer));
    }

    /** NewFriendFeedInfo: type 1 a question card, 2 a post. */
    JsonObject feedJson(Content c, User viewer) {
        if (c == null) {
            return null;
        }
        Topic t = topic(c.tid);
        Category cat = t == null ? null : categories.get(t.cid);
        JsonArray pictures = new JsonArray();
        for (String p : c.pictures) {
            pictures.add(photo(p));
        }
        JsonObject f = o("type", c.kind, "qidStr", c.qidStr, "feedId", c.feedId,
                "isUp", viewer != null && c.ups.contains(viewer.uidStr) ? 1 : 0,
                "isDown", viewer != null && c.downs.contains(viewer.uidStr) ? 1 : 0,
                "collectCount", c.collectors.size(), "commentCount", commentsOf(c.qidStr, -1).size(),
                "createdAt", c.createdAt, "oriCreatedAt", c.createdAt, "user", userJson(user(c.uidStr), viewer),
                "topic", topicJson(t, viewer), "tid", c.tid, "tName", t == null ? "" : t.name,
                "cid", t == null ? 0 : t.cid, "cName", cat == null ? "" : cat.name, "showType", 0, "topFlag", 0,
                "content", c.text, "counts", counts(c, viewer),
                "operation", c.kind == 1 ? "贡献了题目" : "发布了动态", "shieldFlag", 0);
        if (c.kind == 1) {
            f.add("question", questionJson(c, viewer));
        } else {
            f.add("post", o("content", c.text, "qidStr", c.qidStr, "pictures", pictures, "link", linkJson(c.link)));
        }
        if (c.repostOf != null) {
            f.add("rePost", feedJson(content(c.repostOf), viewer));
        }
        return f;
    }

    /** LinkInfo of a post's link: a video file plays as is, a video page's address comes from PARSE_THIRD_LINK. */
    static JsonObject linkJson(String url) {
        if (url == null) {
            return null;
        }
        String path = url.toLowerCase().replaceFirst("[?#].*$", "");
        String site = url.replaceFirst("^[a-z]+://", "").replaceFirst("/.*$", "");
        JsonObject link = o("url", url, "title", site, "webSite", site, "icon", "/img/link.png",
                "cover", photo("/img/link_cover.png"));
        boolean file = path.endsWith(".mp4") || path.endsWith(".m3u8");
        if (file || path.contains("video")) {
            link.add("video", o("videoUrl", file ? url : "", "orientation", "horizontal", "width", 640,
                    "height", 360, "duration", 0, "expireTime", 0));
        }
        return link;
    }

    JsonObject magazineJson(Magazine m, User viewer) {
        if (m == null) {
            return null;
        }
        int comments = commentsOf(m.fid, -1).size();
        return o("fid", m.fid, "title", m.title, "description", m.description, "postCount", m.items.size(),
                "collectCount", m.fans.size(), "commentCount", comments, "focusCount", m.fans.size(),
                "user", userJson(user(m.uidStr), viewer), "cover", photo(m.cover),
                "topic", topicJson(topic(m.tid), viewer), "createdAt", m.createdAt,
                "cid", topic(m.tid) == null ? 0 : topic(m.tid).cid, "privateFlag", m.privateFlag,
                "followFlag", viewer != null && m.fans.contains(viewer.uidStr) ? 1 : 0, "mid", m.fid,
                "updateTime", m.updateTime, "joinIn", viewer != null && viewer.uidStr.equals(m.uidStr) ? 1 : 0,
                "questionCount", m.items.size());
    }

    /** focusType: 0 neither follows, 1 the viewer follows u, 2 both follow, 3 only u follows the viewer. */
    JsonObject focusJson(User u, User viewer, int focusId) {
        boolean mine = viewer != null && viewer.following.contains(u.uidStr);
        boolean theirs = viewer != null && u.following.contains(viewer.uidStr);
        int focusType = mine ? (theirs ? 2 : 1) : (theirs ? 3 : 0);
        return o("focusType", focusType, "focusId", focusId, "introduce", u.introduce, "user", userJson(u, viewer));
    }

    /** Sorts newest first and keeps the page after feedId (0 = first page). */
    static List<Content> page(List<Content> list, int feedId, int count) {
        List<Content> sorted = new ArrayList<>(list);
        sorted.sort((a, b) -> Integer.compare(b.feedId, a.feedId));
        List<Content> out = new ArrayList<>();
        for (Content c : sorted) {
            if ((feedId <= 0 || c.feedId < feedId) && out.size() < (count <= 0 ? 15 : count)) {
                out.add(c);
            }
        }
        return out;
    }

    static <T> List<T> pageNo(List<T> list, int pageNo, int pageSize) {
        int size = pageSize <= 0 ? 20 : pageSize;
        int from = Math.max(0, (pageNo <= 1 ? 0 : pageNo - 1) * size);
        if (from >= list.size()) {
            return Collections.emptyList();
        }
        return list.subList(from, Math.min(list.size(), from + size));
    }

    JsonArray feeds(List<Content> list, User viewer) {
        JsonArray a = new JsonArray();
        for (Content c : list) {
            if (viewer == null || (!viewer.blackUsers.contains(c.uidStr) && !viewer.blackPosts.contains(c.uidStr))) {
                a.add(feedJson(c, viewer));
            }
        }
        return a;
    }

    /** What a viewer may see: live questions and posts, plus the viewer's own pending ones. */
    boolean visible(Content c, User viewer) {
        if (c.status == 1) {
            return c.visibleStatus == 0 || (viewer != null && (viewer.uidStr.equals(c.uidStr)
                    || viewer.following.contains(c.uidStr)));
        }
        return viewer != null && viewer.uidStr.equals(c.uidStr);
    }
}
