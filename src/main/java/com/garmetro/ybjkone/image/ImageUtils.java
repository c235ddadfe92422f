/*
 * Static helpers that load images with Picasso: circle-cropped photos into a view, synchronous
 * bitmaps from a file or URL, and asset images into a view. getAssetsImage decodes an asset
 * directly and scales it to the exam image height, capped by the screen width minus margins.
 * Picasso's synchronous get must not be called on the main thread, so both getBitmap overloads
 * belong on a worker thread.
 */
package com.garmetro.ybjkone.image;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.widget.ImageView;

import com.garmetro.ybjkone.MyApplication;
import com.garmetro.ybjkone.R;
import com.garmetro.ybjkone.common.Variable;
import com.garmetro.ybjkone.utils.StringUtils;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class ImageUtils {
    public static void loadPhoto(Context context, String url, ImageView imageView) {
        Picasso.with(context)
                .load(url)
                .transform(new CircleTransform())
                .into(imageView);
    }

    /**
     * Resizes to exactly width by height; returns null if loading throws an IOException.
     */
    public static Bitmap getBitmap(Context context, File file, int width, int height) {
        Bitmap bitmap = null;
        try {
            bitmap = Picasso.with(context)
                    .load(file)
                    .resize(width, height)
                    .get();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    public static Bitmap getBitmap(Context context, String url, int desiredWidth,  int desiredHeight) {
        Bitmap bitmap = null;
        try {
            RequestCreator request = Picasso.with(context)
                    .load(url);
            // Negative sizes are clamped to 0, e.g. (-5, 300) becomes (0, 300); a single 0 lets
            // Picasso keep the aspect ratio, and with both 0 no resize is requested.
            if(desiredWidth < 0){
                desiredWidth = 0;
            }
            if(desiredHeight < 0){
                desiredHeight = 0;
            }
            if(desiredWidth!=0 || desiredHeight != 0)
                request.resize(desiredWidth, desiredHeight).onlyScaleDown();

            // RGB_565 uses half the memory per pixel of ARGB_8888, and the memory policies bypass
            // Picasso's memory cache both on read and on store.
            bitmap = request.config(Bitmap.Config.RGB_565)
                    .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                    .get();

        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    public static void loadAssetsImage(Context context, String assetsPath,ImageView imageView){
        String path = "file:///android_asset/" + assetsPath;
        Picasso.with(context)
                .load(path).transform(new ImageSizeTransform())
                .into(imageView);
    }

    /**
     * Returns null when the path is empty or the asset cannot be opened or decoded.
     */
    public static Bitmap getAssetsImage(Context context, String assetsPath) {
        Bitmap bitmap = null;
        if(!StringUtils.isEmpty(assetsPath)){
            AssetManager am = context.getResources().getAssets();
            try {
                InputStream is = am.open(assetsPath);
                bitmap = BitmapFactory.decodeStream(is);
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        Bitmap resizeBmp = null;
        if(bitmap != null){
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            float imgFixHeight = MyApplication.getApplication().getResources().getDimension(R.dimen.exam_image_height);
            float imgMargin = MyApplication.getApplication().getResources().getDimension(R.dimen.exam_image_margin);
            // Example: a 400x200 image with a 150px fixed height gets ratio 2.0 and width 300;
            // with a 320px screen and 20px margins the cap is 280, so width becomes 280.
            double aspectRatio = width / (height * 1.0d);
            int imgNewWidth = (int) (imgFixHeight * aspectRatio);
            if(imgNewWidth > Variable.WIDTH - 2 * imgMargin){
                imgNewWidth = (int) (Variable.WIDTH - 2 * imgMargin);
            }

            Matrix matrix = new Matrix();
            // The same factor is applied to both axes, so the 400x200 example scales by 0.7 to
            // 280x140 and may end below the fixed height.
            float scaleWidth = imgNewWidth/(width * 1.0f);
            /*
                取得想要缩放的matrix参数
             */
            matrix.postScale(scaleWidth, scaleWidth);
            /*
                得到新的图片
             */
            resizeBmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

            // createBitmap can hand back the source itself, so the source is recycled only when a
            // new bitmap was made.
            if(resizeBmp != bitmap)
                bitmap.recycle();
        }

        return resizeBmp;
    }
}
