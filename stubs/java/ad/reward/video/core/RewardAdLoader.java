// Stand-in written for this project for the reward-ad loader library (not served here): there is no
// ad network here, so load() finds no ad and only logs that it failed.
package ad.reward.video.core;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class RewardAdLoader {
    private static final String TAG = "RewardAdLoader";

    private final Context context;
    private final String adId;
    private final Map<String, Object> extraParams = new HashMap<>();

    public RewardAdLoader(Context context, String adId) {
        this.context = context;
        this.adId = adId;
    }

    public void setExtraParams(Map<String, Object> params) {
        extraParams.clear();
        if (params != null) {
            extraParams.putAll(params);
        }
    }

    public void load() {
        Log.w(TAG, "load failed: no ad network here (adId=" + adId + ", extra=" + extraParams + ")");
    }
}
