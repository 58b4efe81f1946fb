/*
 * Each time the app returns to the foreground, logs it and calls AdSdk.showAdReturnIsButtonValid
 * with "6".
 */
package com.quarovik.ads;

class ForegroundListener extends ForegroundCallback {

	@Override
	public void enterForeground() {
		LogUtils.log_v("redsdk", "进入前台");

		// 每次进入前台时的广告开关判断
		AdSdk.showAdReturnIsButtonValid("6");

	}

}
