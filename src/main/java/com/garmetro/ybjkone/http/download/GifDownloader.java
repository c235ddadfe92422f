/*
 * Downloads the GIF files listed in a bundled JSON asset (key to URL) one at a time while on
 * Wi-Fi, skipping keys whose .gif already sits in the gif folder. start builds the pending queue
 * mGifList and the cancel list mUrls, then calls download, which hands the head of the queue to
 * the DownloadManager. Each completed file is copied from tmp/ into gif/ on a single-thread
 * executor before the next download starts; each failure starts the next one directly. stop
 * cancels the URLs still listed, shuts the executor down and empties tmp/.
 */
package com.garmetro.ybjkone.http.download;

import android.content.Context;
import android.text.TextUtils;

import com.aspsine.multithreaddownload.CallBack;
import com.aspsine.multithreaddownload.DownloadException;
import com.aspsine.multithreaddownload.DownloadManager;
import com.aspsine.multithreaddownload.DownloadRequest;
import com.garmetro.mylibrary.file.FileHelper;
import com.garmetro.mylibrary.log.RLog;
import com.garmetro.ybjkone.common.Constant;
import com.garmetro.ybjkone.common.Variable;
import com.garmetro.ybjkone.http.download.bean.DownFile;
import com.garmetro.ybjkone.utils.AppUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public class GifDownloader {

    private Context mContext;
    private List<String> mUrls = new CopyOnWriteArrayList<>();
    private List<GifBean> mGifList = new ArrayList<>();
    private ExecutorService singleThreadPool = Executors.newSingleThreadExecutor();
    private String tmpPath;

    public GifDownloader(Context context) {
        mContext = context;
    }

    public void start() {
        RLog.d("start gif download");
        // Nothing is downloaded when the running package name equals the default one-subject
        // package.
        if(TextUtils.equals(Constant.DEFAULT_ONE_SUBJECT_PACKAGE, Variable.PACKAGE_NAME)){
            RLog.d("subject one and stop download.");
            return;
        }

        // Checked once here; download checks Wi-Fi again before every file, so the chain halts
        // when the network leaves Wi-Fi.
        if(!AppUtils.isWifi(mContext)){
            RLog.d("not wifi network,stop download.");
            return;
        }
        String gifJson = FileHelper.getTextFromAsset(mContext, "km4/gif/kmsdh2gif.json");
        File tmp = new File(Variable.FILE_PATH + "tmp/");
        // If tmp/ cannot be created, tmpPath falls back to gif/ and files are downloaded straight
        // into the final folder.
        boolean tmpDirReady = false;
        File gif = new File(Variable.FILE_PATH + "gif/");
        if (!tmp.exists()) {
            tmpDirReady = tmp.mkdirs();
        } else {
            tmpDirReady = true;
        }
        if (!gif.exists()) {
            gif.mkdirs();
        }
        if (!tmpDirReady) {
            tmpPath = Variable.FILE_PATH + "gif/";
        }else{
            tmpPath = Variable.FILE_PATH + "tmp/";
        }

        List existingGifs;
        // list returns null when gif/ is not a readable directory; the empty fallback then queues
        // every key. For example, if gif/ holds "a.gif", key "a" is skipped and key "b" is queued.
        String[] gifFileNames = gif.list();
        if(gifFileNames != null){
            existingGifs = Arrays.asList(gifFileNames);
        }else{
            existingGifs = new ArrayList();
        }
        try {
            JSONObject gifUrls = new JSONObject(gifJson);
            int i = 0;
            for (Iterator<String> iterator = gifUrls.keys(); iterator.hasNext(); ) {
                i++;
                String key = iterator.next();
                if (!existingGifs.contains(key + ".gif")) {
                    String url = gifUrls.getString(key);
                    GifBean gifBean = new GifBean();
                    gifBean.key = key;
                    gifBean.url = url;
                    mGifList.add(gifBean);
                    mUrls.add(url);
                }
            }
            // The chain only starts when at least one file is missing; otherwise start does
            // nothing more.
            if(mGifList.size() != 0){
                download();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public void stop(){
        RLog.d("stop gif download");
        // Only URLs whose downloads have not completed remain in mUrls, so finished files are not
        // cancelled.
        for (String url : mUrls) {
            DownloadManager.getInstance().cancel(url);
        }
        // shutdown still lets an already submitted copy task run.
        singleThreadPool.shutdown();
        File tmp = new File(Variable.FILE_PATH + "tmp/");
        if(tmp.exists()){
            for (File file : tmp.listFiles()) {
                file.delete();
            }
        }
    }

    /**
     * Each call takes exactly one item off the head of the queue; later items move only when a
     * callback calls download again, so at most one file downloads at a time.
     */
    private void download() {
        if(mGifList.size() > 0 && AppUtils.isWifi(mContext)) {
            GifBean gifBean = mGifList.remove(0);
            DownloadRequest request = new DownloadRequest.Builder()
                    .setTitle(gifBean.key + ".gif")
                    .setUri(gifBean.url)
                    .setFolder(new File(tmpPath))
                    .build();
            // The callback builds the copied file name from getName plus ".gif", which has to
            // match the title given to the request above.
            DownFile downFile = new DownFile("", gifBean.key, "", gifBean.url);
            // A URL stays in mUrls while it downloads, so stop cancels it; onCompleted takes it out.
            RLog.d("gif download");
            DownloadManager.getInstance().download(request, gifBean.url, new DownloadCallback(downFile));
        }
    }

    /**
     * One instance per file, so the completion and failure handlers know which file they belong
     * to.
     */
    class DownloadCallback implements CallBack {
        private DownFile mInfo;

        public DownloadCallback(DownFile info) {
            this.mInfo = info;
        }

        @Override
        public void onStarted() {
            RLog.d("start " + mInfo.getName() + " download");
        }

        @Override
        public void onConnecting() {

        }

        @Override
        public void onConnected(long total, boolean isRangeSupport) {

        }

        @Override
        public void onProgress(long finished, long total, int progress) {
        }

        @Override
        public void onCompleted() {
            RLog.d("gif " + mInfo.getName() + " onCompleted.");
            // Removing the URL here keeps stop from cancelling a download that has already
            // finished.
            mUrls.remove(mInfo.getUrl());
            // The copy runs on the single-thread executor, so copies are serialized and kept off
            // the callback thread; the next download starts only after the copy returns.
            singleThreadPool.execute(new Runnable() {
                @Override
                public void run() {
                    RLog.d("start copy " + mInfo.getName());
                    boolean copied = (FileHelper.copyFile(Variable.FILE_PATH + "tmp/", mInfo.getName() + ".gif", Variable.FILE_PATH + "gif/", mInfo.getName() + ".gif"));
                    RLog.d("copy " + mInfo.getName() + (copied ? " success" : " failed"));

                    download();
                }
            });
        }

        @Override
        public void onDownloadPaused() {

        }

        @Override
        public void onDownloadCanceled() {

        }

        /**
         * A failed file is not retried and its URL stays in mUrls; the queue simply moves on.
         */
        @Override
        public void onFailed(DownloadException e) {
            RLog.d("gif " + mInfo.getName() + " onFailed " + e.getErrorMessage());
            download();
        }
    }

    /**
     * Pairs a JSON key, which becomes the file name, with the URL it is downloaded from.
     */
    class GifBean{
        int position;
        String key;
        String url;
    }
}
