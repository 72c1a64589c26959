/*
 * Hosts one of two registration fragments in register_container: the basic-info fragment when the
 * intent has "user_basic_info", otherwise the verify fragment, which gets all intent extras as its
 * arguments. Activity results are forwarded to whichever fragment the container holds. The
 * container is padded so its content starts below the header bar and the status bar.
 */
package com.brireno.drfun;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.brireno.drfun.fragment.RegisterBasicInfoFragment;
import com.brireno.drfun.fragment.RegisterVerifyFragment;
import com.brireno.net.Response;
import com.brireno.util.DeviceHelper;

public class RegisterActivity extends QuizUpBaseActivity<Void> {

    @BindView(R.id.register_container)
    FrameLayout mContainer;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // findFragmentById returns the fragment now in the container, so results delivered to the
        // activity reach that fragment too.
        Fragment frag = getSupportFragmentManager().findFragmentById(R.id.register_container);
        frag.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Back closes the screen only in the verify flow; with "user_basic_info" present it does
        // nothing, and since super is never called the back-stack entry from onCreate is not
        // popped either.
        if (!getIntent().hasExtra("user_basic_info")) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        setTitle("");
        Fragment frag;
        Intent intent = getIntent();
        if (intent.hasExtra("user_basic_info")) {
            frag = new RegisterBasicInfoFragment();

            hideActionBar();
        } else {
            frag = new RegisterVerifyFragment();
            frag.setArguments(intent.getExtras());

            setActionBarBackgroundColor(getResources().getColor(R.color.white_f5));
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.register_container, frag);
        ft.addToBackStack(null);
        ft.commit();


        restoreWindowInsets();
        // The top padding is the header height plus the status bar height, for example 48 px plus
        // 24 px gives 72 px.
        mContainer.setPadding(0,
                getResources().getDimensionPixelSize(R.dimen.headerbar_height) +
                        DeviceHelper.getStatusBarHeight(this),
                0, 0);
    }

    public void onSubmitButtonClick(View view) {
    }

    @Override
    public void onResponseSucceed(Response<Void> response) {

    }

}
