/*
 * Lets game tests set up and read a StandInServer's Store directly instead of sending requests:
 * seeded users are looked up by mobile, signed in, given settings and set against each other in a
 * challenge, and topics and questions are read back as JSON or text. Every helper acts on the
 * objects the server itself holds, so a change made here is what the server works with next.
 */
package com.brireno.server;

/** Test access to the stand-in server's state for the game tests: a signed-in user and a topic as JSON. */
public final class GameSeats {

    private GameSeats() {
    }

    /** Issues a token to the seeded user with this mobile and returns the user as the login answer holds it. */
    public static String signIn(StandInServer server, String mobile) {
        Store st = server.getStore();
        Store.User u = st.userByMobile(mobile);
        st.issueToken(u);
        return st.userJson(u, u).toString();
    }

    /**
     * The topic with this id, rendered by the store's topicJson and returned as JSON text.
     */
    public static String topic(StandInServer server, int tid) {
        return server.getStore().topicJson(server.getStore().topic(tid), null).toString();
    }

    /** Stores one setting of the seeded user with this mobile, as the settings screen would. */
    public static void setting(StandInServer server, String mobile, String key, int value) {
        // Writes into the stored user's own settings object, so the server has the value without
        // any request in between.
        server.getStore().userByMobile(mobile).settings.addProperty(key, value);
    }

    /** A challenge on the topic from one seeded user to another, as the challenger's duel request leaves it. */
    public static String challenge(StandInServer server, String fromMobile, String toMobile, int tid) {
        Store st = server.getStore();
        // The challenge is made by the same TopicPlayRoutes.newChallenge the duel route uses; its
        // challengeIdStr is the id to pass to firstQuestion.
        return TopicPlayRoutes.newChallenge(st, tid, st.userByMobile(fromMobile).uidStr, st.userByMobile(toMobile).uidStr).challengeIdStr;
    }

    /** The text of the challenge's first question. */
    public static String firstQuestion(StandInServer server, String challengeIdStr) {
        Store st = server.getStore();
        // The first question entry is resolved through content to reach its text, so the id must
        // be one that challenge returned.
        return st.content(st.challenges.get(challengeIdStr).questions.get(0)).text;
    }
}
