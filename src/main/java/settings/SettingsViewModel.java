/*
 * Starts building the settings rows as soon as the view model is created, in an async job on the
 * default dispatcher within the view model's scope, and publishes the finished list to items.
 */
package settings;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import java.util.List;

import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.Dispatchers;

/** The settings menu's rows, built once off the main thread by SettingsItemsContinuation. */
public final class SettingsViewModel extends AndroidViewModel {
    public final MutableLiveData<List<SettingItem>> items = new MutableLiveData<>();

    @SuppressWarnings("unchecked")
    public SettingsViewModel(Application application) {
        super(application);
        Deferred<Object> rows = BuildersKt.async(ViewModelKt.getViewModelScope(this), Dispatchers.getDefault(),
                CoroutineStart.DEFAULT, new SettingsItemsContinuation(this, null));
        // A failure or a cancellation, for example when the scope is cancelled on clearing, leaves
        // items unset; postValue is used because this handler can run off the main thread.
        rows.invokeOnCompletion(error -> {
            if (error == null) {
                items.postValue((List<SettingItem>) rows.getCompleted());
            }
            return Unit.INSTANCE;
        });
    }
}
