/*
 * Shows the About screen. The rating and update rows send the user to the store page and log an
 * analytics event. The privacy row opens a policy page in a browser, and the version row counts
 * taps. Each tap reschedules a reset task on a Handler, and onStop removes that task. When the
 * counter has reached 9, the next tap builds a device-info text, which is logged and copied to the
 * clipboard if the log tag is loggable. onCreate fills the version labels, wires every row to the
 * shared onClick, and adds a Developer Options row only when the stored developer preference is
 * true.
 */
package com.bralerix.ui.settings;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import listener.TapCountResetTask;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;

import com.google.firebase.messaging.FirebaseMessaging;
import com.ikeyboard.theme.green.zombie.skull_2.R;
import com.bralerix.event.app.EventTracker;
import com.bralerix.ui.BaseActivity;
import com.bralerix.ui.DeveloperOptionsActivity;

import identity.DeviceInfo;

import screen.ActivityHelper;
import util.StoreNavigator;

import util.DeviceDetails;
import prefs.PreferenceUtils;

import util.DimensionUtils;

import listener.ToolbarBackListener;

public class AboutActivity extends BaseActivity implements View.OnClickListener {
    public static final int DEFAULT_TAP_COUNT = 0;
    public LinearLayoutCompat container;
    /**
     * Counts version-row taps since the last reset. It climbs from 0 to 9, and the tap that finds
     * 9 sets it back to 0 and dumps the device info instead of counting.
     */
    public int tapCount = DEFAULT_TAP_COUNT;
    /**
     * Created during field initialisation, so it binds to the looper of the thread that builds the
     * activity; it is used only to delay tapResetTask.
     */
    public final Handler handler = new Handler();

    public final TapCountResetTask tapResetTask = new TapCountResetTask(this, 5);

    @Override
    public void onClick(View v) {
        // Stays null for the version and privacy rows, so only rating and update clicks reach the
        // event log at the end of this method.
        String component = null;
        if (v.getId() == R.id.about_rating_btn) {
            StoreNavigator.openStorePage(this);
            component = "mark_comment";
        } else if (v.getId() == R.id.about_update_btn) {
            StoreNavigator.openStorePage(this);
            component = "update";
        } else if(v.getId() == R.id.about_version_btn) {
            // The tenth tap on the version row logs and copies device details
            if (tapCount == 9) {
                tapCount = DEFAULT_TAP_COUNT;
                try {
                    // Anything thrown while building this text, including from the synchronous
                    // getResult() on the token task, lands in the catch below and skips both
                    // logging and copying.
                    String deviceInfo = "PackageName = com.ikeyboard.theme.green.zombie.skull_2\n" +
                            "DeviceUID = " + DeviceInfo.getDeviceUid() + "\n" +
                            "FCM Token = " + FirebaseMessaging.getInstance().getToken().getResult() + "\n" +
                            "Version = 9.3.1_0115\n" +
                            "VersionCode = 0\n" +
                            "Channel = " + DeviceInfo.channel + "\n" +
                            "Kola SDKVersion = 7.3.0.0\n" +
                            "Kola AppKey = " + DeviceInfo.appKey + "\n" +
                            DeviceDetails.describe() + "\n";
                    // The clipboard copy sits inside this check, so when the tag is not loggable
                    // at ERROR level the text is built but neither logged nor copied.
                    if (Log.isLoggable("KikaTech", Log.ERROR)) {
                        Log.e("KikaTech", "device info: " + deviceInfo);
                        ((ClipboardManager) getSystemService(CLIPBOARD_SERVICE))
                                .setPrimaryClip(ClipData.newPlainText(null, deviceInfo));
                    }
                } catch (Throwable ignore) {
                    ignore.printStackTrace();
                }
            } else {
                tapCount++;
                // Removing before re-posting keeps at most one pending reset, timed 500 ms after
                // the latest tap; taps closer together than that keep counting up.
                handler.removeCallbacks(tapResetTask);
                handler.postDelayed(tapResetTask, 500);
            }
        } else if (v.getId() == R.id.ll_privacy) {
            try {
                final Intent intentPrivacy = new Intent();
                intentPrivacy.setAction(Intent.ACTION_VIEW);
                intentPrivacy.setData(Uri.parse("https://policy-pages.example/privacy-policy-en.html"));
                // NEW_TASK lets the browser open in its own task rather than on top of this
                // activity's stack.
                intentPrivacy.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intentPrivacy);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (!TextUtils.isEmpty(component)) {
            EventTracker.logEvent("about", component, "item", null, null);
        }
    }

    @SuppressLint({"SetTextI18n", "WrongViewCast"})
    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        Toolbar toolbar = findViewById(R.id.toolBar);
        toolbar.setNavigationOnClickListener(new ToolbarBackListener(this, 4));
        container = findViewById(R.id.container);

        LinearLayout rating_layout = findViewById(R.id.about_rating_btn);
        LinearLayout update_layout = findViewById(R.id.about_update_btn);
        LinearLayout version_layout = findViewById(R.id.about_version_btn);

        TextView versionNumView = findViewById(R.id.version_num_tv);
        TextView versionTextView = findViewById(R.id.version_text_tv);
        versionTextView.setText(String.format("%1$s %2$s", getString(com.kika.modulesystem.R.string.app_name), getString(R.string.about_version_txt)));
        // Renders the version label, for example "9.3.1_0115(0)" from the name and the code 0.
        versionNumView.setText(String.format("%1$s(%2$s)", "9.3.1_0115", String.valueOf(0)));

        rating_layout.setOnClickListener(this);
        update_layout.setOnClickListener(this);
        version_layout.setOnClickListener(this);
        findViewById(R.id.ll_privacy).setOnClickListener(this);

        // The Developer Options row exists only when this preference is true; it is added at the
        // end of the container, below the rows from the layout.
        boolean isDeveloper = PreferenceUtils.getBoolean("pref_developer_options", false);
        if (isDeveloper) {
            AppCompatTextView tv = new AppCompatTextView(this);
            tv.setText("Developer Options");
            LinearLayoutCompat.LayoutParams params = new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            int gravity = Gravity.START | Gravity.CENTER_VERTICAL;
            params.gravity = gravity;
            tv.setGravity(gravity);
            // A 56 dp minimum height and 16 dp padding on every side, converted to pixels for the
            // current display.
            tv.setMinHeight(DimensionUtils.dpToPx(this, 56));
            int padding = DimensionUtils.dpToPx(this, 16);
            tv.setPadding(padding, padding, padding, padding);
            container.addView(tv, params);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The intent is built from the application context but started through the
                    // activity, so no NEW_TASK flag is needed; SINGLE_TOP reuses an instance
                    // already on top.
                    Intent intent = new Intent(v.getContext().getApplicationContext(), DeveloperOptionsActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
            });
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // Finishes with any shared-element return transition; the item still goes to super,
            // and its result is what gets returned.
            supportFinishAfterTransition();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResume() {
        super.onResume();
        EventTracker.track(this, "about", "show", "page");
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Drops a pending reset so it cannot run after the screen stops; tapCount keeps its value
        // until the next tap schedules a new reset.
        handler.removeCallbacks(tapResetTask);
    }

    @Override
    public final String getPageTitle() {
        return null;
    }

    @Override
    public final View getRootView() {
        return findViewById(R.id.root_layout);
    }

    @Override
    public final void setupWindowInsets() {
        ActivityHelper.applyWindowInsets(this);
    }
}
