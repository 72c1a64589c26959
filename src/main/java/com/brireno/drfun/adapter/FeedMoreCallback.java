/*
 * Receives the option picked in the more-options popup and turns it into a vote on the feed's
 * question through the adapter.
 */
package com.brireno.drfun.adapter;

import com.brireno.drfun.dialog.OnOptionSelectedListener;

class FeedMoreCallback implements OnOptionSelectedListener{

    final FeedMoreClickListener outer;

    FeedMoreCallback(FeedMoreClickListener listener){
        outer = listener;
    }
    
    @Override
    public void onOptionSelected(int position) {
        // Position 1 is a thumb-up; any other position, including 0 or an unexpected index, is
        // sent as a thumb-down.
        if(position == 1){
            outer.adapter.voteQuestion(outer.feed.question, true);
        }else{
            outer.adapter.voteQuestion(outer.feed.question, false);
        }
    }
}
