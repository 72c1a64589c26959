/*
 * Declares a HolderListAdapter of QuestionInfo rows shown through ContributionViewHolder, and its
 * constructor passes null, 0 and null to the superclass.
 */
package com.brireno.drfun.adapter;

import com.brireno.drfun.data.QuestionInfo;

/**
 * Questions user contributed adapter.
 */
public class ContributionAdapter extends HolderListAdapter<QuestionInfo, ContributionViewHolder> {

    public boolean isEditable() {
        throw null;
    }

    protected ContributionAdapter() {
        super(null, 0, null);
    }
}
