// Stand-in for the bundled parallax live-wallpaper renderer (outside code): draws a plain colour.
package com.kk.parallax.wallpaper;

import livewallpaper.ColorWallpaperService;

public class ParallaxWallpaperService extends ColorWallpaperService {
    @Override
    protected int color() {
        return 0xFF2E7D32;
    }
}
