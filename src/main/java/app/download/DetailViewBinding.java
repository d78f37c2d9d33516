/*
 * Drives the theme detail screen's download flow over one of two layouts behind one abstract
 * contract that callers use for either. Each constructor inflates its layout, finds every required
 * child view in a fixed order and throws a NullPointerException naming the first one absent. A
 * caller then moves the screen through states: showInitialState or bindTheme, bindActions with one
 * callback, showBusyState and setProgress during a download, and showDownloadComplete,
 * showDownloadFailed or showDownloadButton afterwards. DetailActivityView uses a separate download
 * image and action text plus a percent label. DetailFullActivityView uses one button whose label
 * switches among download, apply and unlock, and a status view for loading and retry.
 */
package app.download;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ads.AdBannerLoader;
import adunits.AdBannerProvider;
import adunits.FullDetailAdProvider;
import com.bumptech.glide.Glide;
import com.google.android.material.snackbar.Snackbar;
import com.ikeyboard.theme.green.zombie.skull.R;
import com.kika.kikaguide.moduleBussiness.theme.model.Designer;
import com.kika.kikaguide.moduleBussiness.theme.model.Theme;
import com.bralerix.ui.weiget.StatusPageView;
import com.bralerix.widget.RatioCardView;

import databinding.ThemeDetailActivityBinding;
import databinding.ThemeDetailFullActivityBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import listener.ViewClickListener;
import util.ActivityStarter;

/**
 * Also a ViewBinding, so getRoot() returns the inflated layout root, which the constructors do not
 * attach to any parent.
 */
public abstract class DetailViewBinding implements ViewBinding {
    /**
     * The callback takes no argument; in DetailActivityView two controls share it, so it cannot
     * tell which one was tapped.
     */
    public abstract void bindActions(Function0<Unit> callback);

    /**
     * Fills icon, preview and a name from a Theme; which name is shown differs by layout.
     */
    public abstract void bindTheme(Theme theme);

    public abstract ImageView getCloseButton();

    public abstract void loadAd();

    public abstract void resetDownloadViews();

    public abstract void resetProgress();

    public abstract void resetToDownloadButton();

    /**
     * DetailActivityView toggles its own loading bar, while DetailFullActivityView forwards the
     * flag to its status view.
     */
    public abstract void setLoadingVisible(boolean z);

    /**
     * Implementations pass the value unchanged to a ProgressBar, which clamps it to its range;
     * DetailActivityView also writes the raw value as a percent label.
     */
    public abstract void setProgress(int i);

    public abstract void showBusyState();

    public abstract void showDownloadButton();

    public abstract void showDownloadComplete();

    public abstract void showDownloadFailed();

    public abstract void showInitialState();

    /**
     * The callback is the retry action; only DetailFullActivityView keeps it, running it from the
     * status view's retry.
     */
    public abstract void showNetworkError(Function0<Unit> callback);

    /**
     * Layout with a separate download image (tvDownload) and action text (tvAction), a completion
     * image, a loading bar and a determinate progress bar with a percent label.
     */
    public static final class DetailActivityView extends DetailViewBinding {
        public final ThemeDetailActivityBinding binding;
        public final Activity activity;
        /**
         * The same view as binding.closeIV, kept so getCloseButton can return it directly.
         */
        public final AppCompatImageView closeButton;

