/*
 * Fetches and parses the partner entry on the IO dispatcher, so callers may suspend from the main
 * thread; an IOException gives null, while any other exception reaches the caller.
 */
package partner

import com.bralerix.data.model.partner.AppLuckEntry
import com.bralerix.data.net.ApiClient
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The partner entry of the home pages, fetched from the content backend. */
object PartnerRepository {
    /** The entry, or null when the backend cannot give one. */
    suspend fun fetchEntry(): AppLuckEntry? = withContext(Dispatchers.IO) {
        try {
            AppLuckEntry.fromJson(ApiClient.getJson("api/partner_entry.json"))
        } catch (e: IOException) {
            null
        }
    }
}
