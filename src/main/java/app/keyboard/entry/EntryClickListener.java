/*
 * Routes clicks from several screens through one listener class, where the type given at
 * construction picks the branch and what the target object is cast to. Type 1 switches the main
 * screen's tab and logs which tab was chosen. Type 2 logs a wallpaper tab click and collapses the
 * app bar. Type 0 opens the keyboard menu board from the toolbar entry. Any other type finishes
 * the wallpaper detail screen. Each branch casts the target without checking, so a target that
 * does not match its type throws ClassCastException on the first click.
 */
package app.keyboard.entry;

import analytics.Analytics;
import analytics.ContextHelper;
import analytics.EventParams;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.wallpaper.home.WallpaperHomeFragment;

import board.BoardType;

import com.android.inputmethod.latin.LatinIME;
import com.ikeyboard.theme.green.zombie.skull_2.R;
import com.bralerix.ui.PartnerWebPageActivity;
import com.bralerix.ui.main.MainActivity;
import com.bralerix.ui.wallpaper.detail.WallpaperDetailNewActivity;

import databinding.WallpaperHomeBinding;

import event.DownloadEvent;

import helper.ToolbarState;

import org.greenrobot.eventbus.EventBus;

import popup.PopupManager;

import stats.UsageReporter;

import util.KeyboardUtils;

public final class EntryClickListener implements View.OnClickListener {

    /**
     * Fixed at construction and read on every click to choose the branch in onClick.
     */
    public final int type;
    /**
     * Kept as a plain Object because its real class depends on type: EntryRedDotTint for 0,
     * MainActivity for 1, WallpaperHomeFragment for 2, WallpaperDetailNewActivity otherwise.
     */
    public final Object target;

    public EntryClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {

        // The default branch comes first in the source but only runs for types other than 0, 1 and
        // 2, for example 5 or -1.
        switch (type) {
            default: {
                WallpaperDetailNewActivity act = (WallpaperDetailNewActivity) target;
                act.finish();
                return;
            }

            case 1: {
                MainActivity activity = (MainActivity) target;
                String source;
                int type;
                // The local type declared above hides the field and holds a tab index. Any view id
                // not listed falls to index 0 with the label "keyboard".
                switch (view.getId()) {
                    default:
                        type = 0;
                        source = "keyboard";
                        break;
                    // The extension icon opens a partner web page rather than a tab. Its index 4
                    // is only a marker that the check below uses to skip switchTab.
                    case R.id.ivExtension:
                        type = 4;
                        String Title = activity.getString(R.string.web_title_share_it);
                        String Url = "https://partner.example/?portal=demo&l_slot=0000000000&b_slot=0000000000&s=0000000000";
                        Intent intent = new Intent(activity, PartnerWebPageActivity.class);
                        intent.putExtra("extra_title", Title);
                        intent.putExtra("extra_url", Url);
                        // The source extra is put explicitly as a null String.
                        intent.putExtra("key_source", (String) null);
                        activity.startActivity(intent);
                        source = "shareit";
                        break;
                    case R.id.myAppIV:
                        type = 3;
                        source = "my download";
                        break;
                    case R.id.themeIV:
                        type = 2;
                        source = "customize+";
                        break;
                    case R.id.wallpaperIV:
                        type = 1;
                        source = "wallpaper";
                        break;
                }

                // Every branch except the extension icon switches the tab without running the
                // partner page code. For example, themeIV switches to tab 2 and logs "customize+".
                if (type != 4) {
                    activity.switchTab(type, false);
                }
                // Analytics run for every id, including the extension icon, so each click logs one
                // tab_click event with the chosen label.
                EventParams params = ContextHelper.getEventParams(activity.getApplicationContext());
                params.put("tab", source);
                Analytics.logEvent(activity.getApplicationContext(), "main_page", "tab_click", params);
                return;
            }

            case 2: {
                WallpaperHomeFragment fragment = (WallpaperHomeFragment) target;
                // The tab's label is looked up inside the clicked view. If it is missing or not a
                // TextView, nothing is logged, but the app bar still collapses.
                View tabContentView = view.findViewById(R.id.tv_tab_content);
                if (tabContentView instanceof TextView) {
                    EventParams params = new EventParams();
                    params.put("tab", ((TextView) tabContentView).getText().toString());
                    Analytics.logEvent(tabContentView.getContext(), "wallpaper_page", "tab_click", params);
                }

                // The fragment's binding field is cast to WallpaperHomeBinding, so it must already
                // be set when a tab is clicked.
                WallpaperHomeBinding binding = (WallpaperHomeBinding) fragment.binding;
                binding.appActionBar.setExpanded(false, true);
                return;
            }

            case 0: {
                EntryRedDotTint delegate = (EntryRedDotTint) target;
                // While the toolbar is disabled, a click does nothing at all, and the red dot
                // stays as it was.
                if (!ToolbarState.disabled) {
                    KeyboardUtils.playClick();
                    PopupManager.getInstance().dismiss();
                    // The usage record is skipped when the keyboard has no current editor, because
                    // it needs the editor's package name.
                    EditorInfo editorInfo = LatinIME.instance.getCurrentInputEditorInfo();
                    if (editorInfo != null) {
                        UsageReporter.getInstance().record(4, editorInfo.packageName);
                    }

                    // The menu board opens before the event is posted and the red dot is hidden,
                    // so subscribers see the board request first.
                    KeyboardUtils.openBoard(BoardType.BOARD_MENU, null);
                    EventBus.getDefault().post(new DownloadEvent(3, null));
                    // The dot is hidden but still takes up layout space.
                    delegate.views.find(R.id.entry_red_dot).setVisibility(View.INVISIBLE);
                }
            }
        }

    }


}
