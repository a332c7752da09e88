package com.velvotia.maibei._ui.buyer.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvotia.maibei.R;
import com.velvotia.maibei.ServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

public class ProgressOfInquiryActivityTest extends ServerTest {

    @Test
    public void afterSalesProgressIsShownExpanded() throws Exception {
        ProgressOfInquiryActivity activity = Robolectric.buildActivity(ProgressOfInquiryActivity.class).setup().get();
        // Gives the load 100 ms of main-thread time before reading the views.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("进度查询", ((TextView) activity.findViewById(R.id.header_name)).getText().toString());
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.recycler_problem_img)).getAdapter().getItemCount());

        ExpandableListView progress = (ExpandableListView) activity.findViewById(R.id.expandlist);
        // three times, each expanded to its two lines
        assertEquals(9, progress.getCount());
        // Position 0 is the first group's time. Positions 1 and 2 hold its lines, so the second
        // group starts at 3. The later time comes first.
        assertEquals("2016-03-03 21:00:00", ((TextView) progress.getChildAt(0).findViewById(R.id.status_group_name)).getText().toString());
        View line = progress.getChildAt(1);
        assertEquals("您的售后申请已申请成功,待售后工作人员审核", ((TextView) line.findViewById(R.id.status_child_text)).getText().toString());
        ImageView marker = (ImageView) line.findViewById(R.id.status_child_marker);
        // The marker is identified by the resource it was created from.
        assertEquals(R.drawable.status_finished, shadowOf(marker.getDrawable()).getCreatedFromResId());
        assertEquals("2016-03-03 18:00:00", ((TextView) progress.getChildAt(3).findViewById(R.id.status_group_name)).getText().toString());
    }
}
