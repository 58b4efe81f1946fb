/*
 * Stand-in for the ad services (interstitial, popularize and banner ads), which are not rebuilt
 * here. A shown ad calls the show callback with its position and shows a plain dialog naming its
 * source; the dialog's close button calls the close callback. The banner only keeps whether it
 * shows.
 */
package adservices;

import android.app.Activity;
import android.app.AlertDialog;

import com.quarovik.ads.InterstitialCallback;
import com.quarovik.ads.PopularizeListener;

public final class AdServices {

	private static volatile InterstitialCallback interstitialCallback;
	private static volatile PopularizeListener popularizeListener;
	private static volatile boolean bannerShown;

	private AdServices() {
	}

	public static void setInterstitialCallback(InterstitialCallback callback) {
		interstitialCallback = callback;
	}

	public static void setPopularizeListener(PopularizeListener listener) {
		popularizeListener = listener;
	}

	public static void showInterstitial(Activity activity, String source, String pos) {
		InterstitialCallback callback = interstitialCallback;
		show(activity, source, () -> callback.interstitialAdShow(pos), callback::interstitialAdClose);
	}

	public static void showPopularize(Activity activity, String pos) {
		PopularizeListener listener = popularizeListener;
		show(activity, "zt", () -> listener.popularizeShow(pos), listener::popularizeClose);
	}

	private static void show(Activity activity, String source, Runnable onShow, Runnable onClose) {
		activity.runOnUiThread(() -> {
			new AlertDialog.Builder(activity)
					.setTitle("Ad: " + source)
					.setCancelable(false)
					.setPositiveButton("Close", (dialog, which) -> onClose.run())
					.show();
			onShow.run();
		});
	}

	public static void showBanner(boolean show) {
		bannerShown = show;
	}

	public static boolean isBannerShown() {
		return bannerShown;
	}
}
