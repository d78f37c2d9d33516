/*
 * Sets up the toolbar's search entry. setup adds a round, translucent background behind the
 * entry's image button, themed with "colorSuggested", and makes the button post an event when
 * clicked. The entry subscribes to the EventBus between setup and teardown. It hides itself when
 * an editor event reports input type 18 and shows itself for any other input type.
 */
package app.keyboard.entry;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ikeyboard.theme.green.zombie.skull_2.R;
import com.bralerix.event.app.EventTracker;

import component.ViewComponent;

import helper.ToolbarState;

import event.DownloadEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import theme.KeyboardSettingsHolder;

import util.DimensionUtils;
import util.KeyboardUtils;

public final class SearchEntry extends ViewComponent implements View.OnClickListener {

    public ImageView imageButton;

    @Override
    public final void setup(Object data) {

        // Background Presenter w/h
        int size = DimensionUtils.dpToPx(view.getContext(), 34);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(size, size);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        ImageView view = new ImageView(this.view.getContext());
        view.setScaleType(ImageView.ScaleType.CENTER);
        view.setLayoutParams(layoutParams);
        view.setBackgroundResource(R.drawable.fun_entry_search_presenter_bg);

        // The theme color is applied only when the background drawable is a GradientDrawable, and
        // it replaces the drawable's own fill color.
        if (view.getBackground() instanceof GradientDrawable) {

            int color = KeyboardSettingsHolder.Holder.INSTANCE.getColor("colorSuggested", 0);

            GradientDrawable drawable = (GradientDrawable) view.getBackground();
            drawable.setColor(color);
            // An alpha of 0x33 is 51 out of 255, about 20 percent opacity, so the color shows only
            // faintly behind the icon.
            drawable.setAlpha(0x33);
        }
        // Index 0 puts the presenter first in drawing order, behind the existing button. A repeated
        // setup on the same view keeps the one presenter it added.
        if (this.views.view instanceof ViewGroup && this.imageButton != this.views.find(R.id.entry_image_button).view) {
            ((ViewGroup) this.views.view).addView(view, 0);
        }

        // The button is assigned after the presenter check above, because that check compares
        // against the button found on the previous setup.
        this.imageButton = (ImageView) this.views.find(R.id.entry_image_button).view;
        this.imageButton.setOnClickListener(this);
        this.views.setVisibility(ViewGroup.VISIBLE);

        // Guards against a second registration, which EventBus rejects with an exception when
        // setup runs more than once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public final void onClick(View clicked) {
        // Clicks are ignored while the toolbar is disabled or while KeyboardUtils reports the
        // keyboard as busy. In those cases no analytics event is logged and no event is posted.
        if (!ToolbarState.disabled) {
            if (KeyboardUtils.isBusy()) return;

            this.imageButton.getContext();
            // The same click is logged twice: once through EventTracker and once through Firebase
            // Analytics, using matching layout, item and operate_type values.
            EventTracker.logEvent("keyboard_toolbar", "search_box_clk", "click", null, null);
            FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(this.imageButton.getContext());
            Bundle params = new Bundle();
            params.putString("layout", "keyboard_toolbar");
            params.putString("item", "search_box_clk");
            params.putString("operate_type", "click");
            analytics.logEvent("search_box_clk", params);
            KeyboardUtils.playClick();
            EventBus.getDefault().post(new DownloadEvent(4, null));
        }
    }

    @Override
    public final void teardown() {
        // The check makes teardown safe to call when setup never registered this entry.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DownloadEvent event) {
        // Only type 13 events that carry an EditorInfo change visibility. The inputType is
        // compared as a whole, so any extra flag makes the entry visible.
        if (event.type == 13 && event.data instanceof EditorInfo) {
            this.views.setVisibility(((EditorInfo) event.data).inputType == 18 ? View.GONE : View.VISIBLE);
        }
    }
}
