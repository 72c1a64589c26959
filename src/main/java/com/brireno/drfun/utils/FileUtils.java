/*
 * Builds and manages file paths for the app's cache, chat, music and public picture folders, all
 * rooted under external storage. getCachedFilePath is the shared entry point: it composes the
 * per-type cache path and creates the folder with a .nomedia marker as a side effect. The static
 * currentFileName holds the current voice recording name across calls; getRecordPath and
 * getCopiedRecordPath create it on first use, and resetFileName clears it so the next call starts
 * a new recording file. getPathFromUri resolves document, content and file URIs to a filesystem
 * path through queryDataColumn.
 */
package com.brireno.drfun.utils;

import android.annotation.SuppressLint;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import com.brireno.drfun.app.AppPrefs;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtils{

	/**
	 * Shared recording name; an empty string means no recording file has been named yet.
	 */
	private static String currentFileName = "";

	/**
	 * After this the next getRecordPath or getCopiedRecordPath call generates a fresh timestamped
	 * name.
	 */
	public static void resetFileName() {
		currentFileName = "";
	}

	/**
	 * Returns false when the source path does not exist or any open, read or write fails; the
	 * bytes themselves are read through openFileInput using currentFileName minus its first
	 * character.
	 */
	private static boolean copyFileFromInternal(Context context, String srcFile, String destFile) {
		File src, dest;
		src = new File(srcFile);
		dest = new File(destFile);
		if (src.exists()) {
			FileInputStream in;
			try {
				in = context.openFileInput(currentFileName.substring(1));
				FileOutputStream out;
				out = new FileOutputStream(dest);
				byte[] buffer = new byte[4096];
				int c;
				while ((c = in.read(buffer)) != -1) {
					out.write(buffer, 0, c);
				}
				in.close();
				out.close();
			}
			catch (FileNotFoundException e) {
				e.printStackTrace();
				return false;
			}
			catch (IOException e) {
				e.printStackTrace();
				return false;
			}
			return true;
		}
		else { return false; }
	}
    
    /**
     * Fixed names mean each capture or crop reuses and overwrites the same cache file; the call
     * also ensures the image cache folder exists.
     */
    public static File getCameraPicFile(Context context) {
        String path = getCachedFilePath(CachedFileType.IMAGE, "camera_pic.jpg");
        return new File(path);
    }

    public static File getCropPicFile(Context context) {
        String path = getCachedFilePath(CachedFileType.IMAGE, "crop_pic.jpg");
        return new File(path);
    }

	/**
	 * Creates the folder if needed and always makes sure it contains a .nomedia file, the Android
	 * marker that keeps media scanners from indexing its contents; creation errors are only
	 * printed.
	 */
	public static void ensureNoMediaDir(String path){
		File dir = new File(path);
		if (!dir.exists()) {
			File f = new File(path + "/.nomedia");
			dir.mkdirs();
			try {
				if (!f.exists()) f.createNewFile();
			}
			catch (IOException e) {
				e.printStackTrace();
			}
		}
		else {
			File f = new File(path + "/.nomedia");
			try {
				if (!f.exists()) f.createNewFile();
			}
			catch (IOException e) {
				e.printStackTrace();
			}
		}
	}


	/**
	 * Names the file "<uid>_<currentTimeMillis>.m4a" and stores it in currentFileName; a null
	 * context returns null and leaves the current name unchanged.
	 */
	private static String createRecordFile(Context context) {
		if(context == null)  return null;
		
		currentFileName = AppPrefs.getMyUser(context).uidStr +"_" + System.currentTimeMillis() + ".m4a";
		return getMusicCacheDir()+currentFileName;
	}


	/**
	 * Files are deleted directly; directories are handled by recursing into each child, and an
	 * empty or unreadable directory is deleted itself.
	 */
	public static void deleteRecursively(File file){
		if(file.isFile()){
			file.delete();
			return;
		}
		if(file.isDirectory()){
			File[] childFile = file.listFiles();
			if(childFile == null || childFile.length == 0){
				file.delete();
				return;
			}
			for(int i = 0; i < childFile.length; i++){
				deleteRecursively(childFile[i]);
			}
		}
	}

	/**
	 * Does nothing when the path does not exist; the result of delete is not checked.
	 */
	public static void deleteFile(String filePath) {
		File file = new File(filePath);
		if (file.exists()) {
			try {
				file.delete();
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Targets the music cache folder, which is also where recording files are named.
	 */
	public static void clearCache(){
		deleteRecursively(new File(getMusicCacheDir()));

	}

	public static boolean fileExists(String fileName){
		File file = new File(fileName);
		return file.exists();
	}

    /**
     * Yields "<external storage root>/Android/data/com.brireno.drfun/", ending in a separator.
     */
    public static String getAppDataDir() {
        return getExternalStorageRoot() + "Android/data/com.brireno.drfun" + File.separator;
    }

    /**
     * 获取缓存类型对应的文件存储路径
     * @param type 文件类型
     * @param fileName 文件名字，带后缀
     * @return 本地存储路径
     */
    public static String getCachedFilePath(CachedFileType type, String fileName) {
        // Layout is <app data dir>/cache/<type.value>/, so an empty fileName returns the folder
        // path itself with a trailing separator.
        String cacheFileDir = getAppDataDir() + "cache" + File.separator + type.value + File.separator;
        ensureNoMediaDir(cacheFileDir);
        return cacheFileDir + fileName;
    }

    /**
     * From API 30 this is a relative path "Pictures/DrFun/" with no storage root; earlier versions
     * get the absolute public pictures folder.
     */
    public static String getPublicPicturesDir() {
        String publicStorageDir;
        if (Build.VERSION.SDK_INT >= 30) {
            publicStorageDir = Environment.DIRECTORY_PICTURES + File.separator + "DrFun" + File.separator;
        } else {
            publicStorageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + File.separator + "DrFun" + File.separator;
        }

        return publicStorageDir;
    }

    /**
     * Creating the folder and its .nomedia marker happens on every call.
     */
    public static  String getChatCacheDir(){
		String chatCacheDir = getAppDataDir() + "chat/cache/";
		ensureNoMediaDir(chatCacheDir);
		return chatCacheDir;
	}

    /**
     * Reads the _data column of the first matching row; no row, a missing column or any query
     * error gives null, and the cursor is closed in every case.
     */
    private static String queryDataColumn(Context ctx, Uri contentUri, String selection, String[] selectionArgs) {
        String path = null;

        String[] projection = new String[]{
                MediaStore.Files.FileColumns.DATA
        };
        Cursor cursor = null;
        try {
            cursor = ctx.getContentResolver().query(contentUri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndexOrThrow(projection[0]);
                path = cursor.getString(columnIndex);
            }
        } catch (Exception e) {
            // path stays null
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return path;
    }
	/**
	 * ensureNoMediaDir runs twice here, since getMusicDir already calls it through
	 * getCachedFilePath.
	 */
	public static String getMusicDirAndEnsure(){
		ensureNoMediaDir(getMusicDir());
		return getMusicDir();
	}

    private static String getMusicDir() {
        return getCachedFilePath(CachedFileType.MUSIC, "");
    }

    /**
     * Get a file path from a Uri. This will get the the path for Storage Access
     * Framework Documents, as well as the _data field for the MediaStore and
     * other file-based ContentProviders.
     *
     * @param context The context.
     * @param uri The Uri to query.
     */
    @SuppressLint("NewApi")
    public static String getPathFromUri(final Context context, final Uri uri) {

        // DocumentProvider
        if (DocumentsContract.isDocumentUri(context, uri)) {
            // MediaProvider
            if (isMediaDocument(uri)) {
                // Media document ids have the form "<type>:<rowId>"; split[1] is the row id used
                // in the _id selection below.
                final String docId = DocumentsContract.getDocumentId(uri);
                final String[] split = docId.split(":");

                // The lookup always goes to the external images table, whatever type the document
                // id names.
                final Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

                final String selection = "_id=?";
                final String[] selectionArgs = new String[]{
                        split[1]
                };

                return queryDataColumn(context, contentUri, selection, selectionArgs);
            } else if (isDownloadsDocument(uri)) {
                final String id = DocumentsContract.getDocumentId(uri);
                // Ids with the "raw:" prefix already carry a filesystem path, returned after the
                // four prefix characters.
                if (id.startsWith("raw:")) {
                    return id.substring(4);
                }
                // Other download ids must be numeric so they can be appended as a row id; a
                // non-numeric id returns null.
                try {
                    final Uri contentUri = ContentUris.withAppendedId(
                            Uri.parse("content://downloads/public_downloads"), Long.parseLong(id));

                    return queryDataColumn(context, contentUri, null, null);
                } catch (NumberFormatException e) {
                    return null;
                }
            }
        }
        // MediaStore (and general)
        else if ("content".equalsIgnoreCase(uri.getScheme())) {
            // Any other content URI is queried directly for its _data column.
            return queryDataColumn(context, uri, null, null);
        }
        // File
        else if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }

        return null;
    }

	/**
	 * The first call creates and stores a new name; later calls return the same path until
	 * resetFileName is called.
	 */
	public static String  getRecordPath(Context context) {
		if (currentFileName.equals("")) {
			return createRecordFile(context);
		}
		return getMusicCacheDir() + currentFileName;
	}

	public static String getCopiedRecordPath(Context context) {
		if (currentFileName.equals("")) {
			createRecordFile(context);
		}
		// The destination is the bare file name; if copying fails the music cache path of the
		// recording is returned instead.
		if (!copyFileFromInternal(context, getMusicCacheDir() + currentFileName, "" + currentFileName)) return getMusicCacheDir() + currentFileName;
		else return "" + currentFileName;

	}

	public static String getMusicCacheDir(){
		return getCachedFilePath(CachedFileType.MUSIC, "");
	}
	
	public static String getExternalStorageRoot() {
		return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
	}

    /**
     * 获取用户分享图片缓存路径
     */
    public static String getUserSharePicPath() {
        return getCachedFilePath(CachedFileType.IMAGE, "user_share.jpeg");
    }

    /**
     * 获取用户分享图片在公共图片目录下的路径
     */
    public static String getUserSharePath() {
        // The millisecond timestamp gives each call a new file name in the public pictures folder.
        return getPublicPicturesDir() + "user_share" + System.currentTimeMillis() + ".jpeg";
    }

    private static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    private static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

}
