/*
 * Handles every click in the rate dialog: the OK button, the close icon and the five stars all
 * share one listener that reads and writes the owning RateDialog's public fields. Star taps store
 * the rating through setRating and log it. OK acts on which screen is showing. On the star screen,
 * five stars dismisses the dialog and opens the store page, while a lower rating animates into the
 * feedback screen. On the feedback screen, OK dismisses the dialog and opens an email draft. Close
 * and feedback report a negative result to the listener, and the store path reports a positive
 * one.
 */
package app.ratedialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.ikeyboard.theme.green.zombie.skull.R;
import com.bralerix.plugin.manager.App;

import java.util.ArrayList;
import java.util.Random;

import analytics.EventParams;

import analytics.Analytics;

public final class RateClickListener implements View.OnClickListener {
    public final RateDialog owner;

    public RateClickListener(RateDialog rateDialog) {
        this.owner = rateDialog;
    }

    @Override
    public final void onClick(View view) {
        String url;
        int id = view.getId();
        if (id == R.id.btn_ok) {
            // A visible star row means the star screen is showing. Otherwise the feedback screen is
            // showing.
            if (this.owner.ratingStarLayout.getVisibility() == View.VISIBLE) {
                // Only a full five stars goes to the store; ratings of one to four keep the dialog
                // open and switch it to feedback.
                if (this.owner.rating == 5) {
                    if (this.owner.dialog != null) {
                        this.owner.dialog.dismiss();
                    }
                    final RateDialog rateDialog = this.owner;
                    // source is kept on the dialog for later analytics in logCloseBack.
                    rateDialog.source = "gp";
                    if (rateDialog.listener != null) {
                        rateDialog.listener.onRateResult(true);
                    }
                    Context context = App.getContext();
                    // The store URL carries the package name twice, once as the id and once inside
                    // the already percent-encoded referrer, then a campaign id that ends in random
                    // characters.
                    StringBuilder urlBuilder = new StringBuilder("https://play.google.com/store/apps/details?id=");
                    urlBuilder.append(App.getContext().getPackageName());
                    urlBuilder.append("&referrer=");
                    urlBuilder.append("utm_source%3Dtheme_theme_rate%26utm_medium%3Dorganic%26utm_term%3Dwallpaper+locker%26utm_content%3D");
                    urlBuilder.append(App.getContext().getPackageName());
                    urlBuilder.append("&");
                    urlBuilder.append("pcampaignid=APPU_1_");
                    // 22 random characters for the campaign id
                    StringBuilder randomPart = new StringBuilder();
                    Random random = new Random();
                    // One-byte buffer reused for every character; each new String decodes it with
                    // the platform default charset.
                    byte[] oneByte = {0};
                    for (int index = 0; index < 22; index++) {
                        // Each draw picks an index into CharPool.bytes. If the pool holds fewer
                        // than 62 entries, an out-of-range draw falls back to index 0, so with a
                        // 40-entry pool a draw of 50 yields the first character.
                        int nextInt = random.nextInt(62);
                        ArrayList<Byte> pool = CharPool.bytes;
                        if (nextInt >= pool.size()) {
                            nextInt = 0;
                        }
                        oneByte[0] = pool.get(nextInt).byteValue();
                        randomPart.append(new String(oneByte));
                    }
                    urlBuilder.append(randomPart.toString());
                    url = urlBuilder.toString();
                    // The first attempt targets the store app's activity directly. If that throws,
                    // for example when the store app is absent, the fallback lets any handler open
                    // the URL, and a second failure is only printed.
                    try {
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                        intent.setClassName("com.android.vending", "com.android.vending.AssetBrowserActivity");
                        // FLAG_ACTIVITY_NEW_TASK is required because the activity
                        // is started from the application context, not an Activity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    } catch (Exception ignored) {
                        try {
                            Intent intent2 = new Intent("android.intent.action.VIEW", Uri.parse(url));
                            intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent2);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // Fades out over 100 ms, hides the star row, swaps in the feedback
                    // texts and fades back in. The dialog stays open, and the next OK tap takes
                    // the feedback branch.
                    this.owner.rootLayout.animate().alpha(0.0f).setDuration(100).setListener(new AnimatorListenerAdapter() {
                        @Override
                        public final void onAnimationEnd(Animator animator) {
                            RateClickListener.this.owner.ratingStarLayout.setVisibility(View.GONE);
                            RateClickListener.this.owner.rateTitle.setText(R.string.rate_feedback_title);
                            RateClickListener.this.owner.okButton.setText(R.string.rate_feedback_btn);
                            // The fade-in drops this listener, or its end would start the next fade-in.
                            RateClickListener.this.owner.rootLayout.animate().setListener(null).alpha(1.0f).setDuration(100).start();
                        }
                    }).start();
                }
                // Logged for both star-screen outcomes, with the rating at the time of the tap.
                EventParams params = new EventParams();
                params.put("star", String.valueOf(this.owner.rating));
                Analytics.logEvent(App.getContext(), "theme_rate_dialog", "star_btn_click", params);
            } else {
                if (this.owner.dialog != null) {
                    this.owner.dialog.dismiss();
                }
                if (this.owner.listener != null) {
                    this.owner.listener.onRateResult(false);
                }
                // source is set to email before the intent is built, so it stays set even when no
                // email app is found.
                RateDialog rateDialog = this.owner;
                try {
                    rateDialog.source = "email";
                    // The address comes from a string resource; SENDTO with a mailto URI limits
                    // handlers to email apps.
                    Uri uri = Uri.parse("mailto:" + App.getContext().getResources().getString(R.string.email));
                    Intent intent = new Intent("android.intent.action.SENDTO");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setData(uri);
                    intent.putExtra("android.intent.extra.SUBJECT", "Feedback");
                    intent.putExtra("android.intent.extra.TEXT", "");
                    App.getContext().startActivity(intent);
                } catch (Exception e) {
                    // A SENDTO with no handler throws, and the exception lands here.
                    Toast.makeText(App.getContext(), "There is no email client in your app!", Toast.LENGTH_SHORT).show();
                }
                EventParams params = new EventParams();
                params.put("star", String.valueOf(this.owner.rating));
                Analytics.logEvent(App.getContext(), "theme_rate_dialog", "feedback_btn_click", params);
            }
        } else if (id == R.id.ic_delete) {
            if (this.owner.dialog != null) {
                this.owner.dialog.dismiss();
            }
            if (this.owner.listener != null) {
                this.owner.listener.onRateResult(false);
            }
            RateDialog.logCloseBack(this.owner);
        } else if (id == R.id.rating_star1) {
            this.owner.setRating(1);
            RateDialog.logStarClick(this.owner);
        } else if (id == R.id.rating_star2) {
            this.owner.setRating(2);
            RateDialog.logStarClick(this.owner);
        } else if (id == R.id.rating_star3) {
            this.owner.setRating(3);
            RateDialog.logStarClick(this.owner);
        } else if (id == R.id.rating_star4) {
            this.owner.setRating(4);
            RateDialog.logStarClick(this.owner);
        } else if (id == R.id.rating_star5) {
            this.owner.setRating(5);
            RateDialog.logStarClick(this.owner);
        }
    }
}
