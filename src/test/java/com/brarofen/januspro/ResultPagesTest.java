/*
 * Drives the result screens of one stored analysis. store fetches the key, the data and every
 * image file the way SelectActivity does, and saves them to the database and the files directory.
 * open starts TotalResultActivity with the stored key, and checkPage verifies each of the nine
 * pages against the title strip. Pages live in an endless pager whose first page sits at START,
 * and fragments are found by the tag FragmentPagerAdapter gives them. Most steps end by idling the
 * main looper, because page changes, clicks and results are posted there. The tests cover title
 * taps, swipes, inner tabs, advice screens, the shop, and the home result code that closes each
 * screen in turn.
 */
package com.brarofen.januspro;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brarofen.januspro.Activitys.AdviceActivity;
import com.brarofen.januspro.Activitys.ResultListActivity;
import com.brarofen.januspro.Activitys.SelectActivity;
import com.brarofen.januspro.Activitys.ShopActivity;
import com.brarofen.januspro.Activitys.TotalResultActivity;
import com.brarofen.januspro.Base.BaseView;
import com.brarofen.januspro.Fragments.*;
import com.brarofen.januspro.Gsons.Gson_data;
import com.brarofen.januspro.Gsons.Gson_key;
import com.brarofen.januspro.Gsons.Gson_product;
import com.brarofen.januspro.Gsons.Gson_productList;
import com.brarofen.januspro.Util.DBUtil;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Result pages, advice and shop of an analysis stored the way SelectActivity stores a download. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ResultPagesTest {
    /**
     * The expected fragment class of each page in pager order; index p matches titles[p].
     */
    static final Class<?>[] PAGES = {Fragment_Total.class, Fragment_Pore.class, Fragment_Wrinkle.class,
            Fragment_Elasticity.class, Fragment_SpotPL.class, Fragment_SpotUV.class, Fragment_SkinTone.class,
            Fragment_Sebum.class, Fragment_Moisture.class};
    /**
     * The pager opens this far into its range, so page p sits at item START + p.
     */
    static final int START = 9 * TotalResultActivity.START_INFINITE_MULTIPLE;

    /** Fetches the analysis from the stand-in and stores data and files as SelectActivity does. */
    static String store(String token) throws Exception {
        // Called before januspro.baseAddress is read and before any request below.
        StandIn.start();
        Context c = RuntimeEnvironment.getApplication();
        String base = System.getProperty("januspro.baseAddress");
        Gson gson = new Gson();
        // The token yields the key record, and its En_ServerTime then selects the analysis data.
        Gson_key key = gson.fromJson(post(base + "android/request_key.php", "Token=" + token), Gson_key.class);
        Gson_data data = gson.fromJson(post(base + "android/request_datas.php", "En_ServerTime=" + key.En_ServerTime), Gson_data.class);
        // ServerTime, En_Token and Token come from the key answer and the call rather than from
        // the data answer, so they are copied in before storing.
        data.ServerTime = key.ServerTime;
        data.En_Token = key.En_Token;
        data.Token = token;
        // A front face (FACE_NO 1) uses the front file set and any other value uses the left/right
        // set; product images are appended after them.
        List<String> files = new ArrayList<>(Arrays.asList(data.FACE_NO == 1 ? SelectActivity.DOWNLOAD_FRONT_FILES : SelectActivity.DOWNLOAD_LR_FILES));
        // Product holds a JSON array of product lists, parsed here to collect each image name.
        for (Gson_productList list : gson.fromJson(data.Product, Gson_productList[].class))
            for (Gson_product p : list.product) files.add("Product/" + p.imageName);
        for (String f : files) {
            try (InputStream in = new URL(base + "tokens/" + data.En_ServerTime + "/" + f).openStream()) {
                // Saves each file as ServerTime followed by its name without the Product/ folder;
                // with a ServerTime of 7, Product/a.png becomes 7a.png. REPLACE_EXISTING makes a
                // second store of the same analysis overwrite the files instead of failing.
                Files.copy(in, new File(c.getFilesDir(), data.ServerTime + f.replace("Product/", "")).toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        }
        DBUtil db = new DBUtil(c);
        // addData replaces any row with the same En_ServerTime, so repeated stores keep one row.
        db.addData(data);
        db.close();
        // The key returned here becomes the En_ServerTime extra the result screens read.
        return data.En_ServerTime;
    }

    static String post(String address, String body) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(address).openConnection();
        // setDoOutput(true) makes HttpURLConnection send the body, which turns the request into a
        // POST.
        conn.setDoOutput(true);
        try (OutputStream out = conn.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = conn.getInputStream()) {
            // Reads the whole answer as UTF-8 text for Gson.
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Opens the result pages as the history does: with the En_ServerTime extra. */
    static TotalResultActivity open(String token) throws Exception {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), TotalResultActivity.class).putExtra("En_ServerTime", store(token));
        // Idling lets the pager attach its first fragments before the test looks them up.
        return idle(Robolectric.buildActivity(TotalResultActivity.class, i).setup().get());
    }

    static <T> T idle(T t) {
        shadowOf(Looper.getMainLooper()).idle();
        return t;
    }

    static Fragment fragment(TotalResultActivity a, int p) {
        // FragmentPagerAdapter tags each fragment 'android:switcher:<pager id>:<item id>', so page
        // p is found under START + p. The lookup returns null for a page that was never created.
        return a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.resultViewPager + ":" + (START + p));
    }

    static View page(TotalResultActivity a, int p) {
        return fragment(a, p).getView();
    }

    static View centreTitle(TotalResultActivity a) {
        // The title whose view lies under the strip's centre x, at its top edge, is the selected
        // one.
        return a.title_rcview.findChildViewUnder(a.centerX, 0);
    }

    /** A tap on a RecyclerView item, as a finger gives it. */
    static void tap(View item) {
        ViewGroup rv = (ViewGroup) item.getParent();
        // The centre of the item in its parent's coordinates.
        float x = item.getLeft() + item.getWidth() / 2f, y = item.getTop() + item.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // A down and an up 50 ms apart at the same point, sent through the parent so the
        // RecyclerView's own touch handling sees a tap.
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle(rv);
    }

    static void click(View root, int id) {
        root.findViewById(id).performClick();
        idle(root);
    }

    /** Draws every graph view of the tree (onDraw runs) and checks that each painted something. */
    static void drawn(View v) {
        // Only visible BaseView graphs are drawn; a zero width or height makes createBitmap throw,
        // which fails the test.
        if (v instanceof BaseView && v.getVisibility() == View.VISIBLE) {
            Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
            v.draw(new Canvas(b));
            int first = b.getPixel(0, 0);
            boolean painted = false;
            // Compares every third pixel in both directions with the top-left one. Any difference
            // counts as painted, so a single uniform colour fails.
            for (int x = 0; x < b.getWidth() && !painted; x += 3)
                for (int y = 0; y < b.getHeight() && !painted; y += 3) painted = b.getPixel(x, y) != first;
            assertTrue(v.getClass().getSimpleName() + " draws", painted);
        }
        // Recurses so that graphs nested at any depth are checked.
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) drawn(((ViewGroup) v).getChildAt(i));
    }

    /** The page at p is shown in step with the title strip, draws, and toggles its face image. */
    static void checkPage(TotalResultActivity a, int p) {
        String[] titles = a.getResources().getStringArray(R.array.titles);
        // The pager must sit at page p relative to START.
        assertEquals(START + p, a.pager.getCurrentItem());
        TextView title = (TextView) ((ViewGroup) centreTitle(a)).getChildAt(0);
        assertEquals(titles[p], title.getText().toString());
        // The centred title is shown at the large title size.
        assertEquals(a.getResources().getDimension(R.dimen.total_title_large), title.getTextSize(), 0.1);
        assertEquals(PAGES[p], fragment(a, p).getClass());
        View v = page(a, p);
        drawn(v);
        ImageView face = v.findViewById(R.id.zoomView);
        // Pages without a face image stop after the drawing check.
        if (face == null) return;
        assertTrue("decrypted face image", face.getDrawable().getIntrinsicWidth() > 0);
        // The converter button toggles: the first press shows the face image and the second hides
        // it again.
        click(v, R.id.btn_face_converter);
        assertEquals(View.VISIBLE, face.getVisibility());
        click(v, R.id.btn_face_converter);
        assertEquals(View.INVISIBLE, face.getVisibility());
    }

    @Test
    public void frontPagesFollowTitleTaps() throws Exception {
        TotalResultActivity a = open("a1b2c");
        for (int p = 0; p < 9; p++) {
            // Taps the title just right of the centred one, which must move the pager one page
            // forward.
            if (p > 0) tap(a.title_rcview.getChildAt(a.title_rcview.indexOfChild(centreTitle(a)) + 1));
            checkPage(a, p);
        }
        click(a.getWindow().getDecorView(), R.id.btn_go_home);
        assertTrue(a.isFinishing());
        // The home button finishes the screen with result 20000, the code that the other screens
        // pass back on the way home.
        assertEquals(20000, shadowOf(a).getResultCode());
    }

    @Test
    public void sidePagesFollowSwipes() throws Exception {
        TotalResultActivity a = open("s9d8f");
        for (int p = 0; p < 9; p++) {
            if (p > 0) {
                a.pager.beginFakeDrag();
                // A drag to the left of 60% of the width, more than half a page, settles on the
                // next page.
                a.pager.fakeDragBy(-a.pager.getWidth() * 0.6f);
                a.pager.endFakeDrag();
                // Advancing the clock by a second lets the scroller reach its end on the
                // computeScroll calls that follow.
                ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
                a.pager.computeScroll(); // the two frames that end the settling scroll
                a.pager.computeScroll();
                idle(a);
            }
            checkPage(a, p);
            // The side face has no octagon/balance or nasolabial tab.
            if (p == 0) assertEquals(View.GONE, page(a, 0).findViewById(R.id.radio_total_balance).getVisibility());
            if (p == 2) assertEquals(View.GONE, page(a, 2).findViewById(R.id.include_btns).getVisibility());
        }
        click(a.getWindow().getDecorView(), R.id.btn_go_back);
        assertTrue(a.isFinishing());
        // The back button finishes with RESULT_CANCELED rather than the home code.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(a).getResultCode());
    }

    /** Selects page p, taps its question button (or the inner tab's) and checks the advice text sent. */
    static Intent ask(TotalResultActivity a, int p, String comment) {
        // Selects the page, then idles so that its view exists before the click.
        a.pager.setCurrentItem(START + p);
        click(idle(page(a, p)), R.id.btn_question);
        Intent advice = shadowOf(a).getNextStartedActivity();
        assertEquals(AdviceActivity.class.getName(), advice.getComponent().getClassName());
        // The advice screen must receive the comment for the page's current tab.
        assertEquals(comment, advice.getStringExtra(AdviceActivity.KEY_CONTENT));
        return advice;
    }

    @Test
    public void innerTabsSwitchAndQuestionsOpenTheirAdvice() throws Exception {
        TotalResultActivity a = open("a1b2c");
        Gson_data d = a.data;
        View total = page(a, 0);
        // The balance tab replaces the octagon graph with the balance graph.
        click(total, R.id.radio_total_balance);
        assertNull(total.findViewById(R.id.octagonView));
        drawn(total.findViewById(R.id.balanceView));
        click(total, R.id.radio_total_octagon);
        assertNotNull(total.findViewById(R.id.octagonView));

        ask(a, 1, d.Comment_Pore);
        ask(a, 2, d.Comment_Wrinkle);
        click(page(a, 2), R.id.btn_buttons_2);
        // The second button on the wrinkle page swaps the inner fragment to the nasolabial one.
        assertEquals(InnerFragment_Nasolabial.class, ((Fragment_Wrinkle) fragment(a, 2)).getChildFragmentManager().findFragmentById(R.id.frag_container).getClass());
        drawn(page(a, 2));
        // The question button still sends the wrinkle comment after the switch.
        ask(a, 2, d.Comment_Wrinkle);
        ask(a, 3, d.Comment_Elasticity);
        ask(a, 4, d.Comment_SpotPL);
        ask(a, 5, d.Comment_SpotUV);

        View tone = page(a, 6);
        ImageView sun = tone.findViewById(R.id.iv_sensitive);
        for (int i = 0; i < 100 && sun.getDrawable() == null; i++) { // Glide loads it in the background
            Thread.sleep(50);
            idle(sun);
        }
        assertNotNull("sun-sensitivity image", sun.getDrawable());
        // The skin-tone page has no question button on its first tab; after switching to the
        // redness tab, the ask below finds one.
        assertNull(tone.findViewById(R.id.btn_question));
        click(tone, R.id.btn_buttons_2);
        assertNotNull(tone.findViewById(R.id.rednessView));
        drawn(tone);
        ask(a, 6, d.Comment_SkinBrightness);

        ask(a, 7, d.Comment_Sebum);
        click(page(a, 7), R.id.btn_buttons_2);
        assertEquals(InnerFragment_Porphyrin.class, ((Fragment_Sebum) fragment(a, 7)).getChildFragmentManager().findFragmentById(R.id.frag_container).getClass());
        drawn(page(a, 7));
        // On the porphyrin tab, the question sends the porphyrin comment instead of the sebum one.
        ask(a, 7, d.Comment_Porphyrin);
        Intent advice = ask(a, 8, d.Comment_Moisture);

        // The advice screen shows the comment it was given.
        AdviceActivity back = Robolectric.buildActivity(AdviceActivity.class, advice).setup().get();
        assertEquals(d.Comment_Moisture, ((TextView) back.findViewById(R.id.tv_content)).getText().toString());
        click(back.getWindow().getDecorView(), R.id.btn_go_back);
        assertTrue(back.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(back).getResultCode());
        // A fresh advice screen is built because the first one has already finished.
        AdviceActivity home = Robolectric.buildActivity(AdviceActivity.class, advice).setup().get();
        click(home.getWindow().getDecorView(), R.id.btn_go_home);
        assertEquals(20000, shadowOf(home).getResultCode());
        // Passing 20000 back to the result pages makes them finish with 20000 too, carrying the
        // home request down.
        shadowOf(a).receiveResult(advice, 20000, null);
        assertTrue(a.isFinishing());
        assertEquals(20000, shadowOf(a).getResultCode());
    }

    @Test
    public void shopFromTotalPageAndHomeClosesDownToHistory() throws Exception {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ResultListActivity.class).putExtra("En_ServerTime", store("a1b2c"));
        ResultListActivity history = Robolectric.buildActivity(ResultListActivity.class, i).setup().get();
        // Given an En_ServerTime extra, the history starts the result pages for it at once.
        Intent toPages = shadowOf(history).getNextStartedActivity();
        TotalResultActivity a = idle(Robolectric.buildActivity(TotalResultActivity.class, toPages).setup().get());
        // The product button on the total page opens the shop.
        click(page(a, 0), R.id.btn_total_product);
        Intent toShop = shadowOf(a).getNextStartedActivity();
        ShopActivity shop = idle(Robolectric.buildActivity(ShopActivity.class, toShop).setup().get());

        // The shop shows three categories, and the first of them has two products.
        assertEquals(3, shop.categoryRecyclerView.getChildCount());
        assertEquals("Sun Care", ((TextView) shop.categoryRecyclerView.getChildAt(2).findViewById(R.id.tv_category_name)).getText().toString());
        assertEquals(2, shop.smallPictures.getChildCount());
        assertTrue(((ImageView) shop.smallPictures.getChildAt(1).findViewById(R.id.iv_product)).getDrawable().getIntrinsicWidth() > 0);
        // The first product of the first category is shown first, with its price grouped by
        // thousands.
        assertShown(shop, "Gentle Foam Cleanser", "18,000");
        // Tapping a small picture shows that product in the large view.
        tap(shop.smallPictures.getChildAt(1));
        assertShown(shop, "Light Cleansing Oil", "22,000");
        // Switching to category 1 lists its single product and shows it.
        tap(shop.categoryRecyclerView.getChildAt(1));
        assertShown(shop, "Hydra Barrier Cream", "35,000");
        assertEquals(1, shop.smallPictures.getChildCount());

        click(shop.getWindow().getDecorView(), R.id.btn_go_home);
        assertTrue(shop.isFinishing());
        // Each result is handed back by hand, from shop to pages and then from pages to history,
        // and every screen finishes on the home code.
        shadowOf(a).receiveResult(toShop, shadowOf(shop).getResultCode(), null);
        assertTrue(a.isFinishing());
        shadowOf(history).receiveResult(toPages, shadowOf(a).getResultCode(), null);
        assertTrue(history.isFinishing());
    }

    static void assertShown(ShopActivity shop, String name, String price) {
        assertEquals(name, shop.tv_name.getText().toString());
        assertEquals(price, shop.tv_price.getText().toString());
        // The large picture must hold a decoded image.
        assertTrue(shop.bigPicture.getDrawable().getIntrinsicWidth() > 0);
    }
}
