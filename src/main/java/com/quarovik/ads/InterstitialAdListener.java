/*
 * Handles interstitial callbacks. On show, it records the interval time and the position's count
 * for the day. On close, it raises the prompt count and may then show the ad prompt.
 */
package com.quarovik.ads;

/**
 * 插屏广告监听对象
 */
class InterstitialAdListener extends InterstitialCallback {

	@Override
	public void interstitialAdClose() {
		// 广告关闭
		LogUtils.log_v("redsdk", "interstitialAdClick");

		// 弹窗关闭以后
		AdManager.adPromptCount();

		// 判断弹窗次数
		if (AdManager.isShowAdPrompt()) {
			// mAdPromptListener is read again at every close, so setting or clearing it later
			// takes effect from the next close.
			if (AdSdk.mAdPromptListener != null) {
				AdSdk.mAdPromptListener.showAdPrompt();
			} else {
				// 系统弹窗提示
				AdManager.showSystemAdPrompt();
			}

		}

	}

	@Override
	public void interstitialAdShow(String pos) {

		// 记录广告间隔时间
		AdManager.updateShowAdForIntervalSec();

		// 记录当前天数广告数量
		AdManager.updateCurDayAdCount(pos);

	}

}
