/*
 * Inflates the sound page's binding and wires the view model's title, preview url and error data
 * to the title view, an image loader and a network error handler. It then asks the model to load
 * the pack once.
 */
package com.bralerix.sound.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import databinding.SoundContentActivityBinding;

import sound.NetworkErrorHandler;
import sound.SoundImageLoader;

/** A keyboard sound pack's page (extra "key", default the skull sound): its title and preview. */
public class SoundContentActivity extends AppCompatActivity {
    private SoundContentActivityBinding binding;

    /**
     * Static access to the binding for code outside the activity; it is null until onCreate has
     * inflated it.
     */
    public static SoundContentActivityBinding getBinding(SoundContentActivity activity) {
        return activity.binding;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SoundContentActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        SoundViewModel model = new ViewModelProvider(this).get(SoundViewModel.class);
        model.title.observe(this, binding.titleView::setText);
        model.previewUrl.observe(this, new SoundImageLoader(this)::invoke);
        model.dataError.observe(this, NetworkErrorHandler.INSTANCE::invoke);
        // Loading happens only on first creation: after a rotation the retained view model still
        // holds its values and re-delivers them to the new observers.
        if (savedInstanceState == null) {
            String key = getIntent().getStringExtra("key");
            model.load(key == null ? "skull_sound" : key);
        }
    }
}
