package com.google.android.play.core.tasks;

/**
 * Stand-in for Play Core's OnCompleteListener. No field or nested type may be named c or d here:
 * app classes implement it.
 */
public interface OnCompleteListener<ResultT> {
    void onComplete(Task<ResultT> task);
}
