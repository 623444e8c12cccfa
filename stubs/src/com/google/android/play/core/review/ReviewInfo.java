package com.google.android.play.core.review;

/**
 * Stand-in for the store-review service (no store here): a review request never succeeds.
 */
public abstract class ReviewInfo {
}
