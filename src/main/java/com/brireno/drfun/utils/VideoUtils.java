/*
 * Helpers for the video feed: deciding whether to autoplay from saved settings and network state,
 * formatting counts and durations for display, detaching a view from its parent, and reporting a
 * played video's real size and length to the server. The functions are independent and keep no
 * state; reportVideoInfo sends its request only when the stored video metadata is missing or
 * disagrees with what the player measured.
 */
package com.brireno.drfun.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.dueeeke.videoplayer.player.VideoView;
import com.brireno.drfun.analytics.ApiEndpoints;
import com.brireno.drfun.app.AppPrefs;
import com.brireno.drfun.app.AuthorizedRequest;
import com.brireno.drfun.data.LinkInfo;
import com.brireno.drfun.data.NewFriendFeedInfo;
import com.brireno.drfun.data.SettingDetailBean;
import com.brireno.net.BaseRequestCallback;
import com.brireno.net.Request;
import com.brireno.net.RequestExecutor;
import com.brireno.net.Response;
import com.brireno.net.ServerConfig;

import java.text.DecimalFormat;
import java.util.Locale;

public class VideoUtils {

    /**
     * Flag 1 allows autoplay only on Wi-Fi, flag 2 on Wi-Fi or mobile data; missing settings or
     * any other flag value disable it.
     */
    public static boolean shouldAutoPlayVideo(Context context) {
        SettingDetailBean settingDetailBean = AppPrefs.getUserSetting(context);
        if (settingDetailBean == null) {
            return false;
        }

        if (settingDetailBean.getVideoAutoPlayFlag() == 1) {
            return NetWorkUtils.isWifiConnected(context);
        } 
        else if (settingDetailBean.getVideoAutoPlayFlag() == 2) {
            return NetWorkUtils.isMobileConnected(context) || NetWorkUtils.isWifiConnected(context);
        }

        return false;
    }

    /**
     * 格式化计数以显示：小于1000原样显示，否则以 k / w / m 为单位保留一位小数，整倍数时不带小数
     * 
     * @param count ex:26(显示26),1234(显示1.2 k),10000(显示1 w),1024500(显示1.0 m)
     * @return 格式化后字符串
     */
    public static String formatCount(int count) {
        // "0.0" always keeps one decimal, so 9999 gives 9.999 and shows as "10.0 k", and 15000
        // shows as "1.5 w"; counts below 1000, including negatives, are returned unchanged.
        DecimalFormat df = new DecimalFormat("0.0");
        if (count < 1000) {
            return count + "";
        }
        else if (count < 10000) {
            if (count % 1000 == 0) {
                return (count / 1000) + " k";
            }
            else {
                return df.format(count / 1000f) + " k";
            }
        }
        else if (count < 1000000) {
            if (count % 10000 == 0) {
                return (count / 10000) + " w";
            }
            else {
                return df.format(count / 10000f) + " w";
            }
        }
        else {
            if (count % 1000000 == 0) {
                return (count / 1000000) + " m";
            }
            else {
                return df.format(count / 1000000f) + " m";
            }
        }
    }

    /**
     * 按 completed 选择显示格式，再格式化 total 的秒数
     formatElapsed(0,500) -> 00:00
     formatElapsed(100,500) -> 08:20
     formatElapsed(3600,500) -> 00:08:20
     */
    public static String formatElapsed(long completed, long total) {
        // completed only picks the layout while every number comes from total, so
        // formatElapsed(100, 4000) gives "66:40" because minutes are not capped at 59 in the mm:ss
        // layout.
        String videoTimeString;
        if (completed <= 0) {
            return "00:00";
        }
        else if (completed < 60) {
            videoTimeString = String.format(Locale.getDefault(), "00:%02d", total % 60);
        }
        else if (completed < 3600) {
            videoTimeString = String.format(Locale.getDefault(), "%02d:%02d", total / 60, total % 60);
        }
        else {
            videoTimeString = String.format(Locale.getDefault(), "%02d:%02d:%02d", total / 3600, (total % 3600) / 60, (total % 60));
        }
        return videoTimeString;
    }

