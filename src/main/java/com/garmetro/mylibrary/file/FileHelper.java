/*
 * Static helpers for storage on external storage and for app resources: they check for and create
 * files and folders, write bitmaps as PNG, copy files, read raw resources and assets as text,
 * replace a file with a raw resource, and write timestamped log files under BaseVariable.LOG_PATH.
 * Paths are plain strings. fileExist, and the helpers that use it, join folder and name by direct
 * concatenation, so callers must pass folders ending with a separator. Several methods catch their
 * own errors and report failure only by return value or not at all. createFile and both saveBitmap
 * overloads let IOException through, and copyDbFile rethrows copy errors as RuntimeException.
 */
package com.garmetro.mylibrary.file;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.garmetro.mylibrary.common.BaseVariable;
import com.garmetro.mylibrary.utils.Utils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FileHelper {
    private static final String TAG = "FileHelper";

    /**
     * SD卡是否可用
     */
    public static boolean isCanUseSD() {
        boolean flag = false;
        try {
            // Any exception from the state query leaves the result false, so callers treat it as
            // no usable SD card.
            flag = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }


    /**
     * 创建文件
     */
    public static File createFile(String folderPath, String fileName) throws IOException {
        // Folders and the file are created only when missing, and the results of mkdirs and
        // createNewFile are not checked. An existing file is returned as is, not emptied. Unlike
        // fileExist, this joins the name with "/".
        File destDir = new File(folderPath);
        if (!destDir.exists()) {
            destDir.mkdirs();
        }
        File file = new File(folderPath + "/" + fileName);
        if (!file.exists())
            file.createNewFile();
        return file;
    }

    /**
     * 创建文件夹
     */
    public static File createFolder(String folderPath) {
        // The mkdirs result is ignored, so the returned File may not exist if creation failed.
        File destDir = new File(folderPath);
        if (!destDir.exists())
            destDir.mkdirs();
        return destDir;
    }

    /**
     * 判断文件是否存在
     */
    public static boolean fileExist(String path, String name) {
        // Path and name are joined with no separator, so path must end with one: "/sdcard/log/"
        // plus "a.txt" checks "/sdcard/log/a.txt", but "/sdcard/log" plus "a.txt" checks
        // "/sdcard/loga.txt".
        File file = new File(path + name);
        return (file.exists() && !file.isDirectory());
    }

    /**
     * 将bitmap写入SD卡
     */
    public static void writeBitmapToSD(String path, Bitmap bitmap, boolean create) {
        FileOutputStream fos = null;
        try {
            File file = new File(path);
            // Without a mounted SD card nothing is written, and the caller gets no signal.
            if (!isCanUseSD())
                return;
            // The file is created here only when its parent folder was also missing; otherwise
            // FileOutputStream creates a missing file itself when it opens. With create false, a
            // missing parent makes that open fail, and the error is only printed.
            if ((!file.exists()) && (create)) {
                File parentFile = file.getParentFile();
                if (!parentFile.exists()) {
                    parentFile.mkdirs();
                    file.createNewFile();
                }
            }
            fos = new FileOutputStream(path);
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e) {

                }
            }
        }
    }

    /**
     * 将bitmap存入指定目录下的文件
     */
    public static void saveBitmap(Bitmap bitmap, String fileName, String dirPath) throws IOException {
        if (bitmap != null) {
            FileOutputStream fos = null;
            // An IOException from createFile reaches the caller. A failure to open the stream is
            // swallowed and nothing is written, and a null bitmap does nothing.
            File file = createFile(dirPath, fileName);
            try {
                fos = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            } catch (FileNotFoundException e) {
                return;
            } finally {
                Utils.closeStream(fos);
            }
        }
    }

    /**
     * 将bitmap存入文件
     *
     * @param pathName 完整的路径名
     */
    public static void saveBitmap(Bitmap bitmap, String pathName) throws IOException {
        if (bitmap != null) {
            FileOutputStream fos = null;
            File file = new File(pathName);
            // Parent folders are not created here, so createNewFile throws IOException to the
            // caller when the folder is missing.
            if (!file.exists()) {
                file.createNewFile();
            }
            try {
                fos = new FileOutputStream(pathName);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            } catch (FileNotFoundException e) {
                return;
            } finally {
                Utils.closeStream(fos);
            }
        }
    }

    /**
     * 读取raw资源的文本内容
     */
    public static String getTestData(Context c, int resId) {
        StringBuilder sb = new StringBuilder();
        InputStream is = null;
        InputStreamReader r = null;
        BufferedReader br = null;
        try {
            is = c.getResources().openRawResource(resId);
            r = new InputStreamReader(is);
            br = new BufferedReader(r);

            String line = null;
            // readLine drops line breaks and the lines are appended without separators, so a
            // resource holding "a", a newline, then "b" yields "ab".
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e1) {
            e1.printStackTrace();
        } finally {
            Utils.closeStream(br);
            Utils.closeStream(r);
            Utils.closeStream(is);
        }
        return sb.toString();
    }

    /**
     * 删除指定文件
     */
    public static boolean deleteFile(String path, String file) {

        // The check uses fileExist's direct join, but new File(path, file) adds its own separator.
        // A true result means the file was found, not that delete succeeded.
        if (!fileExist(path, file)) {
            return false;
        } else {
            File fileToDelete = new File(path, file);
            fileToDelete.delete();
            return true;
        }
    }

    /**
     * 复制文件到指定路径
     *
     * @param srcPath 原始路径
     * @param desPath 目标路径
     *
     */
    public static boolean copyFile(String srcPath, String srcFileName, String desPath, String desFileName) {
        if (!fileExist(srcPath, srcFileName)) {
            return false;
        }
        FileInputStream fis = null;
        BufferedInputStream bis = null;

        FileOutputStream fos = null;
        BufferedOutputStream bos = null;
        try {
            File srcFile = new File(srcPath, srcFileName);
            File dest = new File(desPath, desFileName);
            // fileExist joins without a separator while new File(desPath, desFileName) adds one,
            // so both folders should end with a separator for the two to name the same file. An
            // existing destination is overwritten, because FileOutputStream truncates it.
            if (!fileExist(desPath, desFileName)) {
                createFile(desPath, desFileName);
            }
            fis = new FileInputStream(srcFile);
            bis = new BufferedInputStream(fis);
            fos = new FileOutputStream(dest);
            bos = new BufferedOutputStream(fos);

            byte[] buffer = new byte[8192];
            int len = 0;
            // Copies in chunks of up to 8192 bytes and writes only len bytes each time, so a
            // 10000-byte file goes out as 8192 bytes and then 1808.
            while (-1 != (len = fis.read(buffer))) {
                bos.write(buffer, 0, len);
            }
            bos.flush();
            // The finally block still runs after this return and closes all four streams.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            Utils.closeStream(bis);
            Utils.closeStream(fis);
            Utils.closeStream(bos);
            Utils.closeStream(fos);
        }
    }

    /**
     * Replaces the file at path with the contents of the raw resource, deleting any existing copy
     * first. An empty or null path does nothing. An error during the copy deletes the partly
     * written file and is thrown on, wrapped in a RuntimeException.
     */
    public static void copyDbFile(Context context, String path, int rawResId) {
        if (!TextUtils.isEmpty(path)) {
            // 已存在则删除后重新创建
            File dbFile = new File(path);
            if (dbFile != null) {
                if (dbFile.exists()) {
                    // An existing file is deleted and then re-created below, so the copy starts
                    // from an empty file. Otherwise, missing parent folders are created first.
                    dbFile.delete();
                } else {
                    File fileParent = dbFile.getParentFile();
                    if (!fileParent.exists()) {
                        fileParent.mkdirs();
                    }
                }
                try {
                    dbFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                    // If the file cannot be created, the method returns quietly and leaves no
                    // copy.
                    return;
                }

                InputStream inputStream = null;
                FileOutputStream outStream = null;
                try {
                    inputStream = context.getApplicationContext()
                            .getResources().openRawResource(rawResId);
                    outStream = new FileOutputStream(path);
                    byte[] buffer = new byte[1024];
                    int count = 0;
                    // read returns -1 at the end, which stops the loop; each pass writes only the
                    // count of bytes actually read into the 1024-byte buffer.
                    while ((count = inputStream.read(buffer)) > 0) {
                        outStream.write(buffer, 0, count);
                    }
                } catch (Exception e) {
                    dbFile.delete();
                    throw new RuntimeException(e);
                } finally {
                    try {
                        if (inputStream != null) {
                            inputStream.close();
                        }
                        if (outStream != null) {
                            outStream.close();
                        }
                    } catch (Exception e) {
                        // Close errors are only printed, so they do not undo or hide a finished
                        // copy.
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * @param context  应用上下文
     * @param fileName assets目录下的文件名
     * @return String 文件内容，出错返回“”
     */
    public static String getTextFromAsset(Context context, String fileName) {
        String result = "";
        InputStream is = null;
        try {
            AssetManager am = context.getAssets();
            is = am.open(fileName);
            InputStreamReader isr = new InputStreamReader(is);
            BufferedReader bufferedReader = new BufferedReader(isr);
            String line = "";
            StringBuffer stringBuffer = new StringBuffer("");
            while ((line = bufferedReader.readLine()) != null) {
                stringBuffer.append(line);
                // Unlike getTestData, this adds a "\n" after every line, the last one included, so
                // "a", a newline, then "b" comes back as "a\nb\n".
                stringBuffer.append("\n");
            }
            result = stringBuffer.toString();
            bufferedReader.close();
            isr.close();
        } catch (Exception e) {
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * 将信息保存到日志文件
     *
     * @return 日志文件名，出错返回null
     */
    public static String saveInfo2File(String info) {
        // The name holds month, day, hour, minute and second but no year. Two saves in the same
        // second share one name, and the later one overwrites the earlier because FileOutputStream
        // truncates.
        DateFormat formatter = new SimpleDateFormat("MM-dd-HH-mm-ss");
        String time;
        String fileName = null;

        try {
            time = formatter.format(new Date());
            fileName = "info-" + time + ".log";
            // When external storage is not mounted nothing is written, yet the generated name is
            // still returned, not null. LOG_PATH must end with a separator for fileExist and the
            // path opened below to match the "/" join in createFile.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                if (!fileExist(BaseVariable.LOG_PATH, fileName)) {
                    createFile(BaseVariable.LOG_PATH, fileName);
                }
                FileOutputStream fos = new FileOutputStream(BaseVariable.LOG_PATH + fileName);
                try {
                    // getBytes uses the platform default charset.
                    fos.write(info.getBytes());
                } finally {
                    fos.close();
                }
            }
        } catch (Exception e) {
            // Any failure, including a failed write, returns null, though the file may already
            // have been created.
            Log.e(TAG, Log.getStackTraceString(e));
            fileName = null;
        }
        return fileName;
    }

}
