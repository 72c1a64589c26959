/*
 * Shows a borderless, untitled dialog with a camera button and a gallery button. Tapping either
 * one launches an external activity for a result through the hosting activity and then dismisses
 * the dialog. The request code depends on isFirstRound: the camera uses 1 or 5 and the gallery
 * uses 2 or 6. The hosting activity's result handling can pass a gallery result to
 * getPathFromIntent to turn the returned content Uri into a file path.
 */
package com.brireno.drfun.ui;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.brireno.drfun.R;
import com.brireno.drfun.utils.FileUtils;
import com.brireno.log.Logger;

import java.io.File;

/**
 * 弹出一个DialogFragment，可以选择拍照还是相册选择图片
 * 使用startActvivityForResult的requestCode作为标志该拍的图片是啥
 */

public class GetPictureDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Chooses which pair of request codes onClick sends: 1 and 2 while true, 5 and 6 otherwise.
     */
    private boolean isFirstRound=true;
    /**
     * Builds an ACTION_PICK intent over the external image store, so the picker's result carries
     * the chosen image's content Uri.
     */
    public static Intent createPickIntent(){
        Intent intent=new Intent();
        intent.setAction(Intent.ACTION_PICK);
        intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        return intent;
    }

    /**
     * Queries the DATA column of the returned Uri and reads the first row. Any exception returns
     * an empty string instead of a path, for example a null intent, a null cursor or a missing
     * column.
     */
    public static String getPathFromIntent(Intent data, Activity activity){
        try {
            Uri selectedImage = data.getData();
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            Cursor cursor = activity.getContentResolver().query(selectedImage, filePathColumn, null, null, null);
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            String path=cursor.getString(columnIndex);
            cursor.close();
            return path;
        }catch (Exception e){
            e.printStackTrace();
            return "";
        }
    }


    /**
     * If FileUtils cannot provide a target file, nothing is launched and the caller gets no
     * result.
     */
    private void startCamera(Activity activity, int requestCode){
        File f=FileUtils.getCameraPicFile(activity);
        if(f==null){
            return;
        }
        Intent intent=new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // EXTRA_OUTPUT makes the camera write the full image to this file, so the caller reads the
        // picture from the file rather than from the result intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(f));
        // The activity is started from the host activity rather than the fragment, so the host's
        // onActivityResult receives the request code.
        activity.startActivityForResult(intent, requestCode);
    }


    @Override
    public void onClick(View v) {
        Activity activity = getActivity();
        int id = v.getId();

        // For example, a camera tap while isFirstRound is true sends request code 1.
        if(id==R.id.btnCamera){
            if(isFirstRound){
                startCamera(activity, 1);
            }else{
                startCamera(activity, 5);
            }
            dismiss();
        }else if(id==R.id.btnGallery){
            Intent intent=createPickIntent();
            if(isFirstRound){
                getActivity().startActivityForResult(intent, 2);
            }else{
                getActivity().startActivityForResult(intent, 6);
            }
            dismiss();
        }
    }

    private Logger logger=Logger.getLogger(GetPictureDialog.class);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Removes the title bar and applies the borderless dialog style before the view is
        // created.
        setStyle(STYLE_NO_TITLE, R.style.Dialog_No_Border);
        logger.debug("savedInstanceState: " + savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_get_picture, container, false);
        View btnCamera = v.findViewById(R.id.btnCamera);
        View btnGallery = v.findViewById(R.id.btnGallery);
        // Both buttons share this fragment's onClick, which tells them apart by view id.
        btnCamera.setOnClickListener(this);
        btnGallery.setOnClickListener(this);

        return v;
    }
}
