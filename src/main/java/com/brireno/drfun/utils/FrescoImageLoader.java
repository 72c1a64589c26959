/*
 * Wraps Fresco to bind images from network, asset, resource or local file URIs into
 * SimpleDraweeView instances. Each loader builds an ImageRequest for a scheme-prefixed URI, then a
 * controller that passes the view's current controller to setOldController and keeps the last
 * image on failure. Network paths are first expanded by BitmapUtils.getFullUrl through resolveUri.
 * initialize sets up the global Fresco pipeline and must run before any loader, because every
 * loader goes through Fresco's static builder or pipeline. loadImageAndFitSize resizes the view
 * once the final image's dimensions are known.
 */
package com.brireno.drfun.utils;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.view.ViewGroup;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.brireno.drfun.R;
import com.brireno.log.Logger;
import com.brireno.ui.views.RoundedImageView;

public class FrescoImageLoader
{
    private static final Logger logger = Logger.getLogger(FrescoImageLoader.class);
    private static final int maxMemory = (int) Runtime.getRuntime().maxMemory();// 最大内存

    /**
     * A positive wantedHeight fixes the height and scales the width: origin 400x200 with
     * wantedHeight 100 gives ratio 2.0, so 200x100. Otherwise the width is fixed: wantedWidth 300
     * with origin 400x200 gives ratio 0.5, so 300x150.
     */
    private static void resizeView(SimpleDraweeView draweeView, int wantedHeight, int wantedWidth, int originWidth, int originHeight)
    {
        ViewGroup.LayoutParams params = draweeView.getLayoutParams();
        if (wantedHeight > 0)
        {
            float ratio = originWidth * 1.0f / originHeight;
            params.width = (int) (ratio * wantedHeight);
            params.height = wantedHeight;
        }
        else
        {
            float ratio = originHeight * 1.0f / originWidth;
            params.width = wantedWidth;
            params.height = (int) (ratio * wantedWidth);
        }
        draweeView.setLayoutParams(params);
    }

