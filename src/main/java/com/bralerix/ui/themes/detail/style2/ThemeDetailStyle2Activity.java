/*
 * Runs a theme detail screen that loads one theme through ThemeDetailViewModel, shows its preview,
 * name and a two-column feed of related items, and walks the user through unlock, download and
 * apply. Clicks and ad callbacks feed state into the two view models. Observers registered in
 * initObservers turn that state back into view visibility. A local broadcast receiver turns
 * download service progress and status broadcasts into view model values, which flow through the
 * same observers. Ad listeners and the receiver are registered in initObservers and released in
 * onDestroy, so the two must stay paired.
 */
package com.bralerix.ui.themes.detail.style2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelLazy;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import base.BindingActivity;

import theme.KeyboardSettingsHolder;

import strings.StringUtils;

import util.ActivityStarter;

import com.bumptech.glide.Glide;
import listener.CloseClickListener;
import com.google.android.material.appbar.AppBarLayout;
import com.ikeyboard.theme.green.zombie.skull.R;
import com.kika.kikaguide.moduleBussiness.theme.model.Designer;
import com.kika.kikaguide.moduleBussiness.theme.model.Theme;
import com.bralerix.data.model.NativeAdItem;
import com.bralerix.data.model.ThemePageItem;
import com.bralerix.model.app.Item;
import com.bralerix.plugin.manager.App;
import com.bralerix.service.PackThemeDownloadService;
import com.bralerix.ui.themes.detail.ThemeDetailDialogs;
import com.bralerix.ui.tryout.TryoutKeyboardActivity;
import com.bralerix.ui.weiget.CenterTextLayout;
import com.bralerix.ui.weiget.StatusPageView;
import com.bralerix.widget.RoundedRatioImageView;

import app.download.DownloadStatus;
import app.download.DownloadViewModel;

import dialog.DownloadDialog;

import themedetail.ActionClickListener;
import themedetail.PaddingPostRunnable;
import themedetail.RetryClickListener;
import themedetail.ThemeDetailViewModel;
import app.promo.ThemeItemAdapter;
import themedetail.UnlockClickListener;

import analytics.ContextHelper;
import analytics.EventLogger;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;

import recorder.ThemeRecorder;

import screen.ActivityHelper;
import screen.ScreenSizeUtils;

import nativead.NativeAd;

import org.greenrobot.eventbus.EventBus;

import ads.AdListenerAdapter;
import ads.AdLoaderManager;

import adlistener.AdListener;

import appcontext.AppContextHolder;

import event.DownloadEvent;

import admanager.PackThemeManager;
import admanager.ThemeSessionManager;
import admanager.UnlockManager;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

import analytics.EventParams;

import listener.ViewClickListener;
import event.EventObserver;

import databinding.ThemeDetailStyle2Binding;

public final class ThemeDetailStyle2Activity extends BindingActivity
{
	/**
	 * Last download dialog created by the download-started observer. It is kept so that a later
	 * start event updates the visible dialog instead of stacking a second one; it stays null until
	 * the first start.
	 */
	public ThemeDetailDialogs downloadDialog;
	/**
	 * Both view models are resolved lazily through the accessors below. They are scoped to this
	 * activity's ViewModelStore, so repeated calls return the same instance for the activity's
	 * lifetime.
	 */
	public final ViewModelLazy detailViewModel;
	public final ViewModelLazy downloadViewModel;
	/**
	 * Single adapter for the related-items grid. Its items list is refilled in place by the items
	 * observer and read by the span lookup.
	 */
	public final ThemeItemAdapter themeAdapter;
	/**
	 * Listener for the rewarded unlock ad: closing the ad, or failing to show it, ends the unlock
	 * attempt, and a load completes a click that was left waiting.
	 */
	public final AdListenerAdapter unlockListener;
	/**
	 * Listener for the native ad shown inside the feed. Only its load callback does work; it adds
	 * one ad item to the list.
	 */
	public final AdListener adListener;
	/**
	 * Receives download service broadcasts for any URL and forwards only those whose url extra
	 * equals the view model's downloadUrl.
	 */
	public final BroadcastReceiver downloadReceiver;

	/**
	 * Ends an unlock attempt after the rewarded ad closes or fails to show. A reward unlocks the
	 * theme and starts the download at once. Otherwise the unlock button comes back and the
	 * download view model is reset to state 0.
	 */
	public static void handleUnlockResult(ThemeDetailStyle2Activity activity, boolean rewarded)
	{
		// Skips all view work once the activity is finishing, since the ad callback can arrive
		// after the screen is gone.
		if (!activity.isFinishing())
		{
			// Cleared before either branch, so a later ad load no longer shows the ad on its own.
			activity.getDetailViewModel().waitingForUnlockAd = false;
			// Example: with rewarded true, unlocked becomes true, the status text reads as
			// unlocked, and startDownload runs; that may still return without downloading if the
			// URL or package is empty.
			if (rewarded)
			{
				activity.getDetailViewModel().unlocked = true;
				activity.showDownloadState(true);
				activity.startDownload();
			}
			else
			{
				ProgressBar progressBar = ((ThemeDetailStyle2Binding) activity.getBinding()).loadingBar;
				Intrinsics.checkNotNullExpressionValue(progressBar, "binding.loadingBar");
				ActivityStarter.hide(progressBar);
				CenterTextLayout centerTextLayout = ((ThemeDetailStyle2Binding) activity.getBinding()).btnUnlock;
				Intrinsics.checkNotNullExpressionValue(centerTextLayout, "binding.btnUnlock");
				ActivityStarter.show(centerTextLayout);
				// Passes state 0 back to the download view model so its state matches the restored
				// unlock button.
				activity.getDownloadViewModel().updateState(0);
			}
		}
	}

