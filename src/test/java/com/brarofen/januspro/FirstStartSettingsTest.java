/*
 * Drives the launcher, the home screen and the settings screen under Robolectric, then checks what
 * each leaves in PreferenceUtil, the database and the files directory. Dialog steps share helpers:
 * dialog() runs the main looper and takes the latest AlertDialog, answer() types into its field,
 * and press() clicks a button and runs the looper again, because the app posts its answers there.
 * Settings tests start from openSettings. It presets a language, a name and the first-start flag
 * so the home screen opens without its name dialog, then follows the settings button to
 * SettingActivity.
 */
package com.brarofen.januspro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.brarofen.januspro.Activitys.IntroActivity;
import com.brarofen.januspro.Activitys.ResultListActivity;
import com.brarofen.januspro.Activitys.SelectActivity;
import com.brarofen.januspro.Activitys.SettingActivity;
import com.brarofen.januspro.Gsons.Gson_data;
import com.brarofen.januspro.Util.DBUtil;
import com.brarofen.januspro.Util.PreferenceUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The launch language rule, the home screen's first start and every settings item. */
@RunWith(RobolectricTestRunner.class)
public class FirstStartSettingsTest {
    /**
     * Reads and writes through the application context, so it sees what the activities under test
     * stored.
     */
    private final PreferenceUtil prefs = new PreferenceUtil(RuntimeEnvironment.getApplication());
    /**
     * Set by openSettings so a test can later read the home screen the controller holds, including
     * after that screen is recreated.
     */
    private ActivityController<SelectActivity> home;

    @BeforeClass
    public static void standIn() {
        // Runs once for the class, before any activity is built.
        StandIn.start();
    }