        public DetailActivityView(final Activity activity) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            this.activity = activity;
            // Inflated with no parent and attachToRoot false, so nothing is attached here and the
            // root's layout_ attributes take effect only once getRoot() is added to a parent
            // elsewhere.
            final View view = activity.getLayoutInflater().inflate(R.layout.theme_detail_activity, null, false);
            // Each required view is looked up in turn; the id of the first missing one is reported.
            int missingId = R.id.adContainer;
            // findChildViewById returns null when the id is not in the inflated tree, which drops
            // control out of the nested ifs to the throw below.
            final FrameLayout adContainer = ViewBindings.findChildViewById(view, R.id.adContainer);
            if (adContainer != null) {
                missingId = R.id.closeIV;
                final AppCompatImageView closeIV = ViewBindings.findChildViewById(view, R.id.closeIV);
                if (closeIV != null) {
                    missingId = R.id.contentLayout;
                    final LinearLayout contentLayout = ViewBindings.findChildViewById(view, R.id.contentLayout);
                    if (contentLayout != null) {
                        missingId = R.id.descTV;
                        final AppCompatTextView descTV = ViewBindings.findChildViewById(view, R.id.descTV);
                        if (descTV != null) {
                            missingId = R.id.iconIV;
                            final AppCompatImageView iconIV = ViewBindings.findChildViewById(view, R.id.iconIV);
                            if (iconIV != null) {
                                missingId = R.id.ivDownloadComplete;
                                final AppCompatImageView ivDownloadComplete = ViewBindings.findChildViewById(view, R.id.ivDownloadComplete);
                                if (ivDownloadComplete != null) {
                                    missingId = R.id.loadingBar;
                                    final ProgressBar loadingBar = ViewBindings.findChildViewById(view, R.id.loadingBar);
                                    if (loadingBar != null) {
                                        missingId = R.id.nameTV;
                                        final AppCompatTextView nameTV = ViewBindings.findChildViewById(view, R.id.nameTV);
                                        if (nameTV != null) {
                                            missingId = R.id.pbDownloadPercent;
                                            final ProgressBar pbDownloadPercent = ViewBindings.findChildViewById(view, R.id.pbDownloadPercent);
                                            if (pbDownloadPercent != null) {
                                                missingId = R.id.promotionIV;
                                                final AppCompatImageView promotionIV = ViewBindings.findChildViewById(view, R.id.promotionIV);
                                                if (promotionIV != null) {
                                                    missingId = R.id.tvAction;
                                                    final AppCompatTextView tvAction = ViewBindings.findChildViewById(view, R.id.tvAction);
                                                    if (tvAction != null) {
                                                        missingId = R.id.tvDownload;
                                                        final AppCompatImageView tvDownload = ViewBindings.findChildViewById(view, R.id.tvDownload);
                                                        if (tvDownload != null) {
                                                            missingId = R.id.tvDownloadPercent;
                                                            final AppCompatTextView tvDownloadPercent = ViewBindings.findChildViewById(view, R.id.tvDownloadPercent);
                                                            if (tvDownloadPercent != null) {
                                                                // The root is cast to ConstraintLayout, so a layout
                                                                // whose root has another type fails here with a
                                                                // ClassCastException rather than the missing-view
                                                                // error.
                                                                this.binding = new ThemeDetailActivityBinding((ConstraintLayout) view, adContainer, closeIV,
                                                                        descTV, iconIV, ivDownloadComplete, loadingBar, nameTV, pbDownloadPercent, promotionIV,
                                                                        tvAction, tvDownload, tvDownloadPercent);
                                                                this.closeButton = closeIV;
                                                                // Returning here is the only way past the throw
                                                                // below, so a constructed instance always holds
                                                                // every looked-up view non-null.
                                                                return;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // missingId still holds the id set just before the failed lookup: for example, if
            // iconIV is absent, descTV was found, missingId was last set to R.id.iconIV, and the
            // message names that entry.
            final String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        @Override
        public final ConstraintLayout getRoot() {
            // Intrinsics throws a NullPointerException naming binding.root if the binding holds a
            // null root.
            ConstraintLayout root = this.binding.rootView;
            Intrinsics.checkNotNullExpressionValue(root, "binding.root");
            return root;
        }

        @Override
        public void bindActions(final Function0<Unit> callback) {
            final AppCompatTextView tvAction = this.binding.tvAction;
            Intrinsics.checkNotNullExpressionValue(tvAction, "binding.tvAction");
            tvAction.setOnClickListener(new ViewClickListener(view -> {
                callback.invoke();
                return Unit.INSTANCE;
            }));
            final AppCompatImageView tvDownload = this.binding.tvDownload;
            Intrinsics.checkNotNullExpressionValue(tvDownload, "binding.tvDownload");
            tvDownload.setOnClickListener(new ViewClickListener(view -> {
                callback.invoke();
                return Unit.INSTANCE;
            }));
        }

        @Override
        public void showInitialState() {
            // Resets the screen to app-level placeholders rather than theme data; nothing happens
            // if the root has no context.
            final Context context = this.getRoot().getContext();
            if (context != null) {
                this.binding.iconIV.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_notif));
                this.binding.promotionIV.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.keyboard_preview));
                this.binding.nameTV.setText((CharSequence) context.getString(com.kika.modulesystem.R.string.app_name));
                final TextView descTV = this.binding.descTV;
                // The description is a format string given the IME name as its single argument.
                descTV.setText((CharSequence) context.getString(R.string.kb_setup_title_theme_name, new Object[] { context.getString(R.string.ime_name) }));
                ActivityStarter.show(descTV);
                // The download image gets its active drawable and is shown, while the action text
                // is hidden, leaving the download image as the only control.
                this.binding.tvDownload.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.bg_theme_download_active));
                final AppCompatImageView tvDownload = this.binding.tvDownload;
                Intrinsics.checkNotNullExpressionValue(tvDownload, "binding.tvDownload");
                ActivityStarter.show(tvDownload);
                final AppCompatTextView tvAction = this.binding.tvAction;
                Intrinsics.checkNotNullExpressionValue(tvAction, "binding.tvAction");
                ActivityStarter.hide(tvAction);
                // Percent bar and label are hidden so progress left from an earlier download is
                // not shown.
                this.hideProgress();
            }
        }

        @Override
        public void bindTheme(final Theme theme) {
            Intrinsics.checkNotNullParameter(theme, "theme");
            // Prefer the push icon, then the icon, then the compressed preview.
            String iconUrl;
            // Trace: pushIcon "" with icon "x.png" gives "x.png"; pushIcon "" with icon null gives
            // previewCompress; pushIcon null goes straight to previewCompress without reading
            // icon; a non-empty pushIcon is used as is.
            if (theme.pushIcon != null) {
                iconUrl = theme.pushIcon;
                if (iconUrl.length() == 0) {
                    iconUrl = theme.icon;
                }
                if (iconUrl == null) {
                    iconUrl = theme.previewCompress;
                }
            }
            else {
                iconUrl = theme.previewCompress;
            }
            // Glide.with(view) ties each request to the view's host lifecycle, and into() replaces
            // any earlier request on the same view.
            Glide.with(this.binding.iconIV).load(iconUrl).into(this.binding.iconIV);
            // The placeholder is shown while theme.preview loads.
            Glide.with(this.binding.promotionIV).load(theme.preview).placeholder(R.drawable.promotion_theme_placeholder).into(this.binding.promotionIV);
            this.binding.nameTV.setText(theme.name);
            final AppCompatTextView descTV = this.binding.descTV;
            Intrinsics.checkNotNullExpressionValue(descTV, "binding.descTV");
            // Only the name text changes; descTV is shown with whatever text it last had, such as
            // the one from showInitialState.
            ActivityStarter.show(descTV);
        }

        @Override
        public void showDownloadComplete() {
            // The download image is left as it was, so after showBusyState it stays hidden and the
            // action text is the only control shown.
            final AppCompatTextView descTV = this.binding.descTV;
            Intrinsics.checkNotNullExpressionValue(descTV, "binding.descTV");
            ActivityStarter.hide(descTV);
            final AppCompatTextView tvAction = this.binding.tvAction;
            Intrinsics.checkNotNullExpressionValue(tvAction, "binding.tvAction");
            ActivityStarter.show(tvAction);
            final AppCompatImageView ivDownloadComplete = this.binding.ivDownloadComplete;
            Intrinsics.checkNotNullExpressionValue(ivDownloadComplete, "binding.ivDownloadComplete");
            ActivityStarter.show(ivDownloadComplete);
            this.hideProgress();
        }

        @Override
        public void resetDownloadViews() {
            // Only the completion image and loading bar are hidden; controls and progress views
            // are left for the state methods.
            final AppCompatImageView ivDownloadComplete = this.binding.ivDownloadComplete;
            Intrinsics.checkNotNullExpressionValue(ivDownloadComplete, "binding.ivDownloadComplete");
            ActivityStarter.hide(ivDownloadComplete);
            final ProgressBar loadingBar = this.binding.loadingBar;
            Intrinsics.checkNotNullExpressionValue(loadingBar, "binding.loadingBar");
            ActivityStarter.hide(loadingBar);
        }

        /**
         * Only a short toast. The callback is neither invoked nor kept,
         * so this layout offers no retry.
         */
        @Override
        public void showNetworkError(final Function0<Unit> callback) {
            Toast.makeText(this.getRoot().getContext(), R.string.connection_error_network, Toast.LENGTH_SHORT).show();
        }

        @Override
        public ImageView getCloseButton() {
            return this.closeButton;
        }

        @Override
        public void setLoadingVisible(final boolean b) {
            final ProgressBar loadingBar = this.binding.loadingBar;
            Intrinsics.checkNotNullExpressionValue(loadingBar, "binding.loadingBar");
            int visibility;
            // GONE rather than INVISIBLE, so the hidden loading bar takes no space in the layout.
            if (b) {
                visibility = View.VISIBLE;
            }
            else {
                visibility = View.GONE;
            }
            loadingBar.setVisibility(visibility);
        }

        @Override
        public void showDownloadFailed() {
            // Views are left as they were; after showBusyState both controls stay hidden until
            // showDownloadButton or resetToDownloadButton runs.
            Snackbar.make(this.getRoot(), R.string.download_failed, Snackbar.LENGTH_SHORT).show();
        }

        @Override
        public void showDownloadButton() {
            // Offers download again: action text hidden, download image shown, percent views
            // hidden.
            final AppCompatTextView tvAction = this.binding.tvAction;
            Intrinsics.checkNotNullExpressionValue(tvAction, "binding.tvAction");
            ActivityStarter.hide(tvAction);
            final AppCompatImageView tvDownload = this.binding.tvDownload;
            Intrinsics.checkNotNullExpressionValue(tvDownload, "binding.tvDownload");
            ActivityStarter.show(tvDownload);
            this.hideProgress();
        }

        @Override
        public void loadAd() {
            // AdBannerProvider.loader is a static loader; unlike the full layout, the container's
            // visibility is not changed here.
            final AdBannerLoader loader = AdBannerProvider.loader;
            final FrameLayout adContainer = this.binding.adContainer;
            Intrinsics.checkNotNullExpressionValue(adContainer, "binding.adContainer");
            loader.load(adContainer, this.activity);
        }

        @Override
        public void resetProgress() {
            // Zeroes both bar and label, then hides only the label; the bar's visibility is left
            // to showBusyState or hideProgress.
            this.binding.pbDownloadPercent.setProgress(0);
            this.binding.tvDownloadPercent.setText("0%");
            final AppCompatTextView tvDownloadPercent = this.binding.tvDownloadPercent;
            Intrinsics.checkNotNullExpressionValue(tvDownloadPercent, "binding.tvDownloadPercent");
            ActivityStarter.hide(tvDownloadPercent);
        }

        @Override
        public void showBusyState() {
            // Hides the description, completion image and both controls, then shows the loading
            // bar, percent bar and percent label.
            final AppCompatTextView descTV = this.binding.descTV;
            Intrinsics.checkNotNullExpressionValue(descTV, "binding.descTV");
            ActivityStarter.hide(descTV);
            final AppCompatImageView ivDownloadComplete = this.binding.ivDownloadComplete;
            Intrinsics.checkNotNullExpressionValue(ivDownloadComplete, "binding.ivDownloadComplete");
            ActivityStarter.hide(ivDownloadComplete);
            final AppCompatTextView tvAction = this.binding.tvAction;
            Intrinsics.checkNotNullExpressionValue(tvAction, "binding.tvAction");
            ActivityStarter.hide(tvAction);
            final AppCompatImageView tvDownload = this.binding.tvDownload;
            Intrinsics.checkNotNullExpressionValue(tvDownload, "binding.tvDownload");
            ActivityStarter.hide(tvDownload);
            final ProgressBar loadingBar = this.binding.loadingBar;
            Intrinsics.checkNotNullExpressionValue(loadingBar, "binding.loadingBar");
            ActivityStarter.show(loadingBar);
            final ProgressBar pbDownloadPercent = this.binding.pbDownloadPercent;
            Intrinsics.checkNotNullExpressionValue(pbDownloadPercent, "binding.pbDownloadPercent");
            ActivityStarter.show(pbDownloadPercent);
            final AppCompatTextView tvDownloadPercent = this.binding.tvDownloadPercent;
            Intrinsics.checkNotNullExpressionValue(tvDownloadPercent, "binding.tvDownloadPercent");
            ActivityStarter.show(tvDownloadPercent);
        }

        @Override
        public void resetToDownloadButton() {
            // Here identical to showDownloadButton; the full layout instead labels its button with
            // R.string.unlock.
            this.showDownloadButton();
        }

        @Override
        public void setProgress(final int progress) {
            // For progress 42 the bar shows 42 and the label "42%". The label is built from the
            // raw int, so 150 reads "150%" while the bar clamps at its max.
            this.binding.pbDownloadPercent.setProgress(progress);
            final AppCompatTextView tvDownloadPercent = this.binding.tvDownloadPercent;
            final StringBuilder sb = new StringBuilder();
            sb.append(progress);
            sb.append('%');
            tvDownloadPercent.setText((CharSequence)sb.toString());
        }

        /**
         * Not in the abstract contract; showInitialState, showDownloadComplete and
         * showDownloadButton call it to hide the percent bar and label.
         */
        public final void hideProgress() {
            final ProgressBar pbDownloadPercent = this.binding.pbDownloadPercent;
            Intrinsics.checkNotNullExpressionValue(pbDownloadPercent, "binding.pbDownloadPercent");
            ActivityStarter.hide(pbDownloadPercent);
            final AppCompatTextView tvDownloadPercent = this.binding.tvDownloadPercent;
            Intrinsics.checkNotNullExpressionValue(tvDownloadPercent, "binding.tvDownloadPercent");
            ActivityStarter.hide(tvDownloadPercent);
        }
    }

    /**
     * Layout with one action button whose enabled state and label carry the download state, a
     * progress bar with no label, and a StatusPageView for loading and network errors.
     */
    public static final class DetailFullActivityView extends DetailViewBinding {
        public final ThemeDetailFullActivityBinding binding;
        public final Activity activity;
        public final AppCompatImageView closeButton;

        public DetailFullActivityView(final Activity activity) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            this.activity = activity;
            final View view = activity.getLayoutInflater().inflate(R.layout.theme_detail_full_activity, null, false);
            // Each required view is looked up in turn; the id of the first missing one is reported.
            int missingId = R.id.adContainer;
            // The ad container here is a CardView, which loadAd makes visible before loading.
            final CardView adContainer = ViewBindings.findChildViewById(view, R.id.adContainer);
            if (adContainer != null) {
                missingId = R.id.cardThemePreview;
                final RatioCardView cardThemePreview = ViewBindings.findChildViewById(view, R.id.cardThemePreview);
                if (cardThemePreview != null) {
                    missingId = R.id.closeIV;
                    final AppCompatImageView closeIV = ViewBindings.findChildViewById(view, R.id.closeIV);
                    if (closeIV != null) {
                        missingId = R.id.contentLayout;
                        final LinearLayout contentLayout = ViewBindings.findChildViewById(view, R.id.contentLayout);
                        if (contentLayout != null) {
                            missingId = R.id.flToolbar;
                            final FrameLayout flToolbar = ViewBindings.findChildViewById(view, R.id.flToolbar);
                            if (flToolbar != null) {
                                missingId = R.id.iconIV;
                                final AppCompatImageView iconIV = ViewBindings.findChildViewById(view, R.id.iconIV);
                                if (iconIV != null) {
                                    missingId = R.id.nameTV;
                                    final AppCompatTextView nameTV = ViewBindings.findChildViewById(view, R.id.nameTV);
                                    if (nameTV != null) {
                                        missingId = R.id.pbDownloadPercent;
                                        final ProgressBar pbDownloadPercent = ViewBindings.findChildViewById(view, R.id.pbDownloadPercent);
                                        if (pbDownloadPercent != null) {
                                            missingId = R.id.promotionIV;
                                            final AppCompatImageView promotionIV = ViewBindings.findChildViewById(view, R.id.promotionIV);
                                            if (promotionIV != null) {
                                                missingId = R.id.tvAction;
                                                final AppCompatButton tvAction = ViewBindings.findChildViewById(view, R.id.tvAction);
                                                if (tvAction != null) {
                                                    missingId = R.id.viewDetailStatus;
                                                    final StatusPageView viewDetailStatus = ViewBindings.findChildViewById(view, R.id.viewDetailStatus);
                                                    if (viewDetailStatus != null) {
                                                        // As in DetailActivityView, the root must be a
                                                        // ConstraintLayout, and success returns before the
                                                        // throw.
                                                        this.binding = new ThemeDetailFullActivityBinding((ConstraintLayout) view, adContainer, closeIV,
                                                                flToolbar, iconIV, nameTV, pbDownloadPercent, promotionIV, tvAction, viewDetailStatus);
                                                        this.closeButton = closeIV;
                                                        return;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // For example, if cardThemePreview is absent, adContainer was found and the message
            // names the cardThemePreview entry.
            final String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        @Override
        public final ConstraintLayout getRoot() {
            final ConstraintLayout root = this.binding.rootView;
            Intrinsics.checkNotNullExpressionValue(root, "binding.root");
            return root;
        }

        @Override
        public void bindActions(final Function0<Unit> callback) {
            // The button starts disabled, so taps do nothing until showInitialState,
            // showDownloadComplete, showDownloadButton or resetToDownloadButton enables it.
            this.binding.tvAction.setEnabled(false);
            final AppCompatButton tvAction = this.binding.tvAction;
            Intrinsics.checkNotNullExpressionValue(tvAction, "binding.tvAction");
            tvAction.setOnClickListener(new ViewClickListener(view -> {
                callback.invoke();
                return Unit.INSTANCE;
            }));
        }

        @Override
        public void showInitialState() {
            // Sets placeholders, then calls showDownloadComplete, so the first button shown is
            // enabled and labelled with R.string.apply; nothing happens if the root has no
            // context.
            final Context context = this.getRoot().getContext();
            if (context != null) {
                this.binding.iconIV.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_notif));
                this.binding.promotionIV.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.keyboard_preview));
                this.binding.nameTV.setText((CharSequence)context.getString(com.kika.modulesystem.R.string.app_name));
                this.showDownloadComplete();
            }
        }

        @Override
        public void bindTheme(final Theme theme) {
            Intrinsics.checkNotNullParameter(theme, "theme");
            // Prefer the push icon, then the icon, then the compressed preview.
            String iconUrl;
            if (theme.pushIcon != null) {
                iconUrl = theme.pushIcon;
                if (iconUrl.length() == 0) {
                    iconUrl = theme.icon;
                }
                if (iconUrl == null) {
                    iconUrl = theme.previewCompress;
                }
            }
            else {
                iconUrl = theme.previewCompress;
            }
            // Same URL choice as in DetailActivityView; circleCrop crops the icon to a circle.
            Glide.with(this.binding.iconIV).load(iconUrl).circleCrop().into(this.binding.iconIV);
            Glide.with(this.binding.promotionIV).load(theme.preview).placeholder(R.drawable.promotion_theme_placeholder).into(this.binding.promotionIV);
            // This field shows the theme author's name, not theme.name; a null author or a null
            // author name gives an empty string.
            final TextView nameTV = this.binding.nameTV;
            final Designer author = theme.author;
            String name;
            if (author != null) {
                name = author.name;
            }
            else {
                name = null;
            }
            if (name == null) {
                name = "";
            }
            nameTV.setText((CharSequence)name);
        }

        @Override
        public void showDownloadComplete() {
            // Enables, shows and relabels the button with R.string.apply, then hides progress,
            // which undoes what showBusyState changed.
            this.binding.tvAction.setEnabled(true);
            final AppCompatButton tvAction = this.binding.tvAction;
            Intrinsics.checkNotNullExpressionValue(tvAction, "binding.tvAction");
            tvAction.setVisibility(View.VISIBLE);
            this.binding.tvAction.setText((CharSequence)((View)this.getRoot()).getContext().getString(R.string.apply));
            this.hideProgress();
        }

        @Override
        public void resetDownloadViews() {
            // Hides only the progress bar; the button is left as it is.
            final ProgressBar pbDownloadPercent = this.binding.pbDownloadPercent;
            Intrinsics.checkNotNullExpressionValue(pbDownloadPercent, "binding.pbDownloadPercent");
            pbDownloadPercent.setVisibility(View.GONE);
        }

        @Override
        public void showNetworkError(final Function0<Unit> callback) {
            // The retry listener first clears the error state, then runs the callback.
            this.binding.viewDetailStatus.setErrorVisible(true);
            this.binding.viewDetailStatus.setRetryListener(() -> {
                DetailFullActivityView.this.binding.viewDetailStatus.setErrorVisible(false);
                callback.invoke();
                return Unit.INSTANCE;
            });
        }

        @Override
        public ImageView getCloseButton() {
            return this.closeButton;
        }

        @Override
        public void setLoadingVisible(final boolean b) {
            // Delegates to the status view instead of a separate ProgressBar.
            this.binding.viewDetailStatus.setLoadingVisible(b);
        }

        @Override
        public void showDownloadFailed() {
            // A short toast, then the button is restored as an enabled
            // "download" button so the user can try again.
            Toast.makeText(this.getRoot().getContext(), R.string.download_failed, Toast.LENGTH_SHORT).show();
            this.showDownloadButton();
        }

        @Override
        public void showDownloadButton() {
            // Enabled, shown and labelled with R.string.download, with progress hidden.
            this.binding.tvAction.setEnabled(true);
            final AppCompatButton tvAction = this.binding.tvAction;
            Intrinsics.checkNotNullExpressionValue(tvAction, "binding.tvAction");
            tvAction.setVisibility(View.VISIBLE);
            this.binding.tvAction.setText((CharSequence)((View)this.getRoot()).getContext().getString(R.string.download));
            this.hideProgress();
        }

        @Override
        public void loadAd() {
            final CardView adContainer = this.binding.adContainer;
            Intrinsics.checkNotNullExpressionValue(adContainer, "binding.adContainer");
            // The container is made visible before the load, and the loader comes from
            // FullDetailAdProvider rather than AdBannerProvider.
            adContainer.setVisibility(View.VISIBLE);
            final AdBannerLoader loader = FullDetailAdProvider.loader;
            loader.load(adContainer, this.activity);
        }

        @Override
        public void resetProgress() {
            // Zeroes and hides the bar; this layout has no percent label.
            this.binding.pbDownloadPercent.setProgress(0);
            final ProgressBar pbDownloadPercent = this.binding.pbDownloadPercent;
            Intrinsics.checkNotNullExpressionValue(pbDownloadPercent, "binding.pbDownloadPercent");
            pbDownloadPercent.setVisibility(View.GONE);
        }

        @Override
        public void showBusyState() {
            final AppCompatButton tvAction = this.binding.tvAction;
            Intrinsics.checkNotNullExpressionValue(tvAction, "binding.tvAction");
            // The button is hidden and the bar shown; nothing else changes here.
            tvAction.setVisibility(View.GONE);
            final ProgressBar pbDownloadPercent = this.binding.pbDownloadPercent;
            Intrinsics.checkNotNullExpressionValue(pbDownloadPercent, "binding.pbDownloadPercent");
            pbDownloadPercent.setVisibility(View.VISIBLE);
        }

        @Override
        public void resetToDownloadButton() {
            // Same steps as showDownloadButton but labelled with R.string.unlock.
            this.binding.tvAction.setEnabled(true);
            final AppCompatButton tvAction = this.binding.tvAction;
            Intrinsics.checkNotNullExpressionValue(tvAction, "binding.tvAction");
            tvAction.setVisibility(View.VISIBLE);
            this.binding.tvAction.setText((CharSequence)((View)this.getRoot()).getContext().getString(R.string.unlock));
            this.hideProgress();
        }

        @Override
        public void setProgress(final int progress) {
            // Only the bar changes; this layout has no progress text.
            this.binding.pbDownloadPercent.setProgress(progress);
        }

        /**
         * Hides just the bar; called by showDownloadComplete, showDownloadButton and
         * resetToDownloadButton.
         */
        public final void hideProgress() {
            final ProgressBar pbDownloadPercent = this.binding.pbDownloadPercent;
            Intrinsics.checkNotNullExpressionValue(pbDownloadPercent, "binding.pbDownloadPercent");
            pbDownloadPercent.setVisibility(View.GONE);
        }
    }
}
