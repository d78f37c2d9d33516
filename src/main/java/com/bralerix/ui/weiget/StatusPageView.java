/*
 * Builds its two children in code: a centred ProgressBar, and a centred column with a
 * network-error message and a retry text. setLoadingVisible and setErrorVisible keep at most one
 * of them shown, since turning one on turns the other off. updateVisibility then shows the frame
 * itself only while a child is visible. Retry clicks go to the listener set by setRetryListener.
 */
package com.bralerix.ui.weiget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ikeyboard.theme.green.zombie.skull.R;

import kotlin.jvm.functions.Function0;

/**
 * A page state overlay: a loading spinner, or an error text with a retry button. Hidden while
 * neither state is on.
 */
public class StatusPageView extends FrameLayout {
    public final ProgressBar loadingView;
    public final LinearLayout errorView;
    public final TextView retryView;
    /**
     * Null until setRetryListener is called. A retry click with no listener does nothing.
     */
    private Function0<?> retryListener;

    public StatusPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadingView = new ProgressBar(context);
        addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        errorView = new LinearLayout(context);
        errorView.setOrientation(LinearLayout.VERTICAL);
        errorView.setGravity(Gravity.CENTER);
        TextView message = new TextView(context);
        message.setText(R.string.connection_error_network);
        errorView.addView(message);
        retryView = new TextView(context);
        retryView.setText(R.string.status_retry);
        retryView.setTextColor(Color.WHITE);
        // The two-argument getColor needs API 23 or later. A null theme takes the colour as
        // defined.
        retryView.setBackgroundColor(getResources().getColor(R.color.theme_detail_download, null));
        // These padding values are in pixels, not dp.
        retryView.setPadding(32, 16, 32, 16);
        retryView.setOnClickListener(v -> {
            if (retryListener != null) {
                retryListener.invoke();
            }
        });
        errorView.addView(retryView);
        addView(errorView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Everything starts hidden, which matches the state with neither flag on.
        loadingView.setVisibility(GONE);
        errorView.setVisibility(GONE);
        setVisibility(GONE);
    }

    public void setRetryListener(Function0<?> listener) {
        retryListener = listener;
    }

    public void setLoadingVisible(boolean visible) {
        loadingView.setVisibility(visible ? VISIBLE : GONE);
        // Turning loading off leaves the error view untouched, so an error that is showing stays.
        if (visible) {
            errorView.setVisibility(GONE);
        }
        updateVisibility();
    }

    public void setErrorVisible(boolean visible) {
        errorView.setVisibility(visible ? VISIBLE : GONE);
        if (visible) {
            loadingView.setVisibility(GONE);
        }
        updateVisibility();
    }

    private void updateVisibility() {
        // Example: setErrorVisible(false) while loading is on keeps the frame visible. The frame
        // hides only when both children are gone.
        boolean shown = loadingView.getVisibility() == View.VISIBLE || errorView.getVisibility() == View.VISIBLE;
        setVisibility(shown ? VISIBLE : GONE);
    }
}
