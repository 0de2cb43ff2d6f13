package com.bumptech.glide.request;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/** Stand-in for Glide's request options: keeps the images and the transformation. */
public class RequestOptions {
    public int placeholder, error;
    public Transformation<Bitmap> transformation;

    public RequestOptions placeholder(int resourceId) {
        placeholder = resourceId;
        return this;
    }

    public RequestOptions error(int resourceId) {
        error = resourceId;
        return this;
    }

    public RequestOptions transform(Transformation<Bitmap> transformation) {
        this.transformation = transformation;
        return this;
    }

    /**
     * These five return the options unchanged; in Glide they set caching and the crop or fit
     * transformation.
     */
    public RequestOptions skipMemoryCache(boolean skip) {
        return this;
    }

    public RequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        return this;
    }

    public RequestOptions centerCrop() {
        return this;
    }

    public RequestOptions fitCenter() {
        return this;
    }

    public RequestOptions optionalCenterInside() {
        return this;
    }
}
