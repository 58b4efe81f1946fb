/*
 * Builds request URLs for the account, ad weight and level update endpoints by appending query
 * parameters to fixed base strings. The account and ad weight methods each return a two-element
 * array, one entry per base field. Values are concatenated exactly as given, without URL encoding,
 * and a null becomes the text "null".
 */
package com.quarovik.ads;

public class ServerUrls {

    private static String mAccountUrl = "http://ads.sdk.example/sdkaccount/wwwsdk/getaccount.php";
    private static String mAccountUrl2 = "http://ads.sdk.example/sdkaccount/wwwsdk/getaccount.php";

    private static String mAdWeightUrl = "http://ads.sdk.example/sdkaccount/wwwsdk/getadpos.php";
    private static String mAdWeightUrl2 = "http://ads.sdk.example/sdkaccount/wwwsdk/getadpos.php";

    private static String mLevelUpdateUrl = "http://ads.sdk.example/sdkaccount/wwwsdk/getFloorZip.php";

    public static String[] getUrlListFromParameter (String packName, String uuid, int isFirst) {

        // Index 0 uses mAccountUrl and index 1 uses mAccountUrl2; both fields currently hold the same string.
        String url[] = new String[2];
        // Example: ("com.a", "u1", 1) gives "...getaccount.php?packName=com.a&uuid=u1&isFirst=1"
        // in both entries.
        String parameter = "?packName=" + packName + "&uuid=" + uuid + "&isFirst=" + isFirst;
        url[0] = mAccountUrl + parameter;
        url[1] = mAccountUrl2 + parameter;
        return url;

    }

    public static String[] getAdWeightUrlListFromParameter (String packname, String xmlName, int version) {
        String url[] = new String[2];
        // appPackname takes the packname argument, while packname takes xmlName, e.g. ("com.a",
        // "x", 3) gives "?appPackname=com.a&packname=x&version=3".
        String parameter =  "?appPackname=" + packname + "&packname=" + xmlName + "&version=" + version;
        url[0] = mAdWeightUrl + parameter;
        url[1] = mAdWeightUrl2 + parameter;
        return url;
    }

    public static String getLevelUpdateUrlFromParameter (String packname, String md5) {

        // Returns a single URL, unlike the two methods above; md5 is appended as given, e.g.
        // "...getFloorZip.php?packname=com.a&md5=abc".
        return mLevelUpdateUrl + "?packname=" + packname + "&md5=" + md5;

    }

}
