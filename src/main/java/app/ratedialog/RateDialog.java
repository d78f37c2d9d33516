/*
 * Builds and shows the rate dialog and holds its state: the inflated views, the current star
 * rating, the result listener and the analytics source, all public so RateClickListener can drive
 * the flow. tryShow gates showing on a stored preference flag and on network availability, and it
 * sets the flag once the dialog is shown, so it shows the dialog at most once while that flag
 * stays stored. showDialog must run before any clicks arrive, since it creates the views that
 * setRating and the click handlers read.
 */
package app.ratedialog;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import analytics.Analytics;

import com.ikeyboard.theme.green.zombie.skull.R;
import com.bralerix.plugin.manager.App;

import prefs.PreferenceUtils;

import util.NetworkUtils;

import analytics.EventParams;

public final class RateDialog {
    /**
     * Recreated by each showDialog call, which dismisses the previous dialog first.
     */
    public Dialog dialog;
    public RateListener listener;
    public TextView okButton;
    public View ratingStarLayout;
    public TextView rateTitle;
    public View rootLayout;
    public ImageView[] stars;
    /**
     * Clamped to 0..stars.length by setRating; 0 means no star is chosen.
     */
    public int rating = 0;

    public SharedPreferences preferences;
    /**
     * Set to gp or email by RateClickListener's OK paths and never reset, so it carries over
     * between dialogs shown by this instance; it stays null until then.
     */
    public String source = null;

    public RateDialog(@NonNull Context context) {
        this.preferences = PreferenceUtils.getPreferences(context);
    }

    public static void logStarClick(RateDialog rateDialog) {
        EventParams params = new EventParams();
        params.put("star", String.valueOf(rateDialog.rating));
        Analytics.logEvent(App.getContext(), "theme_rate_dialog", "star_click", params);
    }

    public static void logCloseBack(RateDialog rateDialog) {
        EventParams params = new EventParams();
        // A hidden star row means the user had already moved on to the
        // feedback screen.
        params.put("back_dialog", rateDialog.ratingStarLayout.getVisibility() == View.VISIBLE ? "rate" : "feedback");
        Analytics.logEvent(App.getContext(), "theme_rate_dialog", "close_back_click", params);
        EventParams sourceParams = new EventParams();
        // source may be null here when the dialog is closed before any OK path has set it.
        sourceParams.put("source", rateDialog.source);
        Analytics.logEvent(App.getContext(), "themeapk_homepage", "show", sourceParams);
        Analytics.logEvent(App.getContext(), "main_page", "apply_page_show", sourceParams);
    }

    /**
     * Returns true only if the RATE flag was never stored and the network is available for the app
     * context.
     */
    public boolean shouldShow() {
        return !(this.preferences.getBoolean("com.kikatech.theme.shared.preference.key.RATE", false) || !NetworkUtils.isNetworkAvailable(App.getContext()));
    }

    public boolean tryShow(@NonNull Context context, RateListener rateListener) {
        if (shouldShow()) {
            showDialog(context, rateListener);
            // The flag is written only after the dialog is shown, and apply saves it
            // asynchronously; from then on shouldShow returns false.
            this.preferences.edit().putBoolean("com.kikatech.theme.shared.preference.key.RATE", true).apply();
            Analytics.logEvent(context, "theme_rate_dialog", "rate_dialog_show");
            return true;
        }
        return false;
    }

    public void showDialog(@NonNull Context context, RateListener rateListener) {
        Dialog dialog = this.dialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        this.listener = rateListener;
        this.dialog = new Dialog(context, R.style.MyDialog);
        // Inflated with no parent; the Dialog supplies the window that the content is attached to.
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_guide_install_new, null);
        this.dialog.setContentView(inflate);
        this.dialog.setOnKeyListener(new DialogKeyListener(this));
        this.rootLayout = inflate.findViewById(R.id.root_layout);
        this.rateTitle = (TextView) inflate.findViewById(R.id.rate_title);
        this.ratingStarLayout = inflate.findViewById(R.id.rating_star_layout);
        this.okButton = (TextView) inflate.findViewById(R.id.btn_ok);
        this.stars = new ImageView[5];
        ImageView[] imageViewArr = this.stars;
        imageViewArr[0] = (ImageView) inflate.findViewById(R.id.rating_star1);
        this.stars[1] = (ImageView) inflate.findViewById(R.id.rating_star2);
        this.stars[2] = (ImageView) inflate.findViewById(R.id.rating_star3);
        this.stars[3] = (ImageView) inflate.findViewById(R.id.rating_star4);
        this.stars[4] = (ImageView) inflate.findViewById(R.id.rating_star5);
        // One listener instance serves the OK button, the close icon and all five stars, and tells
        // them apart by view id.
        RateClickListener rateClickListener = new RateClickListener(this);
        this.okButton.setOnClickListener(rateClickListener);
        inflate.findViewById(R.id.ic_delete).setOnClickListener(rateClickListener);
        for (ImageView imageView : this.stars) {
            imageView.setOnClickListener(rateClickListener);
        }
        // Runs after the stars array is filled, so it clears every star and disables OK until a
        // star is tapped.
        setRating(0);
        this.dialog.setCanceledOnTouchOutside(false);
        this.dialog.setOnCancelListener(new CancelListener());
        this.dialog.show();
    }

    public void setRating(int rating) {
        TextView textView = this.okButton;
        if (textView != null) {
            textView.setEnabled(rating > 0);
        }
        ImageView[] imageViewArr = this.stars;
        // When called before showDialog, stars is null, so only the OK button step runs and rating
        // stays unchanged.
        if (imageViewArr == null || imageViewArr.length == 0) {
            return;
        }
        int length = imageViewArr.length;
        // Example with five stars: setRating(7) becomes 5 and selects all of them, setRating(-2)
        // becomes 0 and selects none, and setRating(3) selects the first three.
        if (rating < 0) {
            rating = 0;
        } else if (rating > length) {
            rating = length;
        }
        for (int i = 0; i < length; i++) {
            this.stars[i].setSelected(i < rating);
        }
        this.rating = rating;
    }
}