	@Override // base.BindingActivity
	public final ViewBinding inflateBinding()
	{
		// Inflates without a parent, so the root is not attached here; BindingActivity is expected
		// to set it as the content view.
		View root = getLayoutInflater().inflate(R.layout.theme_style2_activity, null, false);
		// id always holds the view currently being looked up, so the exception after the chain
		// names the first required child that was missing.
		int id = R.id.appBarLayout;
		AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(root, R.id.appBarLayout);
		if (appBarLayout != null)
		{
			id = R.id.btnUnlock;
			CenterTextLayout btnUnlock = (CenterTextLayout) ViewBindings.findChildViewById(root, R.id.btnUnlock);
			if (btnUnlock != null)
			{
				id = R.id.coordinatorLayout;
				CoordinatorLayout coordinatorLayout = (CoordinatorLayout) ViewBindings.findChildViewById(root, R.id.coordinatorLayout);
				if (coordinatorLayout != null)
				{
					id = R.id.flDownload;
					FrameLayout flDownload = (FrameLayout) ViewBindings.findChildViewById(root, R.id.flDownload);
					if (flDownload != null)
					{
						id = R.id.flUnlock;
						FrameLayout flUnlock = (FrameLayout) ViewBindings.findChildViewById(root, R.id.flUnlock);
						if (flUnlock != null)
						{
							id = R.id.ivClose;
							AppCompatImageView ivClose = (AppCompatImageView) ViewBindings.findChildViewById(root, R.id.ivClose);
							if (ivClose != null)
							{
								id = R.id.ivPreview;
								RoundedRatioImageView ivPreview = (RoundedRatioImageView) ViewBindings.findChildViewById(root, R.id.ivPreview);
								if (ivPreview != null)
								{
									id = R.id.llMainLayout;
									LinearLayout llMainLayout = (LinearLayout) ViewBindings.findChildViewById(root, R.id.llMainLayout);
									if (llMainLayout != null)
									{
										id = R.id.loadingBar;
										ProgressBar loadingBar = (ProgressBar) ViewBindings.findChildViewById(root, R.id.loadingBar);
										if (loadingBar != null)
										{
											id = R.id.pbDownloadPercent;
											ProgressBar pbDownloadPercent = (ProgressBar) ViewBindings.findChildViewById(root, R.id.pbDownloadPercent);
											if (pbDownloadPercent != null)
											{
												id = R.id.recyclerList;
												RecyclerView recyclerList = (RecyclerView) ViewBindings.findChildViewById(root, R.id.recyclerList);
												if (recyclerList != null)
												{
													id = R.id.statusView;
													StatusPageView statusView = (StatusPageView) ViewBindings.findChildViewById(root, R.id.statusView);
													if (statusView != null)
													{
														id = R.id.tvAction;
														AppCompatTextView tvAction = (AppCompatTextView) ViewBindings.findChildViewById(root, R.id.tvAction);
														if (tvAction != null)
														{
															id = R.id.tvDownloadPercent;
															AppCompatTextView tvDownloadPercent = (AppCompatTextView) ViewBindings.findChildViewById(root, R.id.tvDownloadPercent);
															if (tvDownloadPercent != null)
															{
																id = R.id.tvName;
																AppCompatTextView tvName = (AppCompatTextView) ViewBindings.findChildViewById(root, R.id.tvName);
																if (tvName != null)
																{
																	id = R.id.tvThemeStatus;
																	AppCompatTextView tvThemeStatus = (AppCompatTextView) ViewBindings.findChildViewById(root, R.id.tvThemeStatus);
																	if (tvThemeStatus != null)
																	{
																		// Reached only when every child lookup succeeded;
																		// the root is cast to ConstraintLayout, so the
																		// layout's root must be one.
																		return new ThemeDetailStyle2Binding((ConstraintLayout) root, appBarLayout, btnUnlock, flDownload, flUnlock, ivClose, ivPreview, llMainLayout, loadingBar, pbDownloadPercent, recyclerList, statusView, tvAction, tvDownloadPercent, tvName, tvThemeStatus);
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
				}
			}
		}
		// Example: if flUnlock is absent, every lookup through flDownload succeeds, id is left at
		// R.id.flUnlock, and the message ends with that resource's full name.
		String resourceName = root.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}

	@Override // base.BindingActivity
	public final void initObservers()
	{
		// Registrations on the shared managers outlive this activity unless removed, and onDestroy
		// removes each one.
		UnlockManager.INSTANCE.addListener(unlockListener);
		PackThemeManager.INSTANCE.addListener(adListener);
		// Both actions share one receiver, which tells them apart by action string after checking
		// the URL.
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.kikatech.action.PACK_THEME_DOWNLOAD_STATUS_CHANGED");
		intentFilter.addAction("com.kikatech.action.PACK_THEME_DOWNLOAD_PROGRESS_CHANGED");
		LocalBroadcastManager.getInstance(this.getApplicationContext()).registerReceiver(downloadReceiver, intentFilter);
		((ThemeDetailStyle2Binding) this.getBinding()).ivClose.setOnClickListener(new CloseClickListener(this, 3));
		((ThemeDetailStyle2Binding) this.getBinding()).statusView.setRetryListener(new RetryClickListener(this));
		// Both buttons are wrapped in ViewClickListener, with the action and unlock handlers given
		// this activity.
		final View actionView = ((ThemeDetailStyle2Binding) this.getBinding()).tvAction;
		Intrinsics.checkNotNullExpressionValue(actionView, "binding.tvAction");
		actionView.setOnClickListener(new ViewClickListener(new ActionClickListener(this)));
		final View unlockView = ((ThemeDetailStyle2Binding) this.getBinding()).btnUnlock;
		Intrinsics.checkNotNullExpressionValue(unlockView, "binding.btnUnlock");
		unlockView.setOnClickListener(new ViewClickListener(new UnlockClickListener(this)));
		// Each LiveData below is observed with this activity as lifecycle owner, so callbacks
		// arrive only while it is started and stop when it is destroyed.
		LiveData loadingData = this.getDetailViewModel().loading;
		final class LoadingObserver extends Lambda implements Function1
		{
			LoadingObserver()
			{
				super(1);
			}

			@Override // kotlin.jvm.functions.Function1
			public final Object invoke(Object value)
			{
				Boolean loading = (Boolean) value;
				StatusPageView statusPageView = ((ThemeDetailStyle2Binding) ThemeDetailStyle2Activity.this.getBinding()).statusView;
				Intrinsics.checkNotNullExpressionValue(loading, "it");
				// Null-checked first, so a null loading value throws instead of being passed to
				// the status view.
				statusPageView.setLoadingVisible(loading);
				return Unit.INSTANCE;
			}
		}
		LoadingObserver loadingObserver = new LoadingObserver();
		loadingData.observe(this, loadingObserver::invoke);
		// Each theme emission reloads the preview through Glide, showing the placeholder drawable
		// until the image arrives, and then sets the name.
		LiveData themeData = this.getDetailViewModel().theme;
		final class ThemeObserver extends Lambda implements Function1
		{
			ThemeObserver()
			{
				super(1);
			}

			@Override // kotlin.jvm.functions.Function1
			public final Object invoke(Object value)
			{
				Theme theme = (Theme) value;
				BindingActivity activity = ThemeDetailStyle2Activity.this;
				Intrinsics.checkNotNullExpressionValue(theme, "it");
				Glide.with(activity).load(theme.preview).placeholder(R.drawable.promotion_theme_placeholder).into(((ThemeDetailStyle2Binding) activity.getBinding()).ivPreview);
				((ThemeDetailStyle2Binding) activity.getBinding()).tvName.setText(theme.name);
				return Unit.INSTANCE;
			}
		}
		ThemeObserver themeObserver = new ThemeObserver();
		themeData.observe(this, themeObserver::invoke);
		LiveData itemsData = this.getDetailViewModel().items;
		final class ItemsObserver extends Lambda implements Function1
		{
			ItemsObserver()
			{
				super(1);
			}

			@Override // kotlin.jvm.functions.Function1
			public final Object invoke(Object value)
			{
				List list = (List) value;
				ThemeDetailStyle2Activity activity = ThemeDetailStyle2Activity.this;
				Intrinsics.checkNotNullExpressionValue(list, "it");
				ThemeItemAdapter themeItemAdapter = activity.themeAdapter;
				// The adapter's list is cleared and refilled with the new items, then fully
				// rebound; the span lookup reads view types from this same adapter.
				themeItemAdapter.items.clear();
				themeItemAdapter.items.addAll(list);
				themeItemAdapter.notifyDataSetChanged();
				return Unit.INSTANCE;
			}
		}
		ItemsObserver itemsObserver = new ItemsObserver();
		itemsData.observe(this, itemsObserver::invoke);
		LiveData dataErrorData = this.getDetailViewModel().dataError;
		final class DataErrorObserver extends Lambda implements Function1
		{
			DataErrorObserver()
			{
				super(1);
			}

			@Override // kotlin.jvm.functions.Function1
			public final Object invoke(Object value)
			{
				Boolean dataError = (Boolean) value;
				Intrinsics.checkNotNullExpressionValue(dataError, "dataError");
				// The toast appears only on true, but the error view is set on every emission, so
				// false hides an error view shown earlier.
				if (dataError)
				{
					Toast.makeText(ThemeDetailStyle2Activity.this, R.string.connection_error_network, Toast.LENGTH_SHORT).show();
				}
				((ThemeDetailStyle2Binding) ThemeDetailStyle2Activity.this.getBinding()).statusView.setErrorVisible(dataError);
				return Unit.INSTANCE;
			}
		}
		DataErrorObserver dataErrorObserver = new DataErrorObserver();
		dataErrorData.observe(this, dataErrorObserver::invoke);
		// Moves the panels between downloadable, progress, done and locked layouts. The switch
		// reads WhenMappings by the status ordinal, and a null status gives -1 and falls to
		// default.
		LiveData statusData = this.getDetailViewModel().downloadStatus;
		final class DownloadStatusObserver extends Lambda implements Function1
		{
			DownloadStatusObserver()
			{
				super(1);
			}

			@Override // kotlin.jvm.functions.Function1
			public final Object invoke(Object value)
			{
				DownloadStatus status = (DownloadStatus) value;
				ThemeDetailStyle2Activity activity = ThemeDetailStyle2Activity.this;
				switch (status == null ? -1 : ThemeDetailStyle2Activity.WhenMappings.$EnumSwitchMapping$0[status.ordinal()])
				{
					// Mapped from ordinals 2 and 5: the plain downloadable layout with the
					// download description.
					case 1:
					case 2:
					{
						activity.showDownloadState(false);
						break;
					}
					// Mapped from ordinals 1 and 0: the theme counts as downloaded, so both frames
					// hide and the action button turns into apply.
					case 3:
					case 4:
					{
						((ThemeDetailStyle2Binding) activity.getBinding()).tvThemeStatus.setText(activity.getString(R.string.download_theme_success_text));
						FrameLayout flUnlock = ((ThemeDetailStyle2Binding) activity.getBinding()).flUnlock;
						Intrinsics.checkNotNullExpressionValue(flUnlock, "binding.flUnlock");
						ActivityStarter.hide(flUnlock);
						FrameLayout flDownload = ((ThemeDetailStyle2Binding) activity.getBinding()).flDownload;
						Intrinsics.checkNotNullExpressionValue(flDownload, "binding.flDownload");
						ActivityStarter.hide(flDownload);
						((ThemeDetailStyle2Binding) activity.getBinding()).tvAction.setText(activity.getString(R.string.action_apply_title));
						AppCompatTextView tvAction = ((ThemeDetailStyle2Binding) activity.getBinding()).tvAction;
						Intrinsics.checkNotNullExpressionValue(tvAction, "binding.tvAction");
						ActivityStarter.show(tvAction);
						break;
					}
					// Mapped from ordinal 3: the progress frame, bar and percent text show while
					// the action button hides.
					case 5:
					{
						FrameLayout flDownload = ((ThemeDetailStyle2Binding) activity.getBinding()).flDownload;
						Intrinsics.checkNotNullExpressionValue(flDownload, "binding.flDownload");
						ActivityStarter.show(flDownload);
						ProgressBar pbDownloadPercent = ((ThemeDetailStyle2Binding) activity.getBinding()).pbDownloadPercent;
						Intrinsics.checkNotNullExpressionValue(pbDownloadPercent, "binding.pbDownloadPercent");
						ActivityStarter.show(pbDownloadPercent);
						AppCompatTextView tvDownloadPercent = ((ThemeDetailStyle2Binding) activity.getBinding()).tvDownloadPercent;
						Intrinsics.checkNotNullExpressionValue(tvDownloadPercent, "binding.tvDownloadPercent");
						ActivityStarter.show(tvDownloadPercent);
						AppCompatTextView tvAction = ((ThemeDetailStyle2Binding) activity.getBinding()).tvAction;
						Intrinsics.checkNotNullExpressionValue(tvAction, "binding.tvAction");
						ActivityStarter.hide(tvAction);
						break;
					}
					// Mapped from ordinal 4: the locked layout with the unlock hint, the unlock
					// button shown and the spinner, action and download frame hidden.
					case 6:
					{
						((ThemeDetailStyle2Binding) activity.getBinding()).tvThemeStatus.setText(activity.getString(R.string.unlock_keyboard_theme_hint_text));
						FrameLayout flUnlock = ((ThemeDetailStyle2Binding) activity.getBinding()).flUnlock;
						Intrinsics.checkNotNullExpressionValue(flUnlock, "binding.flUnlock");
						ActivityStarter.show(flUnlock);
						ProgressBar loadingBar = ((ThemeDetailStyle2Binding) activity.getBinding()).loadingBar;
						Intrinsics.checkNotNullExpressionValue(loadingBar, "binding.loadingBar");
						ActivityStarter.hide(loadingBar);
						CenterTextLayout centerTextLayout = ((ThemeDetailStyle2Binding) activity.getBinding()).btnUnlock;
						Intrinsics.checkNotNullExpressionValue(centerTextLayout, "binding.btnUnlock");
						ActivityStarter.show(centerTextLayout);
						AppCompatTextView tvAction = ((ThemeDetailStyle2Binding) activity.getBinding()).tvAction;
						Intrinsics.checkNotNullExpressionValue(tvAction, "binding.tvAction");
						ActivityStarter.hide(tvAction);
						FrameLayout flDownload = ((ThemeDetailStyle2Binding) activity.getBinding()).flDownload;
						Intrinsics.checkNotNullExpressionValue(flDownload, "binding.flDownload");
						ActivityStarter.hide(flDownload);
						break;
					}
					// Covers null and any ordinal with no entry in the table, and leaves the views
					// as they are.
					default:
					{
						break;
					}
				}
				return Unit.INSTANCE;
			}
		}
		DownloadStatusObserver downloadStatusObserver = new DownloadStatusObserver();
		statusData.observe(this, downloadStatusObserver::invoke);
		// Progress values come from the receiver, which puts -1 when the broadcast has no progress
		// extra.
		LiveData progressData = this.getDetailViewModel().downloadProgress;
		final class ProgressObserver extends Lambda implements Function1
		{
			ProgressObserver()
			{
				super(1);
			}

			@Override // kotlin.jvm.functions.Function1
			public final Object invoke(Object value)
			{
				Integer progressValue = (Integer) value;
				ThemeDetailStyle2Activity activity = ThemeDetailStyle2Activity.this;
				Intrinsics.checkNotNullExpressionValue(progressValue, "progress");
				int progress = progressValue;
				// Only 0 to 100 reach the views and the download view model; -1 or 150 are dropped
				// here.
				if (progress >= 0 && progress < 101)
				{
					((ThemeDetailStyle2Binding) activity.getBinding()).pbDownloadPercent.setProgress(progress);
					((ThemeDetailStyle2Binding) activity.getBinding()).tvDownloadPercent.setText(progress + "%");
					activity.getDownloadViewModel().updateProgress(progress);
				}
				// Example: a value of 100 first sets the bar and shows 100%, then marks the
				// download view model finished; 99 only updates progress.
				if (progress == 100)
				{
					activity.getDownloadViewModel().finishDownload();
				}
				return Unit.INSTANCE;
			}
		}
		ProgressObserver progressObserver = new ProgressObserver();
		progressData.observe(this, progressObserver::invoke);
		// Raised by the receiver for a failed status that carries show_tip.
		LiveData failedData = this.getDetailViewModel().downloadFailed;
		final class FailedObserver extends Lambda implements Function1
		{
			FailedObserver()
			{
				super(1);
			}

			@Override // kotlin.jvm.functions.Function1
			public final Object invoke(Object value)
			{
				Boolean failed = (Boolean) value;
				Intrinsics.checkNotNullExpressionValue(failed, "failed");
				if (failed)
				{
					ThemeDetailStyle2Activity.this.showToast(R.string.download_failed);
					// Mirrors the failure into the download view model after the toast, so
					// anything observing that model sees it too.
					ThemeDetailStyle2Activity.this.getDownloadViewModel().downloadFailed.setValue(Boolean.TRUE);
				}
				return Unit.INSTANCE;
			}
		}
		FailedObserver failedObserver = new FailedObserver();
		failedData.observe(this, failedObserver::invoke);
		// Fires after startDownload sets downloadStarted; the value itself is not read.
		LiveData downloadStartedData = this.getDetailViewModel().downloadStarted;
		final class DialogObserver extends Lambda implements Function1
		{
			DialogObserver()
			{
				super(1);
			}

			@Override // kotlin.jvm.functions.Function1
			public final Object invoke(Object value)
			{
				AppCompatTextView appCompatTextView = ((ThemeDetailStyle2Binding) ThemeDetailStyle2Activity.this.getBinding()).tvAction;
				Intrinsics.checkNotNullExpressionValue(appCompatTextView, "binding.tvAction");
				ActivityStarter.hide(appCompatTextView);
				FrameLayout flUnlock = ((ThemeDetailStyle2Binding) ThemeDetailStyle2Activity.this.getBinding()).flUnlock;
				Intrinsics.checkNotNullExpressionValue(flUnlock, "binding.flUnlock");
				ActivityStarter.hide(flUnlock);
				FrameLayout flDownload = ((ThemeDetailStyle2Binding) ThemeDetailStyle2Activity.this.getBinding()).flDownload;
				Intrinsics.checkNotNullExpressionValue(flDownload, "binding.flDownload");
				ActivityStarter.show(flDownload);
				ThemeDetailStyle2Activity activity = ThemeDetailStyle2Activity.this;
				DownloadDialog currentDialog = activity.downloadDialog;
				// A dialog that is still showing only gets its state set to 1; otherwise a new
				// dialog is created, stored and shown under the tag DownloadDialog.
				if (currentDialog != null && currentDialog.isShowing())
				{
					activity.getDownloadViewModel().updateState(1);
				}
				else
				{
					ThemeDetailDialogs newDialog = ThemeDetailDialogs.Companion.create(null);
					activity.downloadDialog = newDialog;
					FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
					Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
					newDialog.showDialog(supportFragmentManager, "DownloadDialog");
				}
				return Unit.INSTANCE;
			}
		}
		DialogObserver dialogObserver = new DialogObserver();
		downloadStartedData.observe(this, dialogObserver::invoke);
		// Each emission asks the pack theme ad manager to load; the result arrives through
		// adListener.onAdLoaded, which inserts it into the feed.
		LiveData nativeAdData = this.getDetailViewModel().nativeAdRequest;
		final class AdObserver extends Lambda implements Function1
		{
			AdObserver()
			{
				super(1);
			}

			@Override // kotlin.jvm.functions.Function1
			public final Object invoke(Object value)
			{
				AdLoaderManager.loadAd$default(PackThemeManager.INSTANCE, ThemeDetailStyle2Activity.this, null, 2, null);
				return Unit.INSTANCE;
			}
		}
		AdObserver adObserver = new AdObserver();
		nativeAdData.observe(this, adObserver::invoke);
		// Handles an unlock click sent through the download view model.
		final class UnlockClickObserver extends Lambda implements Function1
		{
			UnlockClickObserver()
			{
				super(1);
			}

			@Override // kotlin.jvm.functions.Function1
			public final Object invoke(Object value)
			{
				Intrinsics.checkNotNullParameter((Unit) value, "it");
				ThemeDetailStyle2Activity activity = ThemeDetailStyle2Activity.this;
				UnlockManager unlockManager = UnlockManager.INSTANCE;
				// A rewarded ad that is already loaded is shown at once; its close or show-failure
				// callback then runs handleUnlockResult.
				if (unlockManager.isLoaded())
				{
					unlockManager.show(activity);
				}
				else
				{
					// Setting this flag makes unlockListener.onAdLoaded show the ad as soon as the
					// load started below finishes.
					activity.getDetailViewModel().waitingForUnlockAd = true;
					activity.getDownloadViewModel().onUnlockRequested();
					View progressBar = ((ThemeDetailStyle2Binding) activity.getBinding()).loadingBar;
					Intrinsics.checkNotNullExpressionValue(progressBar, "binding.loadingBar");
					// The spinner stands in for the unlock button while the ad
					// loads.
					progressBar.setVisibility(View.VISIBLE);
					CenterTextLayout centerTextLayout = ((ThemeDetailStyle2Binding) activity.getBinding()).btnUnlock;
					Intrinsics.checkNotNullExpressionValue(centerTextLayout, "binding.btnUnlock");
					ActivityStarter.hide(centerTextLayout);
					// Load request sent after the views switch to the waiting layout.
					AdLoaderManager.loadAd$default(unlockManager, activity, null, 2, null);
				}
				return Unit.INSTANCE;
			}
		}
		// EventObserver wraps the handler before it is attached to the unlock click event.
		getDownloadViewModel().unlockClickEvent.observe(this, new EventObserver<>(new UnlockClickObserver()));
		final class ApplyPopupObserver extends Lambda implements Function1
		{
			ApplyPopupObserver()
			{
				super(1);
			}

			@Override // kotlin.jvm.functions.Function1
			public final Object invoke(Object value)
			{
				((Boolean) value).booleanValue();
				ThemeDetailStyle2Activity activity = ThemeDetailStyle2Activity.this;
				// Applies with the operate value popup, which applyTheme writes into the apply
				// event.
				activity.applyTheme("popup");
				return Unit.INSTANCE;
			}
		}
		// Apply clicks go to the same applyTheme path that launches the tryout keyboard and then
		// finishes this activity.
		getDownloadViewModel().applyClickEvent.observe(this, new EventObserver<>(new ApplyPopupObserver()));
	}

	@Override // base.BindingActivity
	public final void initViews()
	{
		// Runs first so the view model has source, key and package and has started loading before
		// the list and header are set up.
		parseIntent();
		final class ItemClickHandler extends Lambda implements Function1
		{
			public ItemClickHandler()
			{
				super(1);
			}

			@Override // kotlin.jvm.functions.Function1
			public final Object invoke(Object value)
			{
				ThemePageItem feedItem = (ThemePageItem) value;
				Intrinsics.checkNotNullParameter(feedItem, "item");
				Context context = ThemeDetailStyle2Activity.this;
				Item item = feedItem.getPageItem().toItem();
				Intrinsics.checkNotNullParameter(item, "item");
				// Opens another detail screen for the tapped feed item, passing it as key_item
				// with source theme_detail_feed; parseIntent reads both.
				Intent intent = new Intent(context, ThemeDetailStyle2Activity.class);
				intent.putExtra("key_source", "theme_detail_feed");
				intent.putExtra("key_item", item);
				context.startActivity(intent);
				return Unit.INSTANCE;
			}
		}
		themeAdapter.onItemClick = new ItemClickHandler();
		// Two columns, where most items take one span and native ads take both.
		GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
		gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup()
		{
			@Override // androidx.recyclerview.widget.GridLayoutManager$SpanSizeLookup
			public final int getSpanSize(int position)
			{
				// Native ads take the full row
				return ThemeDetailStyle2Activity.this.themeAdapter.getItemViewType(position) == R.layout.native_ad_item ? 2 : 1;
			}
		});
		// Manager and adapter are set together before any items arrive from the observer.
		RecyclerView recyclerView = ((ThemeDetailStyle2Binding) this.getBinding()).recyclerList;
		recyclerView.setLayoutManager(gridLayoutManager);
		recyclerView.setAdapter(themeAdapter);
		((ThemeDetailStyle2Binding) this.getBinding()).pbDownloadPercent.setProgress(0);
		((ThemeDetailStyle2Binding) this.getBinding()).tvDownloadPercent.setText("0%");
		AppCompatTextView appCompatTextView = ((ThemeDetailStyle2Binding) this.getBinding()).tvDownloadPercent;
		Intrinsics.checkNotNullExpressionValue(appCompatTextView, "binding.tvDownloadPercent");
		ActivityStarter.hide(appCompatTextView);
		// The height to width ratio picks the two fractions handed to PaddingPostRunnable along
		// with the raw screen size and the header padding.
		int screenWidth = ScreenSizeUtils.getScreenWidth(this);
		int screenHeight = ScreenSizeUtils.getScreenHeight(this);
		float ratio = ((float) screenHeight) / ((float) screenWidth);
		float f1 = 0.045f;
		float f2 = 0.015f;
		// Example: 2400 by 1080 gives about 2.22, so 0.12 and 0.07; 2160 by 1200 gives 1.8, so
		// 0.11 and 0.05; 1920 by 1080 gives about 1.78 and keeps 0.045 and 0.015.
		if ((((double) ratio)) >= 1.9)
		{
			f1 = 0.12f;
			f2 = 0.07f;
		}
		else if ((((double) ratio)) >= 1.8)
		{
			f1 = 0.11f;
			f2 = 0.05f;
		}
		// The runnable is posted to the root view, so it runs later from the main thread's message
		// queue, after this setup has returned.
		int paddingHorizontal = this.getResources().getDimensionPixelSize(R.dimen.theme_detail_header_padding_horizontal);
		((ThemeDetailStyle2Binding) this.getBinding()).rootView.post(new PaddingPostRunnable(f1, screenHeight, f2, this, paddingHorizontal, screenWidth, ratio));
	}

	/**
	 * Starts a pack theme download through the download service and logs it. Any missing URL or
	 * package name makes it return with no effect.
	 */
	public final void startDownload()
	{
		ThemeDetailViewModel viewModel = this.getDetailViewModel();
		String url = viewModel.downloadUrl;
		// Both a null and an empty URL stop here, before downloadStarted is set, so no dialog
		// opens.
		if (url == null || StringUtils.isEmpty(url))
		{
			return;
		}
		if (StringUtils.isEmpty(viewModel.packageName))
		{
			return;
		}
		// Set before the service starts so the download-started observer moves the views and opens
		// the dialog.
		viewModel.mutableDownloadStarted.setValue(Boolean.TRUE);
		// The package is handed to ThemeRecorder before the download service starts.
		ThemeRecorder.getInstance().record(viewModel.packageName);
		Context context = AppContextHolder.getInstance().getContext();
		Theme theme = (Theme) viewModel.theme.getValue();
		String name;
		if (theme != null)
		{
			name = theme.name;
		}
		else
		{
			name = null;
		}
		// A theme not yet loaded, or one with no name, passes an empty name to the service.
		if (name == null)
		{
			name = "";
		}
		String downloadUrl = viewModel.downloadUrl;
		Intrinsics.checkNotNull(downloadUrl);
		// The URL was checked non-empty above, so the not-null check here cannot fail.
		PackThemeDownloadService.start(context, name, downloadUrl, viewModel.packageName);
		Context context1 = App.getContext();
		Intrinsics.checkNotNullExpressionValue(context1, "getContext()");
		// Name and key fall back to empty strings when the theme is not loaded.
		EventParams eventParams = ContextHelper.getEventParams(context1);
		Theme theme1 = (Theme) viewModel.theme.getValue();
		String themeName = null;
		String packageName = null;
		if (theme1 != null)
		{
			themeName = theme1.name;
			packageName = theme1.pkg_name;
		}
		eventParams.put("name", themeName == null ? "" : themeName);
		eventParams.put("key", packageName != null ? packageName : "");
		eventParams.put("source", viewModel.source);
		EventLogger.logEvent("rs_detail_page", "download", eventParams);
	}

	/**
	 * Launches TryoutKeyboardActivity for the current package, logs the apply with its operate
	 * value, and closes this screen.
	 */
	public final void applyTheme(String operate)
	{
		String packageName = getDetailViewModel().packageName;
		String source = getDetailViewModel().source;
		// parseIntent sets both fields to non-null strings, so these checks hold once it has run.
		Intrinsics.checkNotNullParameter(packageName, "themePackageName");
		Intrinsics.checkNotNullParameter(source, "source");
		Intent intent = new Intent(this, TryoutKeyboardActivity.class);
		// Tryout type 3 is passed together with the package name and source.
		intent.putExtra("key_tryout_type", 3);
		intent.putExtra("key_package_name", packageName);
		intent.putExtra("key_source", source);
		startActivity(intent);
		ThemeDetailViewModel viewModel = getDetailViewModel();
		Context applicationContext = getApplicationContext();
		Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
		EventParams eventParams = ContextHelper.getEventParams(applicationContext);
		Theme theme = (Theme) viewModel.theme.getValue();
		String themeName = null;
		String themePackage = null;
		if (theme != null)
		{
			themeName = theme.name;
			themePackage = theme.pkg_name;
		}
		eventParams.put("name", themeName == null ? "" : themeName);
		eventParams.put("key", themePackage != null ? themePackage : "");
		eventParams.put("source", viewModel.source);
		eventParams.put("operate", operate);
		EventLogger.logEvent("rs_detail_page", "apply", eventParams);
		// Goes through the overridden finish, so the session ad is shown on the way out.
		finish();
	}

	/**
	 * Fills the detail view model from the launch intent, logs a show event and starts loading.
	 * With no intent it does nothing, including not loading.
	 */
	public final void parseIntent()
	{
		Intent intent = getIntent();
		if (intent != null)
		{
			intent.getIntExtra("theme_details_type", 0);
			ThemeDetailViewModel viewModel = getDetailViewModel();
			Item item = (Item) intent.getParcelableExtra("key_item");
			Theme theme = (Theme) intent.getSerializableExtra("key_theme");
			String source = intent.getStringExtra("key_source");
			// Source, key and package are never left null; each missing value becomes an empty
			// string.
			viewModel.source = source == null ? "" : source;
			String packageName = "";
			// Precedence is a theme extra, then an item extra, then the plain key and package_name
			// strings. Example: an intent with both key_theme and key_item takes key and package
			// from the theme.
			if (theme != null)
			{
				String key = theme.key;
				viewModel.key = key == null ? "" : key;
				if (theme.pkg_name != null)
				{
					packageName = theme.pkg_name;
				}
			}
			else if (item != null)
			{
				String key = item.key;
				viewModel.key = key == null ? "" : key;
				if (item.pkgName != null)
				{
					packageName = item.pkgName;
				}
			}
			else
			{
				String key = intent.getStringExtra("key");
				viewModel.key = key == null ? "" : key;
				String extraPackage = intent.getStringExtra("package_name");
				if (extraPackage != null)
				{
					packageName = extraPackage;
				}
			}
			// Set after the branches, so a theme or item without a package name leaves it empty.
			viewModel.packageName = packageName;
			viewModel.forVip = intent.getBooleanExtra("key_for_vip", false);
			Designer designer = (Designer) intent.getParcelableExtra("key_designer");
			Context context = App.getContext();
			Intrinsics.checkNotNullExpressionValue(context, "getContext()");
			EventParams eventParams = ContextHelper.getEventParams(context);
			// The logged key is the item's pkgName whenever an item was passed, even if a theme
			// won above; otherwise it is the stored package name. The name parameter is logged
			// only for an item.
			String eventKey;
			if (item != null)
			{
				eventParams.put("name", item.name);
				eventKey = item.pkgName;
			}
			else
			{
				eventKey = viewModel.packageName;
			}
			eventParams.put("key", eventKey);
			eventParams.put("source", viewModel.source);
			EventLogger.logEvent("rs_detail_page", "show", eventParams);
			// Called last, after every field it may read has been set from this intent.
			viewModel.loadData();
		}
	}

	/**
	 * Handles a new intent delivered to this existing instance by re-reading it and reloading.
	 */
	@Override // base.BindingActivity
	public final void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
		// Must precede parseIntent, which reads getIntent; without it the old extras would be
		// parsed again.
		this.setIntent(intent);
		// After reloading, the header expands and the list scrolls back to the top.
		this.parseIntent();
		((ThemeDetailStyle2Binding) this.getBinding()).appBarLayout.setExpanded(true, true);
		((ThemeDetailStyle2Binding) this.getBinding()).recyclerList.smoothScrollToPosition(0);
	}

	public ThemeDetailStyle2Activity()
	{
		// View model store, factory and creation extras all come from this activity
		detailViewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(ThemeDetailViewModel.class), () -> getViewModelStore(), () -> getDefaultViewModelProviderFactory(), () -> getDefaultViewModelCreationExtras());
		downloadViewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(DownloadViewModel.class), () -> getViewModelStore(), () -> getDefaultViewModelProviderFactory(), () -> getDefaultViewModelCreationExtras());
		themeAdapter = new ThemeItemAdapter();
		// Reads a rewarded flag that the adapter base class keeps; onAdClosed and onAdShowFailed
		// pass it to handleUnlockResult after calling the base method.
		unlockListener = new AdListenerAdapter()
		{
			@Override
			public final void onAdClosed(String oid)
			{
				Intrinsics.checkNotNullParameter(oid, "oid");
				super.onAdClosed(oid);
				ThemeDetailStyle2Activity.handleUnlockResult(ThemeDetailStyle2Activity.this, rewarded);
			}

			@Override
			public final void onAdShowFailed(String oid)
			{
				Intrinsics.checkNotNullParameter(oid, "oid");
				super.onAdShowFailed(oid);
				ThemeDetailStyle2Activity.handleUnlockResult(ThemeDetailStyle2Activity.this, rewarded);
			}

			// Shows the ad only when an unlock click is waiting for it and the activity is not
			// finishing, then hides the spinner; loads started from onResume alone show nothing.
			@Override
			public final void onAdLoaded(String oid)
			{
				Intrinsics.checkNotNullParameter(oid, "oid");
				ThemeDetailStyle2Activity activity = ThemeDetailStyle2Activity.this;
				if (!activity.isFinishing() && activity.getDetailViewModel().waitingForUnlockAd)
				{
					UnlockManager.INSTANCE.show(activity);
					ProgressBar progressBar = ((ThemeDetailStyle2Binding) activity.getBinding()).loadingBar;
					Intrinsics.checkNotNullExpressionValue(progressBar, "binding.loadingBar");
					ActivityStarter.hide(progressBar);
				}
			}
		};
		// Only onAdLoaded does work. onAdEvent delegates to the interface default, and the other
		// callbacks only check their argument.
		adListener = new AdListener()
		{
			@Override
			public final void onAdLoaded(String oid)
			{
				Intrinsics.checkNotNullParameter(oid, "oid");
				ThemeDetailStyle2Activity activity = ThemeDetailStyle2Activity.this;
				ThemeDetailViewModel viewModel = activity.getDetailViewModel();
				// A null list means items have not loaded yet, and the ad is not inserted.
				List<com.bralerix.data.model.Item> value = viewModel.mutableItems.getValue();
				if (value != null)
				{
					// Only one native ad goes into the list
					for (com.bralerix.data.model.Item listItem : value)
					{
						if (listItem instanceof NativeAdItem)
						{
							return;
						}
					}
					// Nothing is inserted when the manager has no native ad to hand out.
					NativeAd nativeAd = PackThemeManager.INSTANCE.getNativeAd();
					if (nativeAd == null)
					{
						return;
					}
					// The ad is inserted into a new list, and that list is set as the new value,
					// which the items observer copies into the adapter.
					ArrayList<com.bralerix.data.model.Item> list = new ArrayList<>();
					list.addAll(value);
					viewModel.insertNativeAd(list, nativeAd);
					viewModel.mutableItems.setValue(list);
				}
			}

			@Override
			public final void onAdEvent(String event, String params)
			{
				AdListener.DefaultImpls.onAdEvent(event, params);
			}

			@Override
			public final void onAdClosed(String oid)
			{
				Intrinsics.checkNotNullParameter(oid, "oid");
			}

			@Override
			public final void onAdShowFailed(String oid)
			{
				Intrinsics.checkNotNullParameter(oid, "oid");
			}

			@Override
			public final void onAdClicked(String oid)
			{
				Intrinsics.checkNotNullParameter(oid, "oid");
			}

			@Override
			public final void onAdImpression(String oid)
			{
				Intrinsics.checkNotNullParameter(oid, "oid");
			}

			@Override
			public final void onAdLoadFailed(String oid, String message)
			{
				Intrinsics.checkNotNullParameter(oid, "oid");
			}
		};
		// Updates download progress and status from the service, on the main thread where
		// LocalBroadcastManager delivers.
		downloadReceiver = new BroadcastReceiver()
		{
			@Override
			public final void onReceive(Context context, Intent intent)
			{
				ThemeDetailStyle2Activity activity = ThemeDetailStyle2Activity.this;
				// Skips broadcasts that arrive after the activity is marked destroyed.
				if (activity.destroyed)
				{
					return;
				}
				ThemeDetailViewModel viewModel = activity.getDetailViewModel();
				if (intent != null)
				{
					String action = intent.getAction();
					// TextUtils.equals treats two nulls as equal, so a broadcast without a url
					// matches while downloadUrl is still null.
					if (TextUtils.equals(intent.getStringExtra("url"), viewModel.downloadUrl))
					{
						if (Intrinsics.areEqual(action, "com.kikatech.action.PACK_THEME_DOWNLOAD_PROGRESS_CHANGED"))
						{
							// A missing progress extra sends -1, which the progress observer
							// ignores.
							int progress = intent.getIntExtra("progress", -1);
							viewModel.mutableDownloadProgress.setValue(progress);
						}
						else if (Intrinsics.areEqual(action, "com.kikatech.action.PACK_THEME_DOWNLOAD_STATUS_CHANGED"))
						{
							int status = intent.getIntExtra("status", -1);
							boolean showTip = intent.getBooleanExtra("show_tip", false);
							// Status 1 marks the pack theme downloaded in settings, posts a
							// DownloadEvent and reports success to the view model.
							if (status == 1)
							{
								KeyboardSettingsHolder.Holder.INSTANCE.onPackThemeDownloaded();
								EventBus.getDefault().post(new DownloadEvent(46, null));
								viewModel.onDownloadFinished(true);
							}
							else if (status == 3 && showTip)
							{
								// Status 3 counts as a failure only with show_tip set; without it,
								// only the status refresh below runs.
								viewModel.mutableDownloadFailed.setValue(Boolean.TRUE);
								viewModel.onDownloadFinished(false);
							}
							// Runs for every status broadcast that passes the URL check, including
							// 1, 3 and any other value.
							viewModel.refreshDownloadStatus();
						}
					}
				}
			}
		};
	}

	/**
	 * The first call creates the view model through the activity's factory; later calls return the
	 * same instance.
	 */
	public final DownloadViewModel getDownloadViewModel()
	{
		return (DownloadViewModel) downloadViewModel.getValue();
	}

	public final ThemeDetailViewModel getDetailViewModel()
	{
		return (ThemeDetailViewModel) detailViewModel.getValue();
	}

	/**
	 * Switches to the plain download layout: both frames hidden and the action button shown with
	 * the download label. The flag only picks the status text, the unlocked message or the
	 * download description.
	 */
	public final void showDownloadState(boolean unlocked)
	{
		TextView statusView;
		int textId;
		// startDownload runs right after the true case from handleUnlockResult, while the status
		// observer passes false.
		if (unlocked)
		{
			statusView = ((ThemeDetailStyle2Binding) getBinding()).tvThemeStatus;
			textId = R.string.unlock_keyboard_successfully;
		}
		else
		{
			statusView = ((ThemeDetailStyle2Binding) getBinding()).tvThemeStatus;
			textId = R.string.download_theme_description;
		}
		statusView.setText(getString(textId));
		FrameLayout flDownload = ((ThemeDetailStyle2Binding) getBinding()).flDownload;
		Intrinsics.checkNotNullExpressionValue(flDownload, "binding.flDownload");
		ActivityStarter.hide(flDownload);
		FrameLayout flUnlock = ((ThemeDetailStyle2Binding) getBinding()).flUnlock;
		Intrinsics.checkNotNullExpressionValue(flUnlock, "binding.flUnlock");
		ActivityStarter.hide(flUnlock);
		((ThemeDetailStyle2Binding) getBinding()).tvAction.setText(getString(R.string.download));
		AppCompatTextView tvAction = ((ThemeDetailStyle2Binding) getBinding()).tvAction;
		Intrinsics.checkNotNullExpressionValue(tvAction, "binding.tvAction");
		ActivityStarter.show(tvAction);
	}

	/**
	 * Every path that closes the screen first asks ThemeSessionManager to show its ad for this
	 * activity.
	 */
	@Override
	public final void finish()
	{
		ThemeSessionManager.INSTANCE.show(this);
		super.finish();
	}

	/**
	 * Undoes each registration made in initObservers; a listener left behind would keep this
	 * activity reachable from the singleton managers.
	 */
	@Override
	public final void onDestroy()
	{
		UnlockManager.INSTANCE.removeListener(unlockListener);
		PackThemeManager.INSTANCE.removeListener(adListener);
		// Uses the application context, the same one used to register the receiver.
		LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(downloadReceiver);
		super.onDestroy();
	}

	/**
	 * Requests the session, unlock and pack theme ads on every resume, so they are loading before
	 * they are needed.
	 */
	@Override
	public final void onResume()
	{
		super.onResume();
		AdLoaderManager.loadAd$default(ThemeSessionManager.INSTANCE, this, null, 2, null);
		AdLoaderManager.loadAd$default(UnlockManager.INSTANCE, this, null, 2, null);
		AdLoaderManager.loadAd$default(PackThemeManager.INSTANCE, this, null, 2, null);
	}

	/**
	 * Sets the window to immersive mode through ActivityHelper.
	 */
	@Override // base.BindingActivity
	public final void initWindow()
	{
		ActivityHelper.setImmersive(this);
	}

	/**
	 * Fixed page name for this screen.
	 */
	@Override // base.BindingActivity
	public final String getPageName()
	{
		return "ThemeDetailStyle2Activity";
	}

	/**
	 * Lookup table from DownloadStatus ordinal to the case numbers in the download status
	 * observer.
	 */
	public static final class WhenMappings
	{
		// Indexed by DownloadStatus ordinal
		public static final int[] $EnumSwitchMapping$0;

		static
		{
			// Sized to the number of enum values. Entries not written stay 0, and those statuses
			// fall to the default case.
			int[] mapping = new int[DownloadStatus.values().length];
			try
			{
				// Ordinal 2 goes to case 1, which shares the downloadable layout with case 2.
				mapping[2] = 1;
			}
			catch (NoSuchFieldError e)
			{
			}
			try
			{
				// Ordinal 5 goes to case 2.
				mapping[5] = 2;
			}
			catch (NoSuchFieldError e)
			{
			}
			try
			{
				// Ordinal 1 goes to case 3, the downloaded layout.
				mapping[1] = 3;
			}
			catch (NoSuchFieldError e)
			{
			}
			try
			{
				// Ordinal 0 goes to case 4, which shares the downloaded layout with case 3.
				mapping[0] = 4;
			}
			catch (NoSuchFieldError e)
			{
			}
			try
			{
				// Ordinal 3 goes to case 5, the progress layout.
				mapping[3] = 5;
			}
			catch (NoSuchFieldError e)
			{
			}
			try
			{
				// Ordinal 4 goes to case 6, the locked layout.
				mapping[4] = 6;
			}
			catch (NoSuchFieldError e)
			{
			}
			// Published once the class is initialized and never changed afterwards.
			$EnumSwitchMapping$0 = mapping;
		}
	}
}
