/*
 * Finds two versions of the app: the installed versionName from PackageManager, and the version on
 * the app's store page, which it reads from the page's HTML on a background thread.
 * getMarketVersion starts a WebVersionAsync with the package name. Its doInBackground loads the
 * page with Jsoup, selects elements by a CSS class and returns the text of the first one that
 * matches the version pattern. onPostExecute then passes that text, or null, to the MarketCallback
 * on the main thread.
 */
package com.brarofen.januspro.Util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;

import java.io.IOException;
import java.util.regex.Pattern;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * 참고 : VersionUtil에 관련된 작업 (현재 라이브버전, 마켓의 버전，버전검색등)을 모아둔 Class
 */
public class VersionUtil {

    public Context context;

    public void getMarketVersion(MarketCallback callback) {
        // Returns at once and the result arrives later through the callback; a new task is built
        // for each call because an AsyncTask instance can only be executed once.
        WebVersionAsync async = new WebVersionAsync(callback);
        async.execute(context.getPackageName());
    }

    public VersionUtil(Context context) {
        this.context = context;
    }

    /**
     * 참고 : 현재 설치된 시스템의 버전을 획득하는 메소드
     */
    public String getSystemVersion() {
        String version = null;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    public static class WebVersionAsync extends AsyncTask<String, String, String> {
        /**
         * The prefix can be replaced through the januspro.market system property, and the package
         * name is appended straight after it.
         */
        public static final String MARKET = System.getProperty("januspro.market", "https://play.google.com/store/apps/details?id=");
        public static final String PAGE_KEYWORD = ".htlgb";
        /**
         * The dots are unescaped, so this is a digit, any character, a digit, any character, a
         * digit, then anything: 1.2.3 and 1.2.10 match, but 10.1.2 does not.
         */
        public static final String REGEX = "^[0-9]{1}.[0-9]{1}.[0-9]{1}.*$";

        public MarketCallback callback;

        public WebVersionAsync(MarketCallback callback) {
            this.callback = callback;
        }

        @Override
        public String doInBackground(String... strings) {
            String marketInfo = strings[0];

            Document doc = null;
            try {
                doc = Jsoup.connect(MARKET + marketInfo).get();
                Elements keywords = doc.select(PAGE_KEYWORD);
                for (Element keyword : keywords) {
                    String info = keyword.text();
                    // Pattern.matches needs the whole text to fit, and the first matching element
                    // wins, so element order in the page decides the result.
                    if (Pattern.matches(REGEX, info)) {
                        return info;
                    }
                }
            } catch (IOException e) {
                // Network and HTTP errors end with a null result.
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(String s) {
            super.onPostExecute(s);
            // With no callback the result is dropped.
            if (callback != null) {
                callback.finish(s);
            }
        }
    }

    public interface MarketCallback {
        void finish(String info);
    }
}
