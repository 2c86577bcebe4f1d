/*
 * Splash screen that settles the app language and then, after NEXT_PAGE_TIME milliseconds (two
 * seconds), opens SelectActivity and finishes itself. confirmLocale runs before the timer is
 * scheduled. onDestroy cancels the timer, so onCreate must have created it before the screen is
 * destroyed.
 */
package com.brarofen.januspro.Activitys;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.brarofen.januspro.Base.BaseActivity;
import com.brarofen.januspro.R;
import com.brarofen.januspro.Util.LanguageUtil;
import com.brarofen.januspro.Util.PreferenceUtil;

import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class IntroActivity extends BaseActivity {
    public static final long NEXT_PAGE_TIME = 2000L;

    public Timer timer;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_intro);

        confirmLocale();

        goSelectActivity(this);
    }

    /**
     * On first run no language is stored. If LanguageUtil supports the system locale, the system
     * language is saved and the locale is left unchanged; otherwise the default language is saved
     * and applied. Once a language is stored, later runs only apply it.
     */
    private void confirmLocale() {
        PreferenceUtil prefUtil = new PreferenceUtil(this);
        LanguageUtil langUtil = new LanguageUtil(this);
        String prefLang = prefUtil.getLanguage();
        if (prefLang == null) {
            if (langUtil.isSupportLanguage(langUtil.getSystemLocale())) {
                prefUtil.putLanguage(langUtil.getSystemLanguage());
            } else {
                prefUtil.putLanguage(langUtil.getDefaultLanguage());
                langUtil.setSystemLanguage(new Locale(prefUtil.getLanguage()));
            }
        }else
            langUtil.setSystemLanguage(new Locale(prefUtil.getLanguage()));
    }

    private void goSelectActivity(Context context) {
        // The task runs on the Timer's own thread. The timer is cancelled when this screen is
        // destroyed, so a recreated splash opens the next screen once.
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                goActivity(context, SelectActivity.class);
                finish();
            }
        };
        timer = new Timer();
        timer.schedule(task, NEXT_PAGE_TIME);
    }

    @Override
    public void onDestroy() {
        timer.cancel();
        super.onDestroy();
    }

    /**
     * Back presses are swallowed because super is not called, so the splash cannot be left before
     * the timer fires.
     */
    @Override
    public void onBackPressed() {

    }
}
