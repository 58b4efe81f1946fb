package com.quarovik.ads;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.io.File;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import adservices.AdServices;
import analytics.Analytics;
import gameserver.GameServer;

@RunWith(RobolectricTestRunner.class)
public class FirstLaunchTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static final byte[] ZIP = {'P', 'K', 3, 4, 1, 2};
    private GameServer server;

    @Before
    public void startServer() throws Exception {
        Files.writeString(folder.getRoot().toPath().resolve("addata.txt"), "version=2\nzt=30\ncb=70\n");
        Files.write(folder.getRoot().toPath().resolve("floor.zip"), ZIP);
        server = new GameServer(0, folder.getRoot().toPath());
        useProxyPort(server.port());
        Analytics.EVENTS.clear();
        AdServices.showBanner(false);
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    private static void useProxyPort(int port) {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
    }

    private static Activity launch() throws InterruptedException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdSdk.init(activity);
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().equals("FirstLaunchTask")) {
                thread.join();
            }
        }
        return activity;
    }

    @Test
    public void firstAndLaterLaunchTalkToTheGameServer() throws Exception {
        Activity activity = launch();
        String uuid = AdManager.getStringForKey("uuid");
        assertEquals(36, uuid.length());
        assertEquals(Arrays.asList("com.quarovik.ads " + uuid + " 1"), server.accounts);
        assertEquals(Arrays.asList("levelStart:,0", "startLevel:0", "finishLevel:0"), Analytics.EVENTS);
        assertEquals(Map.of(AdPositionA.zt, 30, AdPositionA.cb, 70), AdManager.mAdWeights);
        File zip = new File(activity.getFilesDir(), "floor.zip");
        assertArrayEquals(ZIP, Files.readAllBytes(zip.toPath()));
        assertTrue(AdServices.isBannerShown());

        // Same version and md5 on the server: the stored data stays as it is.
        Files.writeString(folder.getRoot().toPath().resolve("addata.txt"), "version=2\nzt=1\n");
        launch();
        assertEquals("com.quarovik.ads " + uuid + " 0", server.accounts.get(1));
        assertEquals(Arrays.asList("levelStart:,0", "startLevel:0", "finishLevel:0"), Analytics.EVENTS);
        assertEquals(Map.of(AdPositionA.zt, 30, AdPositionA.cb, 70), AdManager.mAdWeights);
        assertArrayEquals(ZIP, Files.readAllBytes(zip.toPath()));

        // A newer version replaces the ad data.
        Files.writeString(folder.getRoot().toPath().resolve("addata.txt"), "version=3\nam=5\n");
        launch();
        assertEquals(Map.of(AdPositionA.am, 5), AdManager.mAdWeights);
    }

    @Test
    public void launchGoesOnWithoutServer() throws Exception {
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        useProxyPort(closedPort);
        Activity activity = launch();
        assertEquals(36, AdManager.getStringForKey("uuid").length());
        assertEquals("", AdManager.getStringForKey("AdData"));
        assertTrue(AdManager.mAdWeights.isEmpty());
        assertTrue(AdServices.isBannerShown());
        assertTrue(!new File(activity.getFilesDir(), "floor.zip").exists());
    }
}
