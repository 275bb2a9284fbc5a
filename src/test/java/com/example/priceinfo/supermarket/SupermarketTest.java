/*
 * Exercises the supermarket screens: promotions by area and mall, the goods search, barcode
 * scanning, goods details, and favourites kept through DBHelper. Each test starts StandIn and
 * opens the supermarket home, then reaches other screens with a click followed by next, or builds
 * them straight from an intent. Paged lists are checked by their row counts before and after the
 * next button. The last two tests swap single service replies to reach the no-data and failure
 * toasts, and use loading to check that no dialog is left showing.
 */
package com.example.priceinfo.supermarket;

import static com.example.priceinfo.StandIn.next;
import static com.example.priceinfo.StandIn.rows;
import static com.example.priceinfo.StandIn.tap;
import static com.example.priceinfo.StandIn.toast;
import static com.example.priceinfo.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.entity.SupermarketGoods;
import com.example.priceinfo.R;
import com.example.priceinfo.StandIn;
import com.example.view.ViewMiddle;
import com.zxing.activity.CaptureActivity;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import util.DBHelper;

@RunWith(RobolectricTestRunner.class)
public class SupermarketTest {
	/**
	 * The barcode that the scan, detail and favourite tests share; together with the mall code it
	 * is the key DBHelper deletes a favourite by.
	 */
	private static final String MILK = "6907992100012";
	private supermarketIndex_activity home;

	@Before
	public void open() throws Exception {
		StandIn.start();
		home = Robolectric.buildActivity(supermarketIndex_activity.class).setup().get();
	}

