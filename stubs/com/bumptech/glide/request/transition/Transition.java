package com.bumptech.glide.request.transition;

/** Stand-in for Glide's Transition (how a resource is shown); results here are not animated. */
public interface Transition<R> {
}
