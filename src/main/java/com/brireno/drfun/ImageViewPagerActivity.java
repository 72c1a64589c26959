/*
 * Shows a swipeable full-screen gallery of chat images passed in the launching intent, opens it at
 * a given index, and saves the current page's image on demand. ImagePagerAdapter builds each page.
 * GIFs go to a GifImageView, read from a local file or loaded by FinalBitmap; other images go to a
 * zoomable PhotoDraweeView driven by Fresco. A tap on either view closes the activity. The save
 * button gets a Bitmap from one of three sources (a chat cache file, an already cached copy, or a
 * fresh Fresco fetch) and hands it to saveBitmap, which reports the outcome in a toast on the UI
 * thread.
 */
package com.brireno.drfun;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.brireno.annotation.ViewId;
import com.brireno.drfun.data.Photo4Parcelable;
import com.brireno.drfun.ui.MultiTouchViewPager;
import com.brireno.drfun.utils.BitmapUtils;
import com.brireno.drfun.utils.FileUtils;
import com.brireno.drfun.utils.FileUtils2;
import com.brireno.net.Response;
import com.brireno.ui.ToastUtils;
import com.brireno.ui.photodraweeview.OnViewTapListener;
import com.brireno.ui.photodraweeview.PhotoDraweeView;
import com.brireno.util.DeviceHelper;
import com.brireno.util.ViewInjector;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.bitmap.display.SimpleDisplayer;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * 
 * @ClassName: ImageViewPagerActivity
 * @Description:查看聊天大图
 * 
 */
public class ImageViewPagerActivity extends QuizUpBaseActivity<Void> {

	/**
	 * Filled in onCreate from the "key_image_list" extra; getCount and the save handler both index
	 * into it, so the caller must supply it.
	 */
	private ArrayList<Photo4Parcelable> photoList = new ArrayList<Photo4Parcelable>();
	/**
	 * The page the gallery opens on, read from "key_cur_index" and defaulting to 0.
	 */
	private int currentIndex = 0;

	@ViewId(id = R.id.viewpager)
	MultiTouchViewPager viewPager;

	@BindView(R.id.save_pic)
	LinearLayout mSavePic;

	/**
	 * FinalBitmap instance that onCreate limits to the screen width as maximum bitmap width and
	 * onDestroy gives a SimpleDisplayer.
	 */
	private FinalBitmap bitmapLoader;
	private String saveDir;

