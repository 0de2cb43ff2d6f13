package com.bumptech.glide.load;

/** Stand-in: Glide's transformation of a loaded picture. */
public interface Transformation<T> {
    T transform(T resource);
}
