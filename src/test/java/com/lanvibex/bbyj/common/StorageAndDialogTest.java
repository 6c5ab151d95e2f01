/*
 * Checks that DataModule and DBUtil read back what was saved, and that PromptDialog lays out its
 * parts and reports clicks. The first test saves user values, an ad slot and app info, reads them
 * back through DataModule and ADCommon, counts ad displays per position, and runs SQL on a DBUtil
 * opened on the app. The second builds a one-button, a three-button, a list and a custom-view
 * dialog on a bare Activity and inspects each latest shown dialog. Both rely on AppTest having
 * cleared the static preferences and ad slots first.
 */
package com.lanvibex.bbyj.common;

import android.app.Activity;
import android.app.Dialog;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvibex.bbyj.AppTest;
import com.lanvibex.bbyj.R;
import com.lanvibex.bbyj.Utils.PromptDialog;
import com.lanvibex.bbyj.common.data.DBUtil;
import com.lanvibex.bbyj.common.data.DataModule;
import com.lanvibex.bbyj.module.pub.bean.AdBean;
import com.lanvibex.bbyj.module.pub.bean.AppInfoBean;
import com.lanvibex.library_base.viewmodel.AdDisplayBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** S6 local storage and S7 prompt dialogs. */
public class StorageAndDialogTest extends AppTest {

    @Test
    public void dataModuleAndDatabaseReadBackWhatWasSaved() {
        DataModule data = DataModule.getInstance();
        assertEquals(1, data.getUserFlag());   // a fresh install reads as flag 1
        assertNull(DataModule.getAdList());
        data.saveUuid("device-1");
        data.saveMoney(120);
        data.saveOne(1);
        AdBean slot = new AdBean();
        slot.setAdvposId(16);
        slot.setSetConfirm("1");
        // The assertion on ADCommon.getAdBean(16) below expects this saved slot to be found by its
        // position 16.
        DataModule.saveAdList(new ArrayList<>(Arrays.asList(slot)));
        AppInfoBean info = new AppInfoBean();
        info.setFile_url("/x/app.apk");
        DataModule.saveAppInfo(info);
        assertEquals("device-1", data.getUuid());
        assertEquals(120, data.getMoney());
        assertEquals(1, data.getFirst());    // saveOne and getFirst share "isfirst"
        assertEquals("1", ADCommon.getAdBean(16).getSetConfirm());
        assertEquals("/x/app.apk", DataModule.getAppinfo().getFile_url());

        // ad displays are counted per position; clearing works before anything was counted
        DataModule.clearDisplay();
        // addDisplay returns the count over all positions: 16 gives 1, 41 gives 2, 16 again gives
        // 3. The list keeps one entry per position in first-seen order, so entry 0 is position 16
        // with 2 shows and entry 1 is position 41 with 1.
        assertEquals(1, DataModule.addDisplay(display(16)));
        assertEquals(2, DataModule.addDisplay(display(41)));
        assertEquals(3, DataModule.addDisplay(display(16)));
        assertEquals(2, DataModule.getDisplay().size());
        assertEquals(2, DataModule.getDisplay().get(0).getShowtimes());
        assertEquals(1, DataModule.getDisplay().get(1).getShowtimes());
        DataModule.clearDisplay();
        assertTrue(DataModule.getDisplay().isEmpty());

        DBUtil db = new DBUtil();
        // A new DBUtil is closed until db_open, which answers 0 when the database opens.
        assertFalse(db.isOpen());
        assertEquals(0, db.db_open(app));
        assertTrue(db.execSQL("CREATE TABLE t (name TEXT)"));
        assertTrue(db.execSQL("INSERT INTO t VALUES ('a')"));
        // A failing statement makes execSQL return false instead of throwing, and a failing query
        // makes querySQL return null, as the check after the cursor shows.
        assertFalse(db.execSQL("INSERT INTO missing VALUES (1)"));
        try (Cursor cursor = db.querySQL("SELECT name FROM t")) {
            assertTrue(cursor.moveToFirst());
            assertEquals("a", cursor.getString(0));
        }
        assertNull(db.querySQL("SELECT * FROM missing"));
        db.db_close();
    }

    private static AdDisplayBean display(int position) {
        AdDisplayBean bean = new AdDisplayBean();
        bean.setAdvposId(position);
        return bean;
    }

    @Test
    public void promptDialogShowsTitleMessageButtonsAndList() {
        // A bare Activity is enough as the dialogs' context; no app screen is launched.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Integer> clicks = new ArrayList<>();
        PromptDialog.OnClickListener listener = (dialog, which) -> clicks.add(which);

        new PromptDialog.Builder(activity).setTitle("升级").setMessage("发现新版本")
                .setButton1("好", listener).show();
        Dialog one = ShadowDialog.getLatestDialog();
        assertEquals("升级", ((TextView) one.findViewById(R.id.title)).getText().toString());
        assertEquals("发现新版本", ((TextView) one.findViewById(R.id.message)).getText().toString());
        // With only button1 set, the left button is hidden and button1 shows in the center.
        assertEquals(View.GONE, one.findViewById(R.id.button_left).getVisibility());
        assertTrue(one.findViewById(R.id.button_center).performClick());

        new PromptDialog.Builder(activity).setMessage("m").setButton1("1", listener)
                .setButton2("2", listener).setButton3("3", listener).show();
        Dialog three = ShadowDialog.getLatestDialog();
        // A dialog without setTitle hides its title view.
        assertEquals(View.GONE, three.findViewById(R.id.title).getVisibility());
        three.findViewById(R.id.button_left).performClick();
        three.findViewById(R.id.button_center).performClick();
        three.findViewById(R.id.button_right).performClick();

        new PromptDialog.Builder(activity).setViewStyle(PromptDialog.VIEW_STYLE_LIST)
                .setDataList(Arrays.asList("甲", "乙")).setOnItemClickListener(listener).show();
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.listView);
        assertEquals(2, list.getAdapter().getCount());
        // Position 1 is the second of the two list entries.
        list.performItemClick(null, 1, 1);
        // The order: 1 from the lone button1 in the center, then 1, 2 and 3 from button1 to
        // button3 laid out left to right, then 1 from the list's second item.
        assertEquals(Arrays.asList(1, 1, 2, 3, 1), clicks);

        // a custom view survives a create() before show()
        TextView custom = new TextView(activity);
        PromptDialog.Builder builder = new PromptDialog.Builder(activity).setView(custom);
        // Calling create() first must not drop the custom view; show() still places it as the
        // first child of layout_addview.
        builder.create();
        builder.show();
        assertEquals(custom, ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.layout_addview)).getChildAt(0));
    }
}
