// Stand-in for Play Core's ReviewManagerFactory (not served here). This device has no Play Store,
// so a review request fails, unless a test sets playStoreForTests.
package com.google.android.play.core.review;

import android.app.Activity;
import android.content.Context;

import com.google.android.play.core.tasks.Task;

public class ReviewManagerFactory {
    /** Set only by a test's own call. */
    public static boolean playStoreForTests;

    public static ReviewManager create(Context context) {
        return new ReviewManager() {
            @Override
            public Task<ReviewInfo> requestReviewFlow() {
                return playStoreForTests ? new Task<>(true, new ReviewInfo()) : new Task<>(false, null);
            }

            @Override
            public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
                return new Task<>(true, null);
            }
        };
    }
}
