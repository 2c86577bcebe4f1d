/*
 * Runs the settings screen, which shows the current language, user name and version, and lets the
 * user change them, wipe stored data, see contact info or open a web address. onCreate must call
 * findId first, because setListeners, setBackground and settingViews all use the view fields it
 * fills. Every button sends its clicks to the single onClick, which picks the action by view id.
 * Choosing a language saves the locale and then calls recreate, so the screen is rebuilt with the
 * new language's resources. The reset action clears the database and deletes the entries of the
 * app's internal files directory.
 */
package com.brarofen.januspro.Activitys;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.brarofen.januspro.Base.BaseActivity;
import com.brarofen.januspro.R;
import com.brarofen.januspro.Util.DBUtil;
import com.brarofen.januspro.Util.VersionUtil;

import java.io.File;
import java.util.Locale;

public class SettingActivity extends BaseActivity implements View.OnClickListener {

    // Views
    public LinearLayout linear_settings_bg;
    public TextView tv_language, tv_userName, tv_init, tv_contact, tv_versionInfo, tv_homepage;
    public ImageView btn_home, btn_result, btn_contact;
    /**
     * These "btn_" fields are TextViews, not ImageViews: they are clickable labels whose text
     * settingViews and the dialogs update.
     */
    public TextView btn_language, btn_userName, btn_init, btn_homepage, tv_version;

    /**
     * Stays null until the user confirms a reset, which is when it is created.
     */
    public DBUtil dbUtil;
    /**
     * Shared by the dialog actions and rebuilt on each click, so no dialog's settings carry over
     * to the next.
     */
    public AlertDialog.Builder builder;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        // setting
        findId();
        // Must run after findId, since it calls setOnClickListener on every button field.
        setListeners();
        setBackground();

