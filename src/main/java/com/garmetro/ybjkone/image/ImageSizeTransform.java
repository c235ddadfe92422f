/*
 * Scales question images to a fixed display height while keeping the aspect ratio. It caps the
 * width at the screen width minus two margins; when the cap applies, the height shrinks with it.
 */
package com.garmetro.ybjkone.image;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.garmetro.ybjkone.MyApplication;
import com.garmetro.ybjkone.R;
import com.garmetro.ybjkone.common.Variable;
import com.squareup.picasso.Transformation;

/**
 * 题目图片按固定高度等比缩放，宽度不超过屏幕宽度减去两侧边距（同 ImageUtils.getAssetsImage）
 */
public class ImageSizeTransform implements Transformation {

    @Override
    public Bitmap transform(Bitmap source) {
        int width = source.getWidth();
        int height = source.getHeight();
        float imgFixHeight = MyApplication.getApplication().getResources().getDimension(R.dimen.exam_image_height);
        float imgMargin = MyApplication.getApplication().getResources().getDimension(R.dimen.exam_image_margin);
        // Width that keeps the aspect ratio at the fixed height. With a fixed height of 300 and a
        // 400x200 source: 300*400/200 = 600.
        int imgNewWidth = (int) (imgFixHeight * width / (height * 1.0d));
        if (imgNewWidth > Variable.WIDTH - 2 * imgMargin) {
            // Continuing the example with WIDTH 720 and a margin of 30: the cap is 660, so 600
            // stays. scale becomes 1.5 and the result is 600x300.
            imgNewWidth = (int) (Variable.WIDTH - 2 * imgMargin);
        }
        float scale = imgNewWidth / (width * 1.0f);
        if (imgNewWidth <= 0 || scale == 1f) {
            // Returns the source untouched when the width rounds to 0 or no scaling is needed.
            // This avoids a needless copy.
            return source;
        }
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        Bitmap result = Bitmap.createBitmap(source, 0, 0, width, height, matrix, true);
        if (result != source) {
            // createBitmap may return the source itself, which must not be recycled.
            source.recycle();
        }
        return result;
    }

    @Override
    public String key() {
        // Includes the screen width so that results cached for a different width are not reused.
        return "imageSize" + Variable.WIDTH;
    }
}
