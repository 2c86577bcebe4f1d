/*
 * Chooses and applies the app's locale and font. updateBaseContextLocale uses the language stored
 * in PreferenceUtil when there is one and otherwise the device's first locale, then returns a
 * context whose resources use it: a new configuration context on Android N and later, or the same
 * context with its resources updated on older versions. The supportLocale table drives both
 * isSupportLanguage and the list of display names, and getSystemFont maps the device language to a
 * bundled font.
 */
package com.brarofen.januspro.Util;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Build;

import androidx.core.content.res.ResourcesCompat;

import com.brarofen.januspro.R;

import java.util.Locale;

public class LanguageUtil {

    public final static String KO = "ko";
    public final static String ZH = "zh";
    public final static String EN = "en";
    public final static String JA = "ja";
    public final static String RU = "ru";
    public final static String DE = "de";
    public final static String FR = "fr";
    public final static String IT = "it";
    public final static String PT = "pt";
    public final static String VI = "vi";
    public final static String HU = "hu";
    public final static String TH = "th";
    public final static String IN = "in";

    public final static String DEFAULT_LANGUAGE = EN;

    /**
     * Fourteen entries; Spanish has no constant above, and order matters because
     * getSupportDisplayLanguages returns names at the same indexes.
     */
    public Locale[] supportLocale = { Locale.KOREAN
                                        , Locale.CHINESE
                                        , Locale.ENGLISH
                                        , Locale.JAPANESE
                                        , new Locale(RU)
                                        , Locale.GERMAN
                                        , Locale.FRENCH
                                        , Locale.ITALIAN
                                        , new Locale(PT)
                                        , new Locale(VI)
                                        , new Locale(HU)
                                        , new Locale(TH)
                                        , new Locale(IN)
                                        , new Locale("es")
            };

    public Context context;

    public LanguageUtil(Context context){
        this.context = context;
    }

    public Context updateBaseContextLocale(Context context){
        Locale locale       = null;

        PreferenceUtil prefUtil = new PreferenceUtil(context);

        // 만약 세팅된 설정값이 있을 때 바로 적용시켜주고, 없을 때는 세팅
        if (prefUtil.getLanguage() != null){
            // Only the stored language code is used, so no country variant is set.
            locale = new Locale(prefUtil.getLanguage());
        }else{
            // Assigned before getSystemLocale, which reads this.context rather than its argument.
            this.context = context;

            // The phone's language is only applied here; IntroActivity.confirmLocale stores it,
            // or the default in place of an unsupported one.
            locale = getSystemLocale();
        }

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            return updateResourcesLocale(context, locale);
        } else {
            return updateResourcesLocaleLegacy(context, locale);
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private Context updateResourcesLocale(Context context, Locale locale){
        Configuration configuration = context.getResources().getConfiguration();
        // Both the locale field and setLocale are set, so code reading either sees the new value.
        configuration.locale = locale;

        configuration.setLocale(locale);

        // The caller must use the returned context for the locale to take effect.
        return context.createConfigurationContext(configuration);
    }

    @SuppressWarnings("deprecation")
    private Context updateResourcesLocaleLegacy(Context context, Locale locale){
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;

        configuration.setLocale(locale);

        // Before N the resources are updated in place and the same context is returned.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());

        return context;
    }

    @TargetApi(Build.VERSION_CODES.N)
    public Locale getSystemLocale(){
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            // Uses the first entry of the user's locale list.
            return context.getResources().getConfiguration().getLocales().get(0);
        } else {
            return context.getResources().getConfiguration().locale;
        }
    }

    // 국가 코드는 쓰이지 않음, 언어만 비교한다
    public boolean isSupportLanguage(Locale lanCode){
        // Example: new Locale("es", "MX") matches the "es" entry and returns true.
        for (int i=0; i<supportLocale.length; i++){
            if (lanCode.getLanguage().equals(supportLocale[i].getLanguage())){
                return true;
            }
        }

        return false;
    }

    public String getSystemLanguage(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            return this.context.getResources().getConfiguration().getLocales().get(0).getLanguage();
        } else {
            return this.context.getResources().getConfiguration().locale.getLanguage();
        }
    }

    public void setSystemLanguage(Locale locale){
        Configuration config = this.context.getResources().getConfiguration();
        config.locale = locale;

        // The configuration taken from this.context is applied to the application context's
        // resources, and nothing new is returned.
        this.context.getApplicationContext().getResources().updateConfiguration(config, this.context.getResources().getDisplayMetrics());
    }

    public String getDefaultLanguage(){
        return DEFAULT_LANGUAGE;
    }

    public Locale[] getSupportLocale() {
        return supportLocale;
    }

    public String[] getSupportDisplayLanguages(){
        String [] languages = new String[supportLocale.length];

        for (int i=0; i<supportLocale.length; i++){
            // Each name is in its own language, e.g. Locale.GERMAN gives "Deutsch".
            languages[i] = supportLocale[i].getDisplayLanguage(supportLocale[i]);
        }

        return languages;
    }

    public Typeface getSystemFont(){
        Typeface res;

        // Korean and English share one font, Japanese and Chinese each get their own, and Russian,
        // the "in" code and every other language, es included, fall to the same default font.
        switch (getSystemLanguage()){
            case KO:
                res =  ResourcesCompat.getFont(context, R.font.nanum_barun_gothic);
                break;
            case EN:
                res =  ResourcesCompat.getFont(context, R.font.nanum_barun_gothic);
                break;
            case JA:
                res =  ResourcesCompat.getFont(context, R.font.meiryo);
                break;
            case ZH:
                res =  ResourcesCompat.getFont(context, R.font.simsunb);
                break;
            case RU:
                res =  ResourcesCompat.getFont(context, R.font.segoeui);
                break;
            case IN:
                res =  ResourcesCompat.getFont(context, R.font.segoeui);
                break;
            default:
                res =  ResourcesCompat.getFont(context, R.font.segoeui);
        }

        return res;
    }
}