        // Runs last so the labels show the stored values once the views are found.
        settingViews();
    }

    private void findId() {
        linear_settings_bg = findViewById(R.id.linear_settings_wrap);

        tv_language = findViewById(R.id.tv_setting_language);
        tv_userName = findViewById(R.id.tv_setting_userName);
        tv_init = findViewById(R.id.tv_setting_init);
        tv_contact = findViewById(R.id.tv_setting_contact);
        tv_versionInfo = findViewById(R.id.tv_setting_versionInfo);
        tv_homepage = findViewById(R.id.tv_setting_homepage);

        btn_home = findViewById(R.id.btn_home);
        btn_result = findViewById(R.id.btn_result);
        btn_language = findViewById(R.id.btn_setting_language);
        btn_userName = findViewById(R.id.btn_setting_userName);
        btn_init = findViewById(R.id.btn_setting_init);
        btn_contact = findViewById(R.id.btn_setting_contact);
        tv_version = findViewById(R.id.tv_setting_version);
        btn_homepage = findViewById(R.id.btn_setting_address);
    }

    private void setListeners() {
        btn_home.setOnClickListener(this);
        btn_result.setOnClickListener(this);
        btn_language.setOnClickListener(this);
        btn_userName.setOnClickListener(this);
        btn_init.setOnClickListener(this);
        btn_contact.setOnClickListener(this);
        btn_homepage.setOnClickListener(this);
    }

    private void settingViews() {
        VersionUtil versionUtil = new VersionUtil(this);
        // Passing the locale to getDisplayLanguage names the language in itself, so a stored code
        // "de" shows "Deutsch" on any system language.
        Locale locale = new Locale(getPreferenceUtil().getLanguage());

        btn_language.setText(locale.getDisplayLanguage(locale));
        btn_userName.setText(getPreferenceUtil().getName());
        tv_version.setText(versionUtil.getSystemVersion());
    }

    private void setBackground() {
        linear_settings_bg.setBackgroundResource(R.drawable.bg_default);
    }

    @Override // OnClickListener
    public void onClick(View v) {

        // Ids not listed in this switch fall through and do nothing.
        switch (v.getId()) {
            case R.id.btn_home:
                finish();
                break;
            case R.id.btn_result:
                // Calling finish after starting the results screen removes settings from the back
                // stack.
                goActivity(this, ResultListActivity.class);
                finish();
                break;
            case R.id.btn_setting_language:

                builder = new AlertDialog.Builder(this);
                builder.setTitle(getString(R.string.setting_LanguageSetting))
                        .setItems(getLanguageUtil().getSupportDisplayLanguages(), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // set
                                Locale locale = getLanguageUtil().getSupportLocale()[i];
                                // The locale is applied and then saved as a language code, which
                                // settingViews reads back through getPreferenceUtil.
                                getLanguageUtil().setSystemLanguage(locale);
                                getPreferenceUtil().putLanguage(locale.getLanguage());
                                btn_language.setText(getLanguageUtil().getSupportDisplayLanguages()[i]);

                                // recreate strings and dimen
                                invalidateStringsAndDimen();
                                setResult(RESULT_CANCELED);
                            }
                        });
                builder.create().show();
                break;

            case R.id.btn_setting_userName:

                final EditText editText = new EditText(this);
                editText.setSingleLine();
                editText.setBackground(getDrawable(R.drawable.bg_edittext_under));
                editText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                // Limits typing to the stored maximum name length.
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(getPreferenceUtil().getMaxNameLength())});

                // The positive button gets a null listener here and its real handler is set in
                // onShow, so a rejected empty name can keep the dialog open. setCancelable(false)
                // stops back presses and outside taps from closing it.
                final AlertDialog dialog = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.AppTheme))
                        .setTitle(R.string.setting_UserName)
                        .setView(editText)
                        .setPositiveButton(R.string.common_Confirm, null)
                        .setNegativeButton(R.string.common_Cancel, null)
                        .setCancelable(false)
                        .create();

                dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialogInterface) {
                        // The dialog buttons can only be fetched once the dialog is shown, which
                        // is why this code runs in onShow.
                        AlertDialog dlg = (AlertDialog) dialogInterface;

                        Button ok = dlg.getButton(DialogInterface.BUTTON_POSITIVE);
                        Button cancel = dlg.getButton(DialogInterface.BUTTON_NEGATIVE);

                        ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String newName = editText.getText().toString();
                                newName = getTrimName(newName);
                                // If getTrimName leaves an empty string, a toast asks for a name
                                // and the dialog stays open for another try.
                                if (newName.length() == 0) {
                                    Toast.makeText(getApplicationContext(), R.string.select_requestName, Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                getPreferenceUtil().putName(newName);
                                btn_userName.setText(newName);

                                // set result
                                setResult(RESULT_CANCELED);
                                // With the default dismiss replaced, the dialog closes only
                                // through these explicit calls.
                                dialog.dismiss();
                            }
                        });

                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    }
                });
                dialog.show();
                break;

            case R.id.btn_setting_init:
                builder = new AlertDialog.Builder(this);

                TextView titleView = new TextView(this);
                titleView.setText(R.string.setting_AskDeleteHistory);
                titleView.setPadding(50,50,50,0);
                // A custom TextView title is used so the padding of 50 on the left, top and right
                // can be set.
                builder.setCustomTitle(titleView)
                        .setPositiveButton(R.string.common_Confirm, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dbUtil = new DBUtil(getApplicationContext());
                                dbUtil.removeAllData();
                                File dir = getFilesDir();
                                File[] files = dir.listFiles();
                                // The starting value is true only when the directory is empty.
                                // Otherwise each delete overwrites it and the loop stops at the
                                // first failure: with three files where the second fails, the
                                // result is false and the third file is kept. A subdirectory that
                                // still holds files makes delete return false.
                                boolean result = files.length == 0;
                                for (int index = 0; index < files.length; index++) {
                                    result = files[index].delete();
                                    if (!result) break;
                                }
                                if (result) {
                                    Toast.makeText(getApplicationContext(), getString(R.string.setting_init_success), Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(getApplicationContext(), getString(R.string.setting_init_fail), Toast.LENGTH_SHORT).show();
                                }
                            }
                        })
                        .setNegativeButton(R.string.common_Cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        });
                builder.create().show();
                break;
            case R.id.btn_setting_contact:
                builder = new AlertDialog.Builder(this);
                builder.setTitle(R.string.setting_Contact)
                        .setPositiveButton(R.string.common_Confirm, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        });
                // The contact content comes from a layout inflated as the dialog body, with a
                // single confirm button to close it.
                builder.setView(R.layout.item_dialog_contact);
                builder.create().show();
                break;
            case R.id.btn_setting_address:
                // The address comes from a string resource and is opened with ACTION_VIEW by
                // whichever app handles that URI.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.setting_pieAddress))));
                break;
        }
    }

    public void invalidateStringsAndDimen() {
        // recreate destroys this activity and builds it again, which reloads resources for the
        // current locale.
        recreate();
    }
}
