/*
 * A JUnit rule that starts a fresh content server before each test and points the API client at
 * its base URL; afterwards it stops the server and resets the base URL to null.
 */
package testing;

import com.bralerix.data.net.ApiClient;

import org.junit.rules.ExternalResource;

import server.ContentServer;

/** Each test's content server on a free loopback port, with the app's client pointed at it. */
public final class ContentServerRule extends ExternalResource {
    public ContentServer server;

    @Override
    protected void before() throws Throwable {
        server = ContentServer.start();
        ApiClient.setBaseUrl(server.getBaseUrl());
    }

    @Override
    protected void after() {
        server.stop();
        ApiClient.setBaseUrl(null);
    }
}
