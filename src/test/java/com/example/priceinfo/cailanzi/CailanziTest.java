/*
 * Drives the produce price screens end to end under Robolectric: a hub image opens a market price
 * list (cailanzi_list1) with a category column, a product row opens its farms with a region column
 * (cailanzi_list2), and a farm row opens that farm's products (cailanzi_list3). Each test builds
 * its screens after StandIn.start and reads them only once waitFor sees their adapters, because
 * the lists fill after setup returns. The helpers prices, cucumberFarms and pick chain these
 * steps. StandIn.reply changes the answer to one named call, which is how the failure messages are
 * reached.
 */
package com.example.priceinfo.cailanzi;

import static com.example.priceinfo.StandIn.next;
import static com.example.priceinfo.StandIn.rows;
import static com.example.priceinfo.StandIn.tap;
import static com.example.priceinfo.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.example.priceinfo.R;
import com.example.priceinfo.StandIn;
import com.example.priceinfo.caipinglist;
import com.example.priceinfo.pj;
import com.example.priceinfo.qidai;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CailanziTest {
	/**
	 * Text colour the tests expect on the category or region label that was tapped last.
	 */
	private static final int JUHONG = 0xFFFF4500;

	/**
	 * Runs before every test and ahead of any screen being built, since screens start loading as
	 * soon as setup runs.
	 */
	@Before
	public void open() throws Exception {
		StandIn.start();
	}

	/** Taps an image on the produce hub and waits for the price list and the categories. */
	private cailanzi_list1 prices(int image) throws Exception {
		// setup drives the hub through create, start and resume, so its images can take clicks.
		CailanziActivity home = Robolectric.buildActivity(CailanziActivity.class).setup().get();
		home.findViewById(image).performClick();
		cailanzi_list1 list1 = next(home);
		// Both adapters must be set before the screen is read; checking only the product list
		// could return while the category column is still empty.
		waitFor(() -> list(list1, R.id.listview).getAdapter() != null && list(list1, R.id.fenlei).getAdapter() != null);
		return list1;
	}

	private static ListView list(Activity screen, int id) {
		return (ListView) screen.findViewById(id);
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** Scrolls row i of a category or region list into view and taps the row shown there. */
	private static TextView pick(ListView list, int i) throws Exception {
		list.setSelection(i);
		// Rows are laid out only after the scroll, and getChildAt counts from the first visible
		// row, so row 12 with row 5 at the top is child 7; the wait lasts until that child exists.
		waitFor(() -> list.getChildAt(i - list.getFirstVisiblePosition()) != null);
		View row = list.getChildAt(i - list.getFirstVisiblePosition());
		// The label is taken from the same row that was clicked, so the colour checks read the
		// tapped row.
		list.performItemClick(row, i, i);
		return (TextView) row.findViewById(R.id.fenlei);
	}

	@Test
	public void marketPricesByDistrictAndCategory() throws Exception {
		cailanzi_list1 list1 = prices(R.id.i3);
		ListView products = list(list1, R.id.listview);
		assertEquals(Arrays.asList("大白菜 | 0.8 | 1.0", "猪肉 | 12.5 | 13.2", "黄瓜 | 1.8 | 2.2", "草鱼 | 8.0 | 8.8"), rows(products));
		assertEquals("2025-05-20", text(list1, R.id.time));
		ListView categories = list(list1, R.id.fenlei);
		assertEquals(Arrays.asList("蔬菜", "肉禽", "水产", "蛋类", "水果", "粮油", "调料", "干货", "豆制品", "食用菌", "禽类", "冻品", "全部"), rows(categories));
		assertEquals("岱岳", text(list1, R.id.dy));
		list1.findViewById(R.id.dy).performClick();
		// The district tap filters the list in place, so the wait is on the row count dropping
		// from four to two.
		waitFor(() -> rows(products).size() == 2);
		assertEquals(Arrays.asList("黄瓜 | 1.8 | 2.2", "草鱼 | 8.0 | 8.8"), rows(products));
		// Category 0 keeps only the vegetables of the district already chosen, so the two filters
		// combine.
		TextView vegetables = pick(categories, 0);
		assertEquals(Arrays.asList("黄瓜 | 1.8 | 2.2"), rows(products));
		assertEquals(JUHONG, vegetables.getCurrentTextColor());
		TextView all = pick(categories, 12);
		// Shows that pick scrolled, so the highlight is checked on a row that started off screen.
		assertTrue("全部 lies below the first screenful", categories.getFirstVisiblePosition() > 0);
		assertEquals(Arrays.asList("黄瓜 | 1.8 | 2.2", "草鱼 | 8.0 | 8.8"), rows(products));
		assertEquals(JUHONG, all.getCurrentTextColor());
		// Picking row 11 must move the highlight: the row at 12 goes back to red, so only one
		// label is highlighted at a time.
		assertEquals(JUHONG, pick(categories, 11).getCurrentTextColor());
		assertEquals(Color.RED, ((TextView) categories.getChildAt(12 - categories.getFirstVisiblePosition())).getCurrentTextColor());
	}

	@Test
	public void categoryWithoutProductsSaysSo() throws Exception {
		cailanzi_list1 list1 = prices(R.id.i1);
		assertEquals(Arrays.asList("大白菜 | 1.2 | 1.4", "鸡蛋 | 4.6 | 4.9"), rows(list(list1, R.id.listview)));
		// Row 2 is a category with no products at this market; the list empties and the no-data
		// toast shows instead of the old rows staying.
		pick(list(list1, R.id.fenlei), 2);
		assertEquals(Collections.emptyList(), rows(list(list1, R.id.listview)));
		assertEquals("暂无数据！！！！", StandIn.toast());
	}

	/** From the market prices, taps 黄瓜 and waits for its farms and the regions. */
	private cailanzi_list2 cucumberFarms() throws Exception {
		cailanzi_list1 list1 = prices(R.id.i3);
		// Row 2 of the price list opened from R.id.i3 is 黄瓜.
		tap(list(list1, R.id.listview), 2);
		cailanzi_list2 list2 = next(list1);
		waitFor(() -> list(list2, R.id.listview).getAdapter() != null && list(list2, R.id.fenlei).getAdapter() != null);
		return list2;
	}

	@Test
	public void productShowsItsPricesAndFarmsByRegion() throws Exception {
		cailanzi_list2 list2 = cucumberFarms();
		assertEquals("黄瓜 | 2.6 | 1.8 | 2.2", text(list2, R.id.name) + " | " + text(list2, R.id.high) + " | " + text(list2, R.id.low) + " | " + text(list2, R.id.pingjun));
		ListView farms = list(list2, R.id.listview);
		assertEquals(Arrays.asList("岱岳区粥店农贸市场 | 2.0", "泰山区财源农贸市场 | 2.4"), rows(farms));
		// Region 0 leaves one of the two farms, and the next tap opens position 0 of that filtered
		// list, which is why the farm screen is titled 泰山区财源农贸市场 and not the first farm before
		// filtering.
		assertEquals(JUHONG, pick(list(list2, R.id.fenlei), 0).getCurrentTextColor());
		assertEquals(Arrays.asList("泰山区财源农贸市场 | 2.4"), rows(farms));
		tap(farms, 0);
		cailanzi_list3 list3 = next(list2);
		waitFor(() -> list(list3, R.id.listview).getAdapter() != null);
		assertEquals("泰山区财源农贸市场", text(list3, R.id.title));
		assertEquals(Arrays.asList("黄瓜 | 2.4 | 2.2", "大白菜 | 1.0 | 1.0"), rows(list(list3, R.id.listview)));
	}

	@Test
	public void farmShowsItsProductsByCategory() throws Exception {
		cailanzi_list2 list2 = cucumberFarms();
		// With no region chosen, position 0 is 岱岳区粥店农贸市场.
		tap(list(list2, R.id.listview), 0);
		cailanzi_list3 list3 = next(list2);
		ListView products = list(list3, R.id.listview);
		waitFor(() -> products.getAdapter() != null && list(list3, R.id.fenlei).getAdapter() != null);
		assertEquals("岱岳区粥店农贸市场", text(list3, R.id.title));
		assertEquals("2025-05-20", text(list3, R.id.time));
		assertEquals(Arrays.asList("黄瓜 | 2.0 | 2.2", "草鱼 | 8.6 | 8.8", "猪肉 | 13.0 | 13.2"), rows(products));
		assertEquals(JUHONG, pick(list(list3, R.id.fenlei), 2).getCurrentTextColor());
		assertEquals(Arrays.asList("草鱼 | 8.6 | 8.8"), rows(products));
	}

	/**
	 * Replies without a return value read as a failed load on each produce screen; a category
	 * tapped after its farm's products failed says there is no data.
	 */
	@Test
	public void emptyRepliesShowTheLoadFailed() throws Exception {
		cailanzi_list1 list1 = prices(R.id.i3);
		tap(list(list1, R.id.listview), 2);
		cailanzi_list2 list2 = next(list1);
		ListView farms = list(list2, R.id.listview);
		waitFor(() -> farms.getAdapter() != null);
		// Each screen words its failure differently, so the exact text tells which screen raised
		// it; toast indices count every message shown since the test began.
		StandIn.reply("findAllproByFarmcode", null);
		tap(farms, 0);
		cailanzi_list3 list3 = next(list2);
		assertEquals("数据获取失败!!!", StandIn.toast(1));
		// With the farm's products failed, a category tap has nothing to filter and reports no
		// data.
		pick(list(list3, R.id.fenlei), 0);
		assertEquals("数据暂无", StandIn.toast(2));
		// Failing the categories is enough for the farm screen to report a failed load.
		StandIn.reply("findAllFenlei", null);
		tap(farms, 1);
		next(list2);
		assertEquals("数据获取失败!!!", StandIn.toast(4));
		// Both the region and the farm replies are emptied before the product is tapped again, so
		// the farm screen fails whichever load it reads.
		StandIn.reply("findAllDiqu", null);
		StandIn.reply("findAllFarmByPro", null);
		tap(list(list1, R.id.listview), 2);
		next(list1);
		assertEquals("获取数据失败！！！", StandIn.toast(6));
		StandIn.reply("findAllProduceByFarmclass", null);
		// A fresh hub and price list are built because list1 has already loaded; only a new price
		// list makes the call again.
		CailanziActivity home = Robolectric.buildActivity(CailanziActivity.class).setup().get();
		home.findViewById(R.id.i3).performClick();
		next(home);
		assertEquals("获取数据失败！！！！", StandIn.toast(8));
	}

	@Test
	public void shopRatingRowsLeadToShopsAndRating() throws Exception {
		PingjiashangdianActivity rating = Robolectric.buildActivity(PingjiashangdianActivity.class).setup().get();
		((Spinner) rating.findViewById(R.id.Spinner01)).setSelection(2);
		// The label changes only after the spinner's selection listener runs, so the test waits
		// before choosing the second spinner, whose text is appended to the first.
		waitFor(() -> text(rating, R.id.text).equals("您选择的是：岱岳区"));
		((Spinner) rating.findViewById(R.id.Spinner02)).setSelection(3);
		waitFor(() -> text(rating, R.id.text).equals("您选择的是：岱岳区 ;水产"));
		ListView goods = list(rating, R.id.listView);
		assertEquals(Collections.nCopies(5, "红萝卜 | 1.3 | 1.2"), rows(goods));
		tap(goods, 1);
		caipinglist shops = next(rating);
		assertEquals(Collections.nCopies(5, "泰安市大红超市 | 1.36"), rows(list(shops, R.id.listView)));
		// Following the shop raises a confirmation toast, which is checked before the row tap
		// leaves the screen.
		shops.findViewById(R.id.guanzhu).performClick();
		assertEquals("关注完成！！！", StandIn.toast());
		tap(list(shops, R.id.listView), 0);
		assertTrue(next(shops) instanceof pj);
	}

	@Test
	public void comingSoonPageOpens() {
		// Only checks that the screen inflates a content view.
		assertTrue(Robolectric.buildActivity(qidai.class).setup().get().findViewById(android.R.id.content) != null);
	}
}
