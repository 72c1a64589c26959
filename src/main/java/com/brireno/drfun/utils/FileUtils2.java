/*
 * File, text and image persistence helpers for local storage and the device gallery. Copying
 * recurses through copyFile and copyDirectory, which call each other. A directory handed to
 * copyFile goes to copyDirectory, and each regular file inside comes back through copyFile.
 * Missing targets are made by createFile, which gives the parents and the file mode 755 through a
 * spawned chmod process. Bitmaps go either to a plain JPEG file announced by a media-scanner
 * broadcast or, on API 30 and up, to a pending PNG MediaStore row that is published only after
 * compression succeeds. Many failures are logged and turned into a false or null return rather
 * than thrown.
 */
package com.brireno.drfun.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.format.DateUtils;

import androidx.annotation.RequiresApi;

import com.brireno.log.Logger;
import com.brireno.util.AppLogger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class FileUtils2
{
    private static final Logger logger = Logger.getLogger(FileUtils2.class);
    /**
     * Used as the first argument of every logger.error call in this class.
     */
    protected static final String tag = FileUtils2.class.getSimpleName();

    /**
     * 设置文件权限
     * 
     * @param permission
     */
    public static void setFilePermission(String path, String permission)
    {
        // Each value is a separate argv element given to chmod directly, with no shell, so the
        // path is not shell-parsed. exec starts the process without waiting, so the exit status is
        // never read and the mode may be applied after this returns.
        String[] command = {"chmod", permission, path};
        Runtime runtime = Runtime.getRuntime();
        try
        {
            runtime.exec(command);
        }
        catch (Exception e)
        {
            logger.error(tag, "", e);
        }
    }

    public static boolean copyDirectory(File srcDirectory, File targetDirectory)
    {
        // Returns false for a null argument, a missing source, or a source with no listable
        // entries. In the last case the target directory has already been created by then.
        if (null == srcDirectory || null == targetDirectory || !srcDirectory.exists())
        {
            return false;
        }
        if (!targetDirectory.exists())
        {
            targetDirectory.mkdirs();
        }
        // listFiles returns null when the source is not a directory or cannot be read, and that
        // also yields false.
        File[] files = srcDirectory.listFiles();
        if (null == files || files.length < 1)
        {
            return false;
        }
        // One buffer is reused per entry: it is reset, then filled with the target path, a
        // separator and the entry name. For example, target /a/b and entry x.png give /a/b/x.png.
        StringBuffer sBuffer = new StringBuffer();
        for (int i = 0; i < files.length; i++)
        {
            File file = files[i];
            sBuffer.setLength(0);
            sBuffer.append(targetDirectory.getAbsolutePath());
            sBuffer.append(File.separator);
            sBuffer.append(file.getName());

            // A failed file copy stops the walk and returns false, leaving the entries copied so
            // far in place.
            if (file.isFile())
            {
                if (!copyFile(file.getAbsolutePath(), sBuffer.toString()))
                {
                    return false;
                }
            }
            else if (file.isDirectory())
            {
                // The recursive result is not checked, so a subdirectory that fails to copy does
                // not change this method's return value.
                copyDirectory(file, new File(sBuffer.toString()));
            }
        }
        return true;
    }

    /**
     * 复制文件
     * 
     * @param from
     * @param to
     * @return
     */
    public static boolean copyFile(String from, String to)
    {
        boolean copyResult = false;
        // Only local paths are copied. If UrlUtils.isUrl reports either side as a URL, nothing
        // happens and false is returned.
        if (!UrlUtils.isUrl(from) && !UrlUtils.isUrl(to))
        {
            File fromfile = new File(from);
            File toFile = new File(to);
            if (!fromfile.exists())
            {
                return copyResult;
            }
            // Directories are delegated, so copyFile also handles whole trees.
            if (fromfile.isDirectory())
            {
                copyResult = copyDirectory(fromfile, toFile);
                return copyResult;
            }

            if (!fromfile.isFile())
            {
                return copyResult;
            }

            if (!toFile.exists())
            {
                // Creating the target first makes its parent directories exist and applies mode
                // 755 before the output stream opens it.
                createFile(to);
            }

            FileInputStream inputStream = null;
            FileOutputStream outputStream = null;
            try
            {
                inputStream = new FileInputStream(fromfile);
                outputStream = new FileOutputStream(toFile);
                int len = 0;
                // Data moves in 1024-byte chunks; read returns -1 at end of file, which ends the
                // loop.
                byte[] buffer = new byte[1024];

                while ((len = inputStream.read(buffer)) != -1)
                {
                    outputStream.write(buffer, 0, len);
                }
                // Set only after the loop completes, so any exception leaves the result false and
                // may leave a partly written target.
                copyResult = true;
            }
            catch (Exception e)
            {
            }
            finally
            {
                // Each stream is closed in its own try, so a failure closing the input still lets
                // the output be closed.
                try
                {
                    if (null != inputStream)
                    {
                        inputStream.close();
                    }
                }
                catch (IOException e)
                {
                    logger.error(tag, "", e);
                }
                try
                {
                    if (null != outputStream)
                    {
                        outputStream.close();
                    }
                }
                catch (IOException e)
                {
                    logger.error(tag, "", e);
                }
            }
        }
        return copyResult;
    }

    /**
     * 创建权限为755的文件
     * 
     * @param filePath
     * @return
     */
    public static File createFile(String filePath)
    {
        // 755 gives the owner read, write and execute, and everyone else read and execute.
        return createFileWithMode(filePath, "755");
    }

    /**
     * 创建指定mode参数的文件
     * 
     * @param filePath
     * @param mode
     * @return
     */
    public static File createFileWithMode(String filePath, String mode)
    {
        File file = null;
        try
        {
            String parent = filePath.substring(0, filePath.lastIndexOf(File.separator));
            File pFile = new File(parent);
            if (!pFile.exists())
            {
                pFile.mkdirs();
            }
            // chmod runs on the parent whether or not it was just created, so an existing
            // directory's mode is changed too.
            setFilePermission(pFile.getAbsolutePath(), mode);
            file = new File(filePath);

            if (!file.exists())
            {
                file.createNewFile();
            }

            setFilePermission(file.getAbsolutePath(), mode);
        }
        catch (Exception e)
        {
            logger.error(tag, "", e);
        }
        // The File is returned even when createNewFile failed or the chmod did not take effect;
        // null appears only if an exception came before the File was constructed.
        return file;
    }

    public static void writeTextToFile(String path, String text)
    {
        File file = new File(path);

        // A creation failure is only logged; the FileWriter below would try to create the file
        // again.
        if (!file.exists())
        {
            try
            {
                file.createNewFile();
            }
            catch (IOException e)
            {
                logger.error(tag, "", e);
            }
        }

        // With null text the file may exist but is left untouched. Otherwise FileWriter truncates
        // it and writes the text in the platform default charset.
        if (text != null)
        {
            FileWriter fw = null;
            try
            {
                fw = new FileWriter(file);
                fw.write(text);
                fw.flush();
            }
            catch (IOException e)
            {
                logger.error(tag, e);
            }
            finally
            {
                if (null != fw)
                {
                    try
                    {
                        fw.close();
                    }
                    catch (IOException e)
                    {
                        logger.error(tag, "", e);
                    }
                }
            }
        }
    }

    /**
     * Reads the asset emoji_map.txt as UTF-8, one list entry per line without line terminators.
     * Returns null if the asset cannot be opened or read.
     */
    public static List<String> readEmojiMapLines(Context context)
    {
        try
        {
            List<String> mapLines = new ArrayList<String>();
            InputStream in = context.getResources().getAssets().open("emoji_map.txt");
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            String line = null;
            while ((line = reader.readLine()) != null)
            {
                mapLines.add(line);
            }
            return mapLines;
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        return null;
    }

    public static boolean isExternalStorageMounted()
    {
        // True only for the exact MEDIA_MOUNTED state, so read-only media counts as not mounted.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * Lines are joined with their terminators dropped, so a file holding a, newline, b returns
     * "ab". An empty file returns an empty string; a missing file or any other exception returns
     * null.
     */
    public static String readFileToString(String filePath)
    {
        BufferedReader bufferedReader = null;
        try
        {
            File file = new File(filePath);
            bufferedReader = new BufferedReader(new FileReader(file));
            StringBuffer sb = new StringBuffer();
            String line = bufferedReader.readLine();

            while (line != null)
            {
                sb.append(line);
                line = bufferedReader.readLine();
            }
            return sb.toString();
        }
        catch (Exception e)
        {
            logger.error(tag, "", e);
        }
        finally
        {
            if (bufferedReader != null)
            {
                try
                {
                    bufferedReader.close();
                }
                catch (IOException e)
                {
                    logger.error(tag, "", e);
                }
            }
        }
        return null;
    }

    public static boolean saveBitmapAsJpeg(Context context, Bitmap bitmap, String filePath, boolean recycle) throws IOException
    {

        // An existing file at the path is deleted and recreated. A createNewFile failure here is
        // outside the try, so its IOException reaches the caller.
        File fileFolder = new File(filePath);
        if (fileFolder.exists())
        {
            fileFolder.delete();
        }
        fileFolder.createNewFile();
        try
        {
            FileOutputStream fos = new FileOutputStream(fileFolder);

            // JPEG at quality 100; if compression fails, false is returned and the finally block
            // still runs.
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos))
            {
                return false;
            }
            fos.flush();
            fos.close();

            // 发送广播，通知刷新图库的显示
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            // The broadcast asks the media scanner to index the new file so gallery apps can list
            // it.
            Uri uri = Uri.fromFile(fileFolder);
            intent.setData(uri);
            context.sendBroadcast(intent);
        }
        catch (IOException e)
        {
            e.printStackTrace();
            return false;
        }
        finally
        {
            // Recycling happens in finally, so with recycle true the bitmap is unusable afterwards
            // on success and failure alike.
            if (recycle)
            {
                bitmap.recycle();
            }
        }
        return true;
    }

    @RequiresApi(api = Build.VERSION_CODES.R)
    public static boolean saveBitmapToGallery (Context context, Bitmap bitmap, String fileName, boolean recycle) throws IOException {
        // Dates are stored in seconds. For example, timeStamp 10,000 ms gives DATE_ADDED 10, and
        // DATE_EXPIRES becomes (10,000 + 86,400,000) / 1000 = 86,410, one day later.
        long timeStamp = System.currentTimeMillis();

        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.RELATIVE_PATH,
                Environment.DIRECTORY_PICTURES + File.separator + "DrFun");
        values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        values.put(MediaStore.Images.Media.DATE_ADDED, timeStamp / 1000);
        values.put(MediaStore.Images.Media.DATE_MODIFIED, timeStamp / 1000);
        values.put(MediaStore.Images.Media.DATE_EXPIRES, (timeStamp + DateUtils.DAY_IN_MILLIS) / 1000);
        // The row is inserted as pending so other apps do not see the image while it is still
        // being written.
        values.put(MediaStore.Images.Media.IS_PENDING, 1);

        ContentResolver resolver = context.getContentResolver();
        // The image lands under Pictures/DrFun with the caller's display name. It is always
        // encoded as PNG to match the MIME type.
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

        try {
            try (OutputStream os = resolver.openOutputStream(uri)) {
                if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, os)) {
                    throw new IOException("Failed to compress");
                }
            }

            // clear the pending flag
            values.clear();
            // The same ContentValues object is reused after clearing. Publishing sets pending to 0
            // and removes the expiry, and this runs only after the stream has been closed.
            values.put(MediaStore.Images.Media.IS_PENDING, 0);
            values.putNull(MediaStore.Images.Media.DATE_EXPIRES);
            resolver.update(uri, values, null, null);

        } catch (IOException e) {
            // On failure the pending row is deleted so no half-written entry remains; only
            // IOException is handled here.
            resolver.delete(uri, null);
            AppLogger.info("drfun_", "Exception" + e.toString());
            return false;
        }

        return true;

    }

    public static String saveBitmap(Context context,Bitmap bitmap ,String picName) throws IOException {
        // API 30 and up go through MediaStore and return that method's result: a fixed status
        // string, not a file path. Older versions return the real file path.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return saveBitmapToGalleryWithResult(context,bitmap,picName) ;
        }
        else
        {
            File fileFolder = new File(FileUtils.getPublicPicturesDir());
            if (!fileFolder.exists()) {
                // mkdir creates only the last directory level, so the parent returned by
                // FileUtils.getPublicPicturesDir must already exist.
                fileFolder.mkdir();
            }
            File image = new File(fileFolder, picName);
            if (image.exists()) {
                image.delete();
            }
            if (!image.isFile()) {
                image.createNewFile();
            }

            try {
                FileOutputStream fos = new FileOutputStream(image);

                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)) {
                    return null;
                }
                fos.flush();
                fos.close();

                // 发送广播，通知刷新图库的显示
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri uri = Uri.fromFile(image);
                intent.setData(uri);
                context.sendBroadcast(intent);
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            } finally {
                // This branch recycles the bitmap on every outcome, while the MediaStore branch
                // leaves it to the caller.
                bitmap.recycle();
            }


            return image.getPath();
        }
    }



    /**
     * Same steps as saveBitmapToGallery, but reports failure as null and success as a fixed
     * message string instead of a boolean.
     */
    @RequiresApi(api = Build.VERSION_CODES.R)
    public static String saveBitmapToGalleryWithResult (Context context, Bitmap bitmap, String fileName) throws IOException {
        long timeStamp = System.currentTimeMillis();

        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.RELATIVE_PATH,
                Environment.DIRECTORY_PICTURES + File.separator + "DrFun");
        values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        values.put(MediaStore.Images.Media.DATE_ADDED, timeStamp / 1000);
        values.put(MediaStore.Images.Media.DATE_MODIFIED, timeStamp / 1000);
        values.put(MediaStore.Images.Media.DATE_EXPIRES, (timeStamp + DateUtils.DAY_IN_MILLIS) / 1000);
        values.put(MediaStore.Images.Media.IS_PENDING, 1);

        ContentResolver resolver = context.getContentResolver();
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

        try {
            try (OutputStream os = resolver.openOutputStream(uri)) {
                if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, os)) {
                    throw new IOException("Failed to compress");
                }
            }

            // clear the pending flag
            values.clear();
            values.put(MediaStore.Images.Media.IS_PENDING, 0);
            values.putNull(MediaStore.Images.Media.DATE_EXPIRES);
            resolver.update(uri, values, null, null);


        } catch (IOException e) {
            resolver.delete(uri, null);
            AppLogger.info("drfun_", "Exception" + e.toString());
            return null;
        }

        // The returned text is a status message, not the location of the saved image.
        String picturePath = "pic is saved";

        return picturePath;

    }
}
