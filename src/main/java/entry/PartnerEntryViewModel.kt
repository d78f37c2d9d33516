/*
 * Decides from a remote theme config flag, chosen by the constructor's type, whether to load a
 * partner entry, loads it in viewModelScope and publishes it through liveEntry. openEntryLink
 * later reads the published value to open the web page and log a click. Factory exists because the
 * ViewModel takes a constructor argument.
 */
package entry

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import partner.PartnerRepository
import com.ikeyboard.theme.green.zombie.skull.R
import com.bralerix.data.model.partner.AppLuckEntry
import com.bralerix.ui.PartnerWebPageActivity
import analytics.ContextHelper
import analytics.EventLogger
import kotlinx.coroutines.launch
import config.ThemeConfig

class PartnerEntryViewModel(private val type: Int) :
    ViewModel() {

    private val entryLiveData = MutableLiveData<AppLuckEntry?>()

    val liveEntry: LiveData<AppLuckEntry?> = entryLiveData

    fun fetchPartnerEntry() {
        // Type 1 needs "appluck_theme_config" equal to "1", type 2 needs "appluck_config" equal to
        // "0", and any other type never loads.
        val canShow =
            when (type) {
                1 -> ThemeConfig.get("appluck_theme_config") == "1"
                2 -> ThemeConfig.get("appluck_config") == "0"
                else -> false
            }
        if (!canShow) return
        viewModelScope.launch {
            // A null result leaves the earlier value in place, so observers are not notified.
            val entry = PartnerRepository.fetchEntry() ?: return@launch
            entryLiveData.value = entry
        }
    }

    fun openEntryLink(activity: Activity) {
        // Does nothing until fetchPartnerEntry has published an entry.
        val link = entryLiveData.value?.link ?: return
        val title = activity.getString(R.string.web_title_appluck)
        activity.startActivity(PartnerWebPageActivity.createIntent(activity, title, link))
        EventLogger.logEvent("wallpaper_page", "appluck_click", ContextHelper.getEventParams(activity))
    }

    class Factory(private val type: Int) : ViewModelProvider.Factory {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return PartnerEntryViewModel(type) as T
        }
    }
}
