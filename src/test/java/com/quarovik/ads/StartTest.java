package com.quarovik.ads;

import static org.junit.Assert.*;

import android.app.Activity;

import java.io.File;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.nio.file.*;
import java.util.*;

import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import adservices.AdServices;
import analytics.Analytics;
import gameserver.GameServer;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	private static final byte[] ZIP = {'P', 'K', 3, 4};
	private static final List<String> LEVEL_EVENTS = List.of("levelStart:,0", "startLevel:0", "finishLevel:0");

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private Path adData;
	private GameServer server;

	@Before
	public void startServer() throws Exception {
		// Version 2 is newer than the 0 that a fresh install sends, so the first launch receives
		// this data.
		adData = Files.writeString(folder.getRoot().toPath().resolve("addata.txt"), "version=2\nzt=30\ncb=70");
		Files.write(folder.getRoot().toPath().resolve("floor.zip"), ZIP);
		// Port 0 lets the system pick a free port, which port() reads back.
		server = new GameServer(0, folder.getRoot().toPath());
		useProxyPort(server.port());
		Analytics.EVENTS.clear();
		// The banner is switched off so that launch's assertion proves init switches it on.
		AdServices.showBanner(false);
	}

	@After
	public void stopServer() {
		server.stop();
		// Without a host the proxy port has no effect, so later tests connect directly.
		System.clearProperty("http.proxyHost");
	}

	private static void useProxyPort(int port) {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port));
	}

	private static File launch() throws InterruptedException {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		AdSdk.init(activity);
		// init starts FirstLaunchTask in the background, and joining it by name waits for all its
		// network calls before anything is checked.
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread.getName().equals("FirstLaunchTask")) {
				thread.join();
			}
		}
		assertTrue(AdServices.isBannerShown());
		return new File(activity.getFilesDir(), "floor.zip");
	}

	@Test
	public void firstAndLaterLaunches() throws Exception {
		File zip = launch();
		String uuid = AdManager.getStringForKey("uuid");
		assertEquals(List.of("com.quarovik.ads " + uuid + " 1"), server.accounts);
		assertEquals(LEVEL_EVENTS, Analytics.EVENTS);
		assertEquals(Map.of(AdPositionA.zt, 30, AdPositionA.cb, 70), AdManager.mAdWeights);
		assertArrayEquals(ZIP, Files.readAllBytes(zip.toPath()));

		// The same version and md5: the stored data stays.
		Files.writeString(adData, "version=2\nzt=1");
		// The uuid is now stored, so isFirst is 0. The analytics events are unchanged, so the
		// level events are sent only on the first launch.
		launch();
		assertEquals("com.quarovik.ads " + uuid + " 0", server.accounts.get(1));
		assertEquals(LEVEL_EVENTS, Analytics.EVENTS);
		assertEquals(Map.of(AdPositionA.zt, 30, AdPositionA.cb, 70), AdManager.mAdWeights);
		assertArrayEquals(ZIP, Files.readAllBytes(zip.toPath()));
	}

	@Test
	public void launchGoesOnWithoutServer() throws Exception {
		// A port that has just been freed has no listener, so every request fails. The launch must
		// still finish with the banner on, no zip and no weights.
		try (ServerSocket socket = new ServerSocket(0)) {
			useProxyPort(socket.getLocalPort());
		}
		assertFalse(launch().exists());
		assertTrue(AdManager.mAdWeights.isEmpty());
	}

	@Test
	public void promptTextsByLanguage() {
		Locale.setDefault(Locale.FRENCH);
		// init(null) chooses texts by the default locale alone. French changes helpUs but leaves
		// prompt in English.
		PromptStrings.init(null);
		assertEquals("Aidez-nous", PromptStrings.helpUs);
		assertEquals("Prompt", PromptStrings.prompt);
		Locale.setDefault(new Locale("pt"));
		PromptStrings.init(null);
		assertEquals("Ajude-nos", PromptStrings.helpUs);
		Locale.setDefault(Locale.TAIWAN);
		PromptStrings.init(null);
		assertEquals("关闭今天的广告", PromptStrings.closeAd);
		assertEquals("提示", PromptStrings.prompt);
	}

	@Test
	public void serverUrls() {
		String url = "http://ads.sdk.example/sdkaccount/wwwsdk/";
		String account = url + "getaccount.php?packName=a&uuid=b&isFirst=1";
		// The account and weights builders return the same URL twice, which request tries in turn;
		// the level builder returns a single URL.
		assertArrayEquals(new String[] {account, account}, ServerUrls.getUrlListFromParameter("a", "b", 1));
		String adPos = url + "getadpos.php?appPackname=a&packname=b&version=3";
		assertArrayEquals(new String[] {adPos, adPos}, ServerUrls.getAdWeightUrlListFromParameter("a", "b", 3));
		assertEquals(url + "getFloorZip.php?packname=a&md5=c", ServerUrls.getLevelUpdateUrlFromParameter("a", "c"));
	}

	@Test
	public void resourceIdsResolveToTheirStrings() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).get();
		for (Field id : ResourceIds.class.getFields()) {
			// Each public field of ResourceIds holds an id whose string is the field's own name.
			assertEquals(id.getName(), activity.getString(id.getInt(null)));
		}
	}
}
