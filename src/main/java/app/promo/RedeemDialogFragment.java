/*
 * A dialog that shows a list of apps with a title, a "more apps" action, a close icon and a
 * loading indicator. Creating the fragment logs a "redeem_pop" "show" event. Once the view exists,
 * a RedeemLoadBlock coroutine starts in the fragment's lifecycle scope, so it is cancelled when
 * the fragment is destroyed. onViewReady posts a DialogWidthTask on the root view and asks the ad
 * loader for an ad for AdPlacement.INSTANCE. Key events on the dialog go to RedeemKeyListener. The
 * click and ready callbacks read the shared binding field, which must already be set or
 * checkNotNull throws.
 */
package app.promo;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import com.ikeyboard.theme.green.zombie.skull_2.R;

import ads.AdLoaderManager;
import analytics.Analytics;
import analytics.ContextHelper;
import databinding.RedeemDialogFragmentBinding;
import dialog.BaseBindingDialogFragment;
import listener.ToolbarBackListener;
import placement.AdPlacement;
import listener.DialogWidthTask;
import listener.MoreAppsOrPreviewClickListener;

public final class RedeemDialogFragment extends BaseBindingDialogFragment {

  public static final int DEFAULT_VALUE = 0;

  // Binds the layout's views, failing on the first required one that is missing.
  @Override
  public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup viewGroup) {
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    View inflate = inflater.inflate(R.layout.redeem_dialog_fragment, viewGroup, false);
    // i is set to each ID just before that view is looked up. When a lookup returns null, the
    // nested ifs fall through and i still names that view. If appsRV and closeIV are found but
    // contentLayout is not, the exception names contentLayout.
    int i = R.id.appsRV;
    RecyclerView appsRV = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.appsRV);
    if (appsRV != null) {
      i = R.id.closeIV;
      ImageView closeIV = (ImageView) ViewBindings.findChildViewById(inflate, R.id.closeIV);
      if (closeIV != null) {
        i = R.id.contentLayout;
        LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.contentLayout);
        if (contentLayout != null) {
          i = R.id.ctaLayout;
          FrameLayout ctaLayout = (FrameLayout) ViewBindings.findChildViewById(inflate, R.id.ctaLayout);
          if (ctaLayout != null) {
            i = R.id.listLayout;
            FrameLayout listLayout = (FrameLayout) ViewBindings.findChildViewById(inflate, R.id.listLayout);
            if (listLayout != null) {
              i = R.id.loadingPB;
              ProgressBar loadingPB = (ProgressBar) ViewBindings.findChildViewById(inflate, R.id.loadingPB);
              if (loadingPB != null) {
                i = R.id.moreAppsTV;
                TextView moreAppsTV = (TextView) ViewBindings.findChildViewById(inflate, R.id.moreAppsTV);
                if (moreAppsTV != null) {
                  i = R.id.titleTV;
                  TextView titleTV = (TextView) ViewBindings.findChildViewById(inflate, R.id.titleTV);
                  if (titleTV != null) {
                    // The root is cast to LinearLayout, and the argument order must match the
                    // binding constructor's parameter order.
                    return new RedeemDialogFragmentBinding(
                        (LinearLayout) inflate,
                        appsRV, closeIV,
                        contentLayout, ctaLayout, listLayout,
                        loadingPB, moreAppsTV, titleTV);
                  }
                }
              }
            }
          }
        }
      }
    }

    String resourceName = inflate.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Context context = getContext();
    // The analytics parameters come from requireContext, which throws if the fragment is detached.
    Analytics.logEvent(context, "redeem_pop", "show", ContextHelper.getEventParams(requireContext()));
  }

  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(view, "view");
    super.onViewCreated(view, savedInstanceState);
    // EmptyCoroutineContext adds nothing, so the block runs on the lifecycle scope's own
    // dispatcher. CoroutineStart.DEFAULT schedules it at once. The fragment is handed to the
    // block, and the null is its completion argument.
    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE,
        CoroutineStart.DEFAULT, new RedeemLoadBlock(this, null));
  }

  @Override
  public final void setupClickListeners() {
    ViewBinding underTest = binding;
    Intrinsics.checkNotNull(underTest);
    ((RedeemDialogFragmentBinding) underTest).moreAppsTV.setOnClickListener(
        new MoreAppsOrPreviewClickListener(this, 4));
    // binding is read again rather than reusing the earlier value, and checked again for null.
    underTest = binding;
    Intrinsics.checkNotNull(underTest);
    ((RedeemDialogFragmentBinding) underTest).closeIV.setOnClickListener(
        (new ToolbarBackListener(this, 3)));
  }

  @Override
  public final void onViewReady() {
    ViewBinding underTest = binding;
    Intrinsics.checkNotNull(underTest);
    ((RedeemDialogFragmentBinding) underTest).rootView.post(new DialogWidthTask(this, 9));
    AdPlacement placement = AdPlacement.INSTANCE;
    FragmentActivity activity = requireActivity();
    // requireActivity throws IllegalStateException when the fragment has no host activity, so this
    // must run while it is attached.
    Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
    AdLoaderManager.loadAd$default(placement, activity, null, 2, null);

  }

  @Override
  public final Dialog onCreateDialog(Bundle savedInstanceState) {
    Dialog dialog = super.onCreateDialog(savedInstanceState);
    Intrinsics.checkNotNullExpressionValue(dialog, "super.onCreateDialog(savedInstanceState)");
    // Key events on the dialog go to RedeemKeyListener, which receives this fragment.
    dialog.setOnKeyListener(new RedeemKeyListener(this));
    return dialog;
  }
}
