/*
 * Clears AdManager.isFreeVip, then calls AdSdk.isADViewShow with true.
 */
package com.quarovik.ads;

class FreeVipEndTask implements Runnable {
    @Override
    public void run() {
        LogUtils.log_v("tao", "freeVipEnd");
        AdManager.isFreeVip = false;
        AdSdk.isADViewShow(true);
    }
}
