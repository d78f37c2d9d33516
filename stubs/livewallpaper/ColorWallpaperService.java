// Stand-in base for the bundled live-wallpaper renderers (outside code): a WallpaperService whose
// engine draws one plain colour.
package livewallpaper;

import android.graphics.Canvas;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

public abstract class ColorWallpaperService extends WallpaperService {
    /** The colour this renderer stands in with. */
    protected abstract int color();

    @Override
    public Engine onCreateEngine() {
        return new Engine() {
            @Override
            public void onSurfaceRedrawNeeded(SurfaceHolder holder) {
                draw(holder);
            }

            @Override
            public void onVisibilityChanged(boolean visible) {
                if (visible) {
                    draw(getSurfaceHolder());
                }
            }
        };
    }

    private void draw(SurfaceHolder holder) {
        Canvas canvas = holder.lockCanvas();
        if (canvas != null) {
            canvas.drawColor(color());
            holder.unlockCanvasAndPost(canvas);
        }
    }
}
