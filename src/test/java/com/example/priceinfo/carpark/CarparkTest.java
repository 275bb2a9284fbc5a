/*
 * Exercises the car-park screens: a district hub (caopark_diqu) with a keyword search, a park list
 * per district with a district spinner (carparkIndex_activity), and a park detail with its charges
 * and a WebView remark (carparkDes_activity). The @Before step builds the hub and waits for its
 * district list, so every test starts from a loaded hub held in home and list. Failure cases
 * change one named reply at a time through StandIn.reply and read the toast each step raises.
 */
package com.example.priceinfo.carpark;

import static com.example.priceinfo.StandIn.next;
import static com.example.priceinfo.StandIn.rows;
import static com.example.priceinfo.StandIn.tap;
import static com.example.priceinfo.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
public class CarparkTest {
	private caopark_diqu home;
	private ListView list;

	@Before
	public void open() throws Exception {
		StandIn.start();
		home = Robolectric.buildActivity(caopark_diqu.class).setup().get();
		list = (ListView) home.findViewById(R.id.list);
		waitFor(() -> list.getAdapter() != null);
	}

	@Test
	public void districtListsItsParksAndTheSpinnerSwitches() throws Exception {
		assertEquals(Arrays.asList("泰山区", "岱岳区", "新泰市", "肥城市", "宁阳县", "东平县"), rows(list));
		// Tapping the first district opens its parks; the spinner on the new screen then switches
		// district without leaving it.
		tap(list, 0);
		carparkIndex_activity parks = next(home);
		ListView parkList = (ListView) parks.findViewById(R.id.list);
		Spinner spinner = (Spinner) parks.findViewById(R.id.diqu);
		waitFor(() -> parkList.getAdapter() != null && spinner.getAdapter() != null);
		assertEquals(Arrays.asList("东岳大街停车场 | 泰山区东岳大街1号", "财源街地下停车场 | 泰山区财源街8号"), rows(parkList));
		spinner.setSelection(2);
		// Switching the spinner refills the same list, so the wait is on the count dropping to
		// one.
		waitFor(() -> rows(parkList).size() == 1);
		assertEquals(Arrays.asList("长城路停车场 | 岱岳区长城路5号"), rows(parkList));
	}

	@Test
	public void keywordFindsParksAndNothingShowsNoData() throws Exception {
		((EditText) home.findViewById(R.id.key)).setText("长城");
		home.findViewById(R.id.search).performClick();
		waitFor(() -> rows(list).size() == 1);
		assertEquals("长城路停车场 | 岱岳区长城路5号", rows(list).get(0));
		((EditText) home.findViewById(R.id.key)).setText("机场");
		home.findViewById(R.id.search).performClick();
		// An empty result clears the earlier row and raises the no-data toast.
		waitFor(() -> rows(list).isEmpty());
		assertEquals("数据暂无！！！", StandIn.toast());
	}

	@Test
	public void parkDetailShowsFieldsRemarkAndCharges() throws Exception {
		((EditText) home.findViewById(R.id.key)).setText("东岳");
		home.findViewById(R.id.search).performClick();
		waitFor(() -> rows(list).size() == 1);
		// The search narrows the hub to one park, so position 0 opens that park's detail.
		tap(list, 0);
		carparkDes_activity detail = next(home);
		ListView charges = (ListView) detail.findViewById(R.id.list);
		waitFor(() -> charges.getAdapter() != null);
		assertEquals("东岳大街停车场", ((TextView) detail.findViewById(R.id.parkname)).getText().toString());
		assertEquals("泰山区东岳大街1号", ((TextView) detail.findViewById(R.id.address)).getText().toString());
		assertEquals("120", ((TextView) detail.findViewById(R.id.count)).getText().toString());
		assertEquals(Arrays.asList("按时计费 | 小型车 | 2.0 | 1小时 | 首小时", "按时计费 | 大型车 | 5.0 | 1小时 | 首小时"), rows(charges));
		String remark = shadowOf((android.webkit.WebView) detail.findViewById(R.id.remark)).getLastLoadDataWithBaseURL().data;
		// The expected image tag is built from the priceinfo.url system property, so the remark
		// must carry that base address in front of the uploaded file path.
		assertTrue(remark, remark.contains("<img src='" + System.getProperty("priceinfo.url") + "/UpLoaded/park.png'>"));
	}

	/** Replies without a return value, or not in JSON, read as no data or a failed load on each car-park screen. */
	@Test
	public void emptyOrBrokenRepliesShowNoDataOrFailure() throws Exception {
		// A reply that is not JSON takes the no-data path here, not the failure path.
		StandIn.reply("findAllDiqu", "服务维护中");
		tap(list, 0);
		carparkIndex_activity parks = next(home);
		ListView parkList = (ListView) parks.findViewById(R.id.list);
		assertEquals("数据暂无！！！", StandIn.toast(1));
		waitFor(() -> parkList.getAdapter() != null);
		// The park list still loads while the spinner gets no adapter, so the two loads on this
		// screen fail independently.
		assertNull(((Spinner) parks.findViewById(R.id.diqu)).getAdapter());
		StandIn.reply("findAllParkCharge", null);
		tap(parkList, 0);
		next(parks);
		assertEquals("数据获取异常！！", StandIn.toast(2));
		// Both calls are emptied before the district tap so the park screen fails whichever it
		// reads; index 4 counts every toast shown since the test began.
		StandIn.reply("findAllDiqu", null);
		StandIn.reply("findAllPark", null);
		tap(list, 0);
		next(home);
		assertEquals("数据获取异常！！", StandIn.toast(4));
		StandIn.reply("findParkByKey", null);
		home.findViewById(R.id.search).performClick();
		assertEquals("数据获取异常！！", StandIn.toast(5));
		// A hub built afresh reports no data rather than a failure.
		Robolectric.buildActivity(caopark_diqu.class).setup();
		assertEquals("数据暂无！！！", StandIn.toast(6));
	}
}
