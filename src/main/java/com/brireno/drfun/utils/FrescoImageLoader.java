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
     * When wantedHeight is positive, the height is fixed and the width follows the source aspect
     * ratio: 400x200 with wantedHeight 100 gives width 200. Otherwise the width is fixed: 400x200
     * with wantedWidth 100 gives height 50.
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
        ImageRequest request = ImageRequestBuilder.r(Uri.parse("asset:///" + imageUri))
                .s(true)
                .z(true)
                .a();
        // 启用动画特效
        imageView.setController(Fresco.g()
                .E(true)
                .D(imageView.getController())
                .C(request)
                .a());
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
                .r(Uri.parse(url))
                .z(true)
                .a();
        // 启用动画特效
        imageView.setController(Fresco.g()
                .E(true)
                .D(imageView.getController())
                .C(request)
                .z(false)
                .a());
    }

    public static void loadImageWithPlaceholder(final String imageUri, final SimpleDraweeView imageView, int placeholderResId)
    {
        String url = resolveUri(imageUri);

        // 设置默认图
        if (placeholderResId > 0)
        {
            GenericDraweeHierarchy hierarchy = imageView.getHierarchy();
            hierarchy.y(placeholderResId);
            imageView.setHierarchy(hierarchy);
        }

        ImageRequest request = ImageRequestBuilder
                .r(Uri.parse(url))
                .z(true)
                .a();

        imageView.setController(Fresco.g()
                .N(url)
                .E(true)
                .D(imageView.getController())
                .C(request)
                .z(false)
                .a());
    }

    private static void applyDefaultPlaceholder(SimpleDraweeView imageView)
    {
        imageView.getHierarchy().y(R.drawable.default_img);
        if (imageView instanceof RoundedImageView)
        {

        }
    }

    private static String resolveUri(String imageUri)
    {
        // Every loader taking a remote path resolves it through BitmapUtils.getFullUrl, so
        // relative paths are handled the same way.
        String url = BitmapUtils.getFullUrl(imageUri);
        return url;
    }

    /**
     * 图片加载入口方法
     * @param path
     * @param imageView
     */
    public static void loadImageAndFitSize(String path, final SimpleDraweeView imageView, final int wantedWidth, final int wantedHeight)
    {
        PipelineDraweeControllerBuilder controller = Fresco.g().D(imageView.getController());
        controller
                .B(new com.facebook.drawee.controller.c_2()
                {
                    @Override
                    public void a(String id, Object extras)
                    {

                    }

                    @Override
                    public void b(String id, Object object, Animatable animatable)
                    {
                        // The view is resized only when b receives a non-null object, which is
                        // read as f for its width and height. The other callbacks do nothing.
                        if (object != null)
                        {
                            resizeView(imageView, wantedWidth, wantedHeight,
                                    ((com.facebook.imagepipeline.image.f) object).getWidth(),
                                    ((com.facebook.imagepipeline.image.f) object).getHeight());
                        }
                    }

                    @Override
                    public void c(String id, Throwable throwable)
                    {

                    }

                    @Override
                    public void d(String id)
                    {

                    }

                    @Override
                    public void e(String id, Object object)
                    {

                    }

                    @Override
                    public void f(String id, Throwable throwable)
                    {

                    }
                })
                .N(BitmapUtils.getFullUrl(path));

        imageView.setController(controller.a());
    }

    /**
     * No listener is passed, so the image loads with the fixed 200 by 200 resize options of
     * loadImageWithListener.
     */
    public static void loadLocalImage(final String path, final SimpleDraweeView imageView)
    {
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
        if (flush)
        {
            Fresco.a().e(Uri.parse("file://" + path));
        }

        com.facebook.imagepipeline.common.d_2 resizeOptions = new com.facebook.imagepipeline.common.d_2(width, height);
        ImageRequest request = ImageRequestBuilder.r(Uri.parse("file://" + path))
                .s(true)
                .z(true)
                .C(resizeOptions)
                .w(true)
                .a();

        imageView.setController(Fresco.g()
                .N("file://" + path)
                .E(true)
                .D(imageView.getController())
                .C(request)
                .a());
    }

    /**
     * 上述loadFileImageResized方法加监听器版本
     * @param path
     * @param imageView
     * @param listener
     */
    public static void loadImageWithListener(final String path, final SimpleDraweeView imageView, com.facebook.drawee.controller.c_2 listener)
    {
        // Unlike loadFileImageResized, this always passes the URI to Fresco.a().e first and takes
        // no caller size: the resize options are fixed at 200 by 200.
        Fresco.a().e(Uri.parse("file://" + path));
        com.facebook.imagepipeline.common.d_2 resizeOptions = new com.facebook.imagepipeline.common.d_2(200, 200);
        ImageRequest request = ImageRequestBuilder.r(Uri.parse("file://" + path))
                .s(true)
                .z(true)
                .C(resizeOptions)
                .a();

        PipelineDraweeControllerBuilder controller = Fresco.g();
        controller.N("file://" + path).E(true)
                .D(imageView.getController())
                .C(request);
        // A null listener is allowed and leaves none attached.
        if (listener != null)
        {
            controller.B(listener);
        }
        imageView.setController(controller.a());
    }

    public static void loadResourceImage(int res, final SimpleDraweeView imageUri)
    {
        ImageRequest imageRequest = ImageRequestBuilder
                .r(Uri.parse("res:///" + res))
                .s(true)
                .z(true)
                .a();
        imageUri.setController(Fresco.g()
                .b(Uri.parse("res:///" + res))
                .E(true)
                .D(imageUri.getController())
                .C(imageRequest)
                .a());
    }

    /**初始化配置
     * @param context
     */
    public static void initialize(Context context)
    {
        // Any setup exception is logged and swallowed, so the caller gets no sign that
        // initialization failed.
        try
        {
            c.d.g.d.i.b_2 config = c.d.g.d.i.K(context);
            config.J(true);
            Fresco.c(context, config.I());
        }
        catch (Exception e)
        {
            logger.error("[Method:initialize]", e);
        }
    }
}
