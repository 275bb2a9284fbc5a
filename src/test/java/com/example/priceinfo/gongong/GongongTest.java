/*
 * Drives the public-charge screens under Robolectric, from the region list through the category
 * tree to the unit, charge and article screens and the precise search. Each test starts StandIn,
 * opens the region screen and waits for its list adapter, because loads finish off the main
 * thread. The helpers tree and units chain screens with a tap followed by next, so the screen each
 * one returns is the one that tap just started. The last test swaps single service replies to
 * reach each screen's no-data or failure message.
 */
package com.example.priceinfo.gongong;

import static com.example.priceinfo.StandIn.next;
import static com.example.priceinfo.StandIn.rows;
import static com.example.priceinfo.StandIn.tap;
import static com.example.priceinfo.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.example.priceinfo.R;
import com.example.priceinfo.StandIn;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GongongTest {
	/**
	 * The region screen every test starts from; every later screen is reached from it through
	 * next.
	 */
	private gonggong_diqu home;
	private ListView list;

	@Before
	public void open() throws Exception {
		StandIn.start();
		home = Robolectric.buildActivity(gonggong_diqu.class).setup().get();
		list = (ListView) home.findViewById(R.id.qulist);
		// The region list fills asynchronously, so reading rows before the adapter is set would
		// see an empty list.
		waitFor(() -> list.getAdapter() != null);
	}

	/** Taps the first region and waits for the category tree. */
	private gonggong_index tree() throws Exception {
		// Row 0 is the first region; its tree loads the top categories before the adapter appears.
		tap(list, 0);
		gonggong_index index = next(home);
		ListView tree = (ListView) index.findViewById(R.id.code_list);
		waitFor(() -> tree.getAdapter() != null);
		return index;
	}

	/** Opens the kindergarten fee category, a leaf two levels down the tree, and waits for its units. */
	private static gongongunit_list units(gonggong_index index) throws Exception {
		ListView tree = (ListView) index.findViewById(R.id.code_list);
		// The taps run on a list that grows as it goes: row 1 expands the second top node, row 2
		// is then its first child, expanded in turn, and row 3 is that child's first leaf, which
		// starts the unit screen instead of expanding.
		tap(tree, 1);
		tap(tree, 2);
		tap(tree, 3);
		gongongunit_list units = next(index);
		waitFor(() -> ((ListView) units.findViewById(R.id.listView)).getAdapter() != null);
		return units;
	}

	private static String text(android.app.Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void regionOpensTreeThatExpandsToThirdLevelAndCollapses() throws Exception {
		assertEquals(Arrays.asList("泰山区", "岱岳区", "新泰市", "肥城市", "宁阳县", "东平县"), rows(list));
		gonggong_index index = tree();
		ListView tree = (ListView) index.findViewById(R.id.code_list);
		// Before any tap only the two top nodes show.
		assertEquals(Arrays.asList("收费政策文件", "行政事业性收费"), rows(tree));
		tap(tree, 1);
		tap(tree, 2);
		assertEquals(Arrays.asList("收费政策文件", "行政事业性收费", "教育收费", "公办幼儿园保教费", "普通高中学费", "不动产登记费"), rows(tree));
		// Expanding nodes never leaves the tree screen; an activity starts only when a leaf is
		// tapped.
		assertNull(shadowOf(index).getNextStartedActivity());
		// Tapping the expanded top node again removes all its descendants, including the second
		// level that was expanded under it.
		tap(tree, 1);
		assertEquals(Arrays.asList("收费政策文件", "行政事业性收费"), rows(tree));
	}

	@Test
	public void unitCategoryListsUnitsAndOneUnitsCharges() throws Exception {
		gonggong_index index = tree();
		gongongunit_list units = units(index);
		ListView unitList = (ListView) units.findViewById(R.id.listView);
		assertEquals(Arrays.asList("泰山区实验幼儿园 | 泰山区青年路12号 | 王芳 | 0538-6221001",
				"岱岳区第一幼儿园 | 岱岳区长城路20号 | 赵敏 | 0538-8562002"), rows(unitList));
		tap(unitList, 0);
		gonggongcharge charge = next(units);
		ListView charges = (ListView) charge.findViewById(R.id.chargelist);
		waitFor(() -> charges.getAdapter() != null);
		// The charge screen's header repeats the tapped unit's fields, so these match row 0 of the
		// unit list above.
		assertEquals("泰山区实验幼儿园", text(charge, R.id.name));
		assertEquals("王芳", text(charge, R.id.lxr));
		assertEquals("泰山区青年路12号", text(charge, R.id.address));
		assertEquals("0538-6221001", text(charge, R.id.phone));
		assertEquals(Arrays.asList("保教费 | 280元/月 | 按月收取", "住宿费 | 100元/月 | 空"), rows(charges));
	}

	@Test
	public void articleCategoryListsArticlesAndOneArticle() throws Exception {
		gonggong_index index = tree();
		ListView tree = (ListView) index.findViewById(R.id.code_list);
		// Row 0 is a top node with article children; expanding it pushes 行政事业性收费 down to row 3.
		tap(tree, 0);
		assertEquals(Arrays.asList("收费政策文件", "收费公示", "政策解读", "行政事业性收费"), rows(tree));
		// Row 1 is now 收费公示, an article category, so this tap opens the article list rather than
		// expanding.
		tap(tree, 1);
		gonggongwen_list wens = next(index);
		ListView wenList = (ListView) wens.findViewById(R.id.listView);
		waitFor(() -> wenList.getAdapter() != null);
		// The list cuts a long title to its first ten characters plus "...", while the detail
		// screen below shows it whole.
		assertEquals(Arrays.asList("2024年泰安市行政事业... | 56 | 2024-03-01", "幼儿园收费标准公示 | 32 | 2024-02-15"), rows(wenList));
		tap(wenList, 0);
		gonggongwen_des wen = next(wens);
		assertEquals("2024年泰安市行政事业性收费目录清单公示", text(wen, R.id.title));
		assertEquals("泰安市物价局", text(wen, R.id.writer));
		assertEquals("56", text(wen, R.id.click));
		// The article body reaches the WebView as HTML data, with the server's image path prefixed
		// by the priceinfo.url system property, which the test reads the same way.
		String html = shadowOf((WebView) wen.findViewById(R.id.web)).getLastLoadDataWithBaseURL().data;
		assertTrue(html, html.contains("<img src='" + System.getProperty("priceinfo.url") + "/UpLoaded/public_wen.png'>"));
	}

	@Test
	public void preciseSearchFindsChargesAndNothingShowsNoData() throws Exception {
		gonggong_index index = tree();
		index.findViewById(R.id.jingque).performClick();
		gonggong_search search = next(index);
		Spinner area = (Spinner) search.findViewById(R.id.diqu);
		waitFor(() -> area.getAdapter() != null);
		// Picking area index 1 changes the unitsss text to 001; waiting for that keeps the search
		// from running before the area takes effect.
		area.setSelection(1);
		waitFor(() -> text(search, R.id.unitsss).equals("001"));
		((EditText) search.findViewById(R.id.sfdw)).setText("幼儿园");
		((EditText) search.findViewById(R.id.xmmc)).setText("保教费");
		search.findViewById(R.id.search).performClick();
		gongong_search_result result = next(search);
		ListView found = (ListView) result.findViewById(R.id.listView);
		waitFor(() -> found.getAdapter() != null);
		assertEquals(Arrays.asList("泰山区实验幼儿园 | 保教费 | 280元/月 | 泰价费〔2023〕5号"), rows(found));
		((EditText) search.findViewById(R.id.sfdw)).setText("医院");
		search.findViewById(R.id.search).performClick();
		// A second search from the same screen opens a new result screen; a unit keyword with no
		// match ends in the no-data toast rather than an empty list.
		next(search);
		waitFor(() -> "数据暂无！！！".equals(StandIn.toast()));
	}

	/** Replies without a return value, or an area reply not in JSON, read as no data or a failed load on each public-charge screen. */
	@Test
	public void emptyOrBrokenRepliesShowNoDataOrFailure() throws Exception {
		String failed = "数据获取失败！！！";
		gonggong_index index = tree();
		gongongunit_list units = units(index);
		ListView unitList = (ListView) units.findViewById(R.id.listView);
		// Each reply is set just before the tap that triggers that call, so only that one call
		// comes back without a value.
		StandIn.reply("findAllCharge", null);
		tap(unitList, 0);
		next(units);
		// toast is asked with a rising index, one per message this test expects, in the order they
		// appear.
		assertEquals(failed, StandIn.toast(1));
		StandIn.reply("findAllPublicu", null);
		ListView tree = (ListView) index.findViewById(R.id.code_list);
		// The tree is still expanded from units, so row 3 is the fee leaf again, now with its unit
		// call emptied.
		tap(tree, 3);
		next(index);
		assertEquals(failed, StandIn.toast(2));
		StandIn.reply("findPublicWen", null);
		// Row 0 expands the article node so that row 1 is the article category again.
		tap(tree, 0);
		tap(tree, 1);
		next(index);
		assertEquals(failed, StandIn.toast(3));
		// An area reply that is not JSON is read as no areas: the search screen opens with the
		// no-data toast and its spinner never gets an adapter.
		StandIn.reply("findAllDiqu", "暂停服务");
		index.findViewById(R.id.jingque).performClick();
		gonggong_search search = next(index);
		assertEquals("数据暂无！！！", StandIn.toast(4));
		assertNull(((Spinner) search.findViewById(R.id.diqu)).getAdapter());
		StandIn.reply("findByKeys", null);
		// Searching with no areas loaded and an empty findByKeys reply still opens a result
		// screen, which reports a failed load.
		search.findViewById(R.id.search).performClick();
		next(search);
		assertEquals(failed, StandIn.toast(5));
		// An area reply without a value also ends in the no-data toast, not the failure one.
		StandIn.reply("findAllDiqu", null);
		index.findViewById(R.id.jingque).performClick();
		next(index);
		assertEquals("数据暂无！！！", StandIn.toast(6));
		StandIn.reply("findAllPublicMenu", null);
		// The tree screen opened from the region list reports a failed load when the menu call
		// returns nothing.
		tap(list, 0);
		next(home);
		assertEquals(failed, StandIn.toast(7));
	}
}
