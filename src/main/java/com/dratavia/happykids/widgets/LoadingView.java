/*
 * A FrameLayout overlay that shows one state at a time. setLoadingState makes the matching child
 * visible and hides the rest, starts or cancels the delayed rotation of the loading image, and
 * hides the whole view for state 3. Clicks on the failed view go to a LoadingRetryClickListener
 * given this view, and retryListener holds the callback set for retries. RetryListener lets
 * callers implement a plain onRetry where an ActionCallback is expected.
 */
package com.dratavia.happykids.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.dratavia.happykids.R;

import java.util.HashMap;

public class LoadingView extends FrameLayout implements View.OnClickListener {

    int loadingState;
    private HashMap<Integer, View> stateViews = new HashMap<>();
    View loadingImage;
    private Runnable rotateRunnable;
    ActionCallback retryListener = null;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflated without a root and added with no layout params, so it gets FrameLayout's
        // default match-parent params.
        addView(LayoutInflater.from(getContext()).inflate(R.layout.loading, null));
        initViews();
        // Making the overlay clickable, with an empty onClick, consumes taps so they do not reach
        // views beneath it.
        setOnClickListener(this);
    }

    private void initViews() {
        loadingImage = findViewById(R.id.loading_image);
        // states: 1 loading, 2 empty result, 4 failed
        stateViews.put(1, loadingImage);
        stateViews.put(2, findViewById(R.id.success_empty));
        stateViews.put(4, findViewById(R.id.failed_empty));
        findViewById(R.id.failed_empty).setOnClickListener(new LoadingRetryClickListener(this));
    }

    private void stopLoading() {
        loadingImage.clearAnimation();
        // Removing the pending runnable also keeps a rotation from starting if the state changes
        // within 500 ms.
        loadingImage.removeCallbacks(rotateRunnable);
    }

    private void startLoading() {
        loadingImage.setVisibility(View.GONE);
        Animation rotate = AnimationUtils.loadAnimation(getContext(), R.anim.rotate);
        rotateRunnable = new LoadingStateRunnable(this,
                                                  rotate);
        loadingImage.postDelayed(rotateRunnable, 500);

    }

    @Override
    public void onClick(View v) {
    }

    public void setLoadingState(int state) {
        loadingState = state;
        for (int i : stateViews.keySet()) {
            View view = stateViews.get(i);
            if (view != null) {
                // State 2 shows the empty view and hides the loading and failed views. State 3
                // matches no key, so all three are hidden.
                view.setVisibility(i == state ? View.VISIBLE : View.GONE);
            }
        }
        // startLoading runs after the loop, so the loading image just made visible is set GONE
        // again until the delayed runnable runs.
        if (state == 1) {
            startLoading();
        } else {
            stopLoading();
        }
        // state 3 hides the whole view
        setVisibility(state == 3 ? View.GONE : View.VISIBLE);
    }

    public void setRetryLoadListener(ActionCallback listener) {
        this.retryListener = listener;
    }

    /**
     * Retry callback; the failed view calls it through onAction().
     */
    public interface RetryListener extends ActionCallback {
        void onRetry();

        /**
         * Forwarding to onRetry leaves it as the single abstract method, so a lambda can be passed
         * to setRetryLoadListener.
         */
        default void onAction() {
            onRetry();
        }
    }
}
