/*
 * Shows the layout menu, where the user picks one of four keyboard layouts: normal, split,
 * one-handed or floating. The constructor colors the labels and icons with the theme's suggested
 * color and hides split when it is unsupported. It marks exactly one option as current, checking
 * one-handed first, then split, then floating, with normal as the fallback. onClick clears every
 * option's activated state, activates the tapped one, turns off conflicting modes, turns on the
 * chosen one and then closes the menu and layout layers through clearViews. Some branches return
 * before clearViews, so in those cases the layers stay open.
 */
package app.keyboard.panel;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;

import com.android.inputmethod.latin.LatinIME;
import com.ikeyboard.theme.green.zombie.skull_2.R;
import com.bralerix.ikeyboarduirestruct.pageddragdropgrid.SettingsLinearLayout;

import base.BaseHolder;
import board.BoardType;
import com.bralerix.event.app.EventTracker;
import floating.FloatKeyboardManager;
import inputboard.InputBoard;
import keyboardlayout.KeyboardLayoutHelper;
import theme.KeyboardSettingsHolder;
import service.SettingScope;
import service.SettingsProvider;
import settings.SettingsStore;
import ui.BoardManager;
import util.DimensionUtils;

public final class LayoutMenuHolder extends BaseHolder implements View.OnClickListener {

    public Context context;

    /**
     * Read once from LatinIME.instance at construction and passed to every tracked event.
     */
    public LatinIME keyboard;

    public ViewGroup normalGroup;

    public ViewGroup splitGroup;

    public ViewGroup oneHandGroup;

    public ViewGroup floatGroup;

    public AppCompatTextView normalText;

    public AppCompatTextView splitText;

    public AppCompatTextView oneHandText;

    public AppCompatTextView floatText;

    public AppCompatImageView normalImg;

    public AppCompatImageView splitImg;

    public AppCompatImageView oneHandImg;

    public AppCompatImageView floatImg;

    /**
     * Records whether the split option is shown, as decided once at construction.
     */
    public boolean splitAvailable;

    /**
     * Theme color applied to all four labels and multiplied into all four icons by applyIconTint.
     */
    public int selectedColor;

