package com.bumptech.glide.load.engine;

/** Stand-in: Glide's disk cache choice; nothing is cached. */
public enum DiskCacheStrategy {
    NONE
}
