/*
 * Picasso applies this to loaded pictures. It crops the centred square, draws it through a clamped
 * shader into a circle on a new ARGB_8888 bitmap, and recycles the pictures it no longer needs.
 */
package com.renbevo.streaming.musica_mp3.mylib;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.squareup.picasso.Transformation;

/**
 * Crops a picture to the largest circle in its middle.
 */
public class CircleTransform implements Transformation {

    @Override
    public Bitmap transform(Bitmap source) {
        // For 300 by 200 pixels, size is 200, cropped from x 50 and y 0.
        int size = Math.min(source.getWidth(), source.getHeight());
        Bitmap kotak = Bitmap.createBitmap(source, (source.getWidth() - size) / 2,
                (source.getHeight() - size) / 2, size, size);
        // For a picture that is already square, createBitmap may return source itself, which must
        // not be recycled here.
        if (kotak != source) {
            source.recycle();
        }
        Bitmap hasil = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(kotak, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        float r = size / 2f;
        new Canvas(hasil).drawCircle(r, r, r, paint);
        kotak.recycle();
        return hasil;
    }

    @Override
    public String key() {
        // The key is the same for every instance, so Picasso's cache treats them all as one
        // transformation.
        return "circle";
    }
}
