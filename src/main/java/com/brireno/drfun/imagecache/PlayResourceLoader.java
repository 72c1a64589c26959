/*
 * Downloads the pictures and voices used by a play script's questions and reports progress,
 * failure, timeout and completion to one PlayResourceListener. startResourceDownload resets the
 * counters, collects picture URLs and voice names, and starts one 60-second timer per type that
 * has something to fetch. It then starts the two downloads. Each success callback counts up. A
 * type is done when its count reaches its total, which cancels that type's timer, and the
 * listener's onLoadComplete runs only once both types are done. reset clears the listener, so
 * setListener must be called after reset.
 */
package com.brireno.drfun.imagecache;

import android.content.Context;
import android.os.CountDownTimer;

import com.brireno.drfun.analytics.UmengHelper;
import com.brireno.drfun.app.QuizUpApplication;
import com.brireno.drfun.data.PlayScriptModel;
import com.brireno.drfun.data.QuestionModel;
import com.brireno.drfun.utils.BitmapUtils;
import com.brireno.drfun.utils.VoiceDownloader;
import com.brireno.util.AppLogger;

import java.util.ArrayList;
import java.util.List;

public class PlayResourceLoader {
	/**
	 * The singleton has no lock around its state; all counters and flags are shared by every
	 * caller, so only one download can run at a time.
	 */
	private static PlayResourceLoader instance;
	private int allPicCount = 0;
	private int loadedPicCount = 0;
	private int loadedMusicCount = 0;
	private int allMusicCount = 0;
	private boolean picsDone = false;
	private boolean musicDone = false;
    private PlayResourceListener listener;

	public static PlayResourceLoader getInstance() {
		if (instance == null) {
            synchronized (PlayResourceLoader.class) {
                if (instance == null) {
                    instance = new PlayResourceLoader();
                }
            }
        }
		return instance;
	}
	
	PlayResourceLoader(){
	}

	/**
	 * Stops both timers and drops the listener but leaves the counts alone; startResourceDownload
	 * zeroes them on the next run.
	 */
	public void reset(){
		if (picTimer != null)
			picTimer.cancel();
		if (musicTimer != null)
			musicTimer.cancel();
		picsDone = false;
		musicDone = false;
        listener = null;
	}
	
	/**
	 * Returns false when no question has a picture or a voice. In that case nothing is started and
	 * onLoadComplete is never called, so the caller must act on the return value itself.
	 */
	public boolean startResourceDownload(Context context, PlayScriptModel playScriptModel) {
		picsDone = false;
		musicDone = false;
		loadedPicCount = 0;
		loadedMusicCount = 0;
		allPicCount = 0;
		allMusicCount = 0;
		
		List<QuestionModel> questions = playScriptModel.questions;
		List<String> allImagePics = new ArrayList<>();
		List<String> allVoices = new ArrayList<>();

		// Empty or null names are skipped, so the totals count only questions that need a file;
		// with three questions and one picture, allPicCount is 1.
		for (QuestionModel question : questions) {
			if (question.questionPicName != null && !question.questionPicName.equals("")) {
				allImagePics.add(BitmapUtils.buildThumbnailUrl(context, question.questionPicName));
			}
		}

		for (QuestionModel question : questions) {
			if (question.voiceName != null && !question.voiceName.equals("")) {
				allVoices.add(question.voiceName);
			}
		}

		boolean needDown = false;
		if (allImagePics.size() > 0) {
			allPicCount = allImagePics.size();
			picTimer.start();
			needDown = true;
		}
		
		if (allVoices.size() > 0) {
			allMusicCount = allVoices.size();
			needDown = true;
			musicTimer.start();
		}
		
		// A type with nothing to fetch is marked done now, so the other type's last success alone
		// triggers onLoadComplete.
		if (allVoices.size() == 0)
			musicDone = true;

		if (allImagePics.size() == 0)
			picsDone = true;
		

		if(allImagePics.size() > 0) {
			BitmapUtils.prefetchImages(allImagePics, picTaskListener, context);
		}
		if(allVoices.size() > 0) {
			// The whole question list is passed, not allVoices; the voice total above counts only
			// questions whose voiceName is non-empty.
			VoiceDownloader.getInstance().downloadVoices(questions, musicTaskListener);
		}

		AppLogger.info("drfun_play_game", "needDown:" + needDown);
		if (needDown) {
			AppLogger.info("drfun_play_game", "allPic:" + allPicCount + "  allMusic:" + allMusicCount);	
		}

		return needDown;
	}

