/*
 * Adds nothing to AuthorizedRequest, so these calls also carry the stored token whenever one
 * exists.
 */
package com.brireno.drfun.app;

import android.content.Context;

/**
 * Request used for sign-in, registration and device reports; the same as AuthorizedRequest.
 */
public class QuizUpRequest extends AuthorizedRequest {

    public QuizUpRequest(Context context, String path) {
        super(context, path);
    }
}
