/*
 * Part of the stand-in API server written for this project (see StandInServer): accounts, login,
 * profile, settings, push token, app configuration, sign-in mission, invite and store.
 */
package com.brireno.server;

import static com.brireno.server.Store.o;

import com.brireno.drfun.analytics.ApiEndpoints;
import com.brireno.drfun.analytics.ApiEndpoints.ApiPaths;
import com.brireno.server.StandInServer.Call;
import com.brireno.server.StandInServer.Fail;
import com.brireno.server.Store.User;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

final class AccountRoutes {

    private AccountRoutes() {
    }

    static void register(StandInServer s, Store st) {
        s.open(ApiPaths.REGISTER_VERIFY_REQUEST, c -> sendCode(st, c.s("mobile")));
        s.route(ApiPaths.SEND_MOBILE_CODE, c -> {
            c.message = "验证码发送成功";
            return sendCode(st, c.has("mobile") ? c.s("mobile") : c.me().mobile);
        });
        s.route(ApiPaths.SEND_PHONE_CODE, c -> {
            c.message = "验证码已发送";
            return sendCode(st, c.me().mobile);
        });
        s.route(ApiPaths.VERIFY_PHONE_CODE, c -> {
            if (!st.checkVerifyCode(c.me().mobile, c.s("code"))) {
                throw new Fail(1, "验证码错误");
            }
            c.me().phoneCodeVerified = true;
            c.message = "验证成功";
            return null;
        });
        s.route(ApiPaths.CHANGE_MOBILE, c -> {
            if (!st.checkVerifyCode(c.s("mobile"), c.s("code"))) {
                throw new Fail(1, "验证码错误");
            }
            if (st.userByMobile(c.s("mobile")) != null) {
                throw new Fail(1, "该手机号已绑定其他账号");
            }
            c.me().mobile = c.s("mobile");
            return null;
        });
        s.open(ApiPaths.LOGIN, c -> login(st, c));
        s.route(ApiPaths.LOGOUT, c -> {
            st.logout(c.me());
            return null;
        });
        s.route(ApiPaths.SET_PASSWORD, c -> {
            User u = c.me();
            if (!u.phoneCodeVerified && c.params.containsKey("oldPassword") && u.password != null && !u.password.equals(c.s("oldPassword"))) {
                throw new Fail(1, "原密码错误");
            }
            if (c.s("newPassword").length() < 6) {
                throw new Fail(1, "密码至少6位");
            }
            u.password = c.s("newPassword");
            u.phoneCodeVerified = false;
            return null;
        });
        s.route(ApiPaths.ACCOUNT_INFO, c -> accountInfo(c.me()));
        s.route(ApiPaths.BIND_WECHAT, c -> bind(c, "wx:"));
        s.route(ApiPaths.BIND_SINA, c -> bind(c, c.i("accountType", 2) == 2 ? "sina:" : "qq:"));
        s.route(ApiPaths.UNBIND_ACCOUNT, c -> {
            c.me().openId = null;
            return accountInfo(c.me());
        });

        s.route(ApiPaths.GET_USER_INFO, c -> st.userJson(c.me(), c.me()));
        s.route(ApiPaths.USER_INFO, c -> st.userJson(c.me(), c.me()));
        s.route(ApiPaths.USER_PROFILE, c -> {
            User u = c.has("uidStr") ? st.user(c.s("uidStr")) : c.me();
            if (u == null) {
                throw new Fail(1, "用户不存在");
            }
            return st.userJson(u, c.me());
        });
        s.route(ApiPaths.USER_NICKNAME_SET, c -> {
            setNickName(c.me(), c.s("nickName"));
            return null;
        });
        s.route(ApiPaths.USER_PROFILE_SET, c -> edit(st, c));
        s.route(ApiPaths.USER_EDIT, c -> edit(st, c));
        s.route(ApiPaths.UPDATE_USER_PROFILE_URL, c -> edit(st, c));
        s.route(ApiPaths.USER_SHARE_INFO, c -> {
            JsonArray list = new JsonArray();
            for (int tid : c.me().topics) {
                list.add(st.topicJson(st.topic(tid), c.me()));
            }
            return o("user", st.userJson(c.me(), c.me()), "topicList", list);
        });

        // settings (SettingDetailBean)
        s.open(ApiPaths.SETTINGS, c -> c.user == null ? Store.defaultSettings() : settings(st, c.user));
        for (String path : new String[] {ApiPaths.UPDATE_SETTING, ApiPaths.UPDATE_USER_SETTING, ApiPaths.PRIVACY_SETTING,
                ApiPaths.UPDATE_MUSIC_FLAG, ApiPaths.UPDATE_NIGHT_MODE, ApiPaths.UPDATE_YOUTH_MODEL}) {
            s.route(path, c -> {
                if (path.equals(ApiPaths.UPDATE_YOUTH_MODEL)) {
                    // turning the mode off takes the PIN it was turned on with
                    if (c.i("youthModelFlag", 1) == 0 && !c.s("youthModelPwd").equals(c.me().youthModelPwd)) {
                        c.message = "密码错误";
                        return settings(st, c.me());
                    }
                    c.me().youthModelPwd = c.s("youthModelPwd");
                    c.message = "修改成功";
                }
                JsonObject set = c.me().settings;
                for (Map.Entry<String, String> e : c.params.entrySet()) {
                    if (set.has(e.getKey())) {
                        try {
                            set.addProperty(e.getKey(), Integer.parseInt(e.getValue()));
                        } catch (NumberFormatException ex) {
                            set.addProperty(e.getKey(), e.getValue());
                        }
                    }
                }
                return settings(st, c.me());
            });
        }
        s.route(ApiPaths.UPDATE_PUSH_TOKEN, c -> {
            c.me().pushToken = c.has("jpushUserId") ? c.s("jpushUserId") : c.s("umengToken");
            return null;
        });
        s.open(ApiPaths.DEVICE_INFO, c -> {
            JsonObject device = new JsonObject();
            for (Map.Entry<String, String> e : c.params.entrySet()) {
                if (!e.getKey().equals("accessToken")) {
                    device.addProperty(e.getKey(), e.getValue());
                }
            }
            st.devices.put(c.s("device"), device);
            return st.appPromo == null || !"android".equals(c.s("platform")) ? null : st.appPromo;
        });
        // userSig is only a string built from uidStr and token, not a ticket signed with an IM
        // secret key.
        s.route(ApiPaths.imSignaturePath, c -> o("sdkAppId", 1400000000, "userSig", "sig-" + c.me().uidStr + "-" + c.me().token));

        // configuration
        s.open(ApiPaths.APP_CONFIG, c -> {
            String base = ApiEndpoints.getBaseUrl();
            return o("webUrl", base, "apiUrl", base, "adminUrl", base, "resourceUrl", base + "/",
                    "telephone", "", "email", "", "officialUid", st.users.keySet().iterator().next(),
                    "officialTopic", st.topics.keySet().iterator().next(), "officialName", "趣问官方",
                    "homeConfig", o("focusType", 1, "viewType", 11),
                    "msgTips", o("topicNoPlayTips", "还没有玩过这个兴趣"), "env", "stand-in");
        });
        s.open(ApiPaths.GAME_RULE, c -> o("answerTime", 10, "questionTotalScore", 140, "correctScore", 10,
                "timeScore", 10, "levelUp", 300, "levelTwo", 300, "displayCorrectAnswer", 1,
                "compDisplayCorrectAnswer", 1, "lastQuestionRate", 2, "adRewardRate", 2, "toponadId", "",
                "win", 50, "loss", 0, "draw", 20, "complete", 10));
        s.open(ApiPaths.BANNER_LIST, c -> {
            JsonArray list = new JsonArray();
            int pageType = c.i("pageType", 1);
            for (JsonObject b : st.banners) {
                if (!b.has("pageType") || b.get("pageType").getAsInt() == pageType) {
                    list.add(o("id", b.get("id"), "title", b.get("title"),
                            "pic", Store.photo(Store.str(b, "pic")),
                            "targetUrl", ApiEndpoints.getBaseUrl() + Store.str(b, "targetUrl"), "shareFlag", 0,
                            "share", o("title", b.get("title"), "content", b.get("title"), "picName", b.get("pic"))));
                }
            }
            return list;
        });
        s.open(ApiPaths.AREAS, c -> {
            JsonArray list = new JsonArray();
            for (Store.Topic t : st.topics.values()) {
                if (c.user == null || c.user.topics.isEmpty() || c.user.topics.contains(t.tid)) {
                    list.add(st.topicJson(t, c.user));
                }
            }
            return list;
        });
        s.open(ApiPaths.AREA_LIST, c -> st.areas);
        s.open(ApiPaths.SHORT_URL, c -> c.s("longUrl"));

        // sign-in mission, invite, store
        s.route(ApiPaths.MISSION_SIGN, c -> {
            User u = c.me();
            int status = today().equals(u.lastSignDate) ? 1 : 0;
            keepStreak(u);
            JsonArray tasks = new JsonArray();
            for (int day = 1; day <= 7; day++) {
                tasks.add(o("coins", day * 10, "rateNum", 1, "status", day <= u.signDays ? 1 : 0, "step", day,
                        "stepText", "第" + day + "天", "taskDesc", "签到领" + day * 10 + "金币", "taskIcon", "/img/sign.png",
                        "type", 1));
            }
            return o("days", u.signDays, "status", status, "taskList", tasks);
        });
        s.route(ApiPaths.SIGN_IN, c -> {
            User u = c.me();
            if (today().equals(u.lastSignDate)) {
                throw new Fail(1, "今天已经签到过了");
            }
            keepStreak(u);
            u.lastSignDate = today();
            u.signDays = u.signDays % 7 + 1;
            int coins = u.signDays * 10;
            u.coins += coins;
            return o("coins", coins, "desc", "连续签到" + u.signDays + "天", "icon", "/img/coin.png", "rateNum", 1,
                    "timeLeft", 0, "type", 1);
        });
        s.route(ApiPaths.INVITE_USER, c -> {
            User inviter = st.user(c.s("inviteUidStr"));
            User u = c.me();
            if (inviter == null || inviter == u) {
                throw new Fail(1, "邀请人不存在");
            }
            if (u.inviterUidStr != null) {
                throw new Fail(1, "已经接受过邀请");
            }
            u.inviterUidStr = inviter.uidStr;
            inviter.coins += 50;
            st.follow(u, inviter);
            return st.userJson(inviter, u);
        });
        s.route("/dada/shop/goods/list", c -> goods(c.me()));
        s.route("/dada/shop/goods/add", c -> {
            User u = c.me();
            int price = 100 * Math.max(1, c.i("goodsId", 1));
            if (u.coins < price) {
                throw new Fail(1, "金币不足");
            }
            u.coins -= price;
            return goods(u);
        });
        s.route(ApiPaths.PAY_ORDER, c -> {
            // deposit items of the H5 store: shopId 1..3 buys 60, 300 or 680 coins for 6, 30 or 68 yuan
            int shopId = c.i("shopId", 0);
            int payType = c.i("payType", 0);
            if (shopId < 1 || shopId > 3) {
                throw new Fail(1, "商品不存在");
            }
            if (payType != 1 && payType != 2) {
                throw new Fail(1, "不支持的支付方式");
            }
            int amount = new int[] {6, 30, 68}[shopId - 1];
            String orderNo = "DF" + (st.orders.size() + 1) + "_" + c.me().uidStr;
            st.orders.put(orderNo, o("orderNo", orderNo, "uidStr", c.me().uidStr, "shopId", shopId, "payType", payType,
                    "amount", amount, "coins", new int[] {60, 300, 680}[shopId - 1], "paid", false));
            // Both order strings carry fixed placeholder app ids and signatures in place of ones a
            // payment service would sign.
            String order = payType == 2
                    ? "app_id=stand-in&method=alipay.trade.app.pay&out_trade_no=" + orderNo + "&total_amount=" + amount
                    : o("appId", "YOUR_WECHAT_APP_ID", "partnerId", "stand-in", "prepayId", orderNo,
                            "packageValue", "Sign=WXPay", "nonceStr", orderNo, "timeStamp", "0", "sign", "stand-in").toString();
            return o("order", order);
        });
        s.route("/dada/shop/alipay/order/get", c -> {
            // Order lookup always fails on this route, so the client gets no order result from it.
            throw new Fail(1, "支付暂不可用（未支付）");
        });
        s.route(ApiPaths.AD_REWARD_SCORE, c -> {
            c.me().coins += 10;
            return o("coins", c.me().coins);
        });
        s.route("/dada/user/mission/list", c -> {
            JsonArray list = new JsonArray();
            list.add(o("type", 1, "typeName", "每日任务", "missionArray", missions(c.me())));
            return list;
        });
        s.route("/dada/user/mission/getaward", c -> {
            User u = c.me();
            if (!c.has("aid")) {
                // the mission page asks without an aid for the coin count
                return o("coins", u.coins);
            }
            for (JsonElement m : missions(u)) {
                JsonObject mission = m.getAsJsonObject();
                if (c.s("aid").equals(mission.get("aid").getAsString())) {
                    if (mission.get("status").getAsInt() != 2) {
                        throw new Fail(1, "任务还没有完成或奖励已领取");
                    }
                    u.claimedAwards.add(mission.get("claimKey").getAsString());
                    u.coins += mission.get("coins").getAsInt();
                    mission.addProperty("status", 0);
                    return o("coins", u.coins, "mission", mission);
                }
            }
            throw new Fail(1, "任务不存在");
        });
    }

