/*
 * A coroutine block that starts one ApiClient request and returns at once. All the work happens in
 * the callback, which reads the fragment's binding at that moment instead of capturing it. An
 * error dismisses the dialog. Success builds one ThemePageItem per app, appends the placement's
 * native ad last when there is one, and binds the list to a three-column grid before revealing the
 * list and the call to action.
 */
package app.promo;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.bralerix.data.model.Item;
import com.bralerix.data.model.NativeAdItem;
import com.bralerix.data.model.ThemePageItem;
import com.bralerix.data.model.dataset.PageItem;
import com.bralerix.data.net.ApiClient;

import java.util.ArrayList;
import java.util.List;

import databinding.RedeemDialogFragmentBinding;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import nativead.NativeAd;
import placement.AdPlacement;

/**
 * Loads the redeem dialog's more-apps list from the content server, then shows it (with the placement's
 * native ad when one is loaded) and the call to action in place of the loading spinner. A tap on an app
 * opens its store page.
 */
public final class RedeemLoadBlock implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    static final String PATH = "api/more_apps.json";

    private final RedeemDialogFragment fragment;

    public RedeemLoadBlock(RedeemDialogFragment fragment, Continuation<?> completion) {
        this.fragment = fragment;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        ApiClient.getJson(PATH, (json, error) -> {
            RedeemDialogFragmentBinding binding = (RedeemDialogFragmentBinding) fragment.binding;
            // The dialog may be gone when the answer comes.
            if (binding == null) {
                return;
            }
            // The spinner hides on both outcomes, before the error check.
            binding.loadingPB.setVisibility(View.GONE);
            if (error != null) {
                fragment.dismissAllowingStateLoss();
                return;
            }
            List<Item> items = new ArrayList<>();
            // optJSONArray yields null when the items array is missing, and listFromJson receives
            // that null as is.
            for (PageItem app : PageItem.listFromJson(json.optJSONArray("items"))) {
                items.add(new ThemePageItem(app));
            }
            NativeAd ad = AdPlacement.INSTANCE.getNativeAd();
            if (ad != null) {
                items.add(new NativeAdItem(ad));
            }
            binding.appsRV.setLayoutManager(new GridLayoutManager(fragment.requireContext(), 3));
            // openApp is passed as a method reference, so each tap is routed back through this
            // block's fragment.
            binding.appsRV.setAdapter(new ThemeItemAdapter(items, this::openApp));
            binding.listLayout.setVisibility(View.VISIBLE);
            binding.ctaLayout.setVisibility(View.VISIBLE);
        });
        return Unit.INSTANCE;
    }

    private Unit openApp(ThemePageItem item) {
        try {
            // Opens the package's details page through the market scheme, which a store app
            // handles.
            fragment.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + item.getPageItem().getPkgName())));
        } catch (ActivityNotFoundException ignored) {
            // No store app on the device.
        }
        return Unit.INSTANCE;
    }
}
