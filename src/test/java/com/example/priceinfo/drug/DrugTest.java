/*
 * Covers the drug price screens reached from drugIndex_activity: a barcode scan, a drug keyword
 * search (yp), pharmacies (yd) and hospitals (yy) listed by area tab or keyword, and the detail
 * and drug-list screens their rows open. Helpers open a screen from a home button, run a keyword
 * search and read a tab's background colour. StandIn.reply empties one named call at a time to
 * check the failure message the screens share. Every test starts from a freshly built home after
 * StandIn.start.
 */
package com.example.priceinfo.drug;

import static com.example.priceinfo.StandIn.next;
import static com.example.priceinfo.StandIn.rows;
import static com.example.priceinfo.StandIn.tap;
import static com.example.priceinfo.StandIn.texts;
import static com.example.priceinfo.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.example.priceinfo.R;
import com.example.priceinfo.StandIn;
import com.zxing.activity.CaptureActivity;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DrugTest {
	/**
	 * Leading fields shared by every 阿莫西林胶囊 row; each row adds price, unit, shop and date.
	 */
	private static final String AMOXI = "阿莫西林胶囊 | 0.25g*24粒 | ";
	private drugIndex_activity home;

	@Before
	public void open() throws Exception {
		StandIn.start();
		home = Robolectric.buildActivity(drugIndex_activity.class).setup().get();
	}

	/** Opens a screen from a home button. */
	private Activity open(int button) throws Exception {
		home.findViewById(button).performClick();
		return next(home);
	}

	/** Types a keyword into a screen's search box and searches. */
	private static ListView search(Activity screen, String key) {
		((EditText) screen.findViewById(R.id.key)).setText(key);
		screen.findViewById(R.id.search).performClick();
		return (ListView) screen.findViewById(R.id.list);
	}

	/**
	 * Reads a tab's selected state through its background colour; the cast expects a ColorDrawable
	 * background.
	 */
	private static int colour(Activity screen, int tab) {
		return ((ColorDrawable) screen.findViewById(tab).getBackground()).getColor();
	}

	@Test
	public void scannedBarcodeListsItsPricesAndARowOpensTheDrug() throws Exception {
		home.findViewById(R.id.saomiao).performClick();
		// The scan button starts CaptureActivity for a result; receiveResult then hands back the
		// barcode under "result" as the scanner would.
		Intent scanner = shadowOf(home).getNextStartedActivityForResult().intent;
		assertEquals(CaptureActivity.class.getName(), scanner.getComponent().getClassName());
		shadowOf(home).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra("result", "6901234560028"));
		ListView list = (ListView) home.findViewById(R.id.list);
		waitFor(() -> list.getAdapter() != null);
		// Both rows are the same drug at different shops, so the tap on row 1 opens the second
		// shop's detail.
		assertEquals(Arrays.asList("布洛芬缓释胶囊 | 0.3g*20粒 | 18.00 | 盒 | 老百姓大药房东岳大街店 | 2024-03-15",
				"布洛芬缓释胶囊 | 0.3g*20粒 | 17.50 | 盒 | 众康大药房青云路店 | 2024-03-08"), rows(list));
		tap(list, 1);
		drugDes_activity detail = next(home);
		assertEquals("17.50", texts(detail.findViewById(R.id.price)));
		assertEquals("众康大药房青云路店", texts(detail.findViewById(R.id.unit)));
		assertEquals("新泰市青云路9号", texts(detail.findViewById(R.id.address)));
	}

	@Test
	public void drugSearchByNameOpensTheDrug() throws Exception {
		Activity search = open(R.id.yp);
		ListView list = search(search, "感冒");
		waitFor(() -> list.getAdapter() != null);
		assertEquals(Arrays.asList("感冒灵颗粒 | 10g*9袋 | 15.00 | 盒 | 漱玉平民大药房财源街店 | 2024-03-12",
				"感冒灵颗粒 | 10g*9袋 | 14.50 | 盒 | 立健药店长城路店 | 2024-03-10"), rows(list));
		tap(list, 0);
		drugDes_activity detail = next(search);
		assertEquals("感冒灵颗粒", texts(detail.findViewById(R.id.name)));
	}

	@Test
	public void drugDetailShowsItsFieldsAndTheDrugAtOtherUnits() throws Exception {
		Activity search = open(R.id.yp);
		ListView list = search(search, "阿莫西林");
		waitFor(() -> list.getAdapter() != null);
		tap(list, 2);
		drugDes_activity detail = next(search);
		// texts over the whole content view checks every detail field in one string, in layout
		// order.
		assertEquals("阿莫西林胶囊 | 11.80 | 盒 | 0.25g*24粒 | 石药集团 | 立健药店长城路店 | 岱岳区长城路18号",
				texts(detail.findViewById(android.R.id.content)));
		ListView others = (ListView) detail.findViewById(R.id.listView1);
		waitFor(() -> others.getAdapter() != null);
		// The other-units list also holds the unit already shown, 11.80 at 立健药店长城路店, next to the
		// other two.
		assertEquals(Arrays.asList(AMOXI + "12.50 | 盒 | 老百姓大药房东岳大街店 | 2024-03-15",
				AMOXI + "13.00 | 盒 | 漱玉平民大药房财源街店 | 2024-03-12",
				AMOXI + "11.80 | 盒 | 立健药店长城路店 | 2024-03-10"), rows(others));
		// A row here opens another detail on top of the current one.
		tap(others, 0);
		drugDes_activity other = next(detail);
		assertEquals("老百姓大药房东岳大街店", texts(other.findViewById(R.id.unit)));
	}

	@Test
	public void pharmaciesByAreaOrKeywordShowTheirDrugs() throws Exception {
		Activity search = open(R.id.yd);
		ListView list = (ListView) search.findViewById(R.id.list);
		// The pharmacy screen loads every pharmacy before any tab is pressed, with 全部 marked as
		// selected.
		waitFor(() -> rows(list).size() == 4);
		assertEquals("全部 | 泰山区 | 岱岳区 | 新泰市 | 肥城市 | 宁阳县 | 东平县", texts((View) search.findViewById(R.id.qb).getParent()));
		assertEquals(0xff1c86ee, colour(search, R.id.qb));
		search.findViewById(R.id.ts).performClick();
		waitFor(() -> rows(list).size() == 2);
		// Pressing a tab moves the selected colour to it, resets 全部 to white and filters to the
		// two 泰山区 pharmacies.
		assertEquals(0xff1c86ee, colour(search, R.id.ts));
		assertEquals(0xffffffff, colour(search, R.id.qb));
		assertEquals("漱玉平民大药房财源街店 | 泰山区财源街20号 | 刘强 | 0538-6201102", rows(list).get(1));
		tap(list, 1);
		ListView drugs = (ListView) next(search).findViewById(R.id.list);
		waitFor(() -> drugs.getAdapter() != null);
		assertEquals(Arrays.asList(AMOXI + "13.00 | 盒 | 漱玉平民大药房财源街店 | 2024-03-12",
				"感冒灵颗粒 | 10g*9袋 | 15.00 | 盒 | 漱玉平民大药房财源街店 | 2024-03-12"), rows(drugs));
		// The keyword search reuses the same list, so the wait is on the count becoming one.
		search(search, "众康");
		waitFor(() -> rows(list).size() == 1);
		tap(list, 0);
		yaodian_drug shop = next(search);
		ListView shopDrugs = (ListView) shop.findViewById(R.id.list);
		waitFor(() -> shopDrugs.getAdapter() != null);
		assertEquals(Arrays.asList("布洛芬缓释胶囊 | 0.3g*20粒 | 17.50 | 盒 | 众康大药房青云路店 | 2024-03-08"), rows(shopDrugs));
		tap(shopDrugs, 0);
		assertEquals("新泰市青云路9号", texts(next(shop).findViewById(R.id.address)));
	}

	@Test
	public void hospitalsByAreaOrKeywordShowTheirCharges() throws Exception {
		Activity search = open(R.id.yy);
		ListView list = (ListView) search.findViewById(R.id.list);
		waitFor(() -> rows(list).size() == 4);
		search.findViewById(R.id.dy).performClick();
		waitFor(() -> rows(list).size() == 1);
		assertEquals("岱岳区人民医院 | 岱岳区粥店街道擂鼓石大街 | 吴静 | 0538-8561120", rows(list).get(0));
		search(search, "中心");
		// The area tab already left one row, so a wait on the count would pass at once; the wait
		// is on the first row turning into the searched hospital.
		waitFor(() -> rows(list).get(0).startsWith("泰安市中心医院"));
		assertEquals(1, rows(list).size());
		tap(list, 0);
		ListView charges = (ListView) next(search).findViewById(R.id.list);
		waitFor(() -> charges.getAdapter() != null);
		assertEquals(Arrays.asList("普通门诊诊查费 | 4 | 次 | 副主任医师加收3元", "血细胞分析 | 15 | 次 | 五分类法",
				"X线计算机体层平扫 | 120 | 部位 | 每增加一个部位加收60元"), rows(charges));
	}

	/** A reply without a return value reads as a failed load on every drug screen. */
	@Test
	public void emptyRepliesShowTheLoadFailed() throws Exception {
		// Every drug screen shows this same text on failure, so the toast index is what tells the
		// steps apart; indices run from one to nine, one message per failed load.
		String failed = "获取数据失败，请重新获取！！";
		StandIn.reply("findDrugByBarcode", null);
		home.findViewById(R.id.saomiao).performClick();
		Intent scanner = shadowOf(home).getNextStartedActivityForResult().intent;
		shadowOf(home).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra("result", "6901234560028"));
		assertEquals(failed, StandIn.toast(1));
		Activity drugs = open(R.id.yp);
		ListView drugList = search(drugs, "感冒");
		waitFor(() -> drugList.getAdapter() != null);
		// Set after the search has filled the list, so there are rows to tap; the same call then
		// fails both the detail opened next and the repeated search.
		StandIn.reply("findDrugByKey", null);
		tap(drugList, 0);
		next(drugs);
		assertEquals(failed, StandIn.toast(2));
		search(drugs, "感冒");
		assertEquals(failed, StandIn.toast(3));
		Activity shops = open(R.id.yd);
		ListView shopList = (ListView) shops.findViewById(R.id.list);
		waitFor(() -> rows(shopList).size() == 4);
		// Emptied after the pharmacy list has loaded, so only the tapped pharmacy's drug list
		// fails.
		StandIn.reply("findDrugByCode", null);
		tap(shopList, 0);
		next(shops);
		assertEquals(failed, StandIn.toast(4));
		StandIn.reply("findYdByKey", null);
		search(shops, "众康");
		assertEquals(failed, StandIn.toast(5));
		StandIn.reply("findYdByArea", null);
		shops.findViewById(R.id.ts).performClick();
		assertEquals(failed, StandIn.toast(6));
		Activity hospitals = open(R.id.yy);
		ListView hospitalList = (ListView) hospitals.findViewById(R.id.list);
		waitFor(() -> rows(hospitalList).size() == 4);
		// A hospital row's charges come from findDrugByUnitCode, so the tap below is what fails.
		StandIn.reply("findDrugByUnitCode", null);
		tap(hospitalList, 0);
		next(hospitals);
		assertEquals(failed, StandIn.toast(7));
		StandIn.reply("findYyByKey", null);
		search(hospitals, "中心");
		assertEquals(failed, StandIn.toast(8));
		// Pressing an area tab after the list has loaded is what reaches findAllUnit here.
		StandIn.reply("findAllUnit", null);
		hospitals.findViewById(R.id.dy).performClick();
		assertEquals(failed, StandIn.toast(9));
	}

	@Test
	public void drugSearchThatFindsNothingSaysNoData() throws Exception {
		Activity search = open(R.id.yp);
		search(search, "青霉素");
		// A search with no result changes no list, so the toast is the only thing to wait for.
		waitFor(() -> "数据暂无！！！".equals(StandIn.toast()));
	}
}
