/*
 * Opens the bureau site screen, checks that its WebView loads the site, and checks that a link to
 * anywhere else is sent back to the site's root, written without the trailing slash.
 */
package com.example.priceinfo.tawj;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.example.priceinfo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TawjTest {

	@Test
	public void showsTheBureausSiteAndStaysOnIt() {
		tawj_index site = Robolectric.buildActivity(tawj_index.class).setup().get();
		WebView web = (WebView) site.findViewById(R.id.web);
		assertEquals("http://www.tawj.gov.cn/", shadowOf(web).getLastLoadedUrl());
		// Calling the client directly plays the part of a tapped link, and the WebView then loads
		// the site again rather than the requested address.
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://example.com/elsewhere");
		assertEquals("http://www.tawj.gov.cn", shadowOf(web).getLastLoadedUrl());
	}
}
