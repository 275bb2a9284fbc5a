/*
 * Checks the home grid end to end: the tile count against its own list of expected screens, each
 * tile's text as non-empty, and that tapping position i starts entry i. The expected list is
 * written out here, not read from MainActivity, so a change to the screen order there shows up as
 * a failure.
 */
package com.example.priceinfo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.example.priceinfo.cailanzi.CailanziActivity;
import com.example.priceinfo.cailanzi.PingjiashangdianActivity;
import com.example.priceinfo.carpark.caopark_diqu;
import com.example.priceinfo.drug.drugIndex_activity;
import com.example.priceinfo.fangchan.fangchanIndex_activity;
import com.example.priceinfo.gongong.gonggong_diqu;
import com.example.priceinfo.jb.jubao_index;
import com.example.priceinfo.jb.zixun_index;
import com.example.priceinfo.jingdian.jingdian_index;
import com.example.priceinfo.supermarket.supermarketIndex_activity;
import com.example.priceinfo.tawj.tawj_index;
import com.example.priceinfo.zixun.Haibao_index;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void eachTileStartsItsModule() {
		Class<?>[] entries = { CailanziActivity.class, PingjiashangdianActivity.class, qidai.class,
				caopark_diqu.class, drugIndex_activity.class, fangchanIndex_activity.class,
				gonggong_diqu.class, jubao_index.class, zixun_index.class, jingdian_index.class,
				tawj_index.class, supermarketIndex_activity.class, Haibao_index.class };
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		GridView grid = (GridView) home.findViewById(R.id.gridview);
		assertEquals(entries.length, grid.getAdapter().getCount());
		for (int i = 0; i < entries.length; i++) {
			// The tile view is built by the adapter, not taken from the screen; simple_list_item_1
			// makes it a TextView.
			TextView tile = (TextView) grid.getAdapter().getView(i, null, grid);
			assertEquals(false, tile.getText().toString().isEmpty());
			// performItemClick runs the grid's listener directly with position i.
			grid.performItemClick(tile, i, i);
			// Taking the started intent off Robolectric's record keeps each tap's check to its own
			// start.
			Intent started = shadowOf(home).getNextStartedActivity();
			assertEquals(entries[i].getName(), started.getComponent().getClassName());
		}
	}
}