    /**
     * 加载assets目录下图片资源
     * @param imageUri
     * @param imageView
     */
    public static void loadAssetImage(final String imageUri, SimpleDraweeView imageView)
    {
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse("asset:///" + imageUri))
                .setAutoRotateEnabled(true)
                .setProgressiveRenderingEnabled(true)
                .build();
        // 启用动画特效
        imageView.setController(Fresco.newDraweeControllerBuilder()
                .setRetainImageOnFailure(true)
                .setOldController(imageView.getController())
                .setImageRequest(request)
                .build());
    }

    /**
     * 网络图片加载入口
     * @param imageUri
     * @param imageView
     */
    public static void loadImage(final String imageUri, final SimpleDraweeView imageView)
    {
        String url = resolveUri(imageUri);
        // 设置imageview默认图样式
        applyDefaultPlaceholder(imageView);

        ImageRequest request = ImageRequestBuilder
                .newBuilderWithSource(Uri.parse(url))
                .setProgressiveRenderingEnabled(true)
                .build();
        // 启用动画特效
        imageView.setController(Fresco.newDraweeControllerBuilder()
                .setRetainImageOnFailure(true)
                .setOldController(imageView.getController())
                .setImageRequest(request)
                .setAutoPlayAnimations(false)
                .build());
    }

    /**
     * Same as loadImage, with the caller's listener receiving submit, intermediate, final, failure
     * and release callbacks.
     */
    public static void loadImage(final String imageUri, final SimpleDraweeView imageView, com.facebook.drawee.controller.ControllerListener listener)
    {
        String url = resolveUri(imageUri);
        applyDefaultPlaceholder(imageView);

        ImageRequest request = ImageRequestBuilder
                .newBuilderWithSource(Uri.parse(url))
                .setProgressiveRenderingEnabled(true)
                .build();
        imageView.setController(Fresco.newDraweeControllerBuilder()
                .setRetainImageOnFailure(true)
                .setOldController(imageView.getController())
                .setImageRequest(request)
                .setControllerListener(listener)
                .setAutoPlayAnimations(false)
                .build());
    }

    public static void loadImageWithPlaceholder(final String imageUri, final SimpleDraweeView imageView, int placeholderResId)
    {
        String url = resolveUri(imageUri);

        // 设置默认图
        if (placeholderResId > 0)
        {
            GenericDraweeHierarchy hierarchy = imageView.getHierarchy();
            hierarchy.setPlaceholderImage(placeholderResId);
            imageView.setHierarchy(hierarchy);
        }

        ImageRequest request = ImageRequestBuilder
                .newBuilderWithSource(Uri.parse(url))
                .setProgressiveRenderingEnabled(true)
                .build();

        // setUri builds its own request, which the later setImageRequest replaces, so the
        // progressive request is the one loaded.
        imageView.setController(Fresco.newDraweeControllerBuilder()
                .setUri(url)
                .setRetainImageOnFailure(true)
                .setOldController(imageView.getController())
                .setImageRequest(request)
                .setAutoPlayAnimations(false)
                .build());
    }

    private static void applyDefaultPlaceholder(SimpleDraweeView imageView)
    {
        // The hierarchy is changed in place on the view, so the placeholder persists for later
        // loads into the same view.
        imageView.getHierarchy().setPlaceholderImage(R.drawable.default_img);
        if (imageView instanceof RoundedImageView)
        {

        }
    }

    private static String resolveUri(String imageUri)
    {
        return BitmapUtils.getFullUrl(imageUri);
    }

    /**
     * 图片加载入口方法
     * @param path
     * @param imageView
     */
    public static void loadImageAndFitSize(String path, final SimpleDraweeView imageView, final int wantedWidth, final int wantedHeight)
    {
        // No ImageRequest is built here, so the load uses the bare URI without progressive
        // rendering or resize options.
        PipelineDraweeControllerBuilder controller = Fresco.newDraweeControllerBuilder().setOldController(imageView.getController());
        controller
                .setControllerListener(new com.facebook.drawee.controller.BaseControllerListener()
                {
                    @Override
                    public void onSubmit(String id, Object extras)
                    {

                    }

                    @Override
                    public void onFinalImageSet(String id, Object object, Animatable animatable)
                    {
                        // Only the final image is handled; a null result leaves the view's layout
                        // size unchanged.
                        if (object != null)
                        {
                            resizeView(imageView, wantedWidth, wantedHeight,
                                    ((com.facebook.imagepipeline.image.ImageInfo) object).getWidth(),
                                    ((com.facebook.imagepipeline.image.ImageInfo) object).getHeight());
                        }
                    }

                    @Override
                    public void onIntermediateImageFailed(String id, Throwable throwable)
                    {

                    }

                    @Override
                    public void onRelease(String id)
                    {

                    }

                    @Override
                    public void onIntermediateImageSet(String id, Object object)
                    {

                    }

                    @Override
                    public void onFailure(String id, Throwable throwable)
                    {

                    }
                })
                .setUri(BitmapUtils.getFullUrl(path));

        imageView.setController(controller.build());
    }

    public static void loadLocalImage(final String path, final SimpleDraweeView imageView)
    {
        // Goes through the listener variant with no listener, so the file is evicted from the
        // cache and decoded at 200x200.
        loadImageWithListener(path, imageView, null);
    }

    /**
     * 通过设置宽高来调整图片大小
     * @param path
     * @param imageView
     * @param width
     * @param height
     * @param flush
     */
    public static void loadFileImageResized(final String path, final SimpleDraweeView imageView, int width, int height, boolean flush)
    {
        // Eviction comes before the new request, so a file rewritten at the same path is decoded
        // again instead of being served from the cache.
        if (flush)
        {
            Fresco.getImagePipeline().evictFromCache(Uri.parse("file://" + path));
        }

        // ResizeOptions let the pipeline decode a smaller bitmap near the given width and height
        // instead of full resolution.
        com.facebook.imagepipeline.common.ResizeOptions resizeOptions = new com.facebook.imagepipeline.common.ResizeOptions(width, height);
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse("file://" + path))
                .setAutoRotateEnabled(true)
                .setProgressiveRenderingEnabled(true)
                .setResizeOptions(resizeOptions)
                .setLocalThumbnailPreviewsEnabled(true)
                .build();

        imageView.setController(Fresco.newDraweeControllerBuilder()
                .setUri("file://" + path)
                .setRetainImageOnFailure(true)
                .setOldController(imageView.getController())
                .setImageRequest(request)
                .build());
    }

    /**
     * 上述loadFileImageResized方法加监听器版本
     * @param path
     * @param imageView
     * @param listener
     */
    public static void loadImageWithListener(final String path, final SimpleDraweeView imageView, com.facebook.drawee.controller.BaseControllerListener listener)
    {
        // Unlike loadFileImageResized, this always evicts the URI from Fresco's cache first and takes
        // no caller size: the resize options are fixed at 200 by 200.
        Fresco.getImagePipeline().evictFromCache(Uri.parse("file://" + path));
        com.facebook.imagepipeline.common.ResizeOptions resizeOptions = new com.facebook.imagepipeline.common.ResizeOptions(200, 200);
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse("file://" + path))
                .setAutoRotateEnabled(true)
                .setProgressiveRenderingEnabled(true)
                .setResizeOptions(resizeOptions)
                .build();

        PipelineDraweeControllerBuilder controller = Fresco.newDraweeControllerBuilder();
        controller.setUri("file://" + path).setRetainImageOnFailure(true)
                .setOldController(imageView.getController())
                .setImageRequest(request);
        // A null listener simply leaves the controller without callbacks.
        if (listener != null)
        {
            controller.setControllerListener(listener);
        }
        imageView.setController(controller.build());
    }

    public static void loadResourceImage(int res, final SimpleDraweeView imageUri)
    {
        ImageRequest imageRequest = ImageRequestBuilder
                .newBuilderWithSource(Uri.parse("res:///" + res))
                .setAutoRotateEnabled(true)
                .setProgressiveRenderingEnabled(true)
                .build();
        // As in the other loaders, the later setImageRequest overrides the request created by
        // setUri.
        imageUri.setController(Fresco.newDraweeControllerBuilder()
                .setUri(Uri.parse("res:///" + res))
                .setRetainImageOnFailure(true)
                .setOldController(imageUri.getController())
                .setImageRequest(imageRequest)
                .build());
    }

    /**初始化配置
     * @param context
     */
    public static void initialize(Context context)
    {
        try
        {
            com.facebook.imagepipeline.core.ImagePipelineConfig.Builder config = com.facebook.imagepipeline.core.ImagePipelineConfig.newBuilder(context);
            // Downsampling lets ResizeOptions reduce decode size for non-JPEG formats as well.
            config.setDownsampleEnabled(true);
            config.setMemoryChunkType(com.facebook.imagepipeline.core.MemoryChunkType.BUFFER_MEMORY);
            Fresco.initialize(context, config.build());
        }
        catch (Exception e)
        {
            // A failure is only logged, so Fresco stays uninitialized and later loader calls would
            // fail.
            logger.error("[Method:initialize]", e);
        }
    }
}
