/*
 * Shows an emoticon pack page: each LiveData of EmoticonViewModel is bound to a handler or a view,
 * then the model is asked to load the pack. Observers are registered on every creation, but
 * loading starts only on a first launch. After a rotation the retained model re-delivers its
 * latest values to the new observers.
 */
package com.bralerix.emoticon.ui.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import app.emoticon.callback.EmoticonListUpdater;
import app.emoticon.callback.NetworkErrorToast;
import app.emoticon.callback.StickerResourceLoader;
import app.emoticon.callback.StickerUrlLoader;
import app.emoticon.callback.TabStateHandler;

import databinding.EmoticonContentActivityBinding;

/** An emoticon pack's page (extra "key", default the skull pack), opened from the keyboard's emoji board. */
public class EmoticonContentActivity extends AppCompatActivity {
    private EmoticonContentActivityBinding binding;

    /**
     * Static accessor through which the handler classes reach the view binding. It is null until
     * onCreate has run.
     */
    public static EmoticonContentActivityBinding getBinding(EmoticonContentActivity activity) {
        return activity.binding;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = EmoticonContentActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        EmoticonViewModel model = new ViewModelProvider(this).get(EmoticonViewModel.class);
        model.tabState.observe(this, new TabStateHandler(this)::invoke);
        model.iconRes.observe(this, new StickerResourceLoader(this)::invoke);
        model.iconUrl.observe(this, new StickerUrlLoader(this)::invoke);
        model.title.observe(this, binding.titleView::setText);
        model.rows.observe(this, new EmoticonListUpdater(this)::invoke);
        model.dataError.observe(this, NetworkErrorToast.INSTANCE::invoke);
        if (savedInstanceState == null) {
            String key = getIntent().getStringExtra("key");
            model.load(key == null ? "skull_pack" : key);
        }
    }
}
