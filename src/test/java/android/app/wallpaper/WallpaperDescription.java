package android.app.wallpaper;

/**
 * Test support: Robolectric 4.18.1's ShadowWallpaperManager names this API 36 class in its method
 * signatures, and android-all 35 lacks it, so WallpaperManager cannot load under SDK 35 without it.
 * Nothing calls it on SDK 35.
 */
public final class WallpaperDescription {
}
