/*
 * Fills the shared Variable fields at startup with the package name, version and storage paths. It
 * then sets up screen properties, copywriter data and Picasso through the image loader.
 */
package com.garmetro.ybjkone;

import java.io.File;

import com.garmetro.mylibrary.BaseApplication;
import com.garmetro.mylibrary.log.RLog;
import com.garmetro.mylibrary.utils.ScreenUtils;
import com.garmetro.mylibrary.utils.Utils;
import com.garmetro.ybjkone.common.Variable;
import com.garmetro.ybjkone.http.HttpLoader;
import com.garmetro.ybjkone.utils.GarmeTroUtils;

/**
 * App 的 Application：设置全局变量（包名、版本、文件路径、屏幕属性、文案），初始化图片加载
 */
public class MyApplication extends BaseApplication {

    @Override
    public void init() {
        Variable.PACKAGE_NAME = getPackageName();
        Variable.APP_VERSION_NAME = Utils.getVersionName(this);
        Variable.APP_VERSION_CODE = String.valueOf(Utils.getVersionCode(this));

        // 路径都以 "/" 结尾，直接与文件名拼接
        File fileDir = getExternalFilesDir(null);
        // getExternalFilesDir and getExternalCacheDir return null when shared storage is
        // unavailable, so internal storage is used instead.
        if (fileDir == null) {
            fileDir = getFilesDir();
        }
        File cacheDir = getExternalCacheDir();
        if (cacheDir == null) {
            cacheDir = getCacheDir();
        }
        // For example, a files dir of /data/x/files gives FILE_PATH /data/x/files/ and LOG_PATH
        // /data/x/files/log/.
        Variable.FILE_PATH = fileDir.getAbsolutePath() + "/";
        Variable.LOG_PATH = Variable.FILE_PATH + "log/";
        Variable.CACHE_PATH = cacheDir.getAbsolutePath() + "/";
        RLog.d("file path:" + Variable.FILE_PATH);

        ScreenUtils.initScreenProperties(this);
        GarmeTroUtils.initCopywriterData(this);
        HttpLoader.getInstance().initPicasso();
    }

    @Override
    public void release() {
        // 没有需要在进程结束前释放的资源
    }
}
