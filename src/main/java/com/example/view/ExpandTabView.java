/*
 * Stacks a row of tabs above a content frame that starts hidden; open holds the index of the shown
 * tab, and the single frame is reused, so at most one tab view is attached at a time.
 */
package com.example.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of tabs. Tapping a tab opens its view below the row; tapping it again, or Back, closes it.
 */
public class ExpandTabView extends LinearLayout {
	private LinearLayout tabs;
	private FrameLayout content;
	private List<Button> buttons = new ArrayList<Button>();
	private List<View> views = new ArrayList<View>();
	/**
	 * -1 means nothing is open; the tab taps and onPressBack both test it.
	 */
	private int open = -1;

	public ExpandTabView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		tabs = new LinearLayout(context);
		content = new FrameLayout(context);
		content.setVisibility(GONE);
		addView(tabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	/**
	 * Adds to any tabs already there; titles and views are paired by index, so views needs at
	 * least as many entries as titles.
	 */
	public void setValue(List<String> titles, List<View> views) {
		for (int i = 0; i < titles.size(); i++) {
			final int position = i;
			Button tab = new Button(getContext());
			tab.setText(titles.get(i));
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (open == position) {
						onPressBack();
					} else {
						show(position);
					}
				}
			});
			// Width 0 with weight 1 gives every tab an equal share of the row.
			tabs.addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
			buttons.add(tab);
			this.views.add(views.get(i));
		}
	}

	private void show(int position) {
		// Removing the previous view first keeps a single child and lets a view shown before be
		// added again.
		content.removeAllViews();
		content.addView(views.get(position));
		content.setVisibility(VISIBLE);
		open = position;
	}

	/** Closes the open tab; false when none was open. */
	public boolean onPressBack() {
		// Lets an activity's Back handling go on when nothing was open.
		if (open == -1) {
			return false;
		}
		content.setVisibility(GONE);
		content.removeAllViews();
		open = -1;
		return true;
	}

	public String getTitle(int position) {
		return buttons.get(position).getText().toString();
	}

	public void setTitle(String title, int position) {
		buttons.get(position).setText(title);
	}
}
