/*
 * Part of the stand-in API server written for this project (see StandInServer): questions (create
 * pending, audit, detail, explanations, comments, praise, vote, report), posts and reposts, feeds,
 * delete, favorites and magazines.
 */
package com.brireno.server;

import static com.brireno.server.Store.o;

import com.brireno.drfun.analytics.ApiEndpoints.ApiPaths;
import com.brireno.server.StandInServer.Call;
import com.brireno.server.StandInServer.Fail;
import com.brireno.server.Store.Comment;
import com.brireno.server.Store.Content;
import com.brireno.server.Store.Magazine;
import com.brireno.server.Store.User;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class ContentRoutes {

    private ContentRoutes() {
    }

    interface Filter {
        boolean keep(Content c, Call call);
    }

    static void register(StandInServer s, Store st) {
        // feeds: NewFriendFeedInfo[], paged by the last feedId seen
        feed(s, st, ApiPaths.ALL_ARTICLE_FEED, (c, call) -> true);
        feed(s, st, ApiPaths.FRIEND_FEED_LIST, (c, call) -> call.me().uidStr.equals(c.uidStr)
                || call.me().following.contains(c.uidStr) || call.me().topics.contains(c.tid));
        feed(s, st, "/dada/friend/feed/list", (c, call) -> call.me().following.contains(c.uidStr));
        feed(s, st, ApiPaths.QUIZ_CARD_FEED_LIST, (c, call) -> c.kind == 1
                && (call.me().topics.isEmpty() || call.me().topics.contains(c.tid)));
        feed(s, st, ApiPaths.QUIZ_CARD_REPLY_FEED_LIST, (c, call) -> call.me().following.contains(c.uidStr));
        feed(s, st, ApiPaths.FOLLOWER_QUESTION_FEED, (c, call) -> c.kind == 1 && call.me().following.contains(c.uidStr));
        feed(s, st, ApiPaths.TOPIC_DETAIL_FEED, (c, call) -> String.valueOf(c.tid).equals(call.s("fid"))
                || st.magazines.containsKey(call.s("fid")) && st.magazines.get(call.s("fid")).items.contains(c.qidStr)
                || String.valueOf(c.tid).equals(call.s("tidStr")) || c.tid == call.i("tid", -1));
        feed(s, st, ApiPaths.USER_APP_FEED, (c, call) -> c.uidStr.equals(call.s("uidStr"))
                && (!call.has("contentType") || (call.i("contentType", 0) == 1) == (c.kind == 2)));
        feed(s, st, ApiPaths.USER_FEED, (c, call) -> c.uidStr.equals(call.has("uidStr") ? call.s("uidStr") : call.me().uidStr));
        feed(s, st, "/dada/magazine/feed/list", (c, call) -> {
            for (Magazine m : st.magazines.values()) {
                if (m.fans.contains(call.me().uidStr) && m.items.contains(c.qidStr)) {
                    return true;
                }
            }
            return false;
        });
        s.route(ApiPaths.QUIZ_DETAIL_NEWEST_FEED, c -> magazineFeed(st, c, false));
        s.route(ApiPaths.QUIZ_DETAIL_HOTTEST_FEED, c -> magazineFeed(st, c, true));
        s.route(ApiPaths.POPULAR_QUESTION_FEED, c -> {
            List<Content> list = new ArrayList<>();
            for (Content q : st.contents.values()) {
                if (q.kind == 1 && st.visible(q, c.me())) {
                    list.add(q);
                }
            }
            list.sort((a, b) -> Integer.compare(b.ups.size(), a.ups.size()));
            return st.feeds(Store.pageNo(list, 1 + skipped(list, c.i("feedId", 0)), c.i("count", 15)), c.me());
        });
        s.route(ApiPaths.REPLY_FEED, c -> {
            List<Content> list = new ArrayList<>();
            for (Content q : st.contents.values()) {
                if (q.kind == 1 && c.me().uidStr.equals(q.uidStr) && (c.i("type", -1) < 0 || q.status == c.i("type", -1))) {
                    list.add(q);
                }
            }
            return st.feeds(Store.page(list, c.i("feedId", 0), c.i("count", 15)), c.me());
        });
        s.route(ApiPaths.SEARCH_FEED, c -> {
            String keyword = c.s("keyword");
            List<Content> list = new ArrayList<>();
            for (Content q : st.contents.values()) {
                if (st.visible(q, c.me()) && q.text.contains(keyword)
                        && (!c.has("contentType") || (c.i("contentType", 0) == 1) == (q.kind == 2))
                        && (!c.has("tid") || q.tid == c.i("tid", 0))
                        && (!c.has("uidStr") || q.uidStr.equals(c.s("uidStr")))) {
                    list.add(q);
                }
            }
            return st.feeds(Store.pageNo(Store.page(list, 0, 1000), c.i("pageNo", 1), c.i("pageSize", 30)), c.me());
        });
        s.open("/dada/questions/search", c -> {
            JsonArray list = new JsonArray();
            for (Content q : st.questions(c.i("tid", 0))) {
                if (q.text.contains(c.s("questionName"))) {
                    list.add(st.questionJson(q, c.user));
                }
            }
            return list;
        });
        s.open("/dada/questions/list", c -> questionList(st, c, false));
        s.open("/dada/question/upDown/list", c -> questionList(st, c, false));
        s.open("/dada/question/upDown/rank", c -> questionList(st, c, true));

        // questions
        s.route(ApiPaths.CREATE_QUESTION, c -> createQuestion(st, c));
        s.route(ApiPaths.QUESTION_DETAIL, c -> {
            Content q = content(st, c.s("qidStr"));
            if (!st.visible(q, c.me()) && c.me().uidStr.equals(q.uidStr) == false) {
                throw new Fail(1, "已下线该问题");
            }
            return st.feedJson(q, c.me());
        });
        s.route(ApiPaths.QUESTION_COUNT, c -> {
            int waiting = 0;
            int accepted = 0;
            int rejected = 0;
            for (Content q : st.contents.values()) {
                if (q.kind == 1 && c.me().uidStr.equals(q.uidStr)) {
                    if (q.status == 1) {
                        accepted++;
                    } else if (q.status == 0) {
                        waiting++;
                    } else {
                        rejected++;
                    }
                }
            }
            return o("waiting", waiting, "accepted", accepted, "rejected", rejected);
        });
        for (String path : new String[] {ApiPaths.PENDING_AUDIT_QUESTIONS, ApiPaths.pendingAuditQuestions}) {
            s.route(path, c -> {
                JsonArray list = new JsonArray();
                for (Content q : st.contents.values()) {
                    if (q.kind == 1 && q.status == 0 && !c.me().uidStr.equals(q.uidStr)
                            && (!c.has("tid") || c.i("tid", 0) == 0 || q.tid == c.i("tid", 0))) {
                        list.add(st.feedJson(q, c.me()));
                    }
                }
                return o("isExpert", 1, "questionArray", list);
            });
        }
        s.route(ApiPaths.AUDIT_QUESTION, c -> {
            Content q = content(st, c.s("qidStr"));
            if (q.status != 0) {
                throw new Fail(1, "该题目已审核");
            }
            if (q.uidStr.equals(c.me().uidStr)) {
                throw new Fail(1, "不能审核自己的题目");
            }
            boolean pass = c.i("type", 1) == 1;
            q.status = pass ? 1 : 2;
            q.rejectReason = pass ? null : c.s("nopassContent");
            st.notice(q.uidStr, 3, c.me(), q.qidStr, pass ? "你的题目已通过审核" : "你的题目未通过审核：" + c.s("nopassContent"));
            return null;
        });
        for (String path : new String[] {ApiPaths.DELETE_CONTENT, ApiPaths.deleteQuestion}) {
            s.route(path, c -> o("qidStr", delete(st, c).qidStr));
        }
        s.route(ApiPaths.VOTE_QUESTION, c -> {
            Content q = content(st, c.s("qidStr"));
            vote(q, c.me(), c.i("type", 1));
            return st.counts(q, c.me());
        });
        for (String path : new String[] {ApiPaths.QUESTION_ACTION, ApiPaths.questionActionUrl}) {
            s.route(path, c -> {
                Content q = content(st, c.s("qidStr"));
                if (c.i("type", 1) == 6) {
                    offline(st, c, q);
                } else {
                    vote(q, c.me(), c.i("type", 1));
                }
                return o("upCount", q.ups.size(), "downCount", q.downs.size(),
                        "isUp", q.ups.contains(c.me().uidStr) ? 1 : 0, "isDown", q.downs.contains(c.me().uidStr) ? 1 : 0);
            });
        }
        s.route("/dada/question/comments/operate", c -> {
            Comment cm = comment(st, c.i("commentId", 0));
            toggle(cm.ups, c.me().uidStr);
            return st.commentJson(cm, c.me());
        });
        s.route(ApiPaths.VIDEO_INFO_REPORT, c -> null);
        s.route(ApiPaths.PARSE_LINK, c -> parseLink(st, c));
        s.route(ApiPaths.PARSE_THIRD_LINK, c -> thirdLink(st, c));

        // explanations and comments (QuestionReply)
        s.route(ApiPaths.POST_REPLY, c -> addComment(st, c, c.s("qidStr"), c.i("type", 0), 0));
        s.route(ApiPaths.QUESTION_REPLY_CREATE, c -> addComment(st, c, c.s("qidStr"), 1, 0));
        s.route(ApiPaths.COMMENT_SUBMIT, c -> addComment(st, c, c.s("fid"), 2, 0));
        for (String path : new String[] {ApiPaths.FEED_COMMENT_REPLY, ApiPaths.QUESTION_COMMENT_REPLY,
                ApiPaths.REPLY_SUBMIT, ApiPaths.REPLY_SUBMIT_ALT}) {
            s.route(path, c -> {
                Comment parent = comment(st, c.i("commentId", 0));
                Comment reply = (Comment) null;
                JsonObject json = addComment(st, c, parent.target, parent.type, parent.id);
                reply = st.comments.get(json.get("id").getAsInt());
                reply.replyUidStr = c.s("replyUidStr");
                st.notice(parent.uidStr, 1, c.me(), parent.target, c.me().nickName + " 回复了你的评论");
                return st.commentJson(reply, c.me());
            });
        }
        for (String path : new String[] {ApiPaths.FEED_COMMENT_REPLY_DELETE, ApiPaths.QUESTION_COMMENT_REPLY_DELETE}) {
            s.route(path, c -> {
                Comment cm = comment(st, c.i("commentId", 0));
                if (!cm.uidStr.equals(c.me().uidStr)) {
                    throw new Fail(1, "只能删除自己的评论");
                }
                st.comments.remove(cm.id);
                return null;
            });
        }
        s.route(ApiPaths.QUESTION_REPLY, c -> {
            List<Comment> list = st.commentsOf(c.s("qidStr"), 1);
            return list.isEmpty() ? null : st.commentJson(list.get(0), c.me());
        });
        for (String path : new String[] {ApiPaths.REPLY_LIST, ApiPaths.QUESTION_REPLIES, ApiPaths.QUESTION_REPLY_LIST,
                ApiPaths.FAVORITE_COMMENT_LIST}) {
            s.route(path, c -> {
                String target = c.has("qidStr") ? c.s("qidStr") : c.s("fid");
                List<Comment> list = c.has("commentId") && path.equals(ApiPaths.FAVORITE_COMMENT_LIST) == false
                        && c.i("commentId", 0) > 0 && c.has("forward") == false
                        ? st.repliesOf(c.i("commentId", 0)) : st.commentsOf(target, -1);
                JsonArray out = new JsonArray();
                int after = c.has("forward") ? c.i("commentId", 0) : 0;
                for (Comment cm : list) {
                    if ((after <= 0 || cm.id > after) && out.size() < c.i("count", 20)) {
                        out.add(st.commentJson(cm, c.me()));
                    }
                }
                return out;
            });
        }
        for (String path : new String[] {ApiPaths.COMMENT_PRAISE, ApiPaths.EXPLAIN_PRAISE, ApiPaths.COMMENT_ACTION}) {
            s.route(path, c -> {
                Comment cm = comment(st, c.i("commentId", 0));
                if (c.i("type", 1) == 2 || (c.i("type", 1) == 0 && cm.ups.contains(c.me().uidStr))) {
                    cm.ups.remove(c.me().uidStr);
                } else {
                    cm.ups.add(c.me().uidStr);
                    st.notice(cm.uidStr, 2, c.me(), cm.target, c.me().nickName + " 赞了你的评论");
                }
                return null;
            });
        }

        // reports
        for (String path : new String[] {ApiPaths.REPORT_COMMENT, ApiPaths.REPORT_FAVORITE, ApiPaths.REPORT_FAVORITE_BY_ID,
                ApiPaths.REPORT_FEED_COMMENT, ApiPaths.REPORT_QUESTION, ApiPaths.REPORT_QUESTION_REASON, ApiPaths.REPORT_USER}) {
            s.route(path, c -> {
                // with a reason, type 5 is the owner's delete and 6 a topic admin's offline
                if (path.equals(ApiPaths.REPORT_QUESTION_REASON) && c.i("type", 0) == 5) {
                    delete(st, c);
                    return null;
                }
                if (path.equals(ApiPaths.REPORT_QUESTION_REASON) && c.i("type", 0) == 6) {
                    offline(st, c, content(st, c.s("qidStr")));
                    return null;
                }
                JsonObject report = o("path", path, "uidStr", c.me().uidStr);
                for (Map.Entry<String, String> e : c.params.entrySet()) {
                    if (!e.getKey().equals("accessToken")) {
                        report.addProperty(e.getKey(), e.getValue());
                    }
                }
                st.reports.add(report);
                return null;
            });
        }

        // posts and reposts
        s.route(ApiPaths.SEND_CONTENT, c -> {
            if (c.s("content").trim().isEmpty() && c.files.isEmpty() && !c.has("link")) {
                throw new Fail(1, "内容不能为空");
            }
            Content p = st.newContent(2, c.me().uidStr, c.i("tid", 0), c.s("content"));
            p.createdAt = System.currentTimeMillis();
            p.visibleStatus = c.i("visibleStatus", 0);
            p.link = c.has("link") ? c.s("link") : null;
            for (Map.Entry<String, byte[]> f : c.files.entrySet()) {
                if (f.getKey().startsWith("photo_")) {
                    p.pictures.add(st.saveUpload(f.getKey() + ".jpg", f.getValue()));
                }
            }
            addToMagazines(st, c, p);
            return st.feedJson(p, c.me());
        });
        s.route(ApiPaths.REPOST_CONTENT, c -> {
            Content source = content(st, c.s("qidStr"));
            Content p = st.newContent(2, c.me().uidStr, c.has("tid") ? c.i("tid", 0) : source.tid, c.s("content"));
            p.createdAt = System.currentTimeMillis();
            p.repostOf = source.qidStr;
            p.visibleStatus = c.i("visibleStatus", 0);
            source.shareCount++;
            addToMagazines(st, c, p);
            st.notice(source.uidStr, 6, c.me(), source.qidStr, c.me().nickName + " 转发了你的内容");
            return st.feedJson(p, c.me());
        });
        s.route(ApiPaths.SHARE_FEED, c -> {
            content(st, c.s("qidStr")).shareCount++;
            return null;
        });

        // favorites and magazines (MagazineInfo, FavoriteDetailInfo)
        s.route(ApiPaths.SAVE_MAGAZINE, c -> {
            if (c.s("title").trim().isEmpty()) {
                throw new Fail(1, "请输入合集名称");
            }
            Magazine m = c.has("fid") ? st.magazines.get(c.s("fid")) : null;
            if (m == null) {
                m = new Magazine();
                m.fid = "f" + (st.nextId++);
                m.uidStr = c.me().uidStr;
                m.createdAt = System.currentTimeMillis();
                st.magazines.put(m.fid, m);
            } else if (!m.uidStr.equals(c.me().uidStr)) {
                throw new Fail(1, "只能修改自己的合集");
            }
            m.title = c.s("title");
            m.description = c.s("description");
            m.privateFlag = c.i("privateFlag", 0);
            m.tid = c.i("tid", m.tid);
            m.updateTime = System.currentTimeMillis();
            byte[] cover = c.files.get("cover");
            if (cover != null) {
                m.cover = st.saveUpload("cover.jpg", cover);
            }
            return st.magazineJson(m, c.me());
        });
        s.route(ApiPaths.DELETE_FAVORITE, c -> {
            Magazine m = magazine(st, c.s("fid"));
            if (!m.uidStr.equals(c.me().uidStr)) {
                throw new Fail(1, "只能删除自己的合集");
            }
            st.magazines.remove(m.fid);
            return null;
        });
        s.route(ApiPaths.COLLECT_MAGAZINE, c -> {
            Content q = content(st, c.s("qidStr"));
            for (String fid : fids(c)) {
                Magazine m = magazine(st, fid);
                if (!m.items.contains(q.qidStr)) {
                    m.items.add(q.qidStr);
                    m.updateTime = System.currentTimeMillis();
                }
            }
            q.collectors.add(c.me().uidStr);
            return null;
        });
        s.route(ApiPaths.UNCOLLECT_MAGAZINE, c -> {
            Content q = content(st, c.s("qidStr"));
            for (String fid : fids(c)) {
                magazine(st, fid).items.remove(q.qidStr);
            }
            q.collectors.remove(c.me().uidStr);
            return null;
        });
        s.route("/dada/collection/del", c -> {
            Content q = content(st, c.s("qid").isEmpty() ? c.s("qidStr") : c.s("qid"));
            magazine(st, c.s("mid")).items.remove(q.qidStr);
            return o("upCount", q.ups.size(), "downCount", q.downs.size());
        });
        s.route(ApiPaths.COLLECT_QUESTION, c -> {
            Content q = content(st, c.s("qidStr"));
            Magazine m = c.has("fid") ? magazine(st, c.s("fid")) : defaultMagazine(st, c.me());
            if (!m.items.contains(q.qidStr)) {
                m.items.add(q.qidStr);
            }
            q.collectors.add(c.me().uidStr);
            JsonArray fidArray = new JsonArray();
            fidArray.add(m.fid);
            return o("count", m.items.size(), "fid", m.fid, "title", m.title, "fidArray", fidArray,
                    "displayArray", new JsonArray());
        });
        for (String path : new String[] {ApiPaths.FOLLOW_ADD, ApiPaths.FOLLOW_REMOVE, "/dada/magazine/focus"}) {
            s.route(path, c -> {
                Magazine m = magazine(st, c.has("fid") ? c.s("fid") : c.s("mid"));
                boolean add = path.equals(ApiPaths.FOLLOW_ADD) || (path.equals("/dada/magazine/focus") && c.i("type", 1) == 1);
                if (add) {
                    m.fans.add(c.me().uidStr);
                    st.notice(m.uidStr, 7, c.me(), m.fid, c.me().nickName + " 关注了你的合集");
                } else {
                    m.fans.remove(c.me().uidStr);
                }
                return null;
            });
        }
        s.route(ApiPaths.FAVORITE_DETAIL, c -> {
            Magazine m = magazine(st, c.s("fid"));
            List<Comment> comments = st.commentsOf(m.fid, -1);
            return o("user", st.userJson(st.user(m.uidStr), c.me()), "topic", st.topicJson(st.topic(m.tid), c.me()),
                    "cover", Store.photo(m.cover), "fid", m.fid, "title", m.title, "introduce", m.description,
                    "description", m.description, "privateFlag", m.privateFlag, "focusCount", m.fans.size(),
                    "commentCount", comments.size(), "postCount", m.items.size(), "updateTime", m.updateTime,
                    "isFocus", m.fans.contains(c.me().uidStr) ? 1 : 0);
        });
        s.route(ApiPaths.SHARE_MAGAZINE, c -> {
            magazine(st, c.s("fid"));
            return null;
        });
        s.route(ApiPaths.MAGAZINE_LIST, c -> magazines(st, c, m -> m.uidStr.equals(c.me().uidStr)));
        s.route(ApiPaths.MY_FAVORITE_LIST, c -> magazines(st, c, m -> m.uidStr.equals(c.me().uidStr)));
        s.route(ApiPaths.USER_FAVORITE_LIST, c -> magazines(st, c, m -> m.uidStr.equals(c.has("uidStr") ? c.s("uidStr") : c.me().uidStr)
                && (m.privateFlag == 0 || m.uidStr.equals(c.me().uidStr))));
        s.route(ApiPaths.FOCUS_FAVORITE_LIST, c -> magazines(st, c, m -> m.fans.contains(c.me().uidStr)));
        s.route(ApiPaths.TOPIC_FAVORITE_LIST, c -> magazines(st, c, m -> m.privateFlag == 0
                && (m.tid == c.i("tid", -1) || String.valueOf(m.tid).equals(c.s("tidStr")))));
        s.open(ApiPaths.APP_DR_MAGAZINE_LIST, c -> magazines(st, c, m -> m.privateFlag == 0));
        s.route(ApiPaths.SEARCH_FAVORITE, c -> magazines(st, c, m -> m.privateFlag == 0 && m.title.contains(c.s("title"))));
        s.route("/dada/magazine/recommend", c -> o("magazineArray", magazines(st, c, m -> m.privateFlag == 0)));
    }

    interface MagazineFilter {
        boolean keep(Magazine m);
    }

    static JsonArray magazines(Store st, Call c, MagazineFilter filter) {
        JsonArray list = new JsonArray();
        List<Magazine> all = new ArrayList<>(st.magazines.values());
        all.sort((a, b) -> Long.compare(b.updateTime, a.updateTime));
        for (Magazine m : all) {
            if (filter.keep(m)) {
                list.add(st.magazineJson(m, c.user));
            }
        }
        return list;
    }

    static Magazine defaultMagazine(Store st, User u) {
        for (Magazine m : st.magazines.values()) {
            if (m.uidStr.equals(u.uidStr)) {
                return m;
            }
        }
        Magazine m = new Magazine();
        m.fid = "f" + (st.nextId++);
        m.uidStr = u.uidStr;
        m.title = "默认合集";
        m.createdAt = System.currentTimeMillis();
        m.updateTime = m.createdAt;
        st.magazines.put(m.fid, m);
        return m;
    }

    static List<String> fids(Call c) {
        List<String> fids = c.list("fidArray");
        if (fids.isEmpty() && c.has("fid")) {
            fids.add(c.s("fid"));
        }
        return fids;
    }

    static void addToMagazines(Store st, Call c, Content p) {
        for (String fid : c.list("fidArray")) {
            Magazine m = st.magazines.get(fid);
            if (m != null && m.uidStr.equals(c.me().uidStr)) {
                m.items.add(p.qidStr);
            }
        }
    }

    static void feed(StandInServer s, Store st, String path, Filter filter) {
        s.route(path, c -> {
            List<Content> list = new ArrayList<>();
            for (Content q : st.contents.values()) {
                if (st.visible(q, c.me()) && filter.keep(q, c)) {
                    list.add(q);
                }
            }
            return st.feeds(Store.page(list, c.i("feedId", 0), c.i("count", 15)), c.me());
        });
    }

    /** Items of the magazine named by fid (all live questions without one), newest or by praise. */
    static JsonArray magazineFeed(Store st, Call c, boolean hottest) {
        Magazine m = st.magazines.get(c.s("fid"));
        List<Content> list = new ArrayList<>();
        for (Content q : st.contents.values()) {
            if (st.visible(q, c.me()) && (m == null ? q.kind == 1 : m.items.contains(q.qidStr))) {
                list.add(q);
            }
        }
        if (hottest) {
            list.sort((a, b) -> Integer.compare(b.ups.size(), a.ups.size()));
            return st.feeds(Store.pageNo(list, 1 + skipped(list, c.i("feedId", 0)), c.i("count", 15)), c.me());
        }
        return st.feeds(Store.page(list, c.i("feedId", 0), c.i("count", 15)), c.me());
    }

    /** The page after the item with this feedId, for lists not sorted by feedId. */
    static int skipped(List<Content> list, int feedId) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).feedId == feedId) {
                return (i + 1) / 15;
            }
        }
        return 0;
    }

    /** A topic's questions; the up/down lists (type 1 精华, 2 天坑) hold those voted up or down, the rank most votes first. */
    static JsonArray questionList(Store st, Call c, boolean byPraise) {
        List<Content> list = st.questions(c.i("tid", 0));
        java.util.function.Function<Content, Integer> votes = q -> (c.i("type", 1) == 2 ? q.downs : q.ups).size();
        if (c.has("type")) {
            list.removeIf(q -> votes.apply(q) == 0);
        }
        if (byPraise) {
            list.sort((a, b) -> Integer.compare(votes.apply(b), votes.apply(a)));
        }
        JsonArray out = new JsonArray();
        for (Content q : byPraise ? list : Store.page(list, c.i("qid", 0), c.i("count", 20))) {
            if (out.size() < c.i("count", 20)) {
                out.add(st.questionJson(q, c.user));
            }
        }
        return out;
    }

    /** Deletes the caller's own question or post named by qidStr, also from the magazines holding it. */
    static Content delete(Store st, Call c) {
        Content q = content(st, c.s("qidStr"));
        if (!q.uidStr.equals(c.me().uidStr)) {
            throw new Fail(1, "只能删除自己的内容");
        }
        st.contents.remove(q.qidStr);
        for (Magazine m : st.magazines.values()) {
            m.items.remove(q.qidStr);
        }
        return q;
    }

    static Content content(Store st, String qidStr) {
        Content q = st.content(qidStr);
        if (q == null) {
            throw new Fail(1, "已下线该问题");
        }
        return q;
    }

    static Comment comment(Store st, int id) {
        Comment c = st.comments.get(id);
        if (c == null) {
            throw new Fail(1, "评论不存在");
        }
        return c;
    }

    static Magazine magazine(Store st, String fid) {
        Magazine m = st.magazines.get(fid);
        if (m == null) {
            throw new Fail(1, "合集不存在");
        }
        return m;
    }

    static void toggle(java.util.Set<String> set, String uid) {
        if (!set.remove(uid)) {
            set.add(uid);
        }
    }

    /** Takes the question or post offline (status 3) when the caller is its topic's admin. */
    static void offline(Store st, Call c, Content q) {
        if (!st.isTopicAdmin(q.tid, c.me().uidStr)) {
            throw new Fail(1, "只有话题管理员可以下线");
        }
        q.status = 3;
    }

    /** type 1 up, 2 down; a repeat takes the vote back. */
    static void vote(Content q, User u, int type) {
        if (type == 2) {
            q.ups.remove(u.uidStr);
            toggle(q.downs, u.uidStr);
        } else {
            q.downs.remove(u.uidStr);
            toggle(q.ups, u.uidStr);
        }
    }

    static JsonObject addComment(Store st, Call c, String target, int type, int parentId) {
        if (c.s("content").trim().isEmpty() && c.files.isEmpty()) {
            throw new Fail(1, "评论内容不能为空");
        }
        if (st.content(target) == null && st.magazines.get(target) == null) {
            throw new Fail(1, "已下线该问题");
        }
        Comment cm = st.newComment(target, type, c.me(), c.s("content"), parentId);
        for (Map.Entry<String, byte[]> f : c.files.entrySet()) {
            if (f.getKey().startsWith("photo_")) {
                cm.pictures.add(st.saveUpload(f.getKey() + ".jpg", f.getValue()));
            }
        }
        Content q = st.content(target);
        if (q != null && parentId == 0) {
            st.notice(q.uidStr, 1, c.me(), q.qidStr, c.me().nickName + " 评论了你的内容");
        }
        return st.commentJson(cm, c.me());
    }

    static JsonObject createQuestion(Store st, Call c) {
        String name = c.s("questionName").trim();
        if (name.isEmpty() || c.s("correctAnswer").trim().isEmpty()) {
            throw new Fail(1, "请填写题目和正确答案");
        }
        int tid = c.has("tid") ? c.i("tid", 0) : TopicPlayRoutes.parseInt(c.s("tidStr"));
        if (st.topic(tid) == null) {
            throw new Fail(1, "请选择兴趣");
        }
        List<String> wrong = new ArrayList<>();
        for (String key : new String[] {"wrongAnswer1", "wrongAnswer2", "wrongAnswer3"}) {
            if (c.has(key)) {
                wrong.add(c.s(key));
            }
        }
        Content q = c.has("qidStr") ? st.content(c.s("qidStr")) : null;
        if (q == null || !q.uidStr.equals(c.me().uidStr)) {
            q = st.newContent(1, c.me().uidStr, tid, name);
            q.createdAt = System.currentTimeMillis();
        }
        q.tid = tid;
        q.text = name;
        q.correct = c.s("correctAnswer");
        q.wrong = wrong.toArray(new String[0]);
        q.explanation = c.s("questionExplanation");
        q.visibleStatus = c.i("visibleStatus", 0);
        q.status = 0;
        byte[] pic = c.files.get("pic");
        if (pic != null) {
            q.picUrl = st.saveUpload("pic.jpg", pic);
        } else if (c.has("picName")) {
            q.picUrl = c.s("picName");
        }
        byte[] voice = c.files.get("voice");
        if (voice != null) {
            // the app plays a voice from its voice base URL (/voice/) followed by voiceName
            q.voiceName = st.saveUpload("voice.m4a", voice).substring(1);
            q.duration = c.i("duration", 0);
        }
        addToMagazines(st, c, q);
        int auditCount = 0;
        for (Content other : st.contents.values()) {
            if (other.kind == 1 && other.status == 0) {
                auditCount++;
            }
        }
        return o("reward", "审核通过后奖励10金币", "questionMedalUrl", "/img/medal/question.png",
                "upCount", q.ups.size(), "auditCount", auditCount, "needCount", 3, "qidStr", q.qidStr);
    }

    /** ParseThirdLinkInfo: the playable address of a post's video link; a deleted post's is gone. */
    static JsonObject thirdLink(Store st, Call c) {
        Content p = st.content(c.s("qidStr"));
        if (p == null || p.link == null) {
            return o("status", "source_vanish");
        }
        String playable = p.link.replaceFirst("[?#].*$", "").replaceFirst("/+$", "") + ".mp4";
        return o("status", "", "url", p.link, "embedUrl", playable, "duration", 60,
                "expireTime", System.currentTimeMillis() + 3600000L);
    }

    static JsonObject parseLink(Store st, Call c) {
        String url = c.s("url");
        if (url.isEmpty() && c.has("qidStr")) {
            url = "drfun://post?qidStr=" + c.s("qidStr");
        }
        if (url.isEmpty()) {
            throw new Fail(1, "链接无效");
        }
        String host = url.replaceFirst("^[a-z]+://", "");
        int slash = host.indexOf('/');
        String name = slash < 0 ? host : host.substring(0, slash);
        return o("like_count", 0, "unique_id", Integer.toHexString(url.hashCode()), "url", url, "name", name,
                "icon", "/img/link.png", "cover", "/img/link_cover.png", "embedUrl", url, "vendor", name,
                "status", "ok", "type", 0, "duration", 0, "expireTime", 0);
    }
}
