/*
 * Checks the scenic-spot articles: the first page holds ten rows, the first row opens a detail
 * whose HTML carries the price text and an image under priceinfo.url, and an empty page reply
 * shows the error toast.
 */
package com.example.priceinfo.jingdian;

import static com.example.priceinfo.StandIn.next;
import static com.example.priceinfo.StandIn.rows;
import static com.example.priceinfo.StandIn.tap;
import static com.example.priceinfo.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.priceinfo.R;
import com.example.priceinfo.StandIn;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JingdianTest {

	@Before
	public void open() throws Exception {
		StandIn.start();
	}

	@Test
	public void firstPageOfArticlesOpensOne() throws Exception {
		jingdian_index home = Robolectric.buildActivity(jingdian_index.class).setup().get();
		ListView list = (ListView) home.findViewById(R.id.listView);
		waitFor(() -> list.getAdapter() != null);
		List<String> rows = rows(list);
		// The first page holds exactly ten rows, so rows 0 and 9 are its two ends.
		assertEquals(10, rows.size());
		assertEquals("泰山 | 532 | 2014-05-19", rows.get(0));
		assertEquals("徂徕山国家森林公园 | 65 | 2014-05-10", rows.get(9));
		tap(list, 0);
		jingdian_des article = next(home);
		assertEquals("泰山", ((TextView) article.findViewById(R.id.title)).getText().toString());
		String html = shadowOf((WebView) article.findViewById(R.id.web)).getLastLoadDataWithBaseURL().data;
		// The detail HTML keeps the price text and prefixes image paths with the priceinfo.url
		// system property.
		assertTrue(html, html.contains("每人125元") && html.contains("<img src='" + System.getProperty("priceinfo.url") + "/UpLoaded/taishan.png'>"));
	}

	@Test
	public void emptyReplySaysItFailed() throws Exception {
		StandIn.reply("getJingdianBypage", null);
		// Setup alone requests the first page, so the toast can be read without any tap.
		Robolectric.buildActivity(jingdian_index.class).setup();
		assertEquals("出错！！！", StandIn.toast(1));
	}
}
