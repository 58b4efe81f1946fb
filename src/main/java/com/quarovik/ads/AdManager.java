/*
 * Keeps every ad rule in one SharedPreferences file: the time of the last ad, a daily count per
 * position stored with its date, the day ads were closed, and a prompt counter. canShowAd reads
 * these values and the update methods write them. The server calls fetch the account, the
 * ad-weights text and the level zip. The weights text is stored under AdData and parsed into
 * mAdWeights by setAdData. These calls do blocking network I/O, and everything here needs
 * AdSdk.init to have set AdSdk.mActivity first.
 */
package com.quarovik.ads;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

/**
 * The ads' stored state (SharedPreferences of AdSdk.mActivity), their rules and the server calls.
 */
class AdManager {

	/** Seconds that must pass after an ad before the next one. */
	static final int AD_INTERVAL_SEC = 30;
	/** Ads a day at one position. */
	static final int MAX_DAY_AD_COUNT = 10;

	/**
	 * Set by AdSdk.init when no uuid is stored; sendServerUpdateAdId sends it as isFirst 1 or 0.
	 */
	static boolean mIsFirstLaunch;
	static String mUuid;
	/**
	 * Volatile so that every thread reading it sees a change that startFreeVip makes.
	 */
	static volatile boolean isFreeVip;
	/** The weight of each ad source, from the stored ad data. */
	static volatile Map<AdPositionA, Integer> mAdWeights = new EnumMap<>(AdPositionA.class);

	private static final Random RANDOM = new Random();

	/**
	 * The file is looked up through AdSdk.mActivity on every call, so nothing here works before
	 * AdSdk.init sets that field.
	 */
	private static SharedPreferences preferences() {
		return AdSdk.mActivity.getSharedPreferences("quarovik_ads", Context.MODE_PRIVATE);
	}

	static void putStringForKey(String key, String value) {
		preferences().edit().putString(key, value).apply();
	}

	/**
	 * A missing key gives an empty string; AdSdk.init relies on this to detect a first launch.
	 */
	static String getStringForKey(String key) {
		return preferences().getString(key, "");
	}

	static void updateNativeTime(String key) {
		preferences().edit().putLong(key, System.currentTimeMillis()).apply();
	}

	static void updateShowAdForIntervalSec() {
		updateNativeTime("ShowAdForIntervalSec");
	}