	/**
	 * Decodes a file path into a Bitmap using RGB_565, which takes two bytes per pixel instead of
	 * the four of ARGB_8888, halving memory for large photos. Returns null for an empty path, a
	 * missing file, or any exception during decoding; the exception is printed, not thrown.
	 */
	public static Bitmap loadLocalBitmap(String url) {
		if (TextUtils.isEmpty(url)) {
			return null;
		}
		Bitmap bitmap = null;
		try {
			File file = new File(url);
			if (file.exists()) {
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inPreferredConfig = Bitmap.Config.RGB_565;
				options.inPurgeable = true;
				options.inInputShareable = true;
				bitmap = BitmapFactory.decodeFile(url, options);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	ImagePagerAdapter pagerAdapter = null;

	/**
	 * setCurrentItem makes the gallery open on the page the caller asked for instead of the first
	 * one.
	 */
	private void setupViewPager() {
		pagerAdapter = new ImagePagerAdapter();
		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(currentIndex);
		viewPager.setOffscreenPageLimit(0);
	}

	private void showSaveSuccess() {
		ToastUtils.showToast(this, getString(R.string.save_success));
	}

	private void showSaveFailed() {
		ToastUtils.showToast(this, getString(R.string.save_failure));
	}

	private void showSaveError() {
		ToastUtils.showToast(this, getString(R.string.save_failure));
	}

	/**
	 * Writes the bitmap through FileUtils2 under fileName; an empty returned path counts as
	 * failure and an IOException as an error. Every outcome toast goes through runOnUiThread
	 * because this method is also called from the Fresco subscriber, whose thread is not
	 * guaranteed to be the main one.
	 */
	private void saveBitmap(Bitmap bitmap, String fileName) {
		String savePath = null;
		try {
			savePath = FileUtils2
					.saveBitmap(ImageViewPagerActivity.this, bitmap, fileName);
			if (!TextUtils.isEmpty(savePath)) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						showSaveSuccess();
					}
				});
			} else {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						showSaveFailed();
					}
				});
			}

		} catch (IOException e) {
			e.printStackTrace();
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					showSaveError();
				}
			});
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setStatusBarEnabled(false);
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		hideActionBar();
		setContentView(R.layout.activity_image_viewpager_2);
		photoList = getIntent().getParcelableArrayListExtra(
				"key_image_list");
		currentIndex = getIntent().getIntExtra("key_cur_index",
				0);
		// Injection has to come before setupViewPager, which dereferences the injected viewPager.
		ViewInjector.injectActivity(this, this);
		setupViewPager();
		bitmapLoader = FinalBitmap.create(this);
		bitmapLoader.configBitmapMaxWidth(DeviceHelper
				.getScreenWidth(ImageViewPagerActivity.this));
		saveDir = FileUtils.getAppDataDir() + "image";
		FileUtils.ensureNoMediaDir(saveDir);

		mSavePic.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The photo is picked by the pager's current item, not currentIndex, so saving
				// follows the user's swipes.
				Photo4Parcelable photo = photoList.get(viewPager
						.getCurrentItem());
				// The file name is the last '/'-separated segment: "a/b/pic.jpg" gives "pic.jpg",
				// and a name with no slash is used whole.
				final String fileName = photo.name.split("/")[photo.name
						.split("/").length - 1];
				// Names under the chat cache directory are local files and are decoded directly;
				// any other name is expanded to a full URL by BitmapUtils.getFullUrl.
				if (photo.name.startsWith(FileUtils.getChatCacheDir())) {
					Bitmap bm = ImageViewPagerActivity.loadLocalBitmap(photo.name);
					saveBitmap(bm, fileName);
				} else {
					// First tries a cached decode of the full URL at any size; the same lookup is
					// repeated for each null check and once more to fetch the bitmap to save.
					if (BitmapUtils.loadCachedImageForAnySize(
							activityContext,
							BitmapUtils.getFullUrl(photo.name)) != null
							&& BitmapUtils.loadCachedImageForAnySize(
									activityContext,
									BitmapUtils.getFullUrl(photo.name))
									.getBitmap() != null) {
						saveBitmap(
								BitmapUtils.loadCachedImageForAnySize(
										activityContext,
										BitmapUtils.getFullUrl(photo.name)).getBitmap(),
								fileName);
					} else {
						// Nothing is cached, so the Fresco pipeline is asked for a decoded bitmap
						// of the full URL.
						ImageRequestBuilder requestBuilder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(BitmapUtils.getFullUrl(photo.name)));
						requestBuilder.setProgressiveRenderingEnabled(true);
						ImageRequest uri = requestBuilder.build();
						// The subscriber runs on CallerThreadExecutor, so its callbacks run on
						// whichever thread completes the fetch; that is why the failure toast is
						// posted back with runOnUiThread.
						Fresco.getImagePipeline()
								.fetchDecodedImage(uri, activityContext)
								.subscribe(new com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber() {
									@Override
									public void onNewResultImpl(
											final Bitmap bitmap) {
										// A null or recycled bitmap is skipped with no toast at
										// all.
										if (bitmap != null && !bitmap.isRecycled()) {
											saveBitmap(bitmap, fileName);
										}
									}

									@Override
									public void onFailureImpl(
											com.facebook.datasource.DataSource dataSource) {
										runOnUiThread(new Runnable() {
											@Override
											public void run() {
												showLoadError();
											}
										});
									}

									private void showLoadError() {
										ToastUtils.showToast(
												activityContext,
												ImageViewPagerActivity.this.getString(R.string.tip_load_image_failure));

									}
								}, com.facebook.common.executors.CallerThreadExecutor.getInstance());
					}

				}
			}
		});
	}

	/**
	 * Builds one page view per photo; the page view itself is the key object, so destroyItem
	 * removes it directly and isViewFromObject compares by identity.
	 */
	class ImagePagerAdapter extends PagerAdapter {

		/**
		 * Remove a page for the given position. The adapter is responsible for
		 * removing the view from its container.
		 */
		@Override
		public void destroyItem(ViewGroup view, int position, Object object) {
			View layout = (View) object;
			view.removeView(layout);
		}

		/**
		 * Indicate whether the page view is the key object returned by
		 * {@link #instantiateItem(ViewGroup, int)}.
		 */
		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		/**
		 * Called when instantiating the view for the specified position.
		 */
		@Override
		public View instantiateItem(ViewGroup container, int position) {
			// Inflated without a parent and attached later by container.addView; the layout holds
			// both a PhotoDraweeView and a GifImageView, and only one of them is made visible.
			View view = getLayoutInflater().inflate(R.layout.image_view_pager_item_2, null);
			final Photo4Parcelable photo = photoList.get(position);
			final PhotoDraweeView imageView = (PhotoDraweeView) view.findViewById(R.id.img_item);
			final GifImageView gifView = (GifImageView) view.findViewById(R.id.img_gif_view);

			// The extension check lowercases the name first, so ".GIF" also takes the GIF path.
			if (photo.name.toLowerCase().endsWith(".gif")) {
				gifView.setVisibility(View.VISIBLE);
				imageView.setVisibility(View.GONE);
				// For a local GIF, the whole file is read into a byte array and decoded as a
				// GifDrawable, whose intrinsic size then drives the view's layout.
				if (photo.photoLocal) {
					FileInputStream fis = null;
					try {
						fis = new FileInputStream(new File(photo.name));
						int len = fis.available();
						byte[] buffer = new byte[len];
						fis.read(buffer);
						GifDrawable gifDrawable = new GifDrawable(buffer);
						// The view is stretched to full screen width and its height scaled by the
						// same ratio: a 400x300 GIF on a 1080-pixel-wide screen gets 1080 * 300 /
						// 400 = 810 pixels.
						int height = gifDrawable.getIntrinsicHeight();
						int with = gifDrawable.getIntrinsicWidth();
						int parent_width = DeviceHelper
								.getScreenWidth(ImageViewPagerActivity.this);
						RelativeLayout.LayoutParams mImageParams = (RelativeLayout.LayoutParams) gifView
								.getLayoutParams();
						// 根据加载图片的宽高比动态显示聊天大图
						mImageParams.height = (int) ((float) parent_width * height / with);
						mImageParams.width = parent_width;
						gifView.setLayoutParams(mImageParams);
						gifView.setImageDrawable(gifDrawable);
						fis.close();
					} catch (Exception e) {
						e.printStackTrace();
					} finally {
						// The finally block closes the stream on the paths where reading or
						// decoding threw as well.
						if (fis != null) {
							try {
								fis.close();
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				} else {
					// For a remote GIF, a new FinalBitmap loads the full URL into gifView. The
					// view is sized from the width and height stored on the photo, with the same
					// ratio as the local case, because no decoded size is available yet.
					FinalBitmap.create(ImageViewPagerActivity.this).display(gifView, BitmapUtils.getFullUrl(photo.name));
					int height = photo.height;
					int with = photo.width;
					int parent_width = DeviceHelper.getScreenWidth(ImageViewPagerActivity.this);
					RelativeLayout.LayoutParams mImageParams = (RelativeLayout.LayoutParams) gifView.getLayoutParams();
					// 根据加载图片的宽高比动态显示聊天大图
					mImageParams.height = (int) ((float) parent_width * height / with);
					mImageParams.width = parent_width;
					gifView.setLayoutParams(mImageParams);
				}
			} else {
				gifView.setVisibility(View.GONE);
				imageView.setVisibility(View.VISIBLE);
				PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder();
				if (photo.photoLocal) {
					controllerBuilder.setUri(Uri.parse("file://" + photo.name));
				} else {
					controllerBuilder.setUri(Uri.parse(BitmapUtils.getFullUrl(photo.name)));
				}
				// Handing over the view's previous controller lets Fresco reuse it rather than
				// build a fresh one.
				controllerBuilder.setOldController(imageView.getController());
				controllerBuilder.setAutoPlayAnimations(true);
				// Once the final image is set, its real dimensions go to PhotoDraweeView.update so
				// zooming matches the picture; a null ImageInfo leaves the view as it is.
				controllerBuilder.setControllerListener(new BaseControllerListener<ImageInfo>() {
					@Override
					public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
						super.onFinalImageSet(id, imageInfo, animatable);
						if (imageInfo == null) {
							return;
						}
						imageView.update(imageInfo.getWidth(), imageInfo.getHeight());
					}
				});
				DraweeController controller = controllerBuilder.build();
				imageView.setController(controller);
			}

			container.addView(view);
			// A single tap on either view closes the gallery.
			imageView.setOnViewTapListener(new OnViewTapListener() {
				@Override
				public void onViewTap(View view, float x, float y) {
					ImageViewPagerActivity.this.finish();
				}
			});

			gifView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					ImageViewPagerActivity.this.finish();
				}
			});
			return view;
		}

		/**
		 * POSITION_NONE makes ViewPager treat every page as changed on notifyDataSetChanged,
		 * destroying and re-instantiating all of them.
		 */
		@Override
		public int getItemPosition(Object object) {
			return POSITION_NONE;
		}

		/**
		 * Return the number of views available.
		 */
		@Override
		public int getCount() {
			return photoList.size();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		bitmapLoader.configDisplayer(new SimpleDisplayer());
	}

	/**
	 * Required by the base class for its Void type; responses are ignored here.
	 */
	@Override
	public void onResponseSucceed(Response<Void> response) {

	}
}
