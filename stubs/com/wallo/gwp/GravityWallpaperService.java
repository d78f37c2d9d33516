// Stand-in for the bundled gravity live-wallpaper renderer (outside code): draws a plain colour.
package com.wallo.gwp;

import livewallpaper.ColorWallpaperService;

public class GravityWallpaperService extends ColorWallpaperService {
    @Override
    protected int color() {
        return 0xFF37474F;
    }
}
