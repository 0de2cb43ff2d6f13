package com.youth.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;

import java.util.List;

/** Stand-in for the Banner carousel: one image view a picture; auto play turns to the next. */
public class Banner extends FrameLayout {
    private ImageLoader imageLoader;
    private List<?> images;
    private int delayTime = 2000, current;
    private final Runnable turn = this::turn;

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Style, indicator, autoplay flag and scroll settings are ignored here; the real Banner pages
     * through a swipeable ViewPager with an indicator, while this one only toggles child
     * visibility.
     */
    public void setBannerStyle(int bannerStyle) {
    }

    public void setIndicatorGravity(int type) {
    }

    public void isAutoPlay(boolean isAutoPlay) {
    }

    public void setViewPagerIsScroll(boolean isScroll) {
    }

    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public void setImages(List<?> images) {
        this.images = images;
    }

    public void start() {
        removeAllViews();
        for (Object path : images) {
            ImageView imageView = imageLoader.createImageView(getContext());
            imageLoader.displayImage(getContext(), path, imageView);
            addView(imageView);
        }
        show(0);
    }

    public void startAutoPlay() {
        stopAutoPlay();
        if (getChildCount() > 1)
            postDelayed(turn, delayTime);
    }

    public void stopAutoPlay() {
        removeCallbacks(turn);
    }

    private void turn() {
        show((current + 1) % getChildCount());
        postDelayed(turn, delayTime);
    }

    private void show(int position) {
        current = position;
        for (int i = 0; i < getChildCount(); i++)
            getChildAt(i).setVisibility(i == position ? View.VISIBLE : View.GONE);
    }
}
