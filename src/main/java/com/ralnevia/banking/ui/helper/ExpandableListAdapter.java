/*
 * Backs an ExpandableListView with a list of group titles and, at the same index, each group's
 * list of child strings. The public constructor builds that parallel list from a map keyed by
 * title, and subclasses pass it ready-made through the protected constructor. Rows use the
 * platform's simple layouts and reuse a supplied convertView.
 */
package com.ralnevia.banking.ui.helper;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Expandable list of text groups; each group's children are the list stored under its text.
 */
public class ExpandableListAdapter extends BaseExpandableListAdapter {

	protected final Activity context;
	private final List<String> groups;
	private final List<List<String>> children;

	public ExpandableListAdapter(Activity context, List<String> groups,
			Map<String, List<String>> children) {
		// Delegates with an empty list that the loop below fills in group order, so children index
		// i belongs to groups.get(i).
		this(context, groups, new ArrayList<List<String>>());
		for (String group : groups) {
			// Each title needs an entry in the map; two identical titles get the same child list.
			this.children.add(children.get(group));
		}
	}

	/** Groups and, at the same positions, their children. */
	protected ExpandableListAdapter(Activity context, List<String> groups,
			List<List<String>> children) {
		this.context = context;
		this.groups = groups;
		this.children = children;
	}

	@Override
	public int getGroupCount() {
		return groups.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return children.get(groupPosition).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return children.get(groupPosition).get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Ids are just positions and hasStableIds is false, so ids are not kept across data
		// changes; a child id is unique only within its group.
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
			ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					android.R.layout.simple_expandable_list_item_1, parent, false);
		}
		((TextView) convertView.findViewById(android.R.id.text1))
				.setText((String) getGroup(groupPosition));
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
			View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					android.R.layout.simple_list_item_1, parent, false);
		}
		((TextView) convertView.findViewById(android.R.id.text1))
				.setText((String) getChild(groupPosition, childPosition));
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
