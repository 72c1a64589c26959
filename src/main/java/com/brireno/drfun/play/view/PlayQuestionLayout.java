/*
 * Hosts the inflated question layout with its normal, picture and music sub-layouts and turns bus
 * events into calls on a ScrollListener. It registers with the event bus in every constructor,
 * unregisters on detach and registers again on reattach, and the registered flag keeps those calls
 * paired. Answer-appear events become onRefresh, question-disappear events become onReset and
 * LevelEvents become onScrolled. Each event is dropped while no callback is set.
 */
package com.brireno.drfun.play.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brireno.drfun.R;
import com.brireno.drfun.app.QuizUpApplication;
import com.brireno.drfun.callback.ScrollListener;
import com.brireno.drfun.data.QuestionModel;
import com.brireno.drfun.event.LevelEvent;
import com.brireno.drfun.events.bus.AnswerAppearEndEvent;
import com.brireno.drfun.events.bus.QuestionDisappearEndEvent;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

public class PlayQuestionLayout extends RelativeLayout {

	@BindView(R.id.normalQuestionLayout)
	NormalQuestionLayout normalQuestionLayout;
	@BindView(R.id.picQuestionLayout)
	PicQuestionLayout picQuestionLayout;
	@BindView(R.id.musicQuestionLayout)
	MusicQuestionLayout musicQuestionLayout;


	private ScrollListener callback;

	private Bus bus;

	private QuestionModel question;

	/**
	 * True while this object is registered with the bus.
	 */
	private boolean registered;

	public PlayQuestionLayout(Context context) {
		super(context);
		registerBus();
	}

	public PlayQuestionLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		registerBus();
	}

	public PlayQuestionLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		registerBus();
	}

	private void inflateContent() {
		// The cast requires the view's context to be an Activity. Inflating with a null root drops
		// the layout_ attributes of the inflated root, and addView then applies this
		// RelativeLayout's default layout params.
		LayoutInflater inflater = ((Activity) getContext()).getLayoutInflater();
		View view = inflater.inflate(R.layout.play_question_layout, null);
		addView(view);
		// Fills the @BindView fields through the generated binding class.
		ButterKnife.bind(this, view);
	}


	private void registerBus() {
		bus = QuizUpApplication.getEventBus();
		bus.register(this);
		registered = true;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (!registered) {
			registerBus();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		if (registered) {
			bus.unregister(this);
			registered = false;
		}
		super.onDetachedFromWindow();
	}

	@Subscribe
	public void answerAppearEnd(AnswerAppearEndEvent event) {
		if (callback != null) {
			callback.onRefresh();
		}
	}

	@Subscribe
	public void clickAnswer(LevelEvent event) {
		if (callback != null) {
			// Reports whether the chosen level equals the question's answerSeq, together with that
			// level and the question id.
			callback.onScrolled(question.answerSeq == event.getLevel(), event.getLevel(),
					question.id);
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		inflateContent();
	}

	@Subscribe
	public void questionDisAppearEnd(QuestionDisappearEndEvent event) {
		if (callback != null) {
			callback.onReset();
		}
	}

	public void setCallback(ScrollListener callback) {
		this.callback = callback;
	}

}
