/*
 * Stand-in for an Android 16 class that Robolectric 4.18.1's ShadowWallpaperManager names in its
 * members. SDK 35 lacks it, and without it WallpaperManager cannot load under Robolectric.
 */
package android.app.wallpaper;

/**
 * An empty final class with no fields or methods of its own.
 */
public final class WallpaperDescription {
}
