/*
 * Share page built directly on QuizUpBaseFragment rather than ShareBasicFragment, so it has no
 * share panel of its own. onCreateView inflates post_share_content and binds it with ButterKnife.
 * A successful request passes the parsed UserShareInfoBean to bindShareInfo, and onDestroyView
 * releases the bitmap and the bindings.
 */
package com.brireno.drfun.ui.profile.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brireno.drfun.data.UserShareInfoBean;
import com.brireno.drfun.fragment.QuizUpBaseFragment;
import com.brireno.net.Response;
import com.brireno.drfun.R;

public class PostShareFragment extends QuizUpBaseFragment<UserShareInfoBean> {

    /**
     * Held so onDestroyView can unbind; it is nulled afterwards because the generated binding
     * throws on a second unbind.
     */
    private Unbinder unbinder;
    private Bitmap shareBitmap;


    @Override
    public void onResponseSucceed(Response<UserShareInfoBean> response) {
        bindShareInfo(response.parsedData);
    }

    private void bindShareInfo(final UserShareInfoBean data) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.post_share_content, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // The bitmap is recycled and nulled before the parent teardown, so a repeated call cannot
        // recycle it twice.
        if (shareBitmap != null) {
            shareBitmap.recycle();
            shareBitmap = null;
        }
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public String getTitle(Context context) {
        return getString(R.string.more_share_recommend_title);
    }
}
