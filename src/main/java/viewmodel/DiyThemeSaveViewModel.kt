/*
 * Holds the DIY save page's state as LiveData streams the page observes, plus a factory that
 * rebuilds the model from the page's intent. The starting state follows the theme's isSaved flag:
 * a saved theme starts in APPLY with a ThemeItem ready, an unsaved or absent one in PURCHASE with
 * theme null. applyStatus and stateStatus are read-only views of themeApplied and
 * mutableStateStatus, and shareStatus is fed by themeApplied.
 */
package viewmodel

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.bralerix.plugin.manager.App
import themeitem.CustomTheme
import themeitem.ThemeItem

/** The DIY save page: locked behind a rewarded ad (PURCHASE) until saved, then ready to apply (APPLY). */
enum class ThemeSaveState { PURCHASE, APPLY }

/**
 * State of the DIY theme save page for one custom theme. Each status stream drives one handler of the page
 * (app.error.ThemeSave*): values posted here show on the page.
 */
class DiyThemeSaveViewModel(val customTheme: CustomTheme?) : ViewModel() {
    /** The theme to apply: set once the custom theme is saved. */
    var theme: ThemeItem? = customTheme?.takeIf { it.isSaved }?.let { ThemeItem(App.getContext(), it) }
    /**
     * Backing stream of applyStatus and the source shareStatus listens to; writers set this one,
     * observers may use applyStatus.
     */
    val themeApplied = MutableLiveData<Boolean>()
    /**
     * A null customTheme starts in PURCHASE, because null == true is false.
     */
    val mutableStateStatus =
        MutableLiveData(if (customTheme?.isSaved == true) ThemeSaveState.APPLY else ThemeSaveState.PURCHASE)
    val stateStatus: LiveData<ThemeSaveState> = mutableStateStatus
    /** True: a network error to tell. */
    val errorStatus = MutableLiveData<Boolean>()
    /** Save progress, 0 to 100. */
    val progressStatus = MutableLiveData<Int>()
    /** The unlock ad's loading changed. */
    val adStatus = MutableLiveData<Boolean>()
    val unlockStatus = MutableLiveData<Unit>()
    val applyStatus: LiveData<Boolean> = themeApplied
    val closeStatus = MutableLiveData<Unit>()
    /** Share result: true once the saved theme is applied from this page, so it may be shared and tried out. */
    val shareStatus = MediatorLiveData<Boolean>().apply { addSource(themeApplied) { if (it == true) value = true } }
    val retryStatus = MutableLiveData<Unit>()
    /** Page events to log, by action name. */
    val eventStatus = MutableLiveData<String>()
    val loadingStatus = MutableLiveData<Boolean>()
    /** An error to tell: its message's string resource. */
    val errorTypeStatus = MutableLiveData<Int>()
    /** Where to go: true the try-out page, false the keyboard setup guide. */
    val navigationStatus = MutableLiveData<Boolean>()
}

/** Builds the page's view model from its intent: the custom theme under EXTRA_CUSTOM_THEME. */
class DiyThemeSaveViewModelFactory(private val intent: Intent) : ViewModelProvider.Factory {
    /**
     * A missing extra casts to null, giving a model with no theme that starts in PURCHASE; the
     * deprecated getSerializableExtra call is why DEPRECATION is suppressed.
     */
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        DiyThemeSaveViewModel(intent.getSerializableExtra(EXTRA_CUSTOM_THEME) as CustomTheme?) as T

    companion object {
        const val EXTRA_CUSTOM_THEME = "custom_theme"
    }
}
