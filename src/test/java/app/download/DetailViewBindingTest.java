package app.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.kika.kikaguide.moduleBussiness.theme.model.Designer;
import com.kika.kikaguide.moduleBussiness.theme.model.Theme;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class DetailViewBindingTest {
    @Test
    public void eachViewMapsTheContractOntoItsLayout() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Theme theme = new Theme();
        theme.name = "Neon Skull";
        theme.author = new Designer("Ivy Marsh");
        AtomicInteger calls = new AtomicInteger();

        DetailViewBinding.DetailActivityView detail = new DetailViewBinding.DetailActivityView(activity);
        detail.bindActions(() -> { calls.incrementAndGet(); return Unit.INSTANCE; });
        detail.showInitialState();
        detail.bindTheme(theme);
        detail.binding.tvDownload.performClick();
        detail.showBusyState();
        detail.setProgress(42);
        assertEquals("Neon Skull 42% 8", detail.binding.nameTV.getText() + " " + detail.binding.tvDownloadPercent.getText()
                + " " + detail.binding.tvDownload.getVisibility());
        detail.showDownloadComplete();
        assertEquals(View.VISIBLE, detail.binding.tvAction.getVisibility());

        DetailViewBinding.DetailFullActivityView full = new DetailViewBinding.DetailFullActivityView(activity);
        full.bindActions(() -> Unit.INSTANCE);
        assertFalse(full.binding.tvAction.isEnabled());
        full.bindTheme(theme);
        full.resetToDownloadButton();
        assertEquals("Ivy Marsh Unlock", full.binding.nameTV.getText() + " " + full.binding.tvAction.getText());
        full.showDownloadFailed();
        assertEquals("Download failed Download", ShadowToast.getTextOfLatestToast() + " " + full.binding.tvAction.getText());
        full.showNetworkError(() -> { calls.incrementAndGet(); return Unit.INSTANCE; });
        full.binding.viewDetailStatus.retryView.performClick();
        assertEquals(2, calls.get());
        assertEquals(View.GONE, full.binding.viewDetailStatus.getVisibility());
    }
}
