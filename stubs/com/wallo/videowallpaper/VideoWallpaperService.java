// Stand-in for the bundled video live-wallpaper renderer (outside code): draws a plain colour.
package com.wallo.videowallpaper;

import livewallpaper.ColorWallpaperService;

public class VideoWallpaperService extends ColorWallpaperService {
    @Override
    protected int color() {
        return 0xFF4A148C;
    }
}
