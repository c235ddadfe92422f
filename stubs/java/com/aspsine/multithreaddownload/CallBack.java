package com.aspsine.multithreaddownload;

/**
 * Small working replacement for the multi-thread download library (not served on Maven Central):
 * the download callbacks, called on the download thread.
 */
public interface CallBack {
    void onStarted();

    void onConnecting();

    void onConnected(long total, boolean isRangeSupport);

    void onProgress(long finished, long total, int progress);

    void onCompleted();

    void onDownloadPaused();

    void onDownloadCanceled();

    void onFailed(DownloadException e);
}
