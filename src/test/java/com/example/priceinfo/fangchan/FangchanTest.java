/*
 * Covers the housing screens: an area list with project counts (fangchanIndex_activity), the
 * projects of one area, a project detail with an HTML description and a grid of buildings, and a
 * building's price list. @Before builds the area list and waits for it. project() chains the taps
 * to a loaded detail, so the later tests start from there.
 */
package com.example.priceinfo.fangchan;

import static com.example.priceinfo.StandIn.next;
import static com.example.priceinfo.StandIn.rows;
import static com.example.priceinfo.StandIn.tap;
import static com.example.priceinfo.StandIn.texts;
import static com.example.priceinfo.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.graphics.drawable.BitmapDrawable;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.GridView;
import android.widget.ListView;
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
public class FangchanTest {
	private fangchanIndex_activity home;
	private ListView list;

	@Before
	public void open() throws Exception {
		StandIn.start();
		home = Robolectric.buildActivity(fangchanIndex_activity.class).setup().get();
		list = (ListView) home.findViewById(R.id.list);
		waitFor(() -> list.getAdapter() != null);
	}

	/** Taps area a, then project p of its list, and opens the project's detail with its buildings. */
	private fangchanloupanDes_activity project(int a, int p) throws Exception {
		// a and p are positions in the area list and in that area's project list.
		tap(list, a);
		fangchanQulist_activity projects = next(home);
		ListView qulist = (ListView) projects.findViewById(R.id.qulist);
		waitFor(() -> qulist.getAdapter() != null);
		tap(qulist, p);
		// holdFiles is set before the detail is reached and letFiles runs right after it, so the
		// assertion covers what the detail did while it was being created.
		StandIn.holdFiles();
		fangchanloupanDes_activity detail = next(projects);
		assertFalse("the screen waited for its description's images", StandIn.letFiles());
		// The building grid and the description fill separately, so both are waited for.
		waitFor(() -> ((GridView) detail.findViewById(R.id.gridview)).getAdapter() != null
				&& ((TextView) detail.findViewById(R.id.jianjie)).length() > 0);
		return detail;
	}

	@Test
	public void areasWithCountsListTheirProjects() throws Exception {
		assertEquals(Arrays.asList("泰山区 | 2", "岱岳区 | 2", "新泰市 | 1", "肥城市 | 0", "宁阳县 | 0", "东平县 | 0"), rows(list));
		tap(list, 1);
		fangchanQulist_activity projects = next(home);
		ListView qulist = (ListView) projects.findViewById(R.id.qulist);
		waitFor(() -> qulist.getAdapter() != null);
		assertEquals(Arrays.asList("长城花园 | 岱岳区长城路66号", "天平湖畔 | 岱岳区天平湖路9号"), rows(qulist));
		// 东平县 has a count of 0, so its project screen raises the no-data toast instead of showing
		// rows.
		tap(list, 5);
		next(home);
		waitFor(() -> "数据暂无!!!".equals(StandIn.toast()));
	}

	@Test
	public void projectDetailShowsFieldsRemarkImageAndBuildings() throws Exception {
		fangchanloupanDes_activity detail = project(0, 0);
		GridView grid = (GridView) detail.findViewById(R.id.gridview);
		assertEquals("东岳嘉园 | 泰山区东岳大街116号 | 泰安东岳房地产开发有限公司 | 2015年6月 | 小高层住宅，共3栋，均价6800元/平方米。\n\n\uFFFC",
				texts(detail.findViewById(android.R.id.content)));
		Spanned remark = (Spanned) ((TextView) detail.findViewById(R.id.jianjie)).getText();
		ImageSpan image = remark.getSpans(0, remark.length(), ImageSpan.class)[0];
		// The image source carries the priceinfo.url base address in front of the uploaded file
		// path.
		assertEquals(System.getProperty("priceinfo.url") + "/UpLoaded/fangchan_dongyue.png", image.getSource());
		assertEquals(48, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
		assertEquals(Arrays.asList("1号楼", "2号楼", "3号楼"), rows(grid));
	}

	@Test
	public void buildingShowsItsPricesWithTotals() throws Exception {
		fangchanloupanDes_activity detail = project(0, 0);
		GridView grid = (GridView) detail.findViewById(R.id.gridview);
		tap(grid, 0);
		fangchanprice_activity prices = next(detail);
		ListView price = (ListView) prices.findViewById(R.id.price);
		waitFor(() -> price.getAdapter() != null);
		assertEquals("东岳嘉园", ((TextView) prices.findViewById(R.id.name)).getText().toString());
		assertEquals("1号楼", ((TextView) prices.findViewById(R.id.num)).getText().toString());
		// The fifth field is the third times the fourth: 90.5 × 6800 = 615400.0, 120.25 × 7200 =
		// 865800.0 and 88 × 6900 = 607200.0; the third field keeps its own form while the computed
		// ones print with a decimal.
		assertEquals(Arrays.asList("1单元 | 101 | 90.5 | 6800.0 | 615400.0 | 2014-05-12",
				"1单元 | 102 | 120.25 | 7200.0 | 865800.0 | 2014-05-20",
				"2单元 | 201 | 88 | 6900.0 | 607200.0 | 2014-06-03"), rows(price));
	}

	/** A reply without a return value, or not in JSON, reads as a failed load on each housing screen. */
	@Test
	public void emptyOrBrokenRepliesShowTheLoadFailed() throws Exception {
		tap(list, 0);
		fangchanQulist_activity projects = next(home);
		ListView qulist = (ListView) projects.findViewById(R.id.qulist);
		waitFor(() -> qulist.getAdapter() != null);
		// A reply that is not JSON and one with no return value give the same failure message on
		// the project detail.
		StandIn.reply("findAllBuildNum", "暂停服务");
		tap(qulist, 0);
		next(projects);
		assertEquals("获取数据失败！！！", StandIn.toast(1));
		StandIn.reply("findAllBuildNum", null);
		tap(qulist, 0);
		next(projects);
		assertEquals("获取数据失败！！！", StandIn.toast(2));
		// The project list words its failure differently from the other screens, so the exact text
		// tells which screen raised it.
		StandIn.reply("findAllLoupan", null);
		tap(list, 0);
		next(home);
		assertEquals("数据获取失败!!!", StandIn.toast(3));
		StandIn.reply("findAllDiqu", null);
		// A fresh area list is needed because the one built in @Before has already loaded.
		Robolectric.buildActivity(fangchanIndex_activity.class).setup();
		assertEquals("获取数据失败！！！", StandIn.toast(4));
	}
}