    /** Starts the launcher; returns the language its screen applied. */
    private static String launch() {
        // setup runs create, start and resume; the first locale of the splash screen's own
        // configuration is the language it applied.
        return Robolectric.buildActivity(IntroActivity.class).setup().get()
                .getResources().getConfiguration().getLocales().get(0).getLanguage();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Runs what the app posted to the main looper (dialog answers, recreation). */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static AlertDialog dialog() {
        // Idling first lets a dialog that the activity posted to the main looper appear before it
        // is fetched.
        idle();
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Presses a dialog button; its answer is posted to the main looper. */
    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        idle();
    }

    /** Types into the dialog's name field and presses one of its buttons. */
    private static void answer(AlertDialog dialog, String name, int button) {
        ((EditText) shadowOf(dialog).getView()).setText(name);
        press(dialog, button);
    }

    @Test
    @Config(qualifiers = "ja")
    public void supportedSystemLanguageIsStoredAndHomeUsesItsFont() {
        // The system language 'ja' is supported, so it is kept and stored.
        assertEquals("ja", launch());
        assertEquals("ja", prefs.getLanguage());
        SelectActivity select = Robolectric.buildActivity(SelectActivity.class).setup().get();
        // assertSame requires the greeting and the name to hold the very Typeface object that
        // ResourcesCompat returns for the meiryo font.
        assertSame(ResourcesCompat.getFont(select, R.font.meiryo), ((TextView) select.findViewById(R.id.tv_hi)).getTypeface());
        assertSame(ResourcesCompat.getFont(select, R.font.meiryo), ((TextView) select.findViewById(R.id.tv_name)).getTypeface());
    }

    @Test
    @Config(qualifiers = "xx")
    public void unsupportedSystemLanguageIsReplacedByEnglish() {
        // The unsupported system language 'xx' falls back to 'en', both in the stored preference
        // and in the application's resources.
        assertEquals("en", launch());
        assertEquals("en", prefs.getLanguage());
        assertEquals("the app's resources too", "en", RuntimeEnvironment.getApplication().getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test
    @Config(qualifiers = "ja")
    public void storedLanguageIsKeptAndApplied() {
        // A stored language wins over the 'ja' system qualifier.
        prefs.putLanguage("de");
        assertEquals("de", launch());
        assertEquals("de", prefs.getLanguage());
    }

    @Test
    public void firstStartAsksForTheNameOnce() {
        SelectActivity select = Robolectric.buildActivity(SelectActivity.class).setup().get();
        AlertDialog dialog = dialog();
        // A name made only of spaces is refused: the request toast shows and the dialog stays
        // open.
        answer(dialog, "   ", AlertDialog.BUTTON_POSITIVE);
        assertEquals(select.getString(R.string.select_requestName), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        // Spaces around the name are trimmed before it is stored and shown.
        answer(dialog, " Kim ", AlertDialog.BUTTON_POSITIVE);
        assertFalse(dialog.isShowing());
        assertEquals("Kim", prefs.getName());
        assertEquals("Kim", text(select, R.id.tv_name));

        // A second home screen built after the name is stored opens no new dialog, so the latest
        // dialog is still the one answered above.
        Robolectric.buildActivity(SelectActivity.class).setup();
        assertSame("a later start does not ask again", dialog, dialog());
    }

    @Test
    public void firstStartCancelStoresTheGuestName() {
        SelectActivity select = Robolectric.buildActivity(SelectActivity.class).setup().get();
        // Cancelling the first-start dialog stores the localised guest name.
        press(dialog(), AlertDialog.BUTTON_NEGATIVE);
        assertEquals(select.getString(R.string.guest), prefs.getName());
        assertEquals(select.getString(R.string.guest), text(select, R.id.tv_name));
    }

    /** Opens the settings from the home screen's button, after the launch and the first start. */
    private ActivityController<SettingActivity> openSettings() {
        // These presets keep the home screen from asking for a name, so the settings button is
        // reachable at once.
        prefs.putLanguage("en");
        prefs.putName("Kim");
        prefs.putIsFirst(false);
        home = Robolectric.buildActivity(SelectActivity.class).setup();
        home.get().findViewById(R.id.btn_setting).performClick();
        ShadowActivity.IntentForResult started = shadowOf(home.get()).getNextStartedActivityForResult();
        // Settings must be started for a result under REQUEST_SETTINGS so that the home screen can
        // react when it returns.
        assertEquals(SelectActivity.REQUEST_SETTINGS, started.requestCode);
        return Robolectric.buildActivity(SettingActivity.class, started.intent).setup();
    }

    @Test
    public void languageRebuildsSettingsAndHome() {
        ActivityController<SettingActivity> settings = openSettings();
        SettingActivity first = settings.get();
        assertEquals("1.0.0", text(first, R.id.tv_setting_version));
        first.findViewById(R.id.btn_setting_language).performClick();
        AlertDialog list = dialog();
        // Fourteen languages are offered, and position 3 is the one the assertions below expect to
        // store 'ja'.
        assertEquals(14, list.getListView().getAdapter().getCount());
        list.getListView().performItemClick(null, 3, 3);
        // The choice and the recreation it triggers are posted to the main looper.
        idle();

        assertEquals("ja", prefs.getLanguage());
        // The controller now holds a new SettingActivity, which shows that the screen was
        // recreated in the new locale.
        assertNotSame("the settings screen is rebuilt", first, settings.get());
        assertEquals("日本語", text(settings.get(), R.id.btn_setting_language));
        assertEquals("ja", settings.get().getResources().getConfiguration().getLocales().get(0).getLanguage());
        SelectActivity before = home.get();
        // Hands the settings result code back to the home screen. Robolectric finds the request
        // code by matching this intent with the one the home screen started for a result.
        shadowOf(before).receiveResult(new Intent(before, SettingActivity.class), shadowOf(settings.get()).getResultCode(), null);
        idle();
        // The home screen must also be recreated after receiving the result.
        assertNotSame("the home screen is rebuilt", before, home.get());
        assertEquals("ja", home.get().getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test
    public void userNameIsChangedOrKept() {
        SettingActivity settings = openSettings().get();
        settings.findViewById(R.id.btn_setting_userName).performClick();
        AlertDialog dialog = dialog();
        // A single space is refused here just as on first start.
        answer(dialog, " ", AlertDialog.BUTTON_POSITIVE);
        assertEquals(settings.getString(R.string.select_requestName), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        answer(dialog, "Lee", AlertDialog.BUTTON_POSITIVE);
        assertFalse(dialog.isShowing());
        assertEquals("Lee", prefs.getName());
        assertEquals("Lee", text(settings, R.id.btn_setting_userName));

        settings.findViewById(R.id.btn_setting_userName).performClick();
        // Cancel discards the typed name, so the earlier name stays.
        answer(dialog(), "Park", AlertDialog.BUTTON_NEGATIVE);
        assertEquals("Lee", prefs.getName());
        assertEquals("Lee", text(settings, R.id.btn_setting_userName));
    }

    @Test
    public void historyResetEmptiesDbAndFiles() throws Exception {
        SettingActivity settings = openSettings().get();
        Gson_data data = new Gson_data();
        data.En_ServerTime = "D068CF0298D7019AFECD91FFCE";
        new DBUtil(settings).addData(data);
        // The name follows the pattern ResultPagesTest.store uses: a ServerTime followed by a file
        // name. createNewFile returning true shows the file did not exist before.
        assertTrue(new File(settings.getFilesDir(), "1714582800000FM_PL.jpie").createNewFile());

        settings.findViewById(R.id.btn_setting_init).performClick();
        // Confirming the reset must empty both the table and the files directory.
        press(dialog(), AlertDialog.BUTTON_POSITIVE);
        assertEquals(0, new DBUtil(settings).getResultList().size());
        assertEquals(0, settings.getFilesDir().list().length);
        assertEquals(settings.getString(R.string.setting_init_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void contactHomepageResultsAndHome() {
        SettingActivity settings = openSettings().get();
        settings.findViewById(R.id.btn_setting_contact).performClick();
        assertTrue(dialog().isShowing());
        // The contact dialog is recognised by its title.
        assertEquals(settings.getString(R.string.setting_Contact), shadowOf(dialog()).getTitle().toString());

        settings.findViewById(R.id.btn_setting_address).performClick();
        Intent view = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The homepage button opens a VIEW intent for the address in the string resource.
        assertEquals(Uri.parse(settings.getString(R.string.setting_pieAddress)), view.getData());

        settings.findViewById(R.id.btn_home).performClick();
        // The home button only finishes the settings screen.
        assertTrue(settings.isFinishing());
        settings.findViewById(R.id.btn_result).performClick();
        // The result button starts the history list.
        assertEquals(ResultListActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }
}
