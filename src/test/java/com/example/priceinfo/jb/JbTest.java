/*
 * Covers the report form and the news list. The report test makes the server fault by moving its
 * records file aside, checks that the form stays open with its fields, then puts the file back and
 * checks that the resent report is appended as one tab-separated line. The news test opens the
 * first item and reads the HTML handed to its WebView, and the last test empties both service
 * replies.
 */
package com.example.priceinfo.jb;

import static com.example.priceinfo.StandIn.next;
import static com.example.priceinfo.StandIn.rows;
import static com.example.priceinfo.StandIn.tap;
import static com.example.priceinfo.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.priceinfo.R;
import com.example.priceinfo.StandIn;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JbTest {

	@Before
	public void open() throws Exception {
		StandIn.start();
	}

	@Test
	public void reportFailsWhileTheServiceFaultsAndIsKeptOnceItAnswers() throws Exception {
		jubao_index form = Robolectric.buildActivity(jubao_index.class).setup().get();
		String[] typed = { "超市商品未明码标价", "王强", "13805381234", "泰山区财源街某超市蔬菜未标价" };
		// typed and fields pair by index, so typed[i] goes into fields[i], and in that same order
		// the values make up the stored record.
		int[] fields = { R.id.title, R.id.name, R.id.tel, R.id.msg };
		for (int i = 0; i < fields.length; i++) {
			((EditText) form.findViewById(fields[i])).setText(typed[i]);
		}
		// With its records out of reach the server answers a SOAP fault, which the app sees as "error".
		File table = new File("target/wujia-data/jb_jubao.tsv");
		File away = new File(table.getPath() + ".away");
		// assertTrue on renameTo stops the test at once if the file is missing or cannot move,
		// instead of letting the report succeed.
		assertTrue(table.renameTo(away));
		try {
			form.findViewById(R.id.add).performClick();
			waitFor(() -> StandIn.toast() != null);
		} finally {
			// The finally block puts the file back even when the wait for the toast fails, so
			// later tests still find it.
			assertTrue(away.renameTo(table));
		}
		assertEquals("举报失败，请重新填写相关信息", StandIn.toast());
		// A failed report leaves the form open with what was typed, so the same click can send it
		// again.
		assertFalse(form.isFinishing());
		assertEquals("王强", ((EditText) form.findViewById(R.id.name)).getText().toString());
		form.findViewById(R.id.add).performClick();
		// Only a successful report finishes the form, so waiting for that means the record is
		// written before the file is read.
		waitFor(form::isFinishing);
		assertEquals("举报成功，我们会尽快处理", StandIn.toast());
		List<String> records = Files.readAllLines(table.toPath());
		// The file's last line is the newest record: the four typed values joined by tabs, in
		// field order.
		assertEquals(String.join("\t", typed), records.get(records.size() - 1));
	}

	@Test
	public void newsListOpensAnItemWithItsContent() throws Exception {
		zixun_index home = Robolectric.buildActivity(zixun_index.class).setup().get();
		ListView list = (ListView) home.findViewById(R.id.listView);
		waitFor(() -> list.getAdapter() != null);
		assertEquals(Arrays.asList("关于规范城区停车收费的通知 | 256 | 2014-05-12", "五一期间泰山景区门票价格不变 | 189 | 2014-04-28",
				"我市开展农贸市场价格检查 | 97 | 2014-04-15"), rows(list));
		tap(list, 0);
		zixun_des item = next(home);
		assertEquals("关于规范城区停车收费的通知", ((TextView) item.findViewById(R.id.title)).getText().toString());
		String html = shadowOf((WebView) item.findViewById(R.id.web)).getLastLoadDataWithBaseURL().data;
		// Image paths in the item body come back prefixed with the priceinfo.url system property.
		assertTrue(html, html.contains("<img src='" + System.getProperty("priceinfo.url") + "/UpLoaded/news.png'>"));
	}

	/** Replies without a return value read as failures: the report form stays, the news list says so. */
	@Test
	public void emptyRepliesShowFailure() throws Exception {
		StandIn.reply("addJubao", null);
		StandIn.reply("getAllZixun", null);
		jubao_index form = Robolectric.buildActivity(jubao_index.class).setup().get();
		// The form is sent empty here; the empty reply alone decides that the failure toast
		// appears.
		form.findViewById(R.id.add).performClick();
		assertEquals("举报失败，请重新填写相关信息", StandIn.toast(1));
		assertFalse(form.isFinishing());
		// The news screen calls its service during setup, so building it is enough to produce its
		// toast.
		Robolectric.buildActivity(zixun_index.class).setup();
		assertEquals("出错！！！", StandIn.toast(2));
	}
}
