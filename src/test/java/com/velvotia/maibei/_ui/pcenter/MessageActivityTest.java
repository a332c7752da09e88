/*
 * Opens buyer 1's message list and checks that the two push messages are shown newest first, by
 * type and content. A second case stops StandInServer before setup and expects the network-error
 * toast.
 */
package com.velvotia.maibei._ui.pcenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.velvotia.maibei.R;
import com.velvotia.maibei.ServerTest;
import com.velvotia.maibei.base.MMBApplication;
import com.velvotia.maibei.base.SystemInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import standin.StandInServer;

public class MessageActivityTest extends ServerTest {

    /**
     * Reads a view of a laid-out row. Callers must idle the main looper first, because rows that
     * are not laid out return null.
     */
    private static String text(RecyclerView list, int position, int id) {
        View row = list.getLayoutManager().findViewByPosition(position);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void theMembersPushMessagesAreListedNewestFirst() throws Exception {
        SystemInfo.getInstance(MMBApplication.getInstance()).setMemberid("1");
        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class).setup().get();
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.message_list);
        // The rows arrive asynchronously. After the count reaches 2, the looper is advanced by 100
        // ms so both rows get laid out.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("审核消息", text(list, 0, R.id.txt_message_type));
        assertEquals("您发布的采购需求已通过审核", text(list, 0, R.id.txt_message_content));
        assertEquals("报价消息", text(list, 1, R.id.txt_message_type));
        assertEquals("您的询价单XJ20160520001收到新的报价，请及时查看", text(list, 1, R.id.txt_message_content));
    }

    @Test
    public void aNetworkErrorIsShown() throws Exception {
        SystemInfo.getInstance(MMBApplication.getInstance()).setMemberid("1");
        StandInServer.stop();
        try {
            // setup() alone starts the message request, so no tap is needed for the error to
            // appear.
            Robolectric.buildActivity(MessageActivity.class).setup();
            waitFor(() -> "网络异常，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            StandInServer.start();
        }
    }
}
