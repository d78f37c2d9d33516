/*
 * A bottom sheet that applies the Wallpaper given in its arguments to the home screen, the lock
 * screen or both. Button taps pass a target code to the view model: 1 for home, 2 for lock, or
 * null for both. While the view model's applying value is true, the buttons are hidden and a
 * progress bar is shown. When the view model posts a target code, sendResult closes the sheet and
 * posts the result under "wallpaper_set". Parallax, gravity and video events instead open the
 * system live-wallpaper picker through a launcher whose result goes to WallpaperResultCallback.
 * initViews stores the wallpaper on the view model, and sendResult reads it back from there.
 */
package wallpaper;

import ads.AdBannerLoader;

import adplacement.AdPlacements;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.cardview.widget.CardView;
import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentKt;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.viewbinding.ViewBinding;

import base.BindingBottomSheetDialogFragment;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.ikeyboard.theme.green.zombie.skull_2.R;
import com.kk.parallax.wallpaper.ParallaxWallpaperService;
import com.bralerix.data.model.wallpaper.Wallpaper;
import com.bralerix.data.model.wallpaper.WallpaperResContent;
import com.wallo.gwp.GravityWallpaperService;
import com.wallo.videowallpaper.VideoWallpaperService;

import databinding.DialogWallpaperSetBinding;

import event.EventObserver;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import listener.ExpandSheetTask;
import listener.WallpaperResultCallback;

public final class WallpaperSetDialogFragment extends BindingBottomSheetDialogFragment implements View.OnClickListener {
    /**
     * Shared by every instance; turns a target code into the name used in events and results.
     */
    public static final WallpaperTarget targetNamer = new WallpaperTarget();
    /**
     * Created on first getValue and kept in this fragment's ViewModelStore, so it survives
     * configuration changes.
     */
    public final Lazy viewModel;

    /**
     * Filled in initViews with the buttons to show; the applying observer shows and hides exactly
     * these.
     */
    public final ArrayList<View> hiddenViews = new ArrayList<>();
    public final ActivityResultLauncher<Intent> wallpaperLauncher;

