/*
 * Checks ApiClient against the rule's local content server: a theme JSON is parsed into a Theme
 * whose download URL is then fetched to a temp file, and missing documents or a stopped server
 * must surface as an IOException in the callback. getJson answers asynchronously, so each call
 * stores its (json, error) pair in an AtomicReference that await polls.
 */
package com.bralerix.data.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.kika.kikaguide.moduleBussiness.theme.model.Theme;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicReference;

import testing.ContentServerRule;

/** The app's client fetches from the local content server, and fails clearly when the server is down. */
@RunWith(RobolectricTestRunner.class)
public class ContentClientTest {
    @Rule
    public final ContentServerRule content = new ContentServerRule();

    @Test
    public void fetchesThemeDetailAndItsPackage() throws Exception {
        AtomicReference<Object[]> answer = new AtomicReference<>();
        ApiClient.getJson("api/themes/neon_skull.json", (json, error) -> answer.set(new Object[] {json, error}));
        Object[] result = await(answer);
        assertNull(result[1]);
        Theme theme = Theme.fromJson(((JSONObject) result[0]).getJSONObject("theme"));
        assertEquals("Neon Skull", theme.name);
        assertEquals("theme.pack.neon_skull", theme.pkg_name);
        assertEquals("Ivy Marsh", theme.author.name);
        // The preview is expected as an absolute URL under the running server's base URL.
        assertEquals(content.server.getBaseUrl() + "files/img/neon_skull_preview.png", theme.preview);

        File pack = File.createTempFile("pack", ".zip");
        // download returns once done, so the file can be checked right after; non-empty means the
        // package arrived.
        ApiClient.download(theme.downloadUrl, pack, null);
        assertTrue(pack.length() > 0);
    }

    @Test
    public void failsClearlyForMissingDocumentsAndWhenTheServerIsDown() throws Exception {
        assertFails("api/themes/unknown.json");

        content.server.stop();
        IOException down = assertFails("api/themes/neon_skull.json");
        // The message is also the assert's failure text, so a wrong error shows itself.
        assertTrue(down.getMessage(), down.getMessage().contains("content server not reachable"));
    }

    private static IOException assertFails(String path) throws InterruptedException {
        AtomicReference<Object[]> answer = new AtomicReference<>();
        ApiClient.getJson(path, (json, error) -> answer.set(new Object[] {json, error}));
        Object[] result = await(answer);
        // A failure must carry no JSON; the error is returned cast to IOException.
        assertNull(result[0]);
        return (IOException) result[1];
    }

    private static Object[] await(AtomicReference<Object[]> answer) throws InterruptedException {
        // Up to 100 rounds 50 ms apart, about 5 seconds, idling the main looper each round so
        // callbacks posted there run; null means the time ran out.
        for (int i = 0; i < 100 && answer.get() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return answer.get();
    }
}
