/*
 * Keeps one list, shown, which RowAdapter also reads as its items: refresh rebuilds it in place by
 * a depth-first walk from the root, adding children only under expanded nodes, then notifies the
 * view. A position in the view is therefore an index into shown.
 */
package com.example.priceinfo.gongong;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.example.adapter.RowAdapter;
import com.example.priceinfo.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a Node tree as a list: the root's descendants, each indented by its level, with the
 * children of expanded nodes only. A tap is handed to ExpandOrCollapse.
 */
public class TreeAdapter extends RowAdapter<Node> {
	private Node root;
	private List<Node> shown;
	private boolean checkBox;
	private int expandedIcon = -1;
	private int collapsedIcon = -1;

	public TreeAdapter(Context context, Node root) {
		// The same list object goes to RowAdapter and to shown, so clearing and refilling it here
		// changes what getCount and getView see.
		this(context, root, new ArrayList<Node>());
	}

	private TreeAdapter(Context context, Node root, List<Node> shown) {
		super(context, shown, R.layout.listview_item_tree);
		this.root = root;
		this.shown = shown;
	}

	public void setCheckBox(boolean checkBox) {
		this.checkBox = checkBox;
		notifyDataSetChanged();
	}

	public void setExpandedCollapsedIcon(int expandedIcon, int collapsedIcon) {
		this.expandedIcon = expandedIcon;
		this.collapsedIcon = collapsedIcon;
		notifyDataSetChanged();
	}

	/** Nodes above this level are expanded, the others collapsed. */
	public void setExpandLevel(int level) {
		// shown stays empty until refresh runs, so call this before rows can appear or
		// ExpandOrCollapse can find a node.
		expand(root, level);
		refresh();
	}

	private void expand(Node node, int level) {
		// With level 1 only the root, at level 0, is expanded, so only its children show.
		node.setExpanded(node.getLevel() < level);
		for (Node child : node.getChildren()) {
			expand(child, level);
		}
	}

	public void ExpandOrCollapse(int position) {
		Node node = shown.get(position);
		// Tapping a leaf changes nothing.
		if (!node.getChildren().isEmpty()) {
			node.setExpanded(!node.isExpanded());
			refresh();
		}
	}

	private void refresh() {
		shown.clear();
		addShown(root);
		notifyDataSetChanged();
	}

	private void addShown(Node node) {
		if (node.isExpanded()) {
			for (Node child : node.getChildren()) {
				shown.add(child);
				addShown(child);
			}
		}
	}

	@Override
	protected void bind(View view, Node node) {
		// The root's children are level 1 and get no indent; a level 3 node is indented 60 pixels.
		view.setPadding(30 * (node.getLevel() - 1), 0, 0, 0);
		ImageView exEc = (ImageView) view.findViewById(R.id.ivExEc);
		if (node.getChildren().isEmpty()) {
			exEc.setVisibility(View.INVISIBLE);
		} else {
			int icon = node.isExpanded() ? expandedIcon : collapsedIcon;
			// Without setExpandedCollapsedIcon, the layout's own image stays.
			if (icon != -1) {
				exEc.setImageResource(icon);
			}
		}
		view.findViewById(R.id.chbSelect).setVisibility(checkBox ? View.VISIBLE : View.GONE);
		if (node.getIcon() != -1) {
			((ImageView) view.findViewById(R.id.ivIcon)).setImageResource(node.getIcon());
		}
		show(view, R.id.tvText, node.getText());
	}
}
