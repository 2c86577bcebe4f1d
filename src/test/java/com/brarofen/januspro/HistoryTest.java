/*
 * Stores two analyses directly through DBUtil and opens the history from the home screen's history
 * button. It then checks the order and text of the rows, that tapping a row opens
 * TotalResultActivity for that row's En_ServerTime, and that the home button finishes the list.
 * The default time zone is forced to UTC for the run, so the formatted row times do not depend on
 * the machine, and it is restored in finally.
 */
package com.brarofen.januspro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.januspro.Activitys.ResultListActivity;
import com.brarofen.januspro.Activitys.SelectActivity;
import com.brarofen.januspro.Activitys.TotalResultActivity;
import com.brarofen.januspro.Gsons.Gson_data;
import com.brarofen.januspro.Util.DBUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.TimeZone;

/** Job 4: the history lists the stored analyses newest first; a row opens its result pages; home closes. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

    @Test
    public void listsNewestFirstAndOpensTheTappedAnalysis() {
        StandIn.start();
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        try {
            DBUtil db = new DBUtil(RuntimeEnvironment.getApplication());
            store(db, "D068CF0298D7019AFECD91FFCE", 1714582800000L, 1);
            // This row has the later ServerTime and FACE_NO 2, so it must come first in the list.
            store(db, "BE70CDFF98BDFC98F8CAA3F7CC", 1717205400000L, 2);

            SelectActivity home = Robolectric.buildActivity(SelectActivity.class).setup().get();
            home.findViewById(R.id.btn_history).performClick();
            ResultListActivity list = Robolectric.buildActivity(ResultListActivity.class,
                    shadowOf(home).getNextStartedActivity()).setup().get();
            // Lets the list finish loading and laying out its rows before they are counted.
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView rows = list.findViewById(R.id.rcv_analysis_list);
            assertEquals(2, rows.getChildCount());
            // Each row shows the time and then the face: FACE_NO 2 reads 'Left side' and FACE_NO 1
            // reads 'Front'.
            assertEquals("6/1/2024 01:30 AM Left side", text(rows.getChildAt(0)));
            assertEquals("5/1/2024 05:00 PM Front", text(rows.getChildAt(1)));

            // Row 1 is the older analysis, so its key must travel as the En_ServerTime extra.
            ResultPagesTest.tap(rows.getChildAt(1));
            Intent pages = shadowOf(list).getNextStartedActivity();
            assertEquals(TotalResultActivity.class.getName(), pages.getComponent().getClassName());
            assertEquals("D068CF0298D7019AFECD91FFCE", pages.getStringExtra("En_ServerTime"));

            list.findViewById(R.id.btn_home).performClick();
            assertTrue(list.isFinishing());
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    /**
     * Fills only the fields the list reads; the rest of Gson_data keeps its defaults.
     */
    private static void store(DBUtil db, String enServerTime, long serverTime, int face) {
        Gson_data data = new Gson_data();
        data.En_ServerTime = enServerTime;
        data.ServerTime = serverTime;
        data.FACE_NO = face;
        db.addData(data);
    }

    private static String text(View row) {
        return ((TextView) row.findViewById(R.id.tv_rcv_time)).getText().toString();
    }
}