    /**
     * Construct duration for displaying purpose
     * 
     * @param length length of the video in seconds
     * @return displayed duration: 00:00 (小于等于0), 00:ss (小于60), mm:ss (小于3600), hh:mm:ss (其余)
     */
    public static String formatDuration(long length) {
        // Worked example: 3725 seconds gives 3725/3600 = 1 hour, (3725 % 3600)/60 = 2 minutes and
        // 3725 % 60 = 5 seconds, shown as "01:02:05".
        String videoTimeString;
        if (length <= 0) {
            return "00:00";
        }
        else if (length < 60) {
            videoTimeString = String.format(Locale.getDefault(), "00:%02d", length % 60);
        }
        else if (length < 3600) {
            videoTimeString = String.format(Locale.getDefault(), "%02d:%02d", length / 60, length % 60);
        }
        else {
            videoTimeString = String.format(Locale.getDefault(), "%02d:%02d:%02d", length / 3600, (length % 3600) / 60, (length % 60));
        }
        return videoTimeString;
    }

    /**
     * A null view or one without a parent is ignored; the parent must be a ViewGroup, since it is
     * cast without a check.
     */
    public static void removeFromParent(View child) {
        if (child == null) {
            return;
        }

        ViewParent parent = child.getParent();
        if (parent == null) {
            return;
        }
        ViewGroup viewGroup = (ViewGroup) parent;
        viewGroup.removeView(child);
    }

    /**
     * 上报视频信息
     * 
     * @param videoView 当前播放的{@link VideoView}
     * @param friendFeedInfo 当前播放的视频bean
     */
    public static void reportVideoInfo(Context context, VideoView videoView, final NewFriendFeedInfo friendFeedInfo) {
        // friendFeedInfo must be non-null, and when a link is present its video metadata is read
        // without a null check.
        if (friendFeedInfo.getPostContentInfo() == null || friendFeedInfo.getPostContentInfo().getLink() == null) {
            return;
        }

        LinkInfo linkInfo = friendFeedInfo.getPostContentInfo().getLink();
        // A zero height is replaced by 1 so the division cannot fail; both ratios are later
        // compared after multiplying by 100 and rounding, so 1280x720 and 1920x1080 both give 178
        // and count as equal.
        float localProportion = (float) linkInfo.getVideo().width / (linkInfo.getVideo().height == 0 ? 1 : linkInfo.getVideo().height);
        float realProportion = (float) videoView.getVideoSize()[0] / (videoView.getVideoSize()[1] == 0 ? 1 : videoView.getVideoSize()[1]);

        // 时长，宽度没有或者本地视频宽高比与实际的不一致，可认为没有上报或需要修改
        if (linkInfo.getVideo().duration == 0 || linkInfo.getVideo().width == 0
                || Math.round(localProportion * 100) != Math.round(realProportion * 100)) {
            {
                // Reports the duration in whole seconds (player milliseconds / 1000) with the
                // measured width and height under the post's qidStr; the response body is ignored.
                RequestExecutor<Request, Void> requestExecutor = new RequestExecutor<>(context, new ServerConfig(ApiEndpoints.getApiHost(), ApiEndpoints.getApiPort()));
                Request request = new AuthorizedRequest(context, ApiEndpoints.ApiPaths.VIDEO_INFO_REPORT);
                request.addLong("duration", videoView.getDuration() / 1000);
                request.addInt("width", videoView.getVideoSize()[0]);
                request.addInt("height", videoView.getVideoSize()[1]);
                request.addString("qidStr", friendFeedInfo.getQidStr());
                requestExecutor.post(request, Void.class, new BaseRequestCallback<Void>(context) {
                    @Override 
                    public void onResponseSucceed(Response<Void> response) {
                    }
                });
            }
        }
    }

}