	/**
	 * A new formatter is made on each call because SimpleDateFormat is not thread-safe. It uses
	 * the default time zone, so days roll over at local midnight.
	 */
	private static String day(long time) {
		return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date(time));
	}

	/**
	 * The count is stored together with the day it belongs to and reads as 0 on any other day, so
	 * counts restart daily without being cleared. For example, 4 stored for yesterday gives 0
	 * today.
	 */
	private static int curDayAdCount(String pos) {
		String today = day(System.currentTimeMillis());
		return today.equals(preferences().getString("AdCountDay" + pos, ""))
				? preferences().getInt("AdCount" + pos, 0) : 0;
	}

	/**
	 * Writes today's date with the count plus one, so the first ad of a new day stores 1. The keys
	 * include pos, so each position is counted on its own.
	 */
	static void updateCurDayAdCount(String pos) {
		preferences().edit().putString("AdCountDay" + pos, day(System.currentTimeMillis()))
				.putInt("AdCount" + pos, curDayAdCount(pos) + 1).apply();
	}

	/**
	 * No ads while free VIP, on a day whose ads were closed, within the interval after the last
	 * ad, or once the day's count for pos is reached.
	 */
	static boolean canShowAd(String pos) {
		// An unset time reads as 0, so the interval check passes and the close day never matches
		// today. For example, an ad 29,999 ms ago fails the interval, while 30,000 ms passes.
		long now = System.currentTimeMillis();
		return !isFreeVip
				&& !day(now).equals(day(preferences().getLong("CloseCurrentDayAd", 0)))
				&& now - preferences().getLong("ShowAdForIntervalSec", 0) >= AD_INTERVAL_SEC * 1000L
				&& curDayAdCount(pos) < MAX_DAY_AD_COUNT;
	}

	/** An ad source picked by the weights, or null when there are none. */
	static AdPositionA pickAdSource() {
		// Read once into a local so that the sum and the pick use the same map, even if setAdData
		// swaps the field in between.
		Map<AdPositionA, Integer> weights = mAdWeights;
		int total = 0;
		for (int weight : weights.values()) {
			total += weight;
		}
		if (total <= 0) {
			return null;
		}
		// For example, with weights 30 and 70 the total is 100 and pick falls in 0..99.
		// Subtracting 30 makes picks 0..29 negative, which chooses the first entry; picks 30..99
		// choose the second, so the odds follow the weights. EnumMap iterates in the enum's
		// declared order.
		int pick = RANDOM.nextInt(total);
		for (Map.Entry<AdPositionA, Integer> entry : weights.entrySet()) {
			pick -= entry.getValue();
			if (pick < 0) {
				return entry.getKey();
			}
		}
		return null;
	}

	/**
	 * Called on each counted close. AdsTest shows the count going on from 3 to 6 after a prompt
	 * has shown.
	 */
	static void adPromptCount() {
		preferences().edit().putInt("AdPromptCount", preferences().getInt("AdPromptCount", 0) + 1)
				.apply();
	}

	/** True on every third counted close. */
	static boolean isShowAdPrompt() {
		// The count > 0 test stops the unset value 0 from counting as a multiple of 3.
		int count = preferences().getInt("AdPromptCount", 0);
		return count > 0 && count % 3 == 0;
	}

	static void showSystemAdPrompt() {
		// Posted to the UI thread, since callers may be on any thread and the dialog belongs on
		// the UI thread.
		AdSdk.mActivity.runOnUiThread(new AdPromptDialogTask());
	}

	/** The stored ad data: one name=value a line. */
	private static Map<String, String> adData() {
		Map<String, String> data = new HashMap<>();
		// Empty stored text gives one empty line and therefore an empty map. The split limit of 2
		// keeps any further '=' in the value. Lines without '=' are skipped, and a repeated name
		// keeps its last value.
		for (String line : getStringForKey("AdData").split("\n")) {
			String[] pair = line.split("=", 2);
			if (pair.length == 2) {
				data.put(pair[0].trim(), pair[1].trim());
			}
		}
		return data;
	}

	/**
	 * Names that match no AdPositionA constant are skipped, and a value that is not an integer
	 * throws NumberFormatException. The map is built separately and assigned in one step, so
	 * readers see either the old weights or the new ones, never a mix. With no matching names the
	 * weights are empty and pickAdSource returns null.
	 */
	static void setAdData() {
		Map<String, String> data = adData();
		Map<AdPositionA, Integer> weights = new EnumMap<>(AdPositionA.class);
		for (AdPositionA source : AdPositionA.values()) {
			if (data.containsKey(source.name())) {
				weights.put(source, Integer.parseInt(data.get(source.name())));
			}
		}
		mAdWeights = weights;
	}

	static void sendServerUpdateAdId() {
		String packName = AdSdk.mActivity.getPackageName();
		// Only the request matters; the answer is ignored.
		request(ServerUrls.getUrlListFromParameter(packName, mUuid, mIsFirstLaunch ? 1 : 0));
	}

	static void sendServerUpdateOther() {
		String packName = AdSdk.mActivity.getPackageName();
		// Sends the stored version, or 0 when none is stored, so the server can answer only with
		// newer data, as GameServer does in StartTest. An empty or failed answer keeps the stored
		// text. Only AdData is written here; mAdWeights changes only when setAdData runs.
		String version = adData().getOrDefault("version", "0");
		byte[] answer = request(ServerUrls.getAdWeightUrlListFromParameter(packName, packName,
				Integer.parseInt(version)));
		if (answer != null && answer.length > 0) {
			putStringForKey("AdData", new String(answer, StandardCharsets.UTF_8));
		}
	}

	static void sendServerUpdateLevelData() {
		File zip = new File(AdSdk.mActivity.getFilesDir(), "floor.zip");
		try {
			String md5 = "";
			if (zip.exists()) {
				// The %032x format pads to 32 hex digits because BigInteger drops leading zeros.
				// With no file the md5 stays empty and can never match, so GameServer sends the
				// zip.
				byte[] digest = MessageDigest.getInstance("MD5").digest(Files.readAllBytes(zip.toPath()));
				md5 = String.format("%032x", new BigInteger(1, digest));
			}
			String packName = AdSdk.mActivity.getPackageName();
			byte[] answer = request(ServerUrls.getLevelUpdateUrlFromParameter(packName, md5));
			// The answer replaces the whole file. An empty answer means the zip is current, and
			// the file is left as it is.
			if (answer != null && answer.length > 0) {
				try (FileOutputStream out = new FileOutputStream(zip)) {
					out.write(answer);
				}
			}
		} catch (IOException | NoSuchAlgorithmException e) {
			// Failures are logged and swallowed, so a launch goes on without level data.
			LogUtils.log_v("redsdk", "level data: " + e);
		}
	}

	/** The body of the first URL that answers, or null when none does. */
	private static byte[] request(String... urls) {
		// URLs are tried in order, and the first one that opens and reads wins even if its body is
		// empty. Later URLs are tried only after an IOException. The account and weights lists
		// hold the same URL twice, which gives one retry.
		for (String url : urls) {
			try (InputStream in = new URL(url).openStream()) {
				ByteArrayOutputStream body = new ByteArrayOutputStream();
				byte[] buffer = new byte[8192];
				// read returns -1 at the end and never returns 0 with a non-empty buffer, so the
				// loop stops only at the end of the body.
				for (int n; (n = in.read(buffer)) > 0; ) {
					body.write(buffer, 0, n);
				}
				return body.toByteArray();
			} catch (IOException e) {
				LogUtils.log_v("redsdk", "request failed: " + url + " " + e);
			}
		}
		return null;
	}
}
