/*
 * Runs the startup sequence. It first sets the uuid: on first launch it gets a new one and saves
 * it under "uuid", otherwise it reads the saved one back. Then it sends server updates, sets ad
 * data, initialises ads and finally sends level data.
 */
package com.quarovik.ads;

class FirstLaunchTask implements Runnable {
    @Override
    public void run() {

        // 获取uuid
        if (AdManager.mIsFirstLaunch) {
            AdManager.mUuid = LogUtils.getIdThread(AdSdk.mActivity);
            AdManager.putStringForKey("uuid", AdManager.mUuid);

            // 打点
            AdSdk.statistics_levelStart("", "0");
            // Only the first-launch branch sends these level "0" start and finish events.
            AdSdk.um_startLevel("0");
            AdSdk.um_finishLevel("0");

        } else {
            AdManager.mUuid = AdManager.getStringForKey("uuid");
        }

        // 发送服务器完成数据的发送
        AdManager.sendServerUpdateAdId();
        AdManager.sendServerUpdateOther();

        AdManager.setAdData();

        // 初始化广告
        AdInitializer.initAd();

        // 发送服务器关卡数据
        AdManager.sendServerUpdateLevelData();

    }
}
