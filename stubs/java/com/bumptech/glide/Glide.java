package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.RequestOptions;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Stand-in for the Glide image loader: placeholder, bytes over OkHttp, decoded, transformed, shown. */
public class Glide {
    private static final OkHttpClient client = new OkHttpClient();
    private Transformation<Bitmap> transformation;
    private int placeholder, error;
    private String url;

    /**
     * Ignores the context, whereas Glide's with ties requests to the caller's lifecycle and
     * returns a request manager rather than a fresh builder.
     */
    public static Glide with(Context context) {
        return new Glide();
    }

    public Glide setDefaultRequestOptions(RequestOptions options) {
        return apply(options);
    }

    public Glide asBitmap() {
        return this;
    }

    public Glide load(String url) {
        this.url = url;
        return this;
    }

    public Glide apply(RequestOptions options) {
        placeholder = options.placeholder != 0 ? options.placeholder : placeholder;
        error = options.error != 0 ? options.error : error;
        transformation = options.transformation != null ? options.transformation : transformation;
        return this;
    }

    /**
     * Nothing is cached or cancelled, and pictures decode at full size, whereas Glide fits them to
     * the view.
     */
    public void into(ImageView view) {
        if (placeholder != 0)
            view.setImageResource(placeholder);
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                view.post(() -> view.setImageResource(error));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                byte[] bytes = response.body().bytes();
                Bitmap bitmap = response.isSuccessful() ? BitmapFactory.decodeByteArray(bytes, 0, bytes.length) : null;
                if (bitmap == null) {
                    onFailure(call, null);
                    return;
                }
                if (transformation != null)
                    bitmap = transformation.transform(bitmap);
                Bitmap shown = bitmap;
                view.post(() -> view.setImageBitmap(shown));
            }
        });
    }
}
