/*
 * Click listener shared by two screens. Type 4 treats target as a RedeemDialogFragment, logs the
 * click, opens the more_apps_url link and closes the dialog. Every other type calls target as a
 * one-argument function with false.
 */
package listener;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import analytics.Analytics;
import com.ikeyboard.theme.green.zombie.skull_2.R;
import analytics.ContextHelper;

import app.promo.RedeemDialogFragment;
import kotlin.jvm.functions.Function1;

/** Clicks by `type`: 4 the redeem dialog's "more apps", 6 a tap on a keyboard preview row (false). */
public final class MoreAppsOrPreviewClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public MoreAppsOrPreviewClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        if (type == 4) {
            RedeemDialogFragment fragment = (RedeemDialogFragment) target;
            Context context = fragment.requireContext();
            Analytics.logEvent(context, "redeem_pop", "more_click", ContextHelper.getEventParams(context));
            try {
                // The link comes from a string resource and opens with ACTION_VIEW in whatever app
                // handles it.
                fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.more_apps_url))));
            } catch (ActivityNotFoundException ignored) {
                // No store or browser on the device: the dialog just closes.
            }
            // Reached whether or not the link opened, so the dialog always closes.
            fragment.dismissAllowingStateLoss();
        } else {
            ((Function1<Object, ?>) target).invoke(Boolean.FALSE);
        }
    }
}
