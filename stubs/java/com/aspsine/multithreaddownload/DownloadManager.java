/*
 * Runs each request as one Task on a two-thread pool, reading the whole response on a single
 * connection into folder/title. mTasks maps each tag to its Task so that cancel can set the flag.
 */
package com.aspsine.multithreaddownload;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Small working replacement for the multi-thread download library (not served on Maven Central):
 * downloads each request over HTTP on a background thread, in one piece, into
 * folder/title, reporting through the CallBack. cancel(tag) stops a running or queued download.
 */
public class DownloadManager {
    private static DownloadManager sInstance;

    private final ExecutorService mExecutor = Executors.newFixedThreadPool(2);
    private final Map<String, Task> mTasks = new ConcurrentHashMap<>();

    public static synchronized DownloadManager getInstance() {
        if (sInstance == null) {
            sInstance = new DownloadManager();
        }
        return sInstance;
    }

    public void download(DownloadRequest request, String tag, CallBack callBack) {
        Task task = new Task(request, tag, callBack);
        mTasks.put(tag, task);
        mExecutor.execute(task);
    }

    public void cancel(String tag) {
        Task task = mTasks.remove(tag);
        if (task != null) {
            task.canceled = true;
        }
    }

    private class Task implements Runnable {
        private final DownloadRequest request;
        private final String tag;
        private final CallBack callBack;
        private volatile boolean canceled;

        Task(DownloadRequest request, String tag, CallBack callBack) {
            this.request = request;
            this.tag = tag;
            this.callBack = callBack;
        }

        @Override
        public void run() {
            File file = new File(request.folder, request.title.toString());
            HttpURLConnection connection = null;
            try {
                if (canceled) {
                    callBack.onDownloadCanceled();
                    return;
                }
                callBack.onStarted();
                callBack.onConnecting();
                connection = (HttpURLConnection) new URL(request.uri).openConnection();
                connection.setConnectTimeout(30000);
                connection.setReadTimeout(30000);
                int code = connection.getResponseCode();
                if (code != HttpURLConnection.HTTP_OK) {
                    throw new IOException("HTTP " + code);
                }
                long total = connection.getContentLengthLong();
                // isRangeSupport is always false here, and the file is fetched in one stream; the
                // library splits range-supporting downloads across threads.
                callBack.onConnected(total, false);
                request.folder.mkdirs();
                long finished = 0;
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        if (canceled) {
                            break;
                        }
                        out.write(buffer, 0, n);
                        finished += n;
                        callBack.onProgress(finished, total, total > 0 ? (int) (finished * 100 / total) : 0);
                    }
                }
                if (canceled) {
                    file.delete();
                    callBack.onDownloadCanceled();
                } else {
                    mTasks.remove(tag);
                    callBack.onCompleted();
                }
            } catch (IOException e) {
                mTasks.remove(tag);
                file.delete();
                callBack.onFailed(new DownloadException(e.toString(), e));
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }
    }
}
