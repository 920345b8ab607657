/*
 * Robolectric tests that put a RowAdapter into a ListView on a started Activity and check its
 * rows: the five built-in questions, a contact answer replacing the first answer, caller-given
 * titles and answers, and tap toggling. Each test calls show first, which lays out the rows, and
 * only then reads views through find, text and assertRow, by on-screen child index and by resource
 * names resolved through MResource.
 */
package com.sy277.sdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sy277.sdk.utils.MResource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RowAdapterTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final ListView list = new ListView(activity);

    private void show(RowAdapter adapter) {
        list.setAdapter(adapter);
        activity.setContentView(list);
        // Runs queued main-looper work so the list has laid out its child rows before getChildAt
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Position is the on-screen child index, not the adapter position, which matters once a child
     * is rebound to another item.
     */
    private View find(int position, String id) {
        return list.getChildAt(position).findViewById(MResource.getResourceId(activity, "id", id));
    }

    private String text(int position, String id) {
        return ((TextView) find(position, id)).getText().toString();
    }

    /**
     * A collapsed row has tv_content GONE and the down arrow; an expanded one shows it with the up
     * arrow, matched by the resource id the drawable was created from.
     */
    private void assertRow(int position, boolean expanded) {
        assertEquals(expanded ? View.VISIBLE : View.GONE, find(position, "tv_content").getVisibility());
        assertEquals(MResource.getResourceId(activity, "drawable", expanded ? "yqsdk_sdk_up" : "yqsdk_sdk_down"),
                shadowOf(((ImageView) find(position, "iv_arrow")).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void builtInListShowsFiveCollapsedQuestions() {
        show(new RowAdapter(activity));
        assertEquals(5, list.getChildCount());
        assertEquals("如何联系客服妹纸？", text(0, "tv_title"));
        assertEquals("【绑定手机】通过验证绑定手机号修改找回\n【未绑手机】联系客服申诉找回", text(2, "tv_content"));
        for (int i = 0; i < 5; i++) {
            assertRow(i, false);
        }
    }

    @Test
    public void contactAnswerReplacesFirstAnswerUnlessEmpty() {
        show(new RowAdapter(activity, "客服QQ：12345"));
        assertEquals("客服QQ：12345", text(0, "tv_content"));
        // An empty contact answer keeps the built-in first answer.
        show(new RowAdapter(activity, ""));
        assertEquals("客服-小林：10001\n官方玩家群：20002\n客服电话：000-00000000", text(0, "tv_content"));
    }

    @Test
    public void ownTitlesAndContentsGiveOneRowEach() {
        show(new RowAdapter(activity, new String[]{"问一", "问二"}, new String[]{"答一", "答二"}));
        assertEquals(2, list.getChildCount());
        assertEquals("问二", text(1, "tv_title"));
        assertEquals("答二", text(1, "tv_content"));
    }

    @Test
    public void tapsExpandAndCollapseEvenOnRecycledRows() {
        RowAdapter adapter = new RowAdapter(activity);
        show(adapter);
        list.getChildAt(1).performClick();
        assertRow(1, true);
        list.getChildAt(1).performClick();
        assertRow(1, false);

        // Child 0 is tapped open, then passed as convertView for position 3, which must reuse it
        // and show that item's title, and the next tap must still close it.
        View first = list.getChildAt(0);
        first.performClick();
        assertSame(first, adapter.getView(3, first, list));
        assertEquals("什么是账号登录保护？", text(0, "tv_title"));
        first.performClick();
        assertRow(0, false);
    }

}