    private final BitmapUtils.LoadCallback picTaskListener = new BitmapUtils.LoadCallback() {

        @Override
        public void onSuccess() {
            loadedPicCount++;
            // The last picture reports completion instead of progress. Example with 3 pictures and
            // 2 voices: the first picture sends onTypeProgress(0, 1, 3) and onTotalProgress(1, 5),
            // while the third sets picsDone and sends no progress call.
            if (loadedPicCount == allPicCount){
                picTimer.cancel();
                picsDone = true;
                if (musicDone && listener != null)
                    listener.onLoadComplete();
            }
            else {
                if (listener != null) {
                    listener.onTypeProgress(0, loadedPicCount, allPicCount);
                    listener.onTotalProgress(loadedPicCount+loadedMusicCount, allPicCount+allMusicCount);
                }
            }
            AppLogger.info("drfun_play_game", "picTaskListener isSuccess  picNum:" + loadedPicCount + "  allPic:" + allPicCount);
        }

        @Override
        public void onFailure() {
            // Any single failed picture reports onLoadFailed to the listener, if one is set, and
            // records an analytics event.
            if (listener != null) {
                listener.onLoadFailed();
            }
            reportLoadFailure("EVENT_MATCH_OR_LOAD_FAIL", "xiazaitupianshibai");
        }
    };

	VoiceDownloader.DownloadCallback musicTaskListener = new VoiceDownloader.DownloadCallback() {
        @Override
        public void onDownloadSuccess(QuestionModel question, String path) {
            loadedMusicCount++;
            // Mirrors the picture callback using flag 1, and completes only if the pictures have
            // already finished.
            if (loadedMusicCount == allMusicCount){
                musicTimer.cancel();
                musicDone = true;
                if (picsDone && listener != null)
                    listener.onLoadComplete();
            }
            else {
                if (listener != null) {
                    listener.onTypeProgress(1, loadedMusicCount, allMusicCount);
                    listener.onTotalProgress(loadedPicCount+loadedMusicCount, allPicCount+allMusicCount);
                }
            }
        }

        @Override
        public void onDownloadProgress(QuestionModel question, int progress) {

        }

        @Override
        public void onDownloadFail(QuestionModel question) {
            if (listener != null) {
                listener.onLoadFailed();
            }
            reportLoadFailure("EVENT_MATCH_OR_LOAD_FAIL", "xiazaiyuyinshibai");
        }
    };

	/**
	 * Runs 60 seconds with 1-second ticks that do nothing. It is cancelled only when every picture
	 * has loaded or reset runs; otherwise onFinish sends onTimeout(0).
	 */
	CountDownTimer picTimer = new CountDownTimer(60000, 1000) {
		@Override
		public void onTick(long millisUntilFinished) {
		}

		@Override
		public void onFinish() {
            if (listener != null)
                listener.onTimeout(0);
			AppLogger.info("drfun_play_game", "Pictures download TimeOut!");
			reportLoadFailure("EVENT_MATCH_OR_LOAD_FAIL", "xiazaitupianchaoshi");
		}
	};
	
	/**
	 * Same as picTimer for voices; on finishing it sends onTimeout(1).
	 */
	CountDownTimer musicTimer = new CountDownTimer(60000, 1000) {
		@Override
		public void onTick(long millisUntilFinished) {
		}

		@Override
		public void onFinish() {
            if (listener != null)
                listener.onTimeout(1);
			AppLogger.info("drfun_play_game", "Musics download TimeOut!");
			reportLoadFailure("EVENT_MATCH_OR_LOAD_FAIL", "xiazaiyinyuechaoshi");
		}
	};

    /**
     * Replaces any earlier listener. reset sets it back to null, which is why every callback
     * checks for null before calling it.
     */
    public void setListener(PlayResourceListener listener) {
        this.listener = listener;
    }

    public interface PlayResourceListener {
        void onTotalProgress(int current, int all);
        void onTypeProgress(int flag, int current, int all); //0 picture, 1 audio
        void onLoadFailed();
        void onLoadComplete();
        void onTimeout(int flag);
    }

    /**
     * Passes the event key and value to UmengHelper.onEventWithSource, using the application
     * instance as its context.
     */
    private void reportLoadFailure(String key, String value) {
        UmengHelper.onEventWithSource(QuizUpApplication.getInstance(), key, value);
    }
}
