/*
 * Lets the user pick images from the device's scanned folders, or take a new camera photo, and
 * returns the chosen file paths to the caller as a string-list extra. onCreate reads its options
 * from the launching intent and preloads any earlier picks. It then builds the grid and the folder
 * list, which refresh again once the ImageManager singleton finishes scanning. Selection state
 * lives in that shared singleton, not in the activity, so every toggle, count label and result
 * reads it back, and onDestroy clears it. When at most one image may be chosen, the pick goes
 * through CropPhotoActivity before the cropped file is returned.
 */
package com.brireno.drfun;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.brireno.drfun.actions.PhotoClickListener;
import com.brireno.drfun.adapter.MultiFloderAdapter;
import com.brireno.drfun.adapter.MultiPhotoAdapter;
import com.brireno.drfun.data.ImageFloder;
import com.brireno.drfun.data.Photo;
import com.brireno.drfun.dialog.EditPicAndTextDialog;
import com.brireno.drfun.imagecache.ImageManager;
import com.brireno.drfun.imagecache.WebShotCache;
import com.brireno.drfun.utils.FileUtils;
import com.brireno.drfun.utils.FileUtils2;
import com.brireno.net.Response;
import com.brireno.ui.ToastUtils;
import com.brireno.util.AppLogger;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

public class MultiPhotoActivity extends QuizUpBaseActivity<Void> implements
        MultiPhotoAdapter.PhotoActionListener, AdapterView.OnItemClickListener, View.OnClickListener {

    @BindView(6760) GridView mPhotoGridView;
    @BindView(6129) TextView mTitleTV;
    @BindView(5990) ListView mFloderListView;
    @BindView(5989) LinearLayout mFloderLayout;
    @BindView(5679) TextView completeView;
    @BindView(7341) View loadingView;
    @BindView(6857) View previewView;
    @BindView(6754) TextView picCountView;

    /**
     * Where the camera app writes its capture: a MediaStore row on Android 11 and newer, otherwise
     * a FileProvider URI for cameraFile. Request 151 in onActivityResult reads it back.
     */
    private Uri cameraUri;

    /**
     * Target file under the public pictures directory; on older Android versions onActivityResult
     * checks that it exists before selecting it.
     */
    private File cameraFile;

    private MultiPhotoAdapter photoAdapter;
    private MultiFloderAdapter floderAdapter;

    Animation hideAnimation;
    Animation showAnimation;

    private ImageFloder currentFloder; // 当前显示的文件夹

    /**
     * Limit passed to every toggleSelection call; it is 9 when the intent omits it. Values above 1
     * make completeSelection return the list instead of cropping a single image.
     */
    private int maxSelect;

    /**
     * When true, tapping a photo returns that photo immediately instead of toggling it into the
     * selection.
     */
    private boolean fromSendLink = false;

    private boolean cropPicture = false;

    /**
     * Crop mode: 2 or 3 give a 1:1 ratio with size limits, 1 gives 1:0.7, and any other value
     * gives 16:9. onCreate replaces this default with the intent's type, which is 0 if absent.
     */
    private int selectType = 2;

    /**
     * Size limits forwarded to the adapter and the crop screen only for crop modes 2 and 3; both
     * are 0 when the intent omits them.
     */
    private int maxWidth;

    private int maxHeight;

    /**
     * Receives results for request code 0x4, but only when non-null.
     */
    private EditPicAndTextDialog editDialog;

    /**
     * The listeners keep the panel's visibility in step with the animations. Showing makes the
     * panel visible and points the arrow up at the start. Hiding points the arrow down at the
     * start but sets GONE only at the end, so the slide-out stays visible while it runs.
     */
    private void initAnimations() {
        showAnimation = AnimationUtils.loadAnimation(this, R.anim.popup_show);
        hideAnimation = AnimationUtils.loadAnimation(this, R.anim.popup_hide);
        hideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                setTitleArrow(true);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mFloderLayout.setVisibility(View.GONE);
            }
        });
        showAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                setTitleArrow(false);
                mFloderLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }
        });
    }

    /**
     * Feeds each path from the caller's history_select_photos list through toggleSelection with
     * the same maxSelect limit, then shows the resulting count. With no such extra, the count
     * label is left untouched.
     */
    private void loadHistorySelectPhotos() {
        ArrayList<String> historyPhotos = getIntent().getStringArrayListExtra("history_select_photos");
        if (historyPhotos != null) {
            for (int i = 0; i < historyPhotos.size(); i++) {
                ImageManager.getInstance().toggleSelection(historyPhotos.get(i), maxSelect, this);
            }
            picCountView.setText(ImageManager.getInstance().getSelectedImages().size() + "");
        }
    }

    /**
     * Crop settings reach the adapter only for types 2 and 3. Both scan callbacks post their view
     * changes through runOnUiThread. When the scan finishes, the folder list is rebuilt and the
     * first folder is shown.
     */
    private void initAdapters() {
        photoAdapter = new MultiPhotoAdapter(this, true, cropPicture);
        photoAdapter.setListener(this);
        if (2 == selectType || 3 == selectType) {
            photoAdapter.setCropType(selectType);
            photoAdapter.setMaxWidth(maxWidth);
            photoAdapter.setMaxHeight(maxHeight);
        }

        mPhotoGridView.setAdapter(photoAdapter);

        floderAdapter = new MultiFloderAdapter(this);
        mFloderListView.setAdapter(floderAdapter);
        mFloderListView.setOnItemClickListener(this);
        ImageManager.getInstance().scanImages(this, new ImageManager.ScanListener() {
            @Override
            public void onStart() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadingView.setVisibility(View.VISIBLE);
                    }
                });
            }

            @Override
            public void onFinish() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadingView.setVisibility(View.GONE);
                        refreshFloderList();
                    }
                });
            }
        });
    }

    /**
     * With maxSelect above 1, the selected paths go back on the original intent under
     * key_image_list. Otherwise the first selected image opens in CropPhotoActivity, which writes
     * to the app's crop file. For example, type 1 sends wratio 1 and hratio 0.7, and type 0 sends
     * 16 and 9. That branch reads index 0, so it expects at least one selected image.
     */
    private void completeSelection(){
        if(maxSelect > 1){
            Intent intent = getIntent();
            intent.putStringArrayListExtra("key_image_list", ImageManager.getInstance().getSelectedImages());
            setResult(RESULT_OK, intent);
            finish();
        }else{
            Uri output = Uri.fromFile(FileUtils.getCropPicFile(MultiPhotoActivity.this));
            Uri input = Uri.fromFile(new File(ImageManager.getInstance().getSelectedImages().get(0)));
            Intent intent = new Intent(MultiPhotoActivity.this, CropPhotoActivity.class);
            intent.setData(input);
            if (2 == selectType || 3 == selectType) {
                intent.putExtra("wratio", 1f);
                intent.putExtra("hratio", 1f);
                intent.putExtra("maxwidth", maxWidth);
                intent.putExtra("maxheight", maxHeight);
            } else {
                if (1 == selectType) {
                    intent.putExtra("wratio", 1f);
                    intent.putExtra("hratio", 0.7f);
                }else{
                    intent.putExtra("wratio", 16f);
                    intent.putExtra("hratio", 9f);
                }
            }
            intent.putExtra("type", selectType);
            intent.putExtra("out", output);
            startActivityForResult(intent, 152);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppLogger.info("drfun_","this is requestCode "+requestCode+" and resultCode "+resultCode);
        // Request 151 is the capture started by takePhoto; the pictures directory is rescanned
        // first so the new file can show up in the media store.
        if (requestCode == 151 && resultCode == RESULT_OK) {
            MediaScannerConnection.scanFile(this, new String[]{FileUtils.getPublicPicturesDir()}, null, null);
            // On Android 11 and newer the capture went to a MediaStore URI, so its file path is
            // resolved from cameraUri. Older versions use cameraFile directly and skip selection
            // if no file was written.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                String picFilePath = FileUtils.getPathFromUri(activityContext, cameraUri);
                ImageManager.getInstance().toggleSelection(picFilePath, maxSelect, this);
                completeSelection();
            } else {
                if (cameraFile != null && cameraFile.exists()) {
                    String path = cameraFile.getAbsolutePath();
                    ImageManager.getInstance().toggleSelection(path, maxSelect, this);
                    completeSelection();
                }
            }
        } else if(requestCode == 1000) {
            // A result of 1001 for request 1000 is passed on to this screen's own caller, and this
            // screen closes.
            if(resultCode == 1001) {
                setResult(1001);
                finish();
            }
        } else if(requestCode == 0x4){
            // Results for request 0x4 belong to the edit dialog, which gets them only when it
            // exists.
            if(editDialog!=null){
                editDialog.onActivityResult(requestCode,resultCode,data,this);
            }
        } else if(requestCode == 152 && resultCode == RESULT_OK) {
            // The crop screen wrote to the same getCropPicFile location that was passed as out, so
            // that path alone is returned as a one-item list.
            Intent intent = getIntent();
            ArrayList<String> photos = new ArrayList<String>();
            photos.add(FileUtils.getCropPicFile(this).getPath());
            intent.putStringArrayListExtra("key_image_list",photos);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    @OnClick({R.id.action_back, R.id.pic_title, R.id.action_complete, R.id.floder_list_layout})
    public void onClick(View v) {
        // The switch serves the ids bound with @OnClick. The checks below cover completeView,
        // picCountView and previewView, which initViews registers with this same listener.
        switch (v.getId()) {
            case R.id.action_back:
                onBackPressed();
                break;
            case R.id.pic_title:
                // isShown picks the direction. The show branch sets VISIBLE before animating so
                // the animation has something to draw.
                if (mFloderLayout.isShown()) {
                    mFloderLayout.startAnimation(hideAnimation);
                } else {
                    mFloderLayout.setVisibility(View.VISIBLE);
                    mFloderLayout.startAnimation(showAnimation);
                }
                break;
            case R.id.action_complete:
                // An empty selection shows a prompt instead of completing, so completeSelection's
                // single-image branch never reads an empty list from here.
                if (ImageManager.getInstance().getSelectedImages().size() == 0) {
                    ToastUtils.showToast(MultiPhotoActivity.this, getResources().getString(R.string.send_moment_select_photo));
                    return;
                }
                completeSelection();
                break;
            case R.id.floder_list_layout:
                mFloderLayout.startAnimation(hideAnimation);
                break;
        }

        // Completing from the bottom bar needs multi-select mode or at least one pick, so in
        // multi-select mode an empty list can be returned.
        if ((v == completeView || v == picCountView)
                && (maxSelect > 1 || ImageManager.getInstance().getSelectedImages().size() > 0)) {
            completeSelection();
        } else if (v == previewView) {
            ArrayList<String> photos = ImageManager.getInstance().getSelectedImages();
            if (photos != null && photos.size() > 0) {
                // Each selected path is wrapped as a local Photo for the viewer, which opens at
                // index 0.
                ArrayList<Photo> allPhotos = new ArrayList<>();
                for (String photo : photos) {
                    Photo temp = new Photo();
                    temp.photoLocal = true;
                    temp.name = photo;
                    allPhotos.add(temp);
                }

                new PhotoClickListener(this, allPhotos, 0).onClick(null);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_multi_select_photo);

        boolean firstCamera = getIntent().getBooleanExtra("first_camera", false);
        cropPicture = getIntent().getBooleanExtra("crop_picture", false);
        fromSendLink = getIntent().getBooleanExtra("FROM_SEND_LINK", false);
        // type defaults to 0 here, which completeSelection maps to a 16:9 crop.
        selectType  = getIntent().getIntExtra("type" , 0);
        maxWidth = getIntent().getIntExtra("max_width" , 0);
        maxHeight = getIntent().getIntExtra("max_height" , 0);
        maxSelect = getIntent().getIntExtra("max_select", 9);
        hideActionBar();
        // History is loaded before initViews, so the count label already shows earlier picks when
        // the grid is built.
        loadHistorySelectPhotos();
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        for (String path : ImageManager.getInstance().getImagePaths()) {
            Fresco.getImagePipeline().evictFromCache(Uri.parse("file://" + path));
        }
        ImageManager.getInstance().clearSelected();
        ImageManager.getInstance().reset();
        WebShotCache.getInstance(this).clear();
    }

    private void initViews() {
        initAnimations();
        initAdapters();
        // Shows whatever the singleton already holds; the scan's onFinish calls this again with
        // fresh results.
        refreshFloderList();
        completeView.setOnClickListener(this);
        picCountView.setOnClickListener(this);
        previewView.setOnClickListener(this);
    }

    /**
     * A null folder is ignored. The all-images entry passes no directory to the adapter and uses a
     * fixed title string, while other folders list only their own directory.
     */
    private void showFloder(ImageFloder floder) {
        if (floder == null) {
            return;
        }
        currentFloder = floder;
        if (floder.isAll()) {
            photoAdapter.setPhotos(ImageManager.getInstance().getImagePaths(), null);
            mTitleTV.setText(R.string.scroe_photo);
        } else {
            photoAdapter.setPhotos(ImageManager.getInstance().listImages(floder.getDir()), floder.getDir());
            mTitleTV.setText(floder.getName());
        }
    }

    /**
     * Whenever folders exist, the view resets to the first one, so a finished rescan moves the
     * user back to it. Any exception here is only printed.
     */
    private void refreshFloderList() {
        try {
            floderAdapter.setFloders(ImageManager.getInstance().getFolders());
            if (ImageManager.getInstance().getFolders().size() > 0) {
                showFloder(ImageManager.getInstance().getFolders().get(0));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResponseSucceed(Response<Void> resp) {
    }

    @Override
    public void onCameraClick() {
        takePhoto();
    }

    @Override
    public void onPhotoToggled(String path) {
        // fromSendLink skips the selection and returns the tapped path alone at once. The count
        // label is still updated afterwards.
        if (fromSendLink) {
            ArrayList<String> paths = new ArrayList<>();
            paths.add(path);

            Intent intent = getIntent();
            intent.putStringArrayListExtra("key_image_list", paths);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            ImageManager.getInstance().toggleSelection(path, maxSelect, this);
        }
        picCountView.setText(ImageManager.getInstance().getSelectedImages().size() + "");
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ImageFloder floder = (ImageFloder) floderAdapter.getItem(position);
        showFloder(floder);
        mFloderLayout.startAnimation(hideAnimation);
    }

    /**
     * Joins the two strings by plain concatenation, so uploadfolder must end with a separator; the
     * mkdirs result is not checked.
     */
    public String createPhotoPath(String uploadfolder, String imageName) {
        File dirFile = new File(uploadfolder);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        return uploadfolder + imageName;
    }

    /**
     * Requires mounted external storage, otherwise it shows a toast and starts nothing. The file
     * name embeds the current time in milliseconds, as in df_camera_<millis>.jpeg.
     */
    private void takePhoto() {
        if (!FileUtils2.isExternalStorageMounted()) {
            Toast.makeText(getApplicationContext(), R.string.sdcard_not_exists_no_photos, Toast.LENGTH_SHORT).show();
            return;
        }

        String
                cameraPath = FileUtils.getPublicPicturesDir();
        String fileName = "df_camera_" + System.currentTimeMillis() + ".jpeg";
        cameraFile = new File(createPhotoPath(cameraPath, fileName));
        // On Android 11 and newer, a pending MediaStore row is inserted and its stream opened and
        // closed once, so the entry exists before the camera gets its URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.Images.Media.RELATIVE_PATH, FileUtils.getPublicPicturesDir());
            contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
            contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            contentValues.put(MediaStore.Images.Media.IS_PENDING, 1);
            ContentResolver resolver = activityContext.getContentResolver();
            cameraUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            try (OutputStream outputStream = resolver.openOutputStream(cameraUri)) {
                outputStream.close();
                contentValues.clear();

                // 在这里我把IS_PENDING的标志位改回来，这样，其他需要这个媒体的的应用，就可以看到这个媒体文件了。
                contentValues.put(MediaStore.Images.Media.IS_PENDING, 0);
                resolver.update(cameraUri, contentValues, null, null);
                AppLogger.info("drfun_","this is pic saved");
            } catch (IOException e) {
                // If the stream cannot be opened or closed, the inserted row is deleted.
                resolver.delete(cameraUri, null);
                AppLogger.info("drfun_","Exception is "+e.toString());
            }
        } else {
            // Older versions share cameraFile through the <package>.fileprovider authority, which
            // must be declared for this package.
            cameraUri = FileProvider.getUriForFile(MultiPhotoActivity
                    .this,getApplication().getPackageName()+".fileprovider",cameraFile);
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY,1);
        // The result comes back in onActivityResult as request 151.
        startActivityForResult(intent, 151);
    }

    /**
     * down true shows the popup_down icon, which is used while the folder panel hides.
     */
    private void setTitleArrow(boolean down) {
        if (down) {
            mTitleTV.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.popup_down), null);
        } else {
            mTitleTV.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.nav_pop_up), null);
        }
    }
}
