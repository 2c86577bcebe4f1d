/*
 * Exercises the reservation flow that starts on the home screen. getIsUser checks the user's keys;
 * on a match the home screen starts ReservationActivity, whose list then loads its shop rows in
 * the background. Because answers arrive off the main thread, each step waits with await, which
 * alternates real sleeps with advancing the main looper. Screens started by one activity are built
 * from the captured intent with open, which also checks the target class.
 */
package com.brarofen.januspro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.januspro.Activitys.MapVIewActivity;
import com.brarofen.januspro.Activitys.MyReservationActivity;
import com.brarofen.januspro.Activitys.ReservationActivity;
import com.brarofen.januspro.Activitys.ReservationDetailActivity;
import com.brarofen.januspro.Activitys.SelectActivity;
import com.brarofen.januspro.Activitys.TimePickerActivity;
import com.brarofen.januspro.Base.BaseActivity;
import com.brarofen.januspro.Gsons.Gson_UserInfo;
import com.brarofen.januspro.Util.PreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Jobs 9 and 10: from BaseActivity.getIsUser on the home screen to the shop list and its screens. */
@RunWith(RobolectricTestRunner.class)
public class ReservationTest {
    private SelectActivity home;

    @Before
    public void startHome() {
        StandIn.start();
        home = Robolectric.buildActivity(SelectActivity.class).setup().get();
        // Written by the larger program: the keys of request_userInfo.php and the country.
        PreferenceUtil pref = new PreferenceUtil(home);
        pref.putUserKey("U1001");
        pref.putSecureKey("sk4f9a2c");
        pref.putISOCountry("KR");
    }

    /**
     * Polls up to 100 times. Each pass sleeps 50 ms of real time and runs 50 ms of main looper
     * work so that background answers can post their results. The assertion fails if done never
     * became true.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        boolean ok = false;
        for (int i = 0; i < 100 && !(ok = done.getAsBoolean()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(ok);
    }

    /** Opens the screen the activity started, checking its class. */
    private static <T extends Activity> T open(Intent started, Class<T> cls) {
        assertEquals(cls.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(cls, started).setup().get();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private ReservationActivity openShops() throws Exception {
        // These keys match the ones stored in startHome, so the check is expected to pass.
        home.getIsUser(home, "U1001", "sk4f9a2c");
        // The lambda cannot assign a local variable, but it can fill this one-element array.
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(home).getNextStartedActivity()) != null);
        ReservationActivity shops = open(next[0], ReservationActivity.class);
        // The list has five rows: position 0 holds the card buttons and positions 2 to 4 hold the
        // shops checked below.
        await(() -> shops.rcv_reservation.getChildCount() == 5);
        return shops;
    }

    @Test
    public void knownUserSeesShopsAfterLastShopAndRowOpensDetail() throws Exception {
        ReservationActivity shops = openShops();
        // The user's keys travel to the shop list as a serialised Gson_UserInfo extra.
        Gson_UserInfo user = (Gson_UserInfo) shops.getIntent().getSerializableExtra(BaseActivity.KEY_USERINFO);
        assertEquals("U1001", user.userKey);
        assertEquals("sk4f9a2c", user.secureKey);
        RecyclerView list = shops.rcv_reservation;
        View first = list.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("Hongdae Beauty Lab", text(first, R.id.tv_shop_name));
        assertEquals("02-555-0102", text(first, R.id.tv_shop_phone));
        assertEquals("Seoul Mapo-gu", text(first, R.id.tv_shop_addressHead));
        assertEquals("Daegu Clear Skin", text(list.findViewHolderForAdapterPosition(4).itemView, R.id.tv_shop_name));
        // Glide fetches IMG_PATH + "shop_102.png" from the stand-in; a failed load leaves no drawable.
        await(() -> ((ImageView) first.findViewById(R.id.img_shop_thumnail)).getDrawable() != null);

        // Row 3 is the shop with code 103, and its detail screen must receive that shop's info.
        ResultPagesTest.tap(list.findViewHolderForAdapterPosition(3).itemView);
        ReservationDetailActivity detail = open(shadowOf(shops).getNextStartedActivity(), ReservationDetailActivity.class);
        assertEquals("103", detail.info.ShopCode);
        assertEquals("Haeundae Skin Care", detail.info.Subject);
        // The tap started only that one screen.
        assertNull(shadowOf(shops).getNextStartedActivity());
        assertShows(detail, R.string.label_shop_detail);
    }

    @Test
    public void unknownUserGetsToastAndNoReservation() throws Exception {
        // A secure key that does not match makes getIsUser show its mismatch toast instead of
        // opening the shop list.
        home.getIsUser(home, "U1001", "wrong");
        await(() -> "유저 정보가 맞지 않습니다.".equals(ShadowToast.getTextOfLatestToast()));
        // No screen may start after a failed check.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void cardButtonsHomeAndMyOpenTheirScreens() throws Exception {
        ReservationActivity shops = openShops();
        View menu = shops.rcv_reservation.findViewHolderForAdapterPosition(0).itemView;
        // Each card button must start its screen for a result under its own request code, in the
        // same order as codes.
        int[] cards = {R.id.btn_card_map, R.id.btn_card_timeStart, R.id.btn_card_timeEnd};
        int[] codes = {ReservationActivity.REQUEST_CODE_MAP, ReservationActivity.REQUEST_CODE_TIME_START,
                ReservationActivity.REQUEST_CODE_TIME_END};
        for (int i = 0; i < 3; i++) {
            menu.findViewById(cards[i]).performClick();
            ShadowActivity.IntentForResult started = shadowOf(shops).getNextStartedActivityForResult();
            assertEquals(codes[i], started.requestCode);
            if (i == 0) assertShows(open(started.intent, MapVIewActivity.class), R.string.label_map);
            else assertTrue(content(open(started.intent, TimePickerActivity.class)).getChildAt(0) instanceof TimePicker);
        }

        // The my-reservations button starts its screen directly, not for a result.
        shops.btn_my.performClick();
        assertShows(open(shadowOf(shops).getNextStartedActivity(), MyReservationActivity.class), R.string.label_my_reservations);
        shops.btn_home.performClick();
        assertTrue(shops.isFinishing());
    }

    @Test
    public void failedShopAnswerShowsToast() throws Exception {
        ReservationActivity shops = openShops();
        // The stand-in answers every shop request; WebConnectUtil reports an error status this way.
        shops.finish(BaseActivity.BASE_ADDRESS + BaseActivity.ANDROID_FOLDER + BaseActivity.REQUEST_RESERVATION_SHOPINFOS, 500, null);
        // A 500 status for the shop-info address must show the failure toast.
        assertEquals("예약 정보를 받아오지 못하였습니다.", ShadowToast.getTextOfLatestToast());
    }

    /** The layout's root inside the window's content. */
    private static ViewGroup content(Activity a) {
        // android.R.id.content wraps the inflated layout, so its first child is the layout root.
        return (ViewGroup) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
    }

    private static void assertShows(Activity a, int stringId) {
        // Each of these screens has its title TextView as the first child of the root.
        assertEquals(a.getString(stringId), ((TextView) content(a).getChildAt(0)).getText().toString());
    }
}
