/*
 * Requests a sound pack's json through ApiClient and publishes its title and resolved preview url
 * as live data, or sets dataError when the request or the parsing fails.
 */
package com.bralerix.sound.ui;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.bralerix.data.net.ApiClient;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/** Loads a keyboard sound pack (api/sounds/<key>.json) from the content server: its title and preview image. */
public final class SoundViewModel extends ViewModel {
    public final MutableLiveData<String> title = new MutableLiveData<>();
    public final MutableLiveData<String> previewUrl = new MutableLiveData<>();
    public final MutableLiveData<Boolean> dataError = new MutableLiveData<>();

    public void load(String key) {
        ApiClient.getJson("api/sounds/" + key + ".json", (sound, error) -> {
            try {
                if (error != null) {
                    // Rethrowing the request's error lets one catch handle both network and json
                    // failures.
                    throw error;
                }
                // The title is set before the preview is read, so a pack that has a title but no
                // preview ends up with the title shown and dataError true.
                title.setValue(sound.getString("title"));
                previewUrl.setValue(ApiClient.resolve(sound.getString("preview")));
            } catch (IOException | JSONException e) {
                dataError.setValue(true);
            }
        });
    }
}