	private supermarketCuxiaoIndex_activity promotions() throws Exception {
		home.findViewById(R.id.cuxiao).performClick();
		supermarketCuxiaoIndex_activity malls = next(home);
		ListView diqu = (ListView) malls.findViewById(R.id.diqu);
		ListView chaoshi = (ListView) malls.findViewById(R.id.chaoshi);
		// The area list and the mall list both load when the screen opens, so the helper waits for
		// both adapters.
		waitFor(() -> diqu.getAdapter() != null && chaoshi.getAdapter() != null);
		return malls;
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Whether a loading dialog is still shown. */
	private static boolean loading() {
		// Any dialog Robolectric saw shown counts if it is still showing, so a load that left its
		// progress dialog up makes this return true.
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog.isShowing()) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void promotionsListAreasAndMallsFilteredByAreaOrKeyword() throws Exception {
		supermarketCuxiaoIndex_activity malls = promotions();
		ListView diqu = (ListView) malls.findViewById(R.id.diqu);
		ListView chaoshi = (ListView) malls.findViewById(R.id.chaoshi);
		assertEquals(Arrays.asList("泰山区", "岱岳区", "新泰市", "肥城市", "宁阳县", "东平县"), rows(diqu));
		// With no area chosen, the mall list holds all four malls.
		assertEquals(4, rows(chaoshi).size());
		tap(diqu, 0);
		assertEquals(Arrays.asList("银座商城东岳大街店 | 泰山区东岳大街56号", "大润发泰安店 | 泰山区泰山大街88号"), rows(chaoshi));
		// Area row 1 and then mall row 0 open that area's first mall, whose code travels as the
		// code extra.
		tap(diqu, 1);
		tap(chaoshi, 0);
		assertEquals("CS003", shadowOf(malls).getNextStartedActivity().getStringExtra("code"));
		tap(diqu, 3);
		// An area with no malls empties the list and shows the no-data toast instead of keeping
		// the old rows.
		assertTrue(rows(chaoshi).isEmpty());
		assertEquals("暂无数据！！！！", toast());
		((EditText) malls.findViewById(R.id.key)).setText("华联");
		// The keyword search replaces the area filter, and only one mall matches.
		malls.findViewById(R.id.search).performClick();
		waitFor(() -> rows(chaoshi).size() == 1);
		assertEquals("华联超市长城路店 | 岱岳区长城路32号", rows(chaoshi).get(0));
	}

	@Test
	public void aMallsPromotionsByCategoryTenAtATime() throws Exception {
		supermarketCuxiaoIndex_activity malls = promotions();
		tap((ListView) malls.findViewById(R.id.chaoshi), 0);
		supermarketCuxiao_activity promoted = next(malls);
		ViewGroup tabView = (ViewGroup) promoted.findViewById(R.id.expandtab_view);
		ViewGroup tabs = (ViewGroup) tabView.getChildAt(0);
		// The tab bar gets its one tab once the categories load; waiting for it keeps the clicks
		// below from landing on an empty bar.
		waitFor(() -> tabs.getChildCount() == 1);
		TextView tab = (TextView) tabs.getChildAt(0);
		ListView list = (ListView) promoted.findViewById(R.id.list);
		// The same category is picked twice to check that picking it again reloads the first page;
		// a different category then replaces it.
		for (String category : new String[] { "乳制品", "乳制品", "粮油" }) {
			tab.performClick();
			// The picker is looked up again on each pass, from the first child of the tab view's
			// second child, rather than kept from the first pass.
			ViewMiddle picker = (ViewMiddle) ((ViewGroup) tabView.getChildAt(1)).getChildAt(0);
			// Picking row 0 of the first level fills the second level with its categories.
			tap((ListView) picker.getChildAt(0), 0);
			ListView second = (ListView) picker.getChildAt(1);
			assertEquals(Arrays.asList("乳制品", "粮油"), rows(second));
			tap(second, rows(second).indexOf(category));
			assertEquals(category, tab.getText().toString());
			// The wait checks the first row's name, because the list from the previous pick is
			// already non-empty.
			waitFor(() -> list.getAdapter() != null && rows(list).get(0).startsWith(category.equals("粮油") ? "金龙鱼" : "伊利纯"));
			if (category.equals("粮油")) {
				assertEquals(Arrays.asList("金龙鱼大豆油 | 52.9 | 59.9 | 银座商城东岳大街店", "福临门东北大米 | 无 | 39.9 | 银座商城东岳大街店"), rows(list));
			} else {
				// Dairy has two pages here: nine rows, then two once next is clicked.
				assertEquals(9, rows(list).size());
				promoted.findViewById(R.id.next).performClick();
				waitFor(() -> rows(list).size() == 2);
				assertEquals("伊利舒化奶 | 52.0 | 58.0 | 银座商城东岳大街店", rows(list).get(0));
			}
		}
	}

	@Test
	public void goodsSearchTenAtATimeAndItsToasts() throws Exception {
		home.findViewById(R.id.search).performClick();
		supermarketSerchea_activity search = next(home);
		ListView list = (ListView) search.findViewById(R.id.list);
		EditText key = (EditText) search.findViewById(R.id.guanjianzi);
		// With an empty keyword the search only toasts, and the list is left as it was.
		search.findViewById(R.id.search).performClick();
		assertEquals("请输入关键字进行查找!!!", toast());
		key.setText("奶");
		// The loop searches twice to check that a new search after paging starts again at the
		// first page.
		for (int i = 0; i < 2; i++) {
			search.findViewById(R.id.search).performClick();
			waitFor(() -> rows(list).size() == 9);
			assertEquals("伊利纯牛奶 | 49.9 | 55.0 | 银座商城东岳大街店", rows(list).get(0));
			search.findViewById(R.id.next).performClick();
			// The second page for 奶 holds five rows; waiting on that count shows the page has
			// changed.
			waitFor(() -> rows(list).size() == 5);
			assertEquals("伊利舒化奶 | 52.0 | 58.0 | 银座商城东岳大街店", rows(list).get(0));
		}
		key.setText("咖啡");
		search.findViewById(R.id.search).performClick();
		// A keyword with no goods clears the list and toasts instead of leaving the last results.
		waitFor(() -> rows(list).isEmpty());
		assertEquals("商品暂无！！！！", toast());
	}

	@Test
	public void scannedBarcodeListsTheGoodsInEveryMall() throws Exception {
		home.findViewById(R.id.saomiao).performClick();
		// The scan is started for a result, so its answer must be handed back to home through
		// receiveResult.
		ShadowActivity.IntentForResult scan = shadowOf(home).getNextStartedActivityForResult();
		CaptureActivity scanner = Robolectric.buildActivity(CaptureActivity.class, scan.intent).setup().get();
		// The scanner's form is the first child of the content view: child 0 is used as the code
		// field and child 1 as its submit button.
		ViewGroup form = (ViewGroup) ((ViewGroup) scanner.findViewById(android.R.id.content)).getChildAt(0);
		((EditText) form.getChildAt(0)).setText(MILK);
		form.getChildAt(1).performClick();
		// Returning the scanner's result intent to home starts the price list screen for that
		// barcode.
		shadowOf(home).receiveResult(scan.intent, Activity.RESULT_OK, shadowOf(scanner).getResultIntent());
		supermarketSaomiao_avtivity prices = next(home);
		ListView list = (ListView) prices.findViewById(R.id.list);
		waitFor(() -> list.getAdapter() != null);
		// There is one row per mall that sells the barcode, and 无 fills the second column where a
		// mall gives no value.
		assertEquals(Arrays.asList("伊利纯牛奶 | 49.9 | 55.0 | 银座商城东岳大街店", "伊利纯牛奶 | 无 | 54.0 | 大润发泰安店",
				"伊利纯牛奶 | 50.0 | 56.0 | 华联超市长城路店"), rows(list));
	}

	@Test
	public void goodsDetailShowsFieldsAndImagesAndKeepsAFavourite() throws Exception {
		home.findViewById(R.id.search).performClick();
		supermarketSerchea_activity search = next(home);
		ListView list = (ListView) search.findViewById(R.id.list);
		((EditText) search.findViewById(R.id.guanjianzi)).setText("伊利纯牛奶");
		search.findViewById(R.id.search).performClick();
		waitFor(() -> rows(list).size() == 3);
		// Downloads are held from here until letFiles; the assertion fails with its message if the
		// detail screen waited for the remark's images while they were held.
		StandIn.holdFiles();
		tap(list, 0);
		supermarketGoodsInfo_activity detail = next(search);
		assertFalse("the screen waited for its remark's images", StandIn.letFiles());
		assertEquals("伊利纯牛奶 | 伊利 | 箱 | 49.9 | 55.0 | 250ml×16 | 内蒙古伊利实业集团股份有限公司 | 银座商城东岳大街店",
				String.join(" | ", text(detail, R.id.name), text(detail, R.id.pp), text(detail, R.id.jl), text(detail, R.id.cu),
						text(detail, R.id.yuan), text(detail, R.id.guige), text(detail, R.id.factory), text(detail, R.id.mallname)));
		// The remark is set only after its images load, so the test waits for its text to be
		// non-empty.
		waitFor(() -> !text(detail, R.id.remark).isEmpty());
		Spanned remark = (Spanned) ((TextView) detail.findViewById(R.id.remark)).getText();
		assertTrue(remark.toString().startsWith("优质奶源，营养丰富。"));
		// The remark's picture is an ImageSpan whose source is the server path prefixed with
		// priceinfo.url, and its bitmap is 64 pixels wide.
		ImageSpan picture = remark.getSpans(0, remark.length(), ImageSpan.class)[0];
		assertEquals(System.getProperty("priceinfo.url") + "/UpLoaded/super_remark.png", picture.getSource());
		assertEquals(64, ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth());
		ImageView img = (ImageView) detail.findViewById(R.id.img);
		waitFor(() -> img.getDrawable() instanceof BitmapDrawable);

		ImageView keep = (ImageView) detail.findViewById(R.id.shoucang);
		// The first click stores the favourite; the second finds the same mall and barcode already
		// kept and only toasts.
		keep.performClick();
		assertEquals("收藏成功！！", toast());
		keep.performClick();
		assertEquals("该商品已经被收藏！！", toast());
		// Deleting the favourite and storing it again with an older update stamp makes the kept
		// entry out of date.
		new DBHelper(detail).delShoucang("CS001", MILK);
		keepFavourite("CS001", "银座商城东岳大街店", MILK, "伊利纯牛奶", "2015-05-01");
		keep.performClick();
		// Clicking on an out-of-date entry gives a different success toast and replaces the entry
		// rather than adding one: a single row remains, carrying the screen's newer stamp.
		assertEquals("收藏成功！", toast());
		List<SupermarketGoods> kept = new DBHelper(detail).selectAllShoucang();
		assertEquals(1, kept.size());
		assertEquals("2015-06-01", kept.get(0).getMallgoods_price_update());
	}

	@Test
	public void favouritesListOpensTheRefetchedDetailAndRemovesIt() throws Exception {
		// Both favourites go straight into the database, so the list shows them without any server
		// call.
		keepFavourite("CS001", "银座商城东岳大街店", MILK, "伊利纯牛奶", "2015-06-01");
		keepFavourite("CS002", "大润发泰安店", "6922266437632", "清风抽纸", "2015-06-02");
		home.findViewById(R.id.shoucang).performClick();
		ActivityController<supermarketshoucang_activity> screen = Robolectric
				.buildActivity(supermarketshoucang_activity.class, shadowOf(home).getNextStartedActivity()).setup();
		ListView list = (ListView) screen.get().findViewById(R.id.list);
		assertEquals(Arrays.asList("伊利纯牛奶 | 银座商城东岳大街店 | 2015-06-01", "清风抽纸 | 大润发泰安店 | 2015-06-02"), rows(list));
		StandIn.holdFiles();
		tap(list, 0);
		// Each favourite row opens a detail fetched again from the server, which counts as loaded
		// once its name text is set.
		supermarketShoucangInfo_activity milk = next(screen.get());
		waitFor(() -> !text(milk, R.id.name).isEmpty());
		assertFalse("the screen waited for its remark's images", StandIn.letFiles());
		tap(list, 1);
		supermarketShoucangInfo_activity detail = next(screen.get());
		waitFor(() -> !text(detail, R.id.name).isEmpty());
		assertEquals("清风抽纸 | 清风 | 提 | 16.9 | 19.9 | 130抽×6 | 大润发泰安店",
				String.join(" | ", text(detail, R.id.name), text(detail, R.id.pp), text(detail, R.id.jl), text(detail, R.id.cu),
						text(detail, R.id.yuan), text(detail, R.id.guige), text(detail, R.id.mallname)));
		detail.findViewById(R.id.shoucang).performClick();
		assertEquals("已取消收藏！！", toast());
		// Removing the favourite also finishes the detail screen.
		assertTrue(detail.isFinishing());
		// After a pause and resume the list shows only the favourite that was not removed.
		screen.pause().resume();
		assertEquals(Arrays.asList("伊利纯牛奶 | 银座商城东岳大街店 | 2015-06-01"), rows(list));
	}

	@Test
	public void promotionListWithoutCategoryShowsTheMallsGoods() throws Exception {
		// The intent carries only code and name, so no category is chosen and the screen lists all
		// four of that mall's goods.
		Intent intent = new Intent(home, supermarketCuxiaoList_activity.class).putExtra("code", "CS002").putExtra("name", "大润发泰安店");
		supermarketCuxiaoList_activity promoted = Robolectric.buildActivity(supermarketCuxiaoList_activity.class, intent).setup().get();
		ListView list = (ListView) promoted.findViewById(R.id.list);
		waitFor(() -> list.getAdapter() != null);
		assertEquals("大润发泰安店", text(promoted, R.id.title));
		assertEquals(Arrays.asList("伊利纯牛奶 | 无 | 54.0 | 大润发泰安店", "蒙牛纯牛奶 | 46.5 | 52.0 | 大润发泰安店",
				"舒肤佳香皂 | 12.9 | 15.9 | 大润发泰安店", "清风抽纸 | 16.9 | 19.9 | 大润发泰安店"), rows(list));
		tap(list, 0);
		// Opening a goods row from this list ends with its image loaded as a bitmap.
		ImageView img = (ImageView) next(promoted).findViewById(R.id.img);
		waitFor(() -> img.getDrawable() instanceof BitmapDrawable);
	}

	/**
	 * Replies without a return value, or not what the screen reads, end in no data or a failed load
	 * on the promotion screens, with no loading dialog left up; an area tapped after the malls
	 * failed to load says there is no data.
	 */
	@Test
	public void promotionsEmptyOrBrokenRepliesShowNoDataOrFailure() throws Exception {
		supermarketCuxiaoIndex_activity malls = promotions();
		ListView chaoshi = (ListView) malls.findViewById(R.id.chaoshi);
		// With the goods reply emptied before the mall is tapped, paging on the promotion screen
		// ends in the no-data toast.
		StandIn.reply("FindCuxiaoGoodsBycode", null);
		tap(chaoshi, 0);
		supermarketCuxiao_activity promoted = next(malls);
		promoted.findViewById(R.id.next).performClick();
		assertEquals("商品暂无！！！！", StandIn.toast(1));
		// Here the reply's only item holds just an empty weburl, which is not what the screen
		// reads; the only check is that the loading dialog closes.
		StandIn.reply("FindCuxiaoGoodsBycode", "[{\"weburl\":\"\"}]");
		promoted.findViewById(R.id.next).performClick();
		waitFor(() -> !loading());
		// The list screen is built twice from the same intent: first with that unreadable reply,
		// then with an empty one.
		Intent list = new Intent(home, supermarketCuxiaoList_activity.class).putExtra("code", "CS001").putExtra("name", "银座商城东岳大街店");
		Robolectric.buildActivity(supermarketCuxiaoList_activity.class, list).setup();
		waitFor(() -> !loading());
		StandIn.reply("FindCuxiaoGoodsBycode", null);
		Robolectric.buildActivity(supermarketCuxiaoList_activity.class, list).setup();
		assertEquals("商品暂无！！！！", StandIn.toast(2));
		// An empty findAllFirst reply makes the promotion screen opened from a mall report a
		// failed load.
		StandIn.reply("findAllFirst", null);
		tap(chaoshi, 0);
		next(malls);
		assertEquals("数据获取失败！！！", StandIn.toast(3));
		((EditText) malls.findViewById(R.id.key)).setText("沃尔玛");
		// A keyword that matches no mall gives the no-data toast, both with a normal reply and
		// with an empty one.
		malls.findViewById(R.id.search).performClick();
		assertEquals("暂无数据！！！！", StandIn.toast(4));
		StandIn.reply("findSuperByKey", null);
		malls.findViewById(R.id.search).performClick();
		assertEquals("暂无数据！！！！", StandIn.toast(5));
		StandIn.reply("findAllSupermarket", null);
		home.findViewById(R.id.cuxiao).performClick();
		ListView diqu = (ListView) next(home).findViewById(R.id.diqu);
		// With the mall reply emptied the area list still fills, and tapping an area then finds no
		// malls.
		waitFor(() -> diqu.getAdapter() != null && !loading());
		tap(diqu, 0);
		assertEquals("数据暂无", StandIn.toast(6));
		StandIn.reply("findAllDiqu", null);
		home.findViewById(R.id.cuxiao).performClick();
		// Without areas, the promotion index shows the goods no-data toast.
		next(home);
		assertEquals("商品暂无！！！！", StandIn.toast(7));
	}

	/**
	 * Replies without a return value, or not what the screen reads, end in no data on the search,
	 * scan and favourite screens, with no loading dialog left up.
	 */
	@Test
	public void goodsEmptyOrBrokenRepliesShowNoData() throws Exception {
		home.findViewById(R.id.search).performClick();
		supermarketSerchea_activity search = next(home);
		((EditText) search.findViewById(R.id.guanjianzi)).setText("奶");
		StandIn.reply("findSupermarketByKey", null);
		search.findViewById(R.id.search).performClick();
		assertEquals("商品暂无！！！！", StandIn.toast(1));
		StandIn.reply("findSupermarketByKey", "[{\"weburl\":\"\"}]");
		search.findViewById(R.id.search).performClick();
		waitFor(() -> !loading());
		StandIn.reply("findSupermarketByBarcode", null);
		// The scan screen is built straight from an intent that carries the barcode under result.
		Robolectric.buildActivity(supermarketSaomiao_avtivity.class, new Intent(home, supermarketSaomiao_avtivity.class).putExtra("result", MILK)).setup();
		assertEquals("商品暂无！！！！", StandIn.toast(2));
		keepFavourite("CS001", "银座商城东岳大街店", MILK, "伊利纯牛奶", "2015-06-01");
		StandIn.reply("findGoodsByInfo", null);
		home.findViewById(R.id.shoucang).performClick();
		supermarketshoucang_activity kept = next(home);
		tap((ListView) kept.findViewById(R.id.list), 0);
		next(kept);
		assertEquals("商品暂无！！！！", StandIn.toast(3));
	}

	/**
	 * Stores a favourite through DBHelper with only the mall code and name, the barcode, the goods
	 * name and the update stamp, enough for the list rows and for the detail lookups.
	 */
	private void keepFavourite(String code, String mall, String barcode, String name, String update) {
		SupermarketGoods goods = new SupermarketGoods();
		goods.setMall_iccode(code);
		goods.setMall_name(mall);
		goods.setMallgoodbook_barcode(barcode);
		goods.setMallgoodbook_name(name);
		goods.setMallgoods_price_update(update);
		new DBHelper(home).shoucang(goods);
	}
}
