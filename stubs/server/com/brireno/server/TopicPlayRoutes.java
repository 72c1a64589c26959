/*
 * Part of the stand-in API server written for this project (see StandInServer): topic categories,
 * lists, detail, follow, square, ranks and play: match (a robot opponent with its own answers when
 * nobody waits), challenges, upload result (encryptStr decoded with util.KeyedStringCodec and the
 * key util.Constants gives), which moves score, level and the rank lists.
 */
package com.brireno.server;

import static com.brireno.server.Store.o;

import com.brireno.drfun.analytics.ApiEndpoints.ApiPaths;
import com.brireno.server.StandInServer.Call;
import com.brireno.server.StandInServer.Fail;
import com.brireno.server.Store.Challenge;
import com.brireno.server.Store.Content;
import com.brireno.server.Store.Topic;
import com.brireno.server.Store.User;
import com.brireno.util.Constants;
import com.brireno.util.KeyedStringCodec;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class TopicPlayRoutes {

    static final int QUESTIONS_PER_GAME = 7;

    private TopicPlayRoutes() {
    }

    static void register(StandInServer s, Store st) {
        s.open(ApiPaths.TOPIC_CATEGORIES, c -> {
            JsonArray list = new JsonArray();
            for (Store.Category cat : st.categories.values()) {
                list.add(st.categoryJson(cat, c.user));
            }
            return list;
        });
        s.open(ApiPaths.TOPIC_LIST, c -> {
            JsonArray list = new JsonArray();
            int cid = c.i("cid", 0);
            for (Topic t : st.topics.values()) {
                if ((cid == 0 || t.cid == cid) && list.size() < Math.max(1, c.i("count", 100))) {
                    list.add(st.topicJson(t, c.user));
                }
            }
            return list;
        });
        s.open(ApiPaths.INTEREST_RECOMMEND_LIST, c -> {
            JsonArray list = new JsonArray();
            for (Store.Category cat : st.categories.values()) {
                JsonObject json = st.categoryJson(cat, c.user);
                list.add(o("categoryName", cat.name, "topicArray", json.get("topicArray")));
            }
            return list;
        });
        s.route(ApiPaths.INTEREST_SUBMIT, c -> {
            List<String> tids = c.list("tidArray");
            if (tids.size() < 4) {
                throw new Fail(1, "至少关注4个兴趣");
            }
            for (String tid : tids) {
                st.followTopic(c.me(), parseInt(tid));
            }
            return null;
        });
        s.open(ApiPaths.TOPIC_DETAIL, c -> topicData(st, c));
        s.open(ApiPaths.TOPIC_INFO, c -> topicData(st, c));
        s.route(ApiPaths.FOLLOW_TOPIC, c -> {
            st.followTopic(c.me(), topicOf(st, c).tid);
            return null;
        });
        s.route(ApiPaths.UNFOLLOW_TOPIC, c -> {
            st.unfollowTopic(c.me(), topicOf(st, c).tid);
            return null;
        });
        s.route(ApiPaths.TOPIC_FOCUS_CHECK, c -> o("check", c.me().topics.contains(topicOf(st, c).tid) ? 1 : 0));
        s.route(ApiPaths.TOPIC_YIZHAN_COUNT, c -> {
            Topic t = topicOf(st, c);
            int count = 0;
            for (Challenge ch : st.challenges.values()) {
                if (ch.tid == t.tid && ch.replays.containsKey(c.me().uidStr)) {
                    count++;
                }
            }
            return o("yizhanCount", count);
        });
        s.route(ApiPaths.PATH_GET_USER_TOPICS, c -> {
            User u = c.has("uidStr") ? st.user(c.s("uidStr")) : c.me();
            if (u == null) {
                throw new Fail(1, "用户不存在");
            }
            JsonArray list = new JsonArray();
            for (int tid : u.topics) {
                list.add(levelInfo(st, st.topic(tid), u));
            }
            return list;
        });
        s.open(ApiPaths.SQUARE_TOPICS, c -> {
            List<Topic> all = new ArrayList<>(st.topics.values());
            JsonArray picks = new JsonArray();
            JsonArray popular = new JsonArray();
            JsonArray recent = new JsonArray();
            JsonArray updated = new JsonArray();
            for (Topic t : all) {
                picks.add(st.topicJson(t, c.user));
            }
            all.sort((a, b) -> Integer.compare(b.playCount + b.fans.size(), a.playCount + a.fans.size()));
            for (Topic t : all) {
                popular.add(st.topicJson(t, c.user));
                if (c.user != null && c.user.topicScore.containsKey(t.tid)) {
                    recent.add(st.topicJson(t, c.user));
                }
            }
            List<Content> latest = Store.page(st.questions(0), 0, 100);
            List<Integer> seen = new ArrayList<>();
            for (Content q : latest) {
                if (!seen.contains(q.tid) && st.topic(q.tid) != null) {
                    seen.add(q.tid);
                    updated.add(st.topicJson(st.topic(q.tid), c.user));
                }
            }
            return o("staffPicksTopicArray", picks, "popularTopicArray", popular,
                    "recentlyPlayedTopicArray", recent, "updatedTopicArray", updated);
        });
        s.open(ApiPaths.SQUARE_RANK, c -> {
            int tid = c.has("tid") || c.has("tidStr") ? topicOf(st, c).tid : 0;
            JsonArray list = new JsonArray();
            list.add(rankInfo(st, "总榜", tid, c.user));
            list.add(rankInfo(st, "胜场榜", -1, c.user));
            return list;
        });
        s.open("/dada/game/rank", c -> {
            int tid = c.i("tid", 0);
            List<User> ranked = ranked(st, tid);
            JsonArray top = new JsonArray();
            JsonArray mine = new JsonArray();
            int queryType = c.i("queryType", 1);
            for (User u : ranked) {
                if (c.user != null && (queryType == 0 && u != c.user && !c.user.following.contains(u.uidStr)
                        || queryType == 2 && !u.school.equals(c.user.school) || queryType == 3 && !u.city.equals(c.user.city))) {
                    continue;
                }
                JsonObject r = o("itemType", 0, "avatarName", u.avatar, "headerTitle", "", "headerTips", "",
                        "nickName", u.nickName, "userType", 0, "male", u.male, "uidStr", u.uidStr, "uid", u.uid,
                        "level", Store.level(score(u, tid)),
                        "score", score(u, tid), "rank", top.size() + 1, "city", u.city);
                top.add(r);
                if (c.user == u) {
                    mine.add(r);
                }
            }
            return o("topRankArray", top, "myRankArray", mine);
        });
        s.open("/dada/topic/daren/rank", c -> {
            int tid = c.i("tid", 0);
            JsonArray day = new JsonArray();
            JsonArray contributors = new JsonArray();
            for (User u : ranked(st, tid)) {
                day.add(o("uid", u.uid, "uidStr", u.uidStr, "nickName", u.nickName, "avatarName", u.avatar,
                        "level", Store.level(score(u, tid)), "score", score(u, tid)));
                int count = 0;
                for (Content q : st.questions(tid)) {
                    if (q.uidStr.equals(u.uidStr)) {
                        count++;
                    }
                }
                if (count > 0) {
                    contributors.add(o("uid", u.uid, "uidStr", u.uidStr, "nickName", u.nickName, "avatarName", u.avatar,
                            "level", Store.level(score(u, tid)), "score", score(u, tid), "questionCount", count));
                }
            }
            return o("dayRankArray", day, "allRankArray", day, "questionRankArray", contributors);
        });
        s.open("/dada/topic/recent/player", c -> {
            JsonArray list = new JsonArray();
            for (User u : ranked(st, c.i("tid", 0))) {
                list.add(o("lastPlayTime", "", "isShowLevelName", true, "user", st.userJson(u, c.user), "auditLevel", 0));
            }
            return list;
        });
        s.open("/dada/topic/auditTeam/list", c -> new JsonArray());

        // play
        for (String path : new String[] {ApiPaths.PLAY_SCRIPT_PATH, ApiPaths.challengePath, ApiPaths.webChallengePath,
                ApiPaths.CHALLENGE_QUESTION_GET, ApiPaths.WEB_GAME_MATCH, "/dada/user/competition/question/get"}) {
            s.route(path, c -> playScript(st, c));
        }
        s.route(ApiPaths.CHALLENGE_QUESTIONS, c -> questionModels(st, challenge(st, c), c.me()));
        s.route(ApiPaths.WEB_GAME_QUESTIONS, c -> questionModels(st, challenge(st, c), c.me()));
        s.route(ApiPaths.BOUNDLESS_QUESTIONS, c -> {
            Challenge ch = st.challenges.get(c.s("challengeIdStr"));
            if (ch == null) {
                ch = newChallenge(st, 0, c.me().uidStr, null);
            }
            return questionModels(st, ch, c.me());
        });
        for (String path : new String[] {ApiPaths.UPLOAD_RESULT, ApiPaths.UPLOAD_RESULT_NO_TYPE,
                ApiPaths.WEB_GAME_UPLOAD_RESULT}) {
            s.route(path, c -> upload(st, c));
        }
        s.route(ApiPaths.CHALLENGE_RESULT, c -> resultInfo(st, challenge(st, c), c.me()));
        s.route("/dada/challenge/user/get", c -> {
            Challenge ch = challenge(st, c);
            User rival = st.user(c.me().uidStr.equals(ch.fromUid) ? ch.toUid : ch.fromUid);
            return o("rivalUser", st.userJson(rival, c.me()), "challengeType", 1, "challengeIdStr", ch.challengeIdStr,
                    "rivalReplay", rival == null ? new JsonArray() : replay(ch, rival.uidStr),
                    "rivalCurrentScore", currentScore(st, rival, ch.tid));
        });
        for (String path : new String[] {ApiPaths.CHALLENGE_CANCEL_PATH, ApiPaths.cancelChallengePath,
                ApiPaths.CHALLENGE_QUIT, ApiPaths.WEB_GAME_QUIT}) {
            s.route(path, c -> {
                Challenge ch = challenge(st, c);
                ch.state = 4;
                return path.equals(ApiPaths.cancelChallengePath) ? o("challengeIdStr", ch.challengeIdStr) : null;
            });
        }
        s.route(ApiPaths.cancelMatchPath, c -> {
            st.waiting.values().remove(c.me().uidStr);
            return null;
        });
        s.route(ApiPaths.WEB_GAME_CANCEL_MATCH, c -> {
            st.waiting.values().remove(c.me().uidStr);
            return null;
        });
        s.route(ApiPaths.CHALLENGE_TIMEOUT, c -> {
            Challenge ch = challenge(st, c);
            ch.state = 5;
            return null;
        });
        s.route(ApiPaths.CHALLENGE_REFUSE, c -> answerChallenge(st, c, false));
        s.route(ApiPaths.CHALLENGE_RESPOND, c -> answerChallenge(st, c, c.i("type", 1) != 2));
        s.route(ApiPaths.CHALLENGE_HANDLE, c -> answerChallenge(st, c, c.i("type", 1) != 2));
        s.route(ApiPaths.MESSAGE_CHALLENGE_REPLY, c -> answerChallenge(st, c, c.i("type", 1) == 1));
        s.route(ApiPaths.CHALLENGE_PATH, c -> answerChallenge(st, c, c.i("type", 1) != 2));
        s.route(ApiPaths.CHALLENGE_SHARE, c -> {
            challenge(st, c);
            c.me().coins += 5;
            return null;
        });
        s.route(ApiPaths.CHALLENGE_NOTICE, c -> {
            JsonArray list = new JsonArray();
            for (Challenge ch : st.challenges.values()) {
                if (c.me().uidStr.equals(ch.toUid) && ch.state == 0) {
                    list.add(challengeInfo(st, ch, c.me()));
                }
            }
            return o("challengeCount", list.size(), "challengeArray", list);
        });
        s.route(ApiPaths.MESSAGE_CHALLENGE_LIST, c -> {
            JsonArray list = new JsonArray();
            for (Challenge ch : st.challenges.values()) {
                if (c.me().uidStr.equals(ch.toUid) && ch.state == 0) {
                    list.add(o("challengeIdStr", ch.challengeIdStr, "time", ch.time, "introduce", "向你发起了挑战",
                            "id", ch.challengeIdStr.hashCode(), "user", st.userJson(st.user(ch.fromUid), c.me()),
                            "topic", st.topicJson(st.topic(ch.tid), c.me())));
                }
            }
            return list;
        });
        s.route(ApiPaths.challengeHistory, c -> {
            JsonArray list = new JsonArray();
            for (Challenge ch : st.challenges.values()) {
                if (c.me().uidStr.equals(ch.fromUid) || c.me().uidStr.equals(ch.toUid)) {
                    list.add(challengeInfo(st, ch, c.me()));
                }
            }
            return list;
        });
        s.route("/dada/hall/challenge/list", c -> {
            JsonArray list = new JsonArray();
            for (Challenge ch : st.challenges.values()) {
                if (ch.state == 0 && ch.toUid == null) {
                    list.add(challengeInfo(st, ch, c.me()));
                }
            }
            return list;
        });
        s.open(ApiPaths.LATEST_CHALLENGES, c -> latest(st, c, 0));
        s.open(ApiPaths.TOPIC_LATEST_CHALLENGES, c -> latest(st, c, topicOf(st, c).tid));
        s.route(ApiPaths.CHALLENGE_TOPICS, c -> {
            User rival = st.user(c.s("rivalUidStr"));
            JsonArray his = new JsonArray();
            JsonArray together = new JsonArray();
            JsonArray yours = new JsonArray();
            for (Topic t : st.topics.values()) {
                boolean mine = c.me().topics.contains(t.tid);
                boolean theirs = rival != null && rival.topics.contains(t.tid);
                JsonObject json = st.topicJson(t, c.me());
                if (mine && theirs) {
                    together.add(json);
                } else if (mine) {
                    yours.add(json);
                } else if (theirs) {
                    his.add(json);
                }
            }
            return o("his", his, "together", together, "yours", yours);
        });
        s.route(ApiPaths.BOUNDLESS_AD_RESULT, c -> {
            JsonObject payload = decode(c);
            int score = payload.has("score") ? payload.get("score").getAsInt() : 0;
            int rate = 2;
            c.me().coins += score * (rate - 1);
            return o("rate", rate, "score", score * rate);
        });
        s.route(ApiPaths.BOUNDLESS_AD_REWARD, c -> {
            decode(c);
            c.me().coins += 10;
            return null;
        });
        s.route(ApiPaths.BOUNDLESS_RESULT_AD_REWARD, c -> {
            JsonObject payload = decode(c);
            int score = payload.has("score") ? payload.get("score").getAsInt() : 0;
            return o("rate", 2, "score", score * 2);
        });
    }

    static int parseInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The topic named by tid or tidStr. */
    static Topic topicOf(Store st, Call c) {
        int tid = c.has("tid") ? c.i("tid", 0) : parseInt(c.s("tidStr"));
        Topic t = st.topic(tid);
        if (t == null) {
            throw new Fail(1, "兴趣不存在");
        }
        return t;
    }

    static JsonObject topicData(Store st, Call c) {
        Topic t = topicOf(st, c);
        JsonArray auditors = new JsonArray();
        return o("topicInfo", st.topicJson(t, c.user), "levelInfo", c.user == null ? null : levelInfo(st, t, c.user),
                "auditorArray", auditors);
    }

    static JsonObject levelInfo(Store st, Topic t, User u) {
        int score = score(u, t.tid);
        int questions = 0;
        for (Content q : st.questions(t.tid)) {
            if (q.uidStr.equals(u.uidStr)) {
                questions++;
            }
        }
        int plays = 0;
        int wins = 0;
        for (Challenge ch : st.challenges.values()) {
            if (ch.tid == t.tid && ch.replays.containsKey(u.uidStr)) {
                plays++;
                if (result(ch, u.uidStr) == 1) {
                    wins++;
                }
            }
        }
        return o("topic", st.topicJson(t, u), "levelTitle", "Lv." + Store.level(score),
                "upLevelRate", (score % 300) / 300.0, "winRate", plays == 0 ? 0 : wins * 100 / plays,
                "questionCount", questions, "explainCount", 0, "postCount", 0, "myFavoriteCount", 0,
                "playCount", plays, "yizhanCount", plays);
    }

    static int score(User u, int tid) {
        if (u == null) {
            return 0;
        }
        if (tid <= 0) {
            int sum = 0;
            for (int s : u.topicScore.values()) {
                sum += s;
            }
            return tid == -1 ? u.wins : sum;
        }
        Integer s = u.topicScore.get(tid);
        return s == null ? 0 : s;
    }

    static List<User> ranked(Store st, int tid) {
        List<User> list = new ArrayList<>();
        for (User u : st.users.values()) {
            if (score(u, tid) > 0) {
                list.add(u);
            }
        }
        list.sort((a, b) -> Integer.compare(score(b, tid), score(a, tid)));
        return list;
    }

    static JsonObject rankInfo(Store st, String name, int tid, User viewer) {
        JsonArray top = new JsonArray();
        JsonObject mine = null;
        int rank = 0;
        for (User u : ranked(st, tid)) {
            rank++;
            JsonObject r = o("rank", String.valueOf(rank), "score", score(u, tid), "user", st.userJson(u, viewer));
            if (rank <= 10) {
                top.add(r);
            }
            if (u == viewer) {
                mine = r;
            }
        }
        if (mine == null && viewer != null) {
            mine = o("rank", "", "score", 0, "user", st.userJson(viewer, viewer));
        }
        return o("rankName", name, "topRankArray", top, "myRank", mine);
    }

    // ---- play

    static Challenge newChallenge(Store st, int tid, String fromUid, String toUid) {
        List<Content> pool = st.questions(tid);
        if (pool.isEmpty()) {
            throw new Fail(1, "该兴趣还没有题目");
        }
        Collections.shuffle(pool, st.random);
        Challenge ch = new Challenge();
        ch.challengeIdStr = "c" + (st.nextId++);
        ch.tid = tid;
        ch.fromUid = fromUid;
        ch.toUid = toUid;
        ch.time = System.currentTimeMillis();
        for (int i = 0; i < QUESTIONS_PER_GAME; i++) {
            ch.questions.add(pool.get(i % pool.size()).qidStr);
        }
        st.challenges.put(ch.challengeIdStr, ch);
        Topic t = st.topic(tid);
        if (t != null) {
            t.playCount++;
        }
        return ch;
    }

    static Challenge challenge(Store st, Call c) {
        Challenge ch = st.challenges.get(c.s("challengeIdStr"));
        if (ch == null) {
            throw new Fail(1, "挑战不存在");
        }
        return ch;
    }

    /**
     * Answers a match or challenge: with a challengeIdStr the stored one (answering a challenge), with a
     * rivalUidStr a new challenge to that user, else a match with whoever waits on the topic or a robot.
     */
    static JsonObject playScript(Store st, Call c) {
        User me = c.me();
        Challenge ch = c.has("challengeIdStr") ? st.challenges.get(c.s("challengeIdStr")) : null;
        User rival;
        int challengeType = 1;
        if (ch != null) {
            rival = st.user(me.uidStr.equals(ch.fromUid) ? ch.toUid : ch.fromUid);
            if (ch.toUid == null && !me.uidStr.equals(ch.fromUid)) {
                ch.toUid = me.uidStr;
            }
            ch.state = 1;
        } else {
            Topic t = c.has("tid") ? st.topic(c.i("tid", 0)) : null;
            int tid = t == null ? st.topics.keySet().iterator().next() : t.tid;
            if (c.has("rivalUidStr")) {
                rival = st.user(c.s("rivalUidStr"));
                if (rival == null) {
                    throw new Fail(1, "对手不存在");
                }
                if (rival.blackUsers.contains(me.uidStr)) {
                    throw new Fail(1, "对方暂时不接受你的挑战");
                }
                ch = newChallenge(st, tid, me.uidStr, rival.uidStr);
                st.notice(rival.uidStr, 4, me, ch.challengeIdStr, me.nickName + " 向你发起了挑战");
            } else {
                String waiter = st.waiting.get(tid);
                Challenge open = null;
                if (waiter != null && !waiter.equals(me.uidStr)) {
                    for (Challenge x : st.challenges.values()) {
                        if (x.tid == tid && waiter.equals(x.fromUid) && x.toUid == null && x.state == 0) {
                            open = x;
                        }
                    }
                }
                if (open != null) {
                    st.waiting.remove(tid);
                    ch = open;
                    ch.toUid = me.uidStr;
                    ch.state = 1;
                    rival = st.user(waiter);
                } else {
                    rival = robot(st, me);
                    ch = newChallenge(st, tid, me.uidStr, rival.uidStr);
                    robotAnswers(st, ch, rival);
                }
            }
        }
        Topic t = st.topic(ch.tid);
        return o("drfunFlag", rival != null && rival.robot ? 1 : 0, "type", c.i("type", 0), "cid", t == null ? 0 : t.cid, "tid", ch.tid,
                "tname", t == null ? "" : t.name, "topic", st.topicJson(t, me), "questions", questionModels(st, ch, me),
                "challengeType", challengeType, "user", st.userJson(me, me), "challengeIdStr", ch.challengeIdStr,
                "comIdStr", c.s("competitionIdStr"), "rivalUser", st.userJson(rival, me),
                "userReplay", replay(ch, me.uidStr), "rivalReplay", rival == null ? new JsonArray() : replay(ch, rival.uidStr),
                "userCurrentScore", currentScore(st, me, ch.tid), "rivalCurrentScore", currentScore(st, rival, ch.tid));
    }

    static User robot(Store st, User me) {
        List<User> robots = new ArrayList<>();
        for (User u : st.users.values()) {
            if (u.robot && u != me) {
                robots.add(u);
            }
        }
        if (robots.isEmpty()) {
            User r = st.newUser(null);
            r.robot = true;
            r.newUserFlag = 0;
            return r;
        }
        return robots.get(st.random.nextInt(robots.size()));
    }

    /** The robot answers right about two times in three, in 2 to 8 seconds, scored as the app scores. */
    static void robotAnswers(Store st, Challenge ch, User robot) {
        JsonArray replay = new JsonArray();
        int total = 0;
        for (int i = 0; i < ch.questions.size(); i++) {
            Content q = st.content(ch.questions.get(i));
            int answerSeq = answerSeq(ch, i, q);
            boolean right = st.random.nextInt(3) != 0;
            int choose = right ? answerSeq : (answerSeq + 1 + st.random.nextInt(3)) % 4;
            long answerTime = 2000 + st.random.nextInt(6000);
            int score = right ? (int) ((10000 - answerTime) / 1000 + 11) * (i == ch.questions.size() - 1 ? 2 : 1) : 0;
            total += score;
            replay.add(o("qidStr", q.qidStr, "answerTime", answerTime, "chooseSeq", choose, "score", score, "stepSeq", i));
        }
        ch.replays.put(robot.uidStr, replay);
        ch.scores.put(robot.uidStr, total);
    }

    /** Options are shown in an order fixed per challenge and step; answerSeq is where the right one sits. */
    static int answerSeq(Challenge ch, int step, Content q) {
        return Math.abs((ch.challengeIdStr + step + q.qidStr).hashCode()) % Math.max(1, q.wrong.length + 1);
    }

    static JsonArray questionModels(Store st, Challenge ch, User viewer) {
        JsonArray list = new JsonArray();
        String key = Constants.getCachedKey();
        for (int i = 0; i < ch.questions.size(); i++) {
            Content q = st.content(ch.questions.get(i));
            int seq = answerSeq(ch, i, q);
            List<String> answers = new ArrayList<>();
            for (String w : q.wrong) {
                answers.add(w);
            }
            answers.add(seq, q.correct);
            list.add(o("id", q.feedId, "qid", q.feedId, "qidStr", q.qidStr, "answerSeq", seq, "step", i,
                    "type", q.voiceName != null ? 2 : q.picUrl == null ? 0 : 1, "questionPicName", q.picUrl == null ? "" : q.picUrl,
                    "nickName", st.user(q.uidStr) == null ? "" : st.user(q.uidStr).nickName,
                    "questionName", q.text, "questionNameEncrypt", KeyedStringCodec.encode(key, q.text),
                    "answerArray", answers, "voiceName", q.voiceName == null ? "" : q.voiceName, "user", st.userJson(st.user(q.uidStr), viewer)));
        }
        return list;
    }

    static JsonArray replay(Challenge ch, String uidStr) {
        JsonArray r = ch.replays.get(uidStr);
        return r == null ? new JsonArray() : r;
    }

    static JsonObject currentScore(Store st, User u, int tid) {
        if (u == null) {
            return null;
        }
        int score = score(u, tid);
        return o("upLevelScore", 300 - score % 300, "currentLevelScore", score % 300, "upLevel", 0,
                "upLevelTotalScore", 300, "rate", 1, "currentLevel", Store.level(score),
                "currentLevelTotalScore", 300, "tid", tid, "levelTitle", "Lv." + Store.level(score),
                "userAllRank", st.rank(u), "myRank", st.rank(u));
    }

    static JsonObject decode(Call c) {
        String plain = KeyedStringCodec.decode(Constants.getCachedKey(), c.s("encryptStr"));
        try {
            return JsonParser.parseString(plain).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new Fail(1, "数据校验失败");
        }
    }

    /** 1 win, 2 draw, 3 loss, 0 while the rival has not played. */
    static int result(Challenge ch, String uidStr) {
        String other = uidStr.equals(ch.fromUid) ? ch.toUid : ch.fromUid;
        if (!ch.scores.containsKey(uidStr) || other == null || !ch.scores.containsKey(other)) {
            return 0;
        }
        int mine = ch.scores.get(uidStr);
        int theirs = ch.scores.get(other);
        return mine > theirs ? 1 : mine == theirs ? 2 : 3;
    }

    static JsonObject upload(Store st, Call c) {
        User me = c.me();
        JsonObject payload = decode(c);
        JsonObject reply = JsonParser.parseString(payload.get("userReply").getAsString()).getAsJsonObject();
        Challenge ch = st.challenges.get(Store.str(reply, "challengeIdStr"));
        if (ch == null) {
            throw new Fail(1, "挑战不存在");
        }
        if (ch.scores.containsKey(me.uidStr)) {
            throw new Fail(1, "成绩已经提交过了");
        }
        // the score counts only answers that are right for the options this challenge showed
        JsonArray checked = new JsonArray();
        int total = 0;
        JsonArray answers = reply.has("replyArray") ? reply.getAsJsonArray("replyArray") : new JsonArray();
        for (JsonElement e : answers) {
            JsonObject a = e.getAsJsonObject();
            int step = a.has("stepSeq") ? a.get("stepSeq").getAsInt() : checked.size();
            if (step < 0 || step >= ch.questions.size()) {
                continue;
            }
            Content q = st.content(ch.questions.get(step));
            int choose = a.has("chooseSeq") ? a.get("chooseSeq").getAsInt() : -1;
            boolean right = choose == answerSeq(ch, step, q);
            int score = right && a.has("score") ? Math.min(a.get("score").getAsInt(), step == ch.questions.size() - 1 ? 42 : 21) : 0;
            total += score;
            if (choose >= 0) {
                int seq = answerSeq(ch, step, q);
                q.votes.put(me.uidStr + "#" + ch.challengeIdStr, right ? 0 : 1 + (choose < seq ? choose : choose - 1));
            }
            a.addProperty("score", score);
            a.addProperty("qidStr", q.qidStr);
            checked.add(a);
        }
        for (String key : new String[] {"upQidArray", "downQidArray"}) {
            if (payload.has(key)) {
                for (JsonElement q : JsonParser.parseString(payload.get(key).getAsString()).getAsJsonArray()) {
                    Content content = st.content(q.getAsString());
                    if (content != null) {
                        (key.startsWith("up") ? content.ups : content.downs).add(me.uidStr);
                    }
                }
            }
        }
        ch.replays.put(me.uidStr, checked);
        ch.scores.put(me.uidStr, total);
        if (ch.toUid == null) {
            st.waiting.put(ch.tid, me.uidStr);
        }
        int before = score(me, ch.tid);
        int result = result(ch, me.uidStr);
        int bonus = (result == 1 ? 50 : result == 2 ? 20 : 0) + 10;
        me.topicScore.put(ch.tid, before + total + bonus);
        if (result != 0) {
            settle(st, ch, result);
        }
        ch.state = result == 0 ? ch.state : 2;
        st.followTopic(me, ch.tid);
        return resultInfo(st, ch, me);
    }

    /** Counts wins, draws and losses for both players once both have played. */
    static void settle(Store st, Challenge ch, int fromResultOfUploader) {
        for (String uid : new String[] {ch.fromUid, ch.toUid}) {
            User u = st.user(uid);
            int r = result(ch, uid);
            if (u == null) {
                continue;
            }
            if (r == 1) {
                u.wins++;
            } else if (r == 2) {
                u.draws++;
            } else if (r == 3) {
                u.losses++;
            }
            if (!u.robot) {
                String other = uid.equals(ch.fromUid) ? ch.toUid : ch.fromUid;
                st.notice(uid, 5, st.user(other), ch.challengeIdStr, "挑战结果已出");
            }
        }
    }

    static JsonObject resultInfo(Store st, Challenge ch, User me) {
        String rivalUid = me.uidStr.equals(ch.fromUid) ? ch.toUid : ch.fromUid;
        User rival = st.user(rivalUid);
        int score = score(me, ch.tid);
        Integer mine = ch.scores.get(me.uidStr);
        Integer theirs = rivalUid == null ? null : ch.scores.get(rivalUid);
        int result = result(ch, me.uidStr);
        int winScore = result == 1 ? 50 : result == 2 ? 20 : 0;
        JsonArray questions = new JsonArray();
        for (String qid : ch.questions) {
            questions.add(st.feedJson(st.content(qid), me));
        }
        return o("challengeIdStr", ch.challengeIdStr, "challengeResult", result, "rivalScore", theirs == null ? 0 : theirs,
                "user", st.userJson(me, me), "rivalUser", st.userJson(rival, me),
                "userCurrentScore", o("levelSmallImage", Store.photo("/img/level/" + Store.level(score) + ".png"),
                        "upLevel", Store.level(score) > Store.level(score - (mine == null ? 0 : mine) - winScore - 10) ? 1 : 0,
                        "rate", 1, "upLevelScore", 300 - score % 300, "questionScore", mine == null ? 0 : mine,
                        "score", score, "completeScore", 10, "winScore", winScore, "upLevelTotalScore", 300,
                        "needScore", 300 - score % 300),
                "topic", st.topicJson(st.topic(ch.tid), me), "questionArray", questions,
                "userReplay", replay(ch, me.uidStr), "rivalReplay", rivalUid == null ? new JsonArray() : replay(ch, rivalUid));
    }

    static Object answerChallenge(Store st, Call c, boolean accept) {
        Challenge ch = challenge(st, c);
        if (!c.me().uidStr.equals(ch.toUid)) {
            throw new Fail(1, "这不是发给你的挑战");
        }
        if (ch.state != 0) {
            throw new Fail(1, "挑战已失效");
        }
        ch.state = accept ? 1 : 3;
        st.notice(ch.fromUid, 4, c.me(), ch.challengeIdStr, c.me().nickName + (accept ? " 接受了你的挑战" : " 拒绝了你的挑战"));
        return null;
    }

    static JsonObject challengeInfo(Store st, Challenge ch, User viewer) {
        Integer from = ch.scores.get(ch.fromUid);
        Integer to = ch.toUid == null ? null : ch.scores.get(ch.toUid);
        Topic t = st.topic(ch.tid);
        return o("id", Math.abs(ch.challengeIdStr.hashCode()), "cid", t == null ? 0 : t.cid, "tid", ch.tid,
                "challengeIdStr", ch.challengeIdStr, "fromUser", st.userJson(st.user(ch.fromUid), viewer),
                "introduce", t == null ? "" : t.name, "fromResult", from == null ? -1 : result(ch, ch.fromUid),
                "toUser", st.userJson(st.user(ch.toUid), viewer), "toResult", to == null ? -1 : result(ch, ch.toUid),
                "fromScore", from == null ? -1 : from, "toScore", to == null ? -1 : to, "time", ch.time,
                "topic", st.topicJson(t, viewer),
                "user", st.userJson(st.user(viewer.uidStr.equals(ch.fromUid) ? ch.toUid : ch.fromUid), viewer),
                "readState", 0, "completeState", ch.state == 2 ? 1 : 0);
    }

    static JsonArray latest(Store st, Call c, int tid) {
        JsonArray list = new JsonArray();
        List<Challenge> all = new ArrayList<>(st.challenges.values());
        Collections.reverse(all);
        for (Challenge ch : all) {
            if ((tid == 0 || ch.tid == tid) && ch.scores.containsKey(ch.fromUid) && list.size() < 20) {
                Integer from = ch.scores.get(ch.fromUid);
                Integer to = ch.toUid == null ? null : ch.scores.get(ch.toUid);
                list.add(o("challengeIdStr", ch.challengeIdStr, "type", 0,
                        "fromUser", st.userJson(st.user(ch.fromUid), c.user), "fromScore", from,
                        "fromResult", result(ch, ch.fromUid), "toUser", st.userJson(st.user(ch.toUid), c.user),
                        "toScore", to == null ? 0 : to, "toResult", ch.toUid == null ? 0 : result(ch, ch.toUid),
                        "topic", st.topicJson(st.topic(ch.tid), c.user), "time", ch.time));
            }
        }
        return list;
    }
}
