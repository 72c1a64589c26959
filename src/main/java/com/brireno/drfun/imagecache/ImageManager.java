/*
 * Collects device images from the MediaStore into per-directory folder entries, keeps the user's
 * picked paths, and re-encodes oversized images into a private cache directory. A scan fills its
 * own lists on a worker thread and swaps them into folders and imagePaths under the instance lock,
 * and the getters return copies taken under that same lock. Selection state is a separate list
 * that toggleSelection edits and getSelectedImages hands out directly. compressImages runs its
 * work on a second thread but joins it, so its callers wait for the whole batch, and
 * buildCacheName names each file it writes.
 */
package com.brireno.drfun.imagecache;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.brireno.drfun.data.ImageFloder;
import com.brireno.drfun.utils.BitmapUtils;
import com.brireno.drfun.utils.FileUtils;
import com.brireno.drfun.utils.FileUtils2;
import com.brireno.drfun.utils.Md5Utils;
import com.brireno.log.Logger;
import com.brireno.ui.ToastUtils;
import com.brireno.util.AppLogger;

import java.io.File;
import java.io.FilenameFilter;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public class ImageManager
{

    private static final Logger LOG = Logger.getLogger(ImageManager.class);

    /**
     * Fixed when the class loads; clearCache removes this whole directory, and compressImages
     * recreates it through ensureNoMediaDir before each batch writes into it.
     */
    private static final String CACHE_DIR = FileUtils.getAppDataDir() + File.separator + "cache" + File.separator + "image";
    /**
     * Directories already turned into a folder entry during the current scan; each directory
     * yields at most one ImageFloder per scan, because the list is cleared at scan start and by
     * reset.
     */
    private final List<String> scannedDirs = new ArrayList<String>();

    private final List<ImageFloder> folders = new ArrayList<ImageFloder>();
    private final LinkedList<String> imagePaths = new LinkedList<String>();
    private final ArrayList<String> selectedImages = new ArrayList<String>();

    /**
     * Set during a scan to the directory with the most matching files; the running maximum starts
     * at 0 for each scan.
     */
    private String largestFolderDir;
    private ImageFloder largestFolder;

    /**
     * Extension matching is case-sensitive, so "a.JPG" is rejected; the scan uses this filter to
     * count the images in each directory.
     */
    FilenameFilter imageFilter = new FilenameFilter()
    {

        @Override
        public boolean accept(File dir, String filename)
        {
            if (filename.endsWith(".jpg") || filename.endsWith(".png") || filename.endsWith(".jpeg"))
            {
                return true;
            }
            return false;
        }
    };

    private static ImageManager instance;

    private ImageManager()
    {

    }

    /**
     * Cached paths returned by earlier compress calls stop existing after this.
     */
    public static void clearCache()
    {
        FileUtils.deleteFile(CACHE_DIR);
    }

    /**
     * An empty or null path returns "" without touching the disk; otherwise the single result is
     * either a new cache path or the original path.
     */
    public static String compressImage(Context context, String path, double maxKb)
    {
        if (TextUtils.isEmpty(path))
        {
            return "";
        }
        ArrayList<String> imgs = new ArrayList<String>();
        imgs.add(path);
        List<String> compressImgs = compressImages(context, imgs, maxKb);
        return compressImgs.get(0);
    }

    /**
     * A null or empty input returns null rather than an empty list. Each loop pass adds exactly
     * one entry, so a finished batch has one output per input, in input order.
     */
    public static List<String> compressImages(final Context context, final List<String> paths, final double maxKb)
    {
        if (paths == null || paths.size() <= 0)
        {
            LOG.debug("-----> compress image size is 0.");
            return null;
        }
        final List<String> result = new ArrayList<String>();
        FileUtils.ensureNoMediaDir(CACHE_DIR);
        LOG.debug("-----> start compress image." + paths.size());
        Thread compressThread = new Thread()
        {

            @Override
            public void run()
            {
                File image;
                for (int i = 0; i < paths.size(); i++)
                {

                    image = new File(paths.get(i));
                    LOG.debug("-----> compress image." + paths.get(i));
                    // GIFs skip decoding and the size check and are always copied, so even a small
                    // GIF gets a new cache path. Only this check lowercases the extension.
                    if (paths.get(i).toLowerCase().endsWith(".gif"))
                    {
                        String compressedPath = CACHE_DIR + File.separator + buildCacheName(image.getAbsolutePath());
                        FileUtils2.copyFile(paths.get(i), compressedPath);
                        result.add(compressedPath);
                    }
                    else
                    {
                        long sizeNew = image.length();
                        // Integer division truncates: a 204,900-byte file gives 200, so with maxKb
                        // 200 it is not larger and keeps its original path.
                        int imageSize = (int) (sizeNew / 1024);
                        int exifRotation = BitmapUtils.getExifRotation(paths.get(i));
                        BitmapFactory.Options opt = new BitmapFactory.Options();
                        opt.inJustDecodeBounds = true;
                        Bitmap compressedBitmap = BitmapFactory.decodeFile(paths.get(i), opt);

                        // Only files strictly above maxKb are decoded and re-encoded; the rest are
                        // passed through untouched.
                        if (imageSize > maxKb)
                        {
                            compressedBitmap = BitmapFactory.decodeFile(image.getAbsolutePath());

                            // The EXIF rotation is applied to the pixels before scaling, so the
                            // 1080 by 1920 bounds apply to the upright image.
                            if (exifRotation > 0)
                            {
                                Matrix matrix = new Matrix();
                                matrix.postRotate(exifRotation);

                                compressedBitmap = Bitmap.createBitmap(compressedBitmap, 0, 0, compressedBitmap.getWidth(), compressedBitmap.getHeight(), matrix, true);

                            }
                            compressedBitmap = BitmapUtils.scaleBitmapToFit(compressedBitmap, 1080, 1920);
                            String compressedPath = CACHE_DIR + File.separator + buildCacheName(image.getAbsolutePath());
                            // If the save fails, the original path is returned so the caller still
                            // gets one usable entry for this input.
                            if (BitmapUtils.saveBitmapToFile(compressedBitmap, compressedPath))
                            {
                                result.add(compressedPath);
                            }
                            else
                            {
                                result.add(image.getAbsolutePath());
                            }
                        }
                        else
                        {
                            result.add(image.getAbsolutePath());
                        }
                    }

                }
            }
        };
        // The calling thread blocks in join; if it is interrupted, the method returns while the
        // worker may still be adding to result.
        compressThread.start();
        try
        {
            compressThread.join();
        }
        catch (InterruptedException e)
        {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Builds the MD5 hex of the path, then "_", the current milliseconds and the extension from
     * the last dot, e.g. "/sdcard/a.jpg" gives "<md5>_<millis>.jpg". The timestamp gives repeated
     * compressions of one file distinct names. The path must contain a dot, and if MD5 is
     * unavailable the name starts with "_".
     */
    private static String buildCacheName(String url)
    {
        String retStr = "";
        try
        {
            retStr = retStr + Md5Utils.md5Hex(url);
        }
        catch (NoSuchAlgorithmException e)
        {
            e.printStackTrace();
        }
        retStr = retStr + "_" + System.currentTimeMillis() + url.substring(url.lastIndexOf("."));
        return retStr;
    }

    public static ImageManager getInstance()
    {
        if (instance == null)
        {
            instance = new ImageManager();
        }
        return instance;
    }

    public void clearSelected()
    {
        selectedImages.clear();
    }

    /**
     * Returns a copy so callers can iterate while a later scan swaps the contents.
     */
    public synchronized LinkedList<String> getImagePaths()
    {
        return new LinkedList<String>(imagePaths);
    }

    /**
     * Returns bare file names, not full paths, as a fixed-size list. The path must be a readable
     * directory, since File.list returns null otherwise.
     */
    public List<String> listImages(String path)
    {
        // 创建对象
        File mImgDir = new File(path);
        List<String> imgs = Arrays.asList(mImgDir.list(imageFilter));

        return imgs;
    }

    public synchronized List<ImageFloder> getFolders()
    {
        return new ArrayList<ImageFloder>(folders);
    }

    /**
     * Returns the live list, so changes made by the caller change the selection itself.
     */
    public ArrayList<String> getSelectedImages()
    {
        return selectedImages;
    }

    public interface ScanListener
    {
        void onFinish();

        void onStart();
    }

    /**
     * Rebuilds folders and imagePaths on a new thread. Both listener callbacks run on that thread,
     * not on the UI thread. onStart fires only when no folders remain from an earlier scan. The scan
     * fills lists of its own and hands them over at its end, under the lock the getters take, so
     * the UI reads copies of a finished scan, never lists that are being filled.
     */
    public void scanImages(final Activity activity, final ScanListener listener)
    {
        new Thread()
        {
            @Override
            public void run()
            {
                if (listener != null && folders.size() <= 0)
                {
                    listener.onStart();
                }
                List<ImageFloder> foundFolders = new ArrayList<ImageFloder>();
                LinkedList<String> foundPaths = new LinkedList<String>();
                // This is the shared field, not a local list, so a scan running alongside would
                // see its entries.
                scannedDirs.clear();

                // Index 0 is always the aggregate "all images" entry; its cover is set from the
                // first accepted path.
                ImageFloder allImage = new ImageFloder();
                allImage.setIsAll(true);
                foundFolders.add(allImage);

                Uri imageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                String selectColumn[] = new String[]
                {
                        MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA
                };
                String whereClause = MediaStore.Images.Media.MIME_TYPE + "=? OR " + MediaStore.Images.Media.MIME_TYPE + "=? OR " + MediaStore.Images.Media.MIME_TYPE + "=?";
                String whereArgs[] = new String[]
                {
                        "image/jpeg", "image/png"
                };
                // Newest IDs come first, so the aggregate cover and each folder's cover come from
                // the first row seen for it.
                String sortOrder = MediaStore.Images.Media._ID + " DESC";
                Cursor mCursor = activity.getContentResolver().query(imageUri, selectColumn, whereClause, whereArgs, sortOrder);
                int max = 0;
                String latestImg = "";
                while (mCursor.moveToNext())
                {

                    // 获取图片的路径
                    String path = mCursor.getString(mCursor.getColumnIndex(MediaStore.Images.Media.DATA));
                    if (latestImg == null)
                    {
                        latestImg = path;
                    }

                    // 获取该图片的父路径名
                    File tempFile = new File(path);
                    File parentFile = tempFile.getParentFile();
                    if (parentFile == null)
                    {
                        continue;
                    }
                    String dirPath = parentFile.getAbsolutePath();

                    // Directories under ".wbadcache" whose path ends in "/0" or "/1" are dropped
                    // from both the path list and the folder list.
                    if (dirPath.contains(".wbadcache"))
                    {
                        if (dirPath.endsWith("/0") || dirPath.endsWith("/1"))
                        {
                            continue;
                        }
                    }

                    // GIFs are only logged; the extension check below keeps them out of the path
                    // list.
                    if (path.endsWith("gif"))
                    {
                        AppLogger.warning("gif", path);
                    }
                    if (path.endsWith(".jpg") || path.endsWith(".png") || path.endsWith(".jpeg"))
                    {
                        foundPaths.add(path);
                        if (foundPaths.size() == 1)
                        {
                            foundFolders.get(0).setFirstImagePath(path);
                        }
                    }

                    // After a directory's first row, its later rows only add to the path list.
                    if (scannedDirs.contains(dirPath))
                    {
                        continue;
                    }
                    else
                    {
                        AppLogger.info("eric", "---------> path:" + dirPath);
                        scannedDirs.add(dirPath);
                    }
                    ImageFloder imageFloder = new ImageFloder();

                    imageFloder.setDir(dirPath);
                    imageFloder.setFirstImagePath(path);
                    // The count comes from the directory's files on disk, not from MediaStore
                    // rows. A directory holding "a.jpg" and "b.PNG" counts 1. A directory with no
                    // matches is still marked as scanned and so never gets an entry.
                    if (parentFile.list(imageFilter) == null || parentFile.list(imageFilter).length <= 0)
                    {
                        continue;
                    }
                    int picSize = parentFile.list(imageFilter).length;
                    imageFloder.setCount(picSize);
                    foundFolders.add(imageFloder);
                    // Strictly greater, so on a tie the folder met first keeps the title.
                    if (picSize > max)
                    {
                        max = picSize;
                        largestFolder = imageFloder;
                        largestFolderDir = dirPath;
                    }
                }

                mCursor.close();
                synchronized (ImageManager.this)
                {
                    folders.clear();
                    folders.addAll(foundFolders);
                    imagePaths.clear();
                    imagePaths.addAll(foundPaths);
                }
                if (listener != null)
                {
                    listener.onFinish();
                }
            }
        }.start();
    }

    /**
     * Folders are kept, so getFolders still returns the last scan, and the next scan will not fire
     * onStart.
     */
    public synchronized void reset()
    {
        this.scannedDirs.clear();
        this.imagePaths.clear();
        this.selectedImages.clear();
    }

    /**
     * An already selected path is always removed, even at the limit. A new path is added only
     * below maxCount. For example, with maxCount 9 and 9 picked, the new path shows the toast
     * instead, and with maxCount 0 nothing can be added.
     */
    public void toggleSelection(String path, int maxCount, Context context)
    {
        if (selectedImages.contains(path))
        {
            selectedImages.remove(path);
        }
        else if (selectedImages.size() < maxCount)
        {
            selectedImages.add(path);
        }
        else
        {
            ToastUtils.showToast(context, "\u6700\u591a\u53ea\u80fd\u9009\u53d6" + maxCount + "\u5f20\u56fe\u7247.");
        }

    }

}
