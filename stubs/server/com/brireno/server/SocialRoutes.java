/*
 * Part of the stand-in API server written for this project (see StandInServer): follows, fans,
 * blacklist, notices and unread counts, search over stored users, topics, questions and posts,
 * recommendations and discussion groups.
 */
package com.brireno.server;

import static com.brireno.server.Store.o;

import com.brireno.drfun.analytics.ApiEndpoints.ApiPaths;
import com.brireno.server.StandInServer.Call;
import com.brireno.server.StandInServer.Fail;
import com.brireno.server.Store.Challenge;
import com.brireno.server.Store.Content;
import com.brireno.server.Store.Group;
import com.brireno.server.Store.Magazine;
import com.brireno.server.Store.Notice;
import com.brireno.server.Store.Topic;
import com.brireno.server.Store.User;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class SocialRoutes {

    private SocialRoutes() {
    }

    static void register(StandInServer s, Store st) {
        for (String path : new String[] {ApiPaths.FOLLOW_USER, ApiPaths.FOCUS_USER}) {
            s.route(path, c -> {
                User other = user(st, c.s("uidStr"));
                if (other.blackUsers.contains(c.me().uidStr)) {
                    throw new Fail(1, "对方已将你拉黑");
                }
                st.follow(c.me(), other);
                st.notice(other.uidStr, 7, c.me(), c.me().uidStr, c.me().nickName + " 关注了你");
                return st.focusJson(other, c.me(), other.uid);
            });
        }
        s.route(ApiPaths.UNFOLLOW_USER, c -> {
            st.unfollow(c.me(), user(st, c.s("uidStr")));
            return null;
        });
        // the new-fans page: who followed the user (the follow notices newFriendCount counts), newest first,
        // paged by focusId (the notice id of the last row); seen once listed
        s.route(ApiPaths.FOLLOWING_LIST, c -> {
            JsonArray list = new JsonArray();
            List<String> listed = new ArrayList<>();
            User me = who(st, c);
            int after = c.i("focusId", 0);
            for (int i = st.notices.size() - 1; i >= 0 && list.size() < c.i("count", 20); i--) {
                Notice n = st.notices.get(i);
                if (n.type == 7 && n.toUid.equals(me.uidStr) && n.target.equals(n.fromUid)
                        && me.fans.contains(n.fromUid) && !listed.contains(n.fromUid) && (after <= 0 || n.id < after)) {
                    listed.add(n.fromUid);
                    list.add(st.focusJson(st.user(n.fromUid), c.me(), n.id));
                    n.read = true;
                }
            }
            return list;
        });
        s.route(ApiPaths.FOCUS_LIST, c -> users(st, c, who(st, c).following));
        s.route(ApiPaths.USER_FOCUS_LIST, c -> users(st, c, who(st, c).following));
        s.route(ApiPaths.FANS_LIST, c -> users(st, c, who(st, c).fans));
        s.route(ApiPaths.SOMEBODY_FOCUS, c -> users(st, c, who(st, c).following));
        s.route(ApiPaths.CHALLENGE_USER_LIST, c -> {
            List<String> list = new ArrayList<>(c.me().following);
            for (String fan : c.me().fans) {
                if (!list.contains(fan)) {
                    list.add(fan);
                }
            }
            return users(st, c, list);
        });
        s.route(ApiPaths.BLACK_LIST_ADD, c -> {
            User other = user(st, c.s("uidStr"));
            c.me().blackUsers.add(other.uidStr);
            st.unfollow(other, c.me());
            return null;
        });
        s.route(ApiPaths.MOMENT_BLOCK_ADD, c -> {
            c.me().blackPosts.add(user(st, c.s("uidStr")).uidStr);
            return null;
        });
        s.route(ApiPaths.REMOVE_USER_BLOCK, c -> {
            c.me().blackUsers.remove(c.s("uidStr"));
            return null;
        });
        s.route(ApiPaths.REMOVE_POST_BLOCK, c -> {
            c.me().blackPosts.remove(c.s("uidStr"));
            return null;
        });
        s.route(ApiPaths.BLACK_LIST, c -> {
            JsonArray list = new JsonArray();
            for (String uid : c.i("type", 1) == 2 ? c.me().blackPosts : c.me().blackUsers) {
                User u = st.user(uid);
                if (u != null) {
                    list.add(o("id", u.uid, "introduce", u.introduce, "user", st.userJson(u, c.me())));
                }
            }
            return list;
        });

        // notices: type 1 comment, 2 praise, 3 audit, 4 challenge, 5 challenge result, 6 repost, 7 follow
        s.route(ApiPaths.UNREAD_MSG_COUNT, c -> {
            int[] counts = new int[8];
            for (Notice n : st.notices) {
                if (n.toUid.equals(c.me().uidStr) && !n.read) {
                    counts[n.type]++;
                }
            }
            return o("type", -1, "challengeCount", counts[4] + counts[5], "commentCount", counts[1] + counts[6],
                    "likeCount", counts[2], "newFriendCount", counts[7], "remindCount", counts[3], "imMessageCount", 0);
        });
        s.route("/dada/message/comment/list", c -> notices(st, c, 1, 6));
        s.route("/dada/message/like/list", c -> notices(st, c, 2, 2));
        // the app's notice list (NotificationDetailVO) reads 2 magazine followed, 3 challenge, 4 challenge result
        s.route("/dada/message/notice/list", c -> notices(st, c, 7, 4, 5));
        // MessageStatus[]: one status per sender of unread notices, newest first; mid pages to older ones
        s.route("/dada/user/message/unread", c -> {
            Map<String, JsonObject> bySender = new LinkedHashMap<>();
            int mid = c.i("mid", 0);
            for (int i = st.notices.size() - 1; i >= 0; i--) {
                Notice n = st.notices.get(i);
                User from = n.fromUid == null ? null : st.user(n.fromUid);
                if (from == null || !n.toUid.equals(c.me().uidStr) || n.read || (mid > 0 && n.id >= mid)) {
                    continue;
                }
                JsonObject status = bySender.get(from.uidStr);
                if (status == null && bySender.size() < c.i("count", 20)) {
                    status = o("uid", from.uid, "user", st.userJson(from, c.me()), "unreadCount", 0, "latestMessage",
                            o("id", n.id, "content", n.text, "time", n.time, "fidStr", from.uidStr, "user", st.userJson(from, c.me())));
                    bySender.put(from.uidStr, status);
                }
                if (status != null) {
                    status.addProperty("unreadCount", status.get("unreadCount").getAsInt() + 1);
                }
            }
            JsonArray list = new JsonArray();
            bySender.values().forEach(list::add);
            return list;
        });

        // search
        s.route(ApiPaths.SEARCH_USER, c -> {
            String key = c.has("nickName") ? c.s("nickName") : c.has("keyword") ? c.s("keyword") : c.s("name");
            JsonArray list = new JsonArray();
            for (User u : st.users.values()) {
                if (!u.robot && (u.nickName.contains(key) || (u.mobile != null && u.mobile.equals(key)
                        && !"1".equals(u.settings.get("mobileNoSearchFlag").getAsString())))) {
                    list.add(st.userJson(u, c.me()));
                }
            }
            return list;
        });
        s.open(ApiPaths.SEARCH_TOPIC, c -> {
            JsonArray list = new JsonArray();
            for (Topic t : st.topics.values()) {
                if (t.name.contains(c.s("name")) || t.des.contains(c.s("name"))) {
                    list.add(st.topicJson(t, c.user));
                }
            }
            return list;
        });
        s.route(ApiPaths.SQUARE_SEARCH, c -> {
            String key = c.has("keyword") ? c.s("keyword") : c.s("name");
            JsonArray topics = new JsonArray();
            JsonArray users = new JsonArray();
            JsonArray favorites = new JsonArray();
            JsonArray posts = new JsonArray();
            JsonArray questions = new JsonArray();
            for (Topic t : st.topics.values()) {
                if (t.name.contains(key)) {
                    topics.add(st.topicJson(t, c.me()));
                }
            }
            for (User u : st.users.values()) {
                if (!u.robot && u.nickName.contains(key)) {
                    users.add(st.focusJson(u, c.me(), u.uid));
                }
            }
            for (Magazine m : st.magazines.values()) {
                if (m.privateFlag == 0 && m.title.contains(key)) {
                    favorites.add(st.magazineJson(m, c.me()));
                }
            }
            for (Content q : st.contents.values()) {
                if (st.visible(q, c.me()) && q.text.contains(key)) {
                    (q.kind == 1 ? questions : posts).add(st.feedJson(q, c.me()));
                }
            }
            return o("topicArray", topics, "userArray", users, "favoriteArray", favorites, "postArray", posts,
                    "questionArray", questions);
        });

        // recommendations
        s.route("/dada/recommend/user/list", c -> {
            JsonArray users = new JsonArray();
            for (User u : st.users.values()) {
                if (u != c.me() && !u.robot && !c.me().following.contains(u.uidStr)) {
                    users.add(o("user", st.userJson(u, c.me()), "introduce", u.introduce));
                }
            }
            JsonArray mags = new JsonArray();
            for (Magazine m : st.magazines.values()) {
                if (m.privateFlag == 0) {
                    mags.add(st.magazineJson(m, c.me()));
                }
            }
            return o("userArray", users, "magazineArray", mags);
        });
        s.route("/dada/recommend/user/focus", c -> {
            for (String uid : c.list("fidArray")) {
                User u = st.user(uid);
                if (u != null) {
                    st.follow(c.me(), u);
                }
            }
            for (String fid : c.list("midArray")) {
                Magazine m = st.magazines.get(fid);
                if (m != null) {
                    m.fans.add(c.me().uidStr);
                }
            }
            return null;
        });

        // discussion groups
        s.route("/dada/group/create", c -> {
            if (c.s("name").trim().isEmpty()) {
                throw new Fail(1, "请输入话题名称");
            }
            Group g = new Group();
            g.gid = st.nextId++;
            g.tid = c.i("tid", 0);
            g.name = c.s("name");
            g.content = c.s("content");
            g.creatorUid = c.me().uidStr;
            g.time = System.currentTimeMillis();
            st.groups.put(g.gid, g);
            if (!g.content.trim().isEmpty()) {
                message(st, g, c.me(), g.content);
            }
            return groupJson(st, g, c.me());
        });
        s.route("/dada/group/list", c -> groups(st, c, c.i("tid", 0)));
        s.route("/dada/user/group/list", c -> groups(st, c, -1));
        s.route("/dada/bar/info", c -> {
            Topic t = st.topic(c.i("tid", 0));
            return o("groupArray", groups(st, c, c.i("tid", 0)),
                    "admin", t == null ? null : st.userJson(st.user(t.adminUid), c.me()));
        });
        s.route("/dada/bar/admin/apply", c -> {
            Topic t = st.topic(c.i("tid", 0));
            if (t == null) {
                throw new Fail(1, "兴趣不存在");
            }
            t.adminApplicants.add(c.me().uidStr);
            return null;
        });
        s.route("/dada/group/update", c -> {
            Group g = group(st, c.i("gid", 0));
            g.top = c.i("top", g.top);
            g.highlighted = c.i("highlighted", g.highlighted);
            g.time = System.currentTimeMillis();
            return null;
        });
        s.route("/dada/group/del", c -> {
            JsonArray removed = new JsonArray();
            for (String gid : c.list("gidArray")) {
                Group g = st.groups.get(TopicPlayRoutes.parseInt(gid));
                if (g != null && (g.creatorUid.equals(c.me().uidStr) || st.isTopicAdmin(g.tid, c.me().uidStr))) {
                    st.groups.remove(g.gid);
                    removed.add(g.gid);
                }
            }
            return removed;
        });
        s.route("/dada/group/message/put", c -> {
            Group g = group(st, c.i("gid", 0));
            if (c.s("content").trim().isEmpty()) {
                throw new Fail(1, "内容不能为空");
            }
            return message(st, g, c.me(), c.s("content"));
        });
        s.route("/dada/group/message/list", c -> {
            JsonArray list = new JsonArray();
            for (JsonObject m : group(st, c.i("gid", 0)).messages) {
                list.add(m);
            }
            return list;
        });
        s.route("/dada/group/message/del", c -> {
            group(st, c.i("gid", 0)).messages.removeIf(m -> m.get("mid").getAsString().equals(c.s("mid")));
            return null;
        });
        s.route("/dada/user/question/group/list", c -> new JsonArray());
    }

    static User user(Store st, String uidStr) {
        User u = st.user(uidStr);
        if (u == null) {
            throw new Fail(1, "用户不存在");
        }
        return u;
    }

    static User who(Store st, Call c) {
        return c.has("uidStr") ? user(st, c.s("uidStr")) : c.me();
    }

    /** UserFocusInfo[], paged by focusId (the uid of the last row). */
    static JsonArray users(Store st, Call c, Collection<String> uids) {
        JsonArray list = new JsonArray();
        int after = c.i("focusId", 0);
        for (String uid : uids) {
            User u = st.user(uid);
            if (u != null && (after <= 0 || u.uid > after) && list.size() < c.i("count", 20)) {
                list.add(st.focusJson(u, c.me(), u.uid));
            }
        }
        return list;
    }

    /** Newest first, count at most; forward 0 with an id gives older ones. The notice list (first type 7) takes
     *  follows of a magazine only and gives the app's types: 2 magazine, 3 challenge, 4 challenge result. */
    static JsonArray notices(Store st, Call c, int... types) {
        JsonArray list = new JsonArray();
        boolean noticeList = types[0] == 7;
        for (int i = st.notices.size() - 1; i >= 0 && list.size() < c.i("count", 20); i--) {
            Notice n = st.notices.get(i);
            boolean wanted = false;
            for (int type : types) {
                wanted |= n.type == type && !(noticeList && type == 7 && !st.magazines.containsKey(n.target));
            }
            if (wanted && n.toUid.equals(c.me().uidStr) && (c.i("forward", 1) != 0 || c.i("id", 0) <= 0 || n.id < c.i("id", 0))) {
                Content q = st.content(n.target);
                User from = st.user(n.fromUid);
                JsonObject comment = o("content", n.text, "user", st.userJson(from, c.me()), "time", n.time);
                Challenge ch = st.challenges.get(n.target);
                list.add(o("_id", n.id, "id", n.id, "time", n.time, "type", !noticeList ? n.type : n.type == 7 ? 2 : n.type - 1,
                        "challengeInfo", ch == null ? null : TopicPlayRoutes.challengeInfo(st, ch, c.me()),
                        "question", q == null ? null : st.questionJson(q, c.me()), "comment", comment,
                        "user", st.userJson(from, c.me()),
                        "magazine", st.magazineJson(st.magazines.get(n.target), c.me())));
                n.read = true;
            }
        }
        return list;
    }

    static Group group(Store st, int gid) {
        Group g = st.groups.get(gid);
        if (g == null) {
            throw new Fail(1, "讨论不存在");
        }
        return g;
    }

    /** Adds a post by from to the group's thread (MessageInfo). */
    static JsonObject message(Store st, Group g, User from, String content) {
        JsonObject m = o("id", st.nextId++, "content", content, "mid", String.valueOf(st.nextId),
                "time", System.currentTimeMillis(), "type", 0, "gid", g.gid, "tid", g.tid,
                "user", st.userJson(from, from));
        g.messages.add(m);
        return m;
    }

    static JsonObject groupJson(Store st, Group g, User viewer) {
        JsonObject latest = g.messages.isEmpty() ? null : g.messages.get(g.messages.size() - 1);
        Topic t = st.topic(g.tid);
        return o("cid", t == null ? 0 : t.cid, "gid", g.gid, "name", g.name, "creator", st.userJson(st.user(g.creatorUid), viewer),
                "time", g.time, "tid", g.tid, "latestMessage", latest, "unreadCount", 0, "highlighted", g.highlighted, "top", g.top);
    }

    static JsonArray groups(Store st, Call c, int tid) {
        JsonArray list = new JsonArray();
        for (Group g : st.groups.values()) {
            if (tid == -1 ? g.creatorUid.equals(c.me().uidStr) : (tid == 0 || g.tid == tid)) {
                list.add(groupJson(st, g, c.me()));
            }
        }
        return list;
    }
}
