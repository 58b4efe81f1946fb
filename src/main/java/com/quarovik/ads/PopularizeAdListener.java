package com.quarovik.ads;

class PopularizeAdListener extends PopularizeListener {

	@Override
	public void popularizeClose() {
		// 广告关闭
		LogUtils.log_v("redsdk", "popularizeClic");

		// 弹窗关闭以后,
		AdManager.adPromptCount();

		// 判断弹窗次数
		// The count is raised before this check, so this close already counts. A registered
		// listener replaces the system dialog.
		if (AdManager.isShowAdPrompt()) {
			if (AdSdk.mAdPromptListener != null) {
				AdSdk.mAdPromptListener.showAdPrompt();
			} else {
				// 系统弹窗提示
				AdManager.showSystemAdPrompt();
			}
		}

	}

	@Override
	public void popularizeShow(String pos) {
		// 记录广告间隔时间
		AdManager.updateShowAdForIntervalSec();

		// 记录当前天数广告数量
		AdManager.updateCurDayAdCount(pos);

	}

}