    public LayoutMenuHolder(Context context, View view) {
        super(view);
        this.context = context;
        this.keyboard = LatinIME.instance;
        SettingsLinearLayout viewGroup = (SettingsLinearLayout) view;
        this.normalGroup = viewGroup.findViewById(androidx.core.R.id.normal);
        this.splitGroup = viewGroup.findViewById(R.id.split);
        this.oneHandGroup = viewGroup.findViewById(R.id.one_hand);
        this.floatGroup = viewGroup.findViewById(R.id.fl_float);
        this.normalText = viewGroup.findViewById(R.id.normal_text);
        this.splitText = viewGroup.findViewById(R.id.split_text);
        this.oneHandText = viewGroup.findViewById(R.id.one_hand_text);
        this.floatText = viewGroup.findViewById(R.id.float_text);
        this.normalImg = viewGroup.findViewById(R.id.normal_img);
        this.splitImg = viewGroup.findViewById(R.id.split_img);
        this.oneHandImg = viewGroup.findViewById(R.id.one_hand_img);
        this.floatImg = viewGroup.findViewById(R.id.float_img);
        this.normalGroup.setOnClickListener(this);
        this.splitGroup.setOnClickListener(this);
        this.oneHandGroup.setOnClickListener(this);
        this.floatGroup.setOnClickListener(this);
        boolean canShowSplit = BoardManager.isSplitSupported();
        this.splitAvailable = canShowSplit;
        int color = KeyboardSettingsHolder.Holder.INSTANCE.getColor("colorSuggested", 0);
        this.selectedColor = color;
        this.normalText.setTextColor(color);
        this.splitText.setTextColor(this.selectedColor);
        this.oneHandText.setTextColor(this.selectedColor);
        this.floatText.setTextColor(this.selectedColor);
        // applyIconTint reads selectedColor, so the tinting must come after the color is stored
        // above.
        this.applyIconTint(this.normalImg, R.drawable.menu_layout_normal);
        this.applyIconTint(this.splitImg, R.drawable.menu_layout_slip);
        this.applyIconTint(this.oneHandImg, R.drawable.menu_layout_one_hand);
        this.applyIconTint(this.floatImg, R.drawable.menu_layout_float);
        // Split mode is read from the settings service, while one-handed mode is read statically
        // from SettingsStore.
        SettingsStore settingsValues = (SettingsStore) SettingsProvider.getService(SettingScope.SERVICE_SETTING);
        // All options start inactive so that only the branch below activates one.
        this.normalGroup.setActivated(false);
        this.splitGroup.setActivated(false);
        this.oneHandGroup.setActivated(false);
        this.floatGroup.setActivated(false);
        if (!canShowSplit) {
            this.splitGroup.setVisibility(View.GONE);
        }
        // The highlight inset is 35 dp on all four sides for a large layout and 12 dp otherwise.
        int superMargin = SettingsStore.isLargeLayout()
                ? DimensionUtils.dpToPx(this.context, 35)
                : DimensionUtils.dpToPx(this.context, 12);
        // One-handed wins even if split is also set. Split counts only where it is supported, and
        // floating only when neither of the others holds.
        if (SettingsStore.isOneHandMode()) {
            this.oneHandGroup.setActivated(true);
            View selectedBackgroundView = viewGroup.findViewById(R.id.one_hand_selected);
            ViewGroup.MarginLayoutParams params1 = (ViewGroup.MarginLayoutParams) selectedBackgroundView.getLayoutParams();
            params1.setMargins(superMargin, superMargin, superMargin, superMargin);
            selectedBackgroundView.setLayoutParams(params1);
            selectedBackgroundView.setVisibility(View.VISIBLE);
        } else if (canShowSplit && settingsValues.isSplitMode()) {
            this.splitGroup.setActivated(true);
            View splitSelectedView = viewGroup.findViewById(R.id.split_selected);
            ViewGroup.MarginLayoutParams splitImageParams = (ViewGroup.MarginLayoutParams) splitSelectedView.getLayoutParams();
            splitImageParams.setMargins(superMargin, superMargin, superMargin, superMargin);
            splitSelectedView.setLayoutParams(splitImageParams);
            splitSelectedView.setVisibility(View.VISIBLE);
        } else if (FloatKeyboardManager.isFloatMode()) {
            this.floatGroup.setActivated(true);
            final View floatSelectedView = viewGroup.findViewById(R.id.float_selected);
            ViewGroup.MarginLayoutParams floatImageParams = (ViewGroup.MarginLayoutParams) floatSelectedView.getLayoutParams();
            floatImageParams.setMargins(superMargin, superMargin, superMargin, superMargin);
            floatSelectedView.setLayoutParams(floatImageParams);
            floatSelectedView.setVisibility(View.VISIBLE);
        } else {
            this.normalGroup.setActivated(true);
            View normalSelectedView = viewGroup.findViewById(R.id.normal_selected);
            ViewGroup.MarginLayoutParams normalSelectedParams = (ViewGroup.MarginLayoutParams) normalSelectedView.getLayoutParams();
            normalSelectedParams.setMargins(superMargin, superMargin, superMargin, superMargin);
            normalSelectedView.setLayoutParams(normalSelectedParams);
            normalSelectedView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * If context or any option group is null, the tap only closes the layers. The groups become
     * null after clearViews, so a second tap after a handled one does just that.
     */
    @Override
    public final void onClick(View v) {
        if (this.context == null) {
            this.clearViews();
            return;
        }
        if (this.normalGroup == null || this.splitGroup == null || this.oneHandGroup == null || this.floatGroup == null) {
            this.clearViews();
            return;
        }
        this.normalGroup.setActivated(false);
        this.splitGroup.setActivated(false);
        this.oneHandGroup.setActivated(false);
        this.floatGroup.setActivated(false);
        // One-handed state is captured before any change, so every branch decides from the state
        // before the tap.
        boolean inOneHandLayout = SettingsStore.isOneHandMode();
        // The tapped option is activated even when its branch then returns because that mode is
        // already on.
        v.setActivated(true);
        SettingsStore settingsValues = (SettingsStore) SettingsProvider.getService(SettingScope.SERVICE_SETTING);
        boolean inFloatLayout;
        switch (v.getId()) {
            case R.id.fl_float:
                // 悬浮布局.
                if (FloatKeyboardManager.isFloatMode()) {
                    return;
                }
                // Split and one-handed are turned off before floating is turned on, so only one
                // mode remains set.
                if (settingsValues.isSplitMode()) {
                    settingsValues.setSplitMode(false);
                    KeyboardLayoutHelper.onLayoutChanged();
                }
                if (inOneHandLayout) {
                    SettingsStore.setOneHandMode(false);
                }
                FloatKeyboardManager.getInstance().setFloatMode(true);
                EventTracker.track(this.keyboard, "keyboard_menu_layout", "float", "item");
                break;
            case androidx.core.R.id.normal: {
                // 普通布局.
                EventTracker.track(this.keyboard, "keyboard_menu_layout", "normal", "item");
                inFloatLayout = FloatKeyboardManager.isFloatMode();
                // Leaving floating only turns floating off and returns. The one-handed and split
                // flags are untouched, and clearViews is not called.
                if (inFloatLayout) {
                    FloatKeyboardManager.getInstance().setFloatMode(false);
                    return;
                }
                // 切换普通布局.
                if (inOneHandLayout) {
                    SettingsStore.setOneHandMode(false);
                    // After the one-handed flag is cleared, the keyboard is reloaded and the input
                    // board shown, then switched to its normal form.
                    LatinIME.instance.reloadKeyboard();
                    BoardType layerPosition = BoardType.BOARD_INPUT;
                    BoardManager.showLayer(layerPosition, null);
                    InputBoard layoutLayer = (InputBoard) BoardManager.getLayer(layerPosition);
                    if (layoutLayer != null) {
                        layoutLayer.switchToNormal();
                    }
                }
                if (settingsValues.isSplitMode()) {
                    settingsValues.setSplitMode(false);
                    KeyboardLayoutHelper.onLayoutChanged();
                    // The controller is refreshed so the keyboard redraws without split.
                    BoardManager.getKeyboardController().refresh();
                }
                break;
            }
            case R.id.one_hand: {
                // 单手布局.
                if (inOneHandLayout) {
                    return;
                }
                EventTracker.track(this.keyboard, "keyboard_menu_layout", "one_hand", "item");
                inFloatLayout = FloatKeyboardManager.isFloatMode();
                if (inFloatLayout) {
                    // From floating, the one-handed flag is set first and floating turned off
                    // after. The reload and board switch further down do not run on this path.
                    SettingsStore.setOneHandMode(true);
                    FloatKeyboardManager.getInstance().setFloatMode(false);
                    return;
                }
                if (settingsValues.isSplitMode()) {
                    // 按下单手布局按钮，在切换单手布局之前，都会先关闭分体布局开关.
                    settingsValues.setSplitMode(false);
                    KeyboardLayoutHelper.onLayoutChanged();
                }
                // The flag is set before reloadKeyboard, so the reload sees one-handed mode.
                SettingsStore.setOneHandMode(true);
                LatinIME.instance.reloadKeyboard();
                BoardType layerPosition = BoardType.BOARD_INPUT;
                BoardManager.showLayer(layerPosition, null);
                InputBoard layoutLayer = (InputBoard) BoardManager.getLayer(layerPosition);
                if (layoutLayer != null) {
                    layoutLayer.switchToOneHand();
                }
                break;
            }
            case R.id.split:
                // Already split: break still reaches clearViews, so unlike the other already-on
                // cases the menu closes.
                if (settingsValues.isSplitMode()) {
                    break;
                }
                inFloatLayout = FloatKeyboardManager.isFloatMode();
                if (inFloatLayout) {
                    // 从悬浮布局切换到分体布局.
                    FloatKeyboardManager.getInstance().setFloatMode(false);
                }
                // Here the reload and showLayer run before the one-handed flag is cleared, the
                // reverse of the order in the normal branch.
                if (inOneHandLayout) {
                    LatinIME.instance.reloadKeyboard();
                    BoardType layerPosition = BoardType.BOARD_INPUT;
                    BoardManager.showLayer(layerPosition, null);
                    SettingsStore.setOneHandMode(false);
                    InputBoard layoutLayer = (InputBoard) BoardManager.getLayer(layerPosition);
                    if (layoutLayer != null) {
                        layoutLayer.switchToNormal();
                    }
                }
                // Split is turned on only after floating and one-handed have been turned off
                // above.
                settingsValues.setSplitMode(true);
                KeyboardLayoutHelper.onLayoutChanged();
                BoardManager.getKeyboardController().refresh();
                EventTracker.track(this.keyboard, "keyboard_menu_layout", "split", "item");
                break;
            default:
                break;
        }
        // Reached by every handled tap that did not return early; it closes the menu and layout
        // layers.
        this.clearViews();
    }

    /**
     * Nulls the four option groups so any later tap goes straight back here, then closes both the
     * menu layer and the layout layer.
     */
    public final void clearViews() {
        this.normalGroup = null;
        this.splitGroup = null;
        this.oneHandGroup = null;
        this.floatGroup = null;
        BoardManager.closeLayer(BoardType.BOARD_MENU);
        BoardManager.closeLayer(BoardType.BOARD_LAYOUT);
    }

    /**
     * Loads the drawable and multiplies it by selectedColor before setting it. A null image view
     * or a missing drawable leaves the icon as it was.
     */
    public final void applyIconTint(AppCompatImageView normalImg, int imgResourceId) {
        if (normalImg == null) {
            return;
        }
        Drawable drawable = ResourcesCompat.getDrawable(this.context.getResources(), imgResourceId, null);
        if (drawable != null) {
            drawable.setColorFilter(this.selectedColor, PorterDuff.Mode.MULTIPLY);
            normalImg.setImageDrawable(drawable);
        }
    }
}
