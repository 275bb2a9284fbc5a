/*
 * Tests the poster screens: a tree with three fixed nodes, the third of which expands into topics
 * from the server, lists of malls, properties and topics, a carousel of posters and a full-size
 * poster view. Each test starts StandIn, opens the tree screen and waits for its adapter. The
 * helpers list and posters chain a tap with next and wait for the new screen's content. The last
 * test empties single replies to check for the failure toast or an empty list.
 */
package com.example.priceinfo.zixun;

import static com.example.priceinfo.StandIn.next;
import static com.example.priceinfo.StandIn.rows;
import static com.example.priceinfo.StandIn.tap;
import static com.example.priceinfo.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.example.priceinfo.R;
import com.example.priceinfo.StandIn;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HaibaoTest {
	private Haibao_index home;
	private ListView tree;

	@Before
	public void open() throws Exception {
		StandIn.start();
		home = Robolectric.buildActivity(Haibao_index.class).setup().get();
		tree = (ListView) home.findViewById(R.id.code_list);
		waitFor(() -> tree.getAdapter() != null);
	}

	/** Taps row i of a list and waits for the next screen's list. */
	private static ListView list(Activity from, ListView list, int i) throws Exception {
		tap(list, i);
		ListView next = (ListView) next(from).findViewById(R.id.listView);
		waitFor(() -> next.getAdapter() != null);
		return next;
	}

	/** Taps row i of a list and waits for the carousel to show its posters, all loaded. */
	private static ImageCycleView posters(Activity from, ListView list, int i, int count) throws Exception {
		tap(list, i);
		ImageCycleView ad = (ImageCycleView) next(from).findViewById(R.id.ad_view);
		// Only the last child's drawable is checked, and the test takes it as the sign that all
		// count posters are in.
		waitFor(() -> ad.getChildCount() == count && ((ImageView) ad.getChildAt(count - 1)).getDrawable() != null);
		return ad;
	}

	@Test
	public void treeHasFixedNodesAndTheTopicsFromTheServer() throws Exception {
		assertEquals(Arrays.asList("超市海报", "楼盘海报", "专题海报"), rows(tree));
		// Row 2 expands into three topics from the server, and a second tap collapses them back to
		// the three fixed rows.
		tap(tree, 2);
		assertEquals(Arrays.asList("超市海报", "楼盘海报", "专题海报", "春节年货", "家电促销", "开学季"), rows(tree));
		tap(tree, 2);
		assertEquals(3, rows(tree).size());
	}

	@Test
	public void mallsAndPropertiesListTheirPosters() throws Exception {
		assertEquals(Arrays.asList("银座商城 | 泰山区东岳大街56号", "大润发岱岳店 | 岱岳区长城路18号", "佳和超市 | 新泰市青云路9号"),
				rows(list(home, tree, 0)));
		ListView houses = list(home, tree, 1);
		assertEquals(Arrays.asList("泰山华府 | 泰山区灵山大街66号", "岱岳新城 | 岱岳区泮河大街9号"), rows(houses));
		// The list's context is the property screen, which is the activity that next must start
		// from.
		posters((Activity) houses.getContext(), houses, 1, 1);
	}

	@Test
	public void topicListsItsPosterTopicsWithThumbnails() throws Exception {
		tap(tree, 2);
		// Row 3 is the first topic once the tree is expanded.
		ListView topics = list(home, tree, 3);
		assertEquals(Arrays.asList("春节年货大集", "元宵灯会特惠"), rows(topics));
		// The adapter builds a row view on demand here, so the thumbnail is checked without
		// relying on the ListView's laid-out rows.
		ImageView thumb = (ImageView) topics.getAdapter().getView(0, null, topics).findViewById(R.id.tag);
		waitFor(() -> thumb.getDrawable() != null);
		posters((Activity) topics.getContext(), topics, 0, 2);
		// Row 5, the third topic, has no posters and ends in the no-data toast.
		tap(tree, 5);
		next(home);
		waitFor(() -> "没有数据".equals(StandIn.toast()));
	}

	@Test
	public void mallPostersTurnInTheCarousel() throws Exception {
		ListView malls = list(home, tree, 0);
		ImageCycleView ad = posters((Activity) malls.getContext(), malls, 0, 2);
		// The carousel shows one poster at a time: the second stays gone until three seconds of
		// main-looper time pass.
		assertEquals(View.VISIBLE, ad.getChildAt(0).getVisibility());
		assertEquals(View.GONE, ad.getChildAt(1).getVisibility());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals(View.VISIBLE, ad.getChildAt(1).getVisibility());
		// Row 2, the third mall, has no posters.
		tap(malls, 2);
		next((Activity) malls.getContext());
		waitFor(() -> "没有数据".equals(StandIn.toast()));
	}

	@Test
	public void tappedPosterOpensFullImage() throws Exception {
		ListView houses = list(home, tree, 1);
		ImageCycleView ad = posters((Activity) houses.getContext(), houses, 0, 1);
		ad.getChildAt(0).performClick();
		ImageView img = (ImageView) next((Activity) ad.getContext()).findViewById(R.id.img);
		waitFor(() -> img.getDrawable() != null);
		assertEquals(120, img.getDrawable().getIntrinsicWidth());
	}

	/** Replies without a return value: topics and posters say the load failed, malls and the tree stay empty. */
	@Test
	public void emptyRepliesShowFailureOrNothing() throws Exception {
		StandIn.reply("findAllTopic", null);
		tap(tree, 2);
		tap(tree, 3);
		next(home);
		assertEquals("获取数据失败", StandIn.toast(1));
		StandIn.reply("findAllHaibao", null);
		// The mall list opens normally because only its poster call is emptied, so tapping a mall
		// reports the failure.
		ListView malls = list(home, tree, 0);
		tap(malls, 0);
		next((Activity) malls.getContext());
		assertEquals("获取数据失败", StandIn.toast(2));
		StandIn.reply("findAllMall", null);
		tap(tree, 0);
		ListView none = (ListView) next(home).findViewById(R.id.listView);
		// An empty mall reply shows no toast, so the test waits for the loading dialog to close
		// before checking that the list got no adapter.
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		assertNull(none.getAdapter());
		StandIn.reply("findAllZhuanti", null);
		// On a fresh tree screen with an empty topics reply the tree gets no adapter at all, so
		// not even the fixed nodes are shown.
		Haibao_index empty = Robolectric.buildActivity(Haibao_index.class).setup().get();
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		assertNull(((ListView) empty.findViewById(R.id.code_list)).getAdapter());
	}
}
