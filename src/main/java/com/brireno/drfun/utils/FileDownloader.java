/*
 * Downloads one URL synchronously over HttpURLConnection into a given directory. The file is named
 * from an MD5 hex of the URL plus its extension. Progress, success or an error code are reported
 * through DownloadListener2. An existing file with that name is treated as already downloaded. A
 * .nomedia file is also created in the directory. The instance fields hold the open streams and
 * byte counts of the download.
 */
package com.brireno.drfun.utils;

import com.brireno.log.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.NoSuchAlgorithmException;

/**
 * 文件下载器
 */
public class FileDownloader {

    private final Logger logger = Logger.getLogger(FileDownloader.class);

    private OutputStream outputStream;
    private InputStream is;
    private HttpURLConnection connection;
    private String url = "";
    private String fileName = "";
    private String savePath = "";
    private DownloadListener2 listener;
    /**
     * Incremented during the read loop and never reset, so it only describes a single download
     * call per instance.
     */
    int downloadedBytes = 0;
    int totalBytes = 0;

    public interface DownloadListener2 {

        /**
         * 下载文件完成
         */
        void onSuccess(String fileSavePath);

        /**
         * 下载文件进度
         */
        void onProgress(int progressValue);

        /**
         * 下载文件失败
         */
        void onError(int url_null_excpetion);
    }

    public FileDownloader(String url, DownloadListener2 listener) {
        this.url = url;

        try {
            // The name is the Md5Utils.md5Hex result plus everything from the last '.' of the url
            // path's last segment, if any. For example, ".../a/b.mp3" keeps ".mp3". If MD5 is
            // unavailable, the last path segment is used instead.
            this.fileName = Md5Utils.md5Hex(url) + extensionOf(url);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            // Falls back to the text after the last '/' in the URL, or to the whole URL when it
            // has no slash.
            this.fileName = url.substring(url.lastIndexOf("/") + 1, url.length());
        }

        logger.info("----> download fileName:" + this.fileName);
        this.listener = listener;
    }

    private static String extensionOf(String url) {
        String path = url.split("[?#]", 2)[0];
        int start = path.indexOf("://");
        start = path.indexOf('/', start < 0 ? 0 : start + 3);
        String name = start < 0 ? "" : path.substring(path.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot);
    }

    /**
     * 开始下载(同步方式)
     */
    public void download(String filePath) {

        // The target is savePath + "/" + fileName. When that file exists, no connection is made:
        // onProgress(100) and onSuccess fire directly.
        this.savePath = filePath;

        logger.info("------>doDownload(sdcardSaveFilePath)  sdcardSaveFilePath:" + this.savePath);

        String sdcardSaveFilePath = savePath + "/" + fileName;

        // 目标缓存文件
        File cacheFile = new File(sdcardSaveFilePath);

        File noMediaFile = new File(savePath + "/.nomedia");

        try {
            if (!cacheFile.exists()) {

                File folder = new File(this.savePath);

                // 创建目录
                if (!folder.exists()) {
                    // Creates any missing parent directories, then pauses 500 ms before creating
                    // files in them.
                    folder.mkdirs();

                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                }

                // The empty target file is created before connecting. Both catch blocks delete it,
                // so a failed attempt is not mistaken for a finished download by the exists check
                // on a later call.
                cacheFile.createNewFile();

                if (!noMediaFile.exists()) {
                    noMediaFile.createNewFile();
                }

                URL downloadUrl = new URL(url);
                connection = (HttpURLConnection) downloadUrl.openConnection();
                connection.connect();
                is = connection.getInputStream();

                totalBytes = connection.getContentLength();

                logger.info("-----> download file size:" + totalBytes);

                outputStream = new FileOutputStream(new File(sdcardSaveFilePath));

                // 设置缓存区的大小
                byte[] buffer = new byte[4096];
                int length = 0;
                while ((length = is.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, length);
                    downloadedBytes += length;

                    if (listener != null) {

                        // The multiplication is done in long so downloadedBytes * 100 cannot
                        // overflow int on files above about 21 MB. For example, 2048 of 8192 bytes
                        // gives 25.
                        int percent = (int) (downloadedBytes * 100L / totalBytes);

                        listener.onProgress(percent);
                    }
                }

                is.close();
                outputStream.flush();
                outputStream.close();
            } else {
                if (listener != null) {
                    listener.onProgress(100);
                }
            }

            // Fires for both a fresh download and an already existing file, passing the full file
            // path.
            if (listener != null) {
                listener.onSuccess(sdcardSaveFilePath);
            }

            return;

        } catch (MalformedURLException e) {
            e.printStackTrace();

            try {
                cacheFile.delete();
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            if (listener != null) {
                // url初始化失败
                listener.onError(1);
            }
        } catch (IOException e) {

            e.printStackTrace();

            try {
                cacheFile.delete();
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            if (listener != null) {
                // 读写失败
                listener.onError(2);
            }
        }
    }
}
