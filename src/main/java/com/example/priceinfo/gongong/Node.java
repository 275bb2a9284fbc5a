/*
 * To build a tree, call add on the parent and setParent on the child; TreeAdapter walks children
 * downwards and measures depth upwards through the parent links.
 */
package com.example.priceinfo.gongong;

import java.util.ArrayList;
import java.util.List;

/**
 * One entry of a category tree: its text, value, type and icon, its parent and its children.
 * setParent only links upwards; add links a child downwards.
 */
public class Node {
	private String text;
	private String value;
	private String type;
	/**
	 * -1 means no icon; TreeAdapter then leaves the layout's icon as it is.
	 */
	private int icon = -1;
	private Node parent;
	private List<Node> children = new ArrayList<Node>();
	/**
	 * Starts false, so a new tree shows nothing below its root until something expands it.
	 */
	private boolean expanded;

	public Node(String text, String value) {
		this.text = text;
		this.value = value;
	}

	public void add(Node child) {
		children.add(child);
	}

	public List<Node> getChildren() {
		return children;
	}

	public Node getParent() {
		return parent;
	}

	public void setParent(Node parent) {
		this.parent = parent;
	}

	public String getText() {
		return text;
	}

	public String getValue() {
		return value;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public int getIcon() {
		return icon;
	}

	public void setIcon(int icon) {
		this.icon = icon;
	}

	public boolean isExpanded() {
		return expanded;
	}

	public void setExpanded(boolean expanded) {
		this.expanded = expanded;
	}

	/** The root is level 0, its children level 1. */
	public int getLevel() {
		// Counts parent links recursively: a grandchild of the root gives 1 + 1 = 2, and a child
		// added without setParent reports 0.
		return parent == null ? 0 : parent.getLevel() + 1;
	}
}
