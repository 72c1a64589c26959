/*
 * Builds the whole play screen from seven sub-controllers. It places their views into one
 * PlayViewFrame and passes attach and detach on to each of them. The constructor reads each
 * sub-controller's view once, so every sub-controller must have its view built before it is passed
 * in. This controller also registers itself on the shared bus, alongside its children.
 */
package com.brireno.drfun.play.controller;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.brireno.drfun.app.QuizUpApplication;
import com.brireno.drfun.play.view.PlayViewFrame;
import com.squareup.otto.Bus;

public class PlayViewController implements PlayPageController {
    
    private final Context context;
    
    private final PlayTopTitleController topTitleController;
    private final PlayCoinsController questionController;
    private final PlayQuestionContentController optionsController;
    /**
     * Two separate PlayScoreBarController instances, each supplying its own view to the frame.
     */
    private final PlayScoreBarController answerController;
    private final PlayScoreBarController resultController;
    private final PlayQuestionOptionsViewController questionOptionsController;
    private final PlayPropsController countdownController;
    
    private final PlayViewFrame frame;
    
    private final Bus bus = QuizUpApplication.getEventBus();
    
    public PlayViewController(Context context, 
            PlayTopTitleController topTitleController, 
            PlayCoinsController questionController,
            PlayQuestionContentController optionsController, 
            PlayScoreBarController answerController, 
            PlayScoreBarController resultController, 
            PlayQuestionOptionsViewController questionOptionsController, 
            PlayPropsController countdownController) {
        this.context = context;
        
        this.topTitleController = topTitleController;
        this.questionController = questionController;
        this.optionsController = optionsController;
        this.answerController = answerController;
        this.resultController = resultController;
        this.questionOptionsController = questionOptionsController;
        this.countdownController = countdownController;
        
        frame = new PlayViewFrame(context);
        // setChildViews takes the views by position, so this argument order must match its
        // parameter order or views land in the wrong places.
        frame.setChildViews(topTitleController.getView(), 
                questionController.getView(), 
                optionsController.getView(), 
                answerController.getView(), 
                resultController.getView(), 
                questionOptionsController.getView(),
                countdownController.getView());
    }
    
    @Override
    public void detach(ViewGroup parent) {
        // Unregisters itself first, then each child in the same order attach uses; a child whose
        // detach throws stops the later children from being detached.
        bus.unregister(this);
        topTitleController.detach(parent);
        questionController.detach(parent);
        optionsController.detach(parent);
        answerController.detach(parent);
        resultController.detach(parent);
        questionOptionsController.detach(parent);
        countdownController.detach(parent);
    }

    @Override
    public void attach(ViewGroup parent) {
        bus.register(this);
        // Parent registers first, then the children top to bottom; topTitleController registers
        // its countdown handler here.
        topTitleController.attach(parent);
        questionController.attach(parent);
        optionsController.attach(parent);
        answerController.attach(parent);
        resultController.attach(parent);
        questionOptionsController.attach(parent);
        countdownController.attach(parent);
    }

    @Override
    public View getView() {
        // The frame built in the constructor; every call returns the same instance.
        return frame;
    }

}
