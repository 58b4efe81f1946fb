/*
 * Holds the four ad prompt texts as public mutable statics with English defaults. init overwrites
 * them with a translation chosen by the default locale's language code. AdPromptDialogTask reads
 * these fields when it builds the dialog, so init must run before the dialog is shown for a
 * translation to appear. Languages not listed, and "en", keep whatever texts are already set.
 */
package com.quarovik.ads;

import android.app.Activity;

import java.util.Locale;

public class PromptStrings {

    /**
     * Not final: init writes over these in place, and any other code may reassign them.
     */
    public static String helpUs = "Help Us";
    public static String closeAd = "Close Today's ads";
    /**
     * Only the zh branch replaces this title; every other language keeps "Prompt".
     */
    public static String prompt = "Prompt";
    /**
     * Stays in English unless a matching language branch below runs.
     */
    public static String promptContent = "We are so sorry for the advertisement.If you don't want "
            + "help us, you can choose close it for today.T_T";

    /**
     * Compares the language code with equals, so the match is exact and case-sensitive. The region
     * is ignored, so zh_CN and zh_TW both get the Chinese texts. Each call only overwrites: after
     * a zh call, a later en call leaves the Chinese texts in place.
     */
    public static void init (Activity activity) {

        // Read once so that every branch below tests the same value; getLanguage also logs it.
        final String lang = getLanguage();
        // This empty branch leaves the current texts as they are: the defaults, unless an earlier
        // call set others.
        if (lang.equals("en")) {  // 英语

        } else if (lang.equals("zh")) {  // 简体中文
            // This is the only branch that logs, and the only one that also sets the title.
            LogUtils.log_v("tao", "中文");
            helpUs = "帮助我们";
            closeAd = "关闭今天的广告";
            prompt = "提示";
            promptContent = "对于广告我们感到很抱歉，如果你不想帮助我们，可以关闭今天的广告。";

        } else if (lang.equals("fr")) {  // 法国

            // This branch and each one after it set helpUs, closeAd and promptContent, but not
            // prompt.
            helpUs = "Aidez-nous";
            closeAd = "Fermez les annonces d'aujourd'hui";
            promptContent = "Nous sommes désolés pour la publicité. Si vous ne voulez pas nous "
                    + "aider, vous pouvez choisir de fermer tout pour aujourd'hui.";

        } else if (lang.equals("it")) {  // 意大利

            helpUs = "Aiutaci";
            closeAd = "Chiudere gli annunci di oggi";
            promptContent = "Siamo così dispiaciuti per la pubblicità. Se non volete aiutarci, è "
                    + "possibile scegliere chiuderlo per oggi.";

        } else if (lang.equals("de")) {  // 德国

            helpUs = "helfen Sie uns";
            closeAd = "Schließen heutige Anzeigen";
            promptContent = "Wir sind so leid für die Werbung. Wenn Sie nicht möchten, uns helfen, "
                    + "können Sie wählen, schließen Sie es für heute.";

        } else if (lang.equals("es")) {  // 西班牙

            helpUs = "Ayudarnos";
            closeAd = "Cierre anuncios de hoy";
            promptContent = "Estamos tan mal por el anuncio. Si usted no quiere ayudarnos, "
                    + "puede elegir cerrar todo por hoy.";

        } else if (lang.equals("ru")) {  // 俄文

            // Each branch writes complete literal strings, so no text from a language set earlier
            // is kept in these three fields.
            helpUs = "Помощь с нами";
            closeAd = "Закрыть Сегодняшние объявления";
            promptContent = "Нам очень жаль для рекламы. Если вы не хотите "
                    + "помочь нам, вы можете выбрать его закрыть на сегодняшний день.";

        } else if (lang.equals("ko")) {  // 韩文

            helpUs = "우리를 도와";
            closeAd = "오늘의 광고를 닫습니다";
            promptContent = "우리는 광고에 대한 너무 죄송합니다. 당신이 우리를 도와하지 않으려면, "
                    + "당신은 오늘을 닫을 수 있습니다.";

        } else if (lang.equals("ja")) {  // 日语

            helpUs = "私たちを助ける";
            closeAd = "今日の広告を閉じる";
            promptContent = "私たちは広告のためにとても残念です。あなたが私たちを助けたくない場合は、"
                    + "今日のためにそれを閉じて選択することができます。";

        } else if (lang.equals("pt")) {  // 葡萄牙

            helpUs = "Ajude-nos";
            closeAd = "Fechar os anúncios de hoje";
            promptContent = "Lamentamos muito pela publicidade. Se você não quiser nos ajudar, "
                    + "pode escolher fechá-la por hoje.";

        } else if (lang.equals("th")) {  // 泰文

            helpUs = "ช่วยเรา";
            closeAd = "ปิดโฆษณาวันนี้";
            promptContent = "เราจึงขอโทษสำหรับการโฆษณา หากคุณไม่ต้องการที่ช่วยให้เราสามารถเลือกปิดสำหรับวันนี้";

        } else if (lang.equals("hi")) {  // 印地语

            helpUs = "हमें मदद";
            closeAd = "आज का विज्ञापन बंद करें";
            promptContent = "हम विज्ञापन के लिए माफ कर रहे हैं। आप हमारी मदद नहीं करना चाहते हैं, तो आप आज के लिए इसे बंद कर सकते हैं।";

        } else if (lang.equals("ms")) {  // 马来人

            helpUs = "bantuan Kami";
            closeAd = "Tutup iklan hari ini";
            promptContent = "Kami amat maaf untuk iklan itu. Jika anda tidak mahu membantu kami, "
                    + "anda boleh memilih menutupnya untuk hari ini.";

        } else if (lang.equals("id")) {  // 印尼语

            helpUs = "membantu Kami";
            closeAd = "Tutup Iklan Hari ini";
            promptContent = "Kami sangat menyesal untuk iklan. Jika Anda tidak ingin "
                    + "membantu kami, Anda dapat memilih menutupnya untuk hari ini.";

        } else if (lang.equals("vi")) {  // 越南语

            helpUs = "Hãy giúp chúng tôi";
            closeAd = "Đóng quảng cáo ngày nay";
            promptContent = "Chúng tôi rất xin lỗi vì những lời quảng cáo. Nếu bạn "
                    + "không muốn giúp đỡ chúng tôi, bạn có thể chọn đóng nó cho ngày hôm nay.";

        } else if (lang.equals("tl")) {  // 菲律宾语

            helpUs = "Tulong sa Amin";
            closeAd = "Isara ang mga ad ngayong araw";
            promptContent = "Kami ay kaya paumanhin para sa advertisement. Kung hindi mo nais na "
                    + "tumulong sa amin, maaari mong piliin isara ito para sa araw na ito.";

        }
    }

    /**
     * Public, so other code can read the same code init uses; each call writes it to the log.
     */
    public static String getLanguage() {

        // Locale.getDefault() gives the JVM default locale, and getLanguage returns only its
        // language part, e.g. "fr" for fr_CA.
        String language = Locale.getDefault().getLanguage();
        LogUtils.log_v("tao", "语言:" + language);
        return language;
    }

}