    /**
     * The user's missions: sign in today (a reward a day) and win a game (once). Status 1 not done,
     * 2 done and its reward waiting, 0 reward taken (the mission row shows 0 as taken).
     */
    static JsonArray missions(User u) {
        JsonArray list = new JsonArray();
        String[] keys = {"1@" + today(), "2"};
        boolean[] done = {today().equals(u.lastSignDate), u.wins > 0};
        String[][] texts = {{"每日签到", "签到一次"}, {"首胜", "赢得一场对战"}};
        for (int i = 0; i < 2; i++) {
            int status = u.claimedAwards.contains(keys[i]) ? 0 : done[i] ? 2 : 1;
            list.add(o("aid", i + 1, "name", texts[i][0], "des", texts[i][1], "coins", 20 + 10 * i,
                    "iconUrl", "/img/coin.png", "progress", done[i] ? 1 : 0, "status", status, "claimKey", keys[i]));
        }
        return list;
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /** A day without signing ends the run of signed days. */
    static void keepStreak(User u) {
        String yesterday = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - 86400000L));
        if (!today().equals(u.lastSignDate) && !yesterday.equals(u.lastSignDate)) {
            u.signDays = 0;
        }
    }

    static Object sendCode(Store st, String mobile) {
        if (mobile == null || mobile.length() < 11) {
            throw new Fail(1, "手机号格式不正确");
        }
        String code = st.makeVerifyCode(mobile);
        // The route only writes the code to the server log and does not return it to the caller.
        StandInServer.log("verify code for " + mobile + ": " + code);
        return null;
    }

    static JsonElement login(Store st, Call c) {
        User u = null;
        String mobile = c.s("mobile");
        if (c.has("digest")) {
            u = st.userByMobile(mobile);
            if (u == null) {
                throw new Fail(4, "该手机号还没有注册");
            }
            if (!Store.checkDigest(u, c.s("digest"), c.s("time"))) {
                throw new Fail(1, "手机号或密码错误");
            }
        } else if (c.has("code")) {
            if (!st.checkVerifyCode(mobile, c.s("code"))) {
                throw new Fail(1, "验证码错误或已过期");
            }
            u = st.userByMobile(mobile);
            if (u == null) {
                u = st.newUser(mobile);
            }
        } else if (c.has("qqOpenId") || c.has("sinaOpenId")) {
            String openId = c.has("qqOpenId") ? "qq:" + c.s("qqOpenId") : "sina:" + c.s("sinaOpenId");
            u = byOpenId(st, openId);
            if (u == null) {
                u = st.newUser(null);
                u.openId = openId;
            }
        } else if (c.has("wxCode")) {
            // No WeChat service is asked here. The unionid comes from the hash of wxCode, so an
            // equal code always reaches the same account.
            String unionid = "wx" + Integer.toHexString(c.s("wxCode").hashCode());
            u = byOpenId(st, "wx:" + unionid);
            if (u == null) {
                throw new Fail(4, "微信账号还没有绑定手机号", o("weixinUser", o("unionid", unionid)));
            }
        } else if (c.has("umengToken")) {
            // one-click login: the carrier token stands for the number
            u = byOpenId(st, "umeng:" + c.s("umengToken"));
            if (u == null) {
                u = st.newUser(null);
                u.openId = "umeng:" + c.s("umengToken");
            }
        } else {
            throw new Fail(1, "请输入手机号");
        }
        // a sign-up or login that carries the unionid of an unbound WeChat account binds it
        if (c.has("wxUnionid")) {
            u.wxUnionid = c.s("wxUnionid");
        }
        if (c.has("nickName") && u.newUserFlag > 0) {
            setNickName(u, c.s("nickName"));
        }
        if (c.has("male")) {
            u.male = c.i("male", u.male);
        }
        st.issueToken(u);
        JsonObject data = o("accessToken", u.token, "user", st.userJson(u, u), "settings", settings(st, u),
                "newUserFlag", u.newUserFlag);
        return data;
    }

    static User byOpenId(Store st, String openId) {
        for (User u : st.users.values()) {
            if (openId.equals(u.openId) || (openId.startsWith("wx:") && openId.substring(3).equals(u.wxUnionid))) {
                return u;
            }
        }
        return null;
    }

    static JsonObject settings(Store st, User u) {
        JsonObject set = u.settings.deepCopy();
        set.addProperty("blackUserCount", u.blackUsers.size());
        set.addProperty("blackPostCount", u.blackPosts.size());
        return set;
    }

    static JsonObject accountInfo(User u) {
        JsonArray accounts = new JsonArray();
        if (u.mobile != null) {
            accounts.add(o("accountType", 0, "nickName", u.mobile));
        }
        if (u.openId != null && !u.openId.startsWith("umeng:")) {
            accounts.add(o("accountType", u.openId.startsWith("wx:") ? 1 : u.openId.startsWith("sina:") ? 2 : 3, "nickName", u.nickName));
        }
        return o("accountArray", accounts, "passwordFlag", u.password == null ? 0 : 1);
    }

    static Object bind(Call c, String prefix) {
        c.me().openId = prefix + (c.has("account") ? c.s("account") : c.s("wxCode"));
        return null;
    }

    static void setNickName(User u, String nickName) {
        if (nickName == null || nickName.trim().isEmpty()) {
            throw new Fail(1, "您还没有设置昵称!");
        }
        u.nickName = nickName.trim();
        u.newUserFlag = 0;
    }

    static JsonElement edit(Store st, Call c) {
        User u = c.me();
        if (c.has("nickName")) {
            setNickName(u, c.s("nickName"));
        }
        if (c.has("male")) {
            u.male = c.i("male", u.male);
        }
        if (c.params.containsKey("introduce")) {
            u.introduce = c.s("introduce");
        }
        if (c.params.containsKey("school")) {
            u.school = c.s("school");
        }
        if (c.params.containsKey("province")) {
            u.province = c.s("province");
        }
        if (c.params.containsKey("city")) {
            u.city = c.s("city");
        }
        if (c.params.containsKey("birthday")) {
            u.birthday = c.l("birthday", 0);
        }
        byte[] avatar = c.files.get("avatar");
        if (avatar != null) {
            u.avatar = st.saveUpload("avatar.png", avatar);
        }
        byte[] wallpaper = c.files.get("wallpaper");
        if (wallpaper != null) {
            u.wallpaper = st.saveUpload("wallpaper.png", wallpaper);
        }
        return st.userJson(u, u);
    }

    static JsonObject goods(User u) {
        JsonArray goods = new JsonArray();
        for (int id = 1; id <= 3; id++) {
            goods.add(o("goodsId", id, "status", 1, "remainingSecond", 0, "price", 100 * id));
        }
        return o("goodsArray", goods, "coins", u.coins, "iapArray", new JsonArray(), "goodsDes", "道具", "iapDes", "");
    }
}
