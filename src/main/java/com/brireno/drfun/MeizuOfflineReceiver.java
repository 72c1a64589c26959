/*
 * Uses the agoo library's push receiver unchanged and adds no behaviour of its own.
 */
package com.brireno.drfun;

import org.android.agoo.mezu.MeizuPushReceiver;

public class MeizuOfflineReceiver extends MeizuPushReceiver {
}
