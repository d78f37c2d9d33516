/*
 * Builds the fixed list of settings entries as a coroutine lambda whose body never suspends. Each
 * entry pairs a number with a drawable and a string, both looked up through ViewModelResources
 * with the captured view model. Calling invoke runs create to make a fresh instance and then runs
 * invokeSuspend, so each call builds a new list.
 */
package settings;

import com.ikeyboard.theme.green.zombie.skull_2.R;

import ext.ViewModelResources;

import java.util.ArrayList;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.bralerix.ui.settings.SettingsViewModel$getItems1$2", f = "SettingsViewModel.kt", l = {}, m = "invokeSuspend")
public final class SettingsItemsContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    // The view model is passed to every resource lookup and is carried over to each copy made by
    // create.
    public final SettingsViewModel viewModel;

    public SettingsItemsContinuation(SettingsViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new SettingsItemsContinuation(this.viewModel, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object obj) {
        // The Unit passed as the result is a success, so throwOnFailure in invokeSuspend lets it
        // through.
        return ((SettingsItemsContinuation) (Continuation) create(coroutineScope, (Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resumed result holds a failure; otherwise the value is ignored.
        ResultKt.throwOnFailure(obj);
        ArrayList arrayList = new ArrayList(5);
        // The leading numbers are passed to SettingItem unchanged and skip values: 1, 3, 5, 6, 9,
        // 11. The list order here is the order the adapter shows them in.
        arrayList.add(new SettingItem(1, ViewModelResources.getDrawable(this.viewModel, R.drawable.menu_mine_personal), ViewModelResources.getString(this.viewModel, R.string.edit_personal_dictionary)));
        arrayList.add(new SettingItem(3, ViewModelResources.getDrawable(this.viewModel, R.drawable.menu_mine_language), ViewModelResources.getString(this.viewModel, R.string.subtype_locale)));
        arrayList.add(new SettingItem(5, ViewModelResources.getDrawable(this.viewModel, R.drawable.menu_mine_preferences), ViewModelResources.getString(this.viewModel, R.string.title_preferences)));
        arrayList.add(new SettingItem(6, ViewModelResources.getDrawable(this.viewModel, R.drawable.menu_mine_feedback), ViewModelResources.getString(this.viewModel, R.string.title_feedback)));
        arrayList.add(new SettingItem(9, ViewModelResources.getDrawable(this.viewModel, R.drawable.menu_mine_about), ViewModelResources.getString(this.viewModel, R.string.title_about)));
        arrayList.add(new SettingItem(11, ViewModelResources.getDrawable(this.viewModel, R.drawable.menu_mine_share), ViewModelResources.getString(this.viewModel, R.string.text_share)));
        return arrayList;
    }
}
