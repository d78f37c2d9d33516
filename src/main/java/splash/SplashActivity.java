/*
 * Hosts the splash screen in a plain FrameLayout built in code. As the EntryHost, it carries out
 * where the splash leads: the main screen, or a link opened inside the app. The fragment is added
 * only on a fresh start; after recreation, the fragment manager restores it into the same
 * container id.
 */
package splash;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.bralerix.ui.main.MainActivity;
import com.ikeyboard.theme.green.zombie.skull_2.R;

import entry.EntryHost;

/** The launcher activity: shows SplashFragment, which hands over to this host when it is done. */
public final class SplashActivity extends AppCompatActivity implements EntryHost {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        // A fixed id lets a restored fragment find its container again after recreation.
        container.setId(R.id.splashContainer);
        setContentView(container);
        if (savedInstanceState == null) {
            // commitNow attaches the fragment before onCreate returns instead of on a later pass.
            getSupportFragmentManager().beginTransaction().add(container.getId(), new SplashFragment()).commitNow();
        }
    }

    @Override
    public void showDefault() {
        startActivity(new Intent(this, MainActivity.class));
    }

    @Override
    public void openLink(String link) {
        // setPackage limits resolution to this app's own activities, so only the app's screens are
        // considered for the link.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(getPackageName());
        // A link that no screen of the app handles opens the main screen.
        if (intent.resolveActivity(getPackageManager()) == null) {
            showDefault();
        } else {
            startActivity(intent);
        }
    }
}