    public WallpaperSetDialogFragment() {
        viewModel = FragmentViewModelLazyKt.createViewModelLazy(
            this,
            Reflection.getOrCreateKotlinClass(WallpaperSetViewModel.class),
            () -> getViewModelStore(),
            () -> getDefaultViewModelCreationExtras(),
            () -> getDefaultViewModelProviderFactory());

        // registerForActivityResult has to be called before the fragment is created, which is why
        // it runs in the constructor and not in a view callback.
        ActivityResultLauncher<Intent> launcher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new WallpaperResultCallback(this, 13));
        this.wallpaperLauncher = launcher;
    }

    @Override
    public void onClick(View v) {
        // Below API 24 only both screens can be set, so the target falls back to null.
        if (v == ((DialogWallpaperSetBinding) binding).wallpaperButton) {
            // Other views fall through with no call to setWallpaper.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                getViewModel().setWallpaper(null);
            } else {
                getViewModel().setWallpaper(1);
            }
        } else if (v != ((DialogWallpaperSetBinding) binding).lockScreenButton) {
            if (v == ((DialogWallpaperSetBinding) binding).bothButton) {
                getViewModel().setWallpaper(null);
            }
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            getViewModel().setWallpaper(null);
        } else {
            getViewModel().setWallpaper(2);
        }
        // The reported code ignores the API level. For example, tapping the lock button on API 23
        // calls setWallpaper(null) but still gives code 2, reported as "screenlock". Any button
        // other than home or lock gives -1, which targetName turns into "both".
        int targetCode = 1;
        if (v != ((DialogWallpaperSetBinding) binding).wallpaperButton) {
            targetCode = v == ((DialogWallpaperSetBinding) binding).lockScreenButton ? 2 : -1;
        }

        String target = targetNamer.targetName(targetCode);
        getViewModel().reportEvent(getArguments(), "set_click", target);
    }

    @Override
    public final void initObservers() {
        ((DialogWallpaperSetBinding) binding).wallpaperButton.setOnClickListener(this);
        ((DialogWallpaperSetBinding) binding).lockScreenButton.setOnClickListener(this);
        ((DialogWallpaperSetBinding) binding).bothButton.setOnClickListener(this);

        LiveData<Boolean> liveData = getViewModel().applying;
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        // When applying is true, the buttons become INVISIBLE and keep their space, and the
        // progress bar shows. When it is false, the buttons come back and the bar becomes GONE.
        class ShowVisibilityObserver extends Lambda implements Function1 {
            ShowVisibilityObserver() {
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                Boolean applying = (Boolean) obj;
                Iterator it = WallpaperSetDialogFragment.this.hiddenViews.iterator();
                while (it.hasNext()) {
                    ((View) it.next()).setVisibility(applying.booleanValue() ? View.INVISIBLE : View.VISIBLE);
                }
                View view = ((DialogWallpaperSetBinding) WallpaperSetDialogFragment.this.binding).progressBar;
                view.setVisibility(applying.booleanValue() ? View.VISIBLE : View.GONE);
                return Unit.INSTANCE;
            }
        }
        // Tied to the view's lifecycle, so the observer is removed when the sheet's view is
        // destroyed.
        liveData.observe(viewLifecycleOwner, new ShowVisibilityObserver()::invoke);

        class SetResultObserver extends Lambda implements Function1 {
            SetResultObserver() {
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                // The event carries the target code as a Number, which sendResult receives as an
                // int.
                int intValue = ((Number) obj).intValue();
                WallpaperSetDialogFragment.this.sendResult(intValue);
                return Unit.INSTANCE;
            }
        }
        getViewModel().appliedEvent.observe(getViewLifecycleOwner(), new EventObserver(new SetResultObserver()));

        class ParallaxLauncher extends Lambda implements Function1 {
            ParallaxLauncher() {
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                WallpaperSetDialogFragment.launchLiveWallpaper(WallpaperSetDialogFragment.this, Reflection.getOrCreateKotlinClass(ParallaxWallpaperService.class));
                return Unit.INSTANCE;
            }
        }
        // These three launch observers are tied to the fragment's own lifecycle, not to
        // getViewLifecycleOwner as the two above are.
        getViewModel().parallaxEvent.observe(this, new EventObserver(new ParallaxLauncher()));

        class GravityLauncher extends Lambda implements Function1 {
            GravityLauncher() {
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                WallpaperSetDialogFragment.launchLiveWallpaper(WallpaperSetDialogFragment.this, Reflection.getOrCreateKotlinClass(GravityWallpaperService.class));
                return Unit.INSTANCE;
            }
        }
        getViewModel().gravityEvent.observe(this, new EventObserver(new GravityLauncher()));

        class VideoLauncher extends Lambda implements Function1 {
            VideoLauncher() {
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                WallpaperSetDialogFragment.launchLiveWallpaper(WallpaperSetDialogFragment.this, Reflection.getOrCreateKotlinClass(VideoWallpaperService.class));
                return Unit.INSTANCE;
            }
        }
        getViewModel().videoEvent.observe(this, new EventObserver(new VideoLauncher()));
    }

    @Override
    public final void initViews() {
        Wallpaper wallpaper = null;
        Bundle arguments = getArguments();
        if (arguments != null) {
            // A missing "wallpaper" argument leaves both the local value and the view model's
            // value null.
            wallpaper = (Wallpaper) arguments.getParcelable("wallpaper");
        }
        getViewModel().wallpaper = wallpaper;
        WallpaperResContent content;
        // isLive is false when the wallpaper or its content is null.
        boolean isLive = wallpaper != null && (content = wallpaper.getContent()) != null && content.isLive();
        // A wallpaper that is not live, on API 24 or higher, gets all three buttons. A live
        // wallpaper, or any wallpaper below API 24, gets only wallpaperButton. For example, a live
        // wallpaper on API 30 shows just one button.
        if (!isLive && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            this.hiddenViews.add(((DialogWallpaperSetBinding) this.binding).wallpaperButton);
            this.hiddenViews.add(((DialogWallpaperSetBinding) this.binding).lockScreenButton);
            this.hiddenViews.add(((DialogWallpaperSetBinding) this.binding).bothButton);
        } else {
            this.hiddenViews.add(((DialogWallpaperSetBinding) this.binding).wallpaperButton);
        }
        Iterator it = this.hiddenViews.iterator();
        while (it.hasNext()) {
            ((View) it.next()).setVisibility(View.VISIBLE);
        }

        AdBannerLoader adBannerLoader = AdPlacements.wallpaperSetBanner;
        CardView cardView = ((DialogWallpaperSetBinding) this.binding).adFrame;
        FragmentActivity activity = requireActivity();
        // The banner loads into adFrame using the host activity; requireActivity throws if the
        // fragment is not attached.
        adBannerLoader.load(cardView, activity);
        // A null target marks the "show" event, which has no target.
        getViewModel().reportEvent(getArguments(), "show", null);
    }

    public final WallpaperSetViewModel getViewModel() {
        return (WallpaperSetViewModel) this.viewModel.getValue();
    }

    /**
     * The sheet is dismissed first and the result posted after. dismissAllowingStateLoss avoids
     * the IllegalStateException a plain dismiss throws after state is saved. For example, i = 2
     * gives target "screenlock", key_set_which 2, and the view model's wallpaper, which may be
     * null.
     */
    public final void sendResult(int i) {
        dismissAllowingStateLoss();
        FragmentKt.setFragmentResult(
            this,
            "wallpaper_set",
            BundleKt.bundleOf(
                new Pair<>("target", targetNamer.targetName(i)),
                new Pair<>("key_set_which", i),
                new Pair<>("wallpaper", getViewModel().wallpaper)
            )
        );
    }

    /**
     * The component points at a service class in this app, built with the application context. The
     * intent asks the system picker to preselect that service. It is launched through
     * wallpaperLauncher so that the result goes to the callback registered in the constructor.
     */
    public static final void launchLiveWallpaper(WallpaperSetDialogFragment fragment, KClass serviceClass) {
        ComponentName componentName = new ComponentName(fragment.requireContext().getApplicationContext(), JvmClassMappingKt.getJavaClass(serviceClass));
        Intent intent = new Intent("android.service.wallpaper.CHANGE_LIVE_WALLPAPER");
        intent.putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT", componentName);
        fragment.wallpaperLauncher.launch(intent);
    }

    @Override
    public int getTheme() {
        return R.style.ColorNavigationBarBottomSheet;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        Bundle arguments = getArguments();

        // Only when the argument is present and true is the navigation bar hidden again once the
        // sheet closes.
        if (arguments != null && arguments.getBoolean("extra_hide_nav_bar")) {
            ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR).init();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Posting runs the task on a later turn of the main thread's message loop, after
        // onViewCreated has returned.
        view.post(new ExpandSheetTask(this, view, 4));
    }

    @Override
    public ViewBinding createBinding(LayoutInflater inflater, ViewGroup viewGroup) {
        // The base class keeps this as binding, which the methods above cast back to
        // DialogWallpaperSetBinding.
        return DialogWallpaperSetBinding.inflate(inflater, viewGroup);
    }


    public static final class WallpaperTarget {
        /**
         * 1 maps to "wallpaper" and 2 to "screenlock"; null or any other value, such as -1, maps
         * to "both".
         */
        public final String targetName(Integer num) {
            return num == null || num != 1 ? num == null || num != 2 ? "both" : "screenlock" : "wallpaper";
        }
    }
}
