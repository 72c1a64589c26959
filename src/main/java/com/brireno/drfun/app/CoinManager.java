/*
 * Reads and writes the coin count on the UserInfo that AppPrefs stores, saving the whole user back
 * through setUser on each change.
 */
package com.brireno.drfun.app;

import android.content.Context;

import com.brireno.drfun.data.UserInfo;

/**
 * The signed-in user's coin balance, kept on the stored user.
 */
public class CoinManager {

    public static int getCoins(Context context) {
        UserInfo user = AppPrefs.getMyUser(context);
        return user != null ? user.coins : 0;
    }

    public static void setCoins(Context context, int coins) {
        UserInfo user = AppPrefs.getMyUser(context);
        if (user != null) {
            user.coins = coins;
            AppPrefs.setUser(context, user);
        }
    }

    /**
     * Without a signed-in user, getCoins reads 0 and setCoins stores nothing. With 100 coins and a
     * cost of 30, 70 is stored.
     */
    public static void spendCoins(Context context, int cost) {
        setCoins(context, getCoins(context) - cost);
    }
}
