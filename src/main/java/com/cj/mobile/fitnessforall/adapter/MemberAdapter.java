/*
 * Shows association members in rows with a name and an alphabetical letter header. Rows are
 * grouped into sections by the first character of each member's sort letters. getView shows the
 * header only on the first row of each section. To find that row it pairs getSectionForPosition,
 * which gives a character code, with getPositionForSection, which scans the list for the first row
 * having that code. The list can be replaced with or without a refresh.
 */
package com.cj.mobile.fitnessforall.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.cj.mobile.fitnessforall.R;
import com.cj.mobile.fitnessforall.bean.AssocMember;
import com.cj.mobile.fitnessforall.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class MemberAdapter extends BaseAdapter implements SectionIndexer {
	private List<AssocMember.MemberlistBean> members = new ArrayList<AssocMember.MemberlistBean>();
	private Activity activity;

	public MemberAdapter(Activity activity, List<AssocMember.MemberlistBean> members) {
		this.activity = activity;
		this.members = members;
	}

	/**
	 * Replaces the list without calling notifyDataSetChanged. The view shows the new list only
	 * after a later notify, unlike updateMembers.
	 */
	public void setMembers(List<AssocMember.MemberlistBean> members) {
		this.members = members;
	}

	public void updateMembers(List<AssocMember.MemberlistBean> members) {
		this.members = members;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return members.size();
	}

	@Override
	public Object getItem(int position) {
		return members.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public List<AssocMember.MemberlistBean> getMembers() {
		return members;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		MemberViewHolder holder;
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
			holder = new MemberViewHolder();
			convertView = inflater.inflate(R.layout.country_item_layout, null);
			convertView.setTag(holder);

			holder.countryFlag = (ImageView) convertView
					.findViewById(R.id.imgvi_countryactivity_item_country);
			holder.countryName = (TextView) convertView
					.findViewById(R.id.txtvi_countryactivity_item_country);

			holder.zoneCode = (TextView) convertView
					.findViewById(R.id.txtvi_countryactivity_item_zonecode);
			holder.letter = (TextView) convertView
					.findViewById(R.id.txtvi_countryactivity_item_letter);
		} else {
			holder = (MemberViewHolder) convertView.getTag();
		}
		// A null entry clears the name and zone code but leaves the letter header as the recycled
		// view had it.
		AssocMember.MemberlistBean item = members.get(position);
		if (item != null) {
			holder.countryName.setText(StringUtil.safeText(item.getName()));

			// Worked example: with sort letters A, A, B, rows 0 and 1 fall in section 65 and row 2
			// in section 66. getPositionForSection returns 0 and 2, so only rows 0 and 2 show
			// their letter.
			int section = getSectionForPosition(position);
			if (position == getPositionForSection(section)) {
				holder.letter.setVisibility(View.VISIBLE);
				holder.letter.setText(item.getSortLetters());
			} else {
				holder.letter.setVisibility(View.GONE);
			}
			// The zone code view is always cleared, and the flag image is never set here.
			holder.zoneCode.setText("");
		} else {
			holder.countryName.setText("");
			holder.zoneCode.setText("");
		}

		return convertView;
	}

	/**
	 * Returns the character code of the first sort letter exactly as stored, with no upper-casing;
	 * for example "B" gives 66. It throws if the sort letters are null or empty.
	 */
	public int getSectionForPosition(int position) {
		return members.get(position).getSortLetters().charAt(0);
	}

	/**
	 * Scans the rows in order and compares the upper-cased first character against the section
	 * code. It returns the first match, or -1 when no row matches; the cost is linear in the list
	 * size on every call.
	 */
	public int getPositionForSection(int section) {
		for (int i = 0; i < getCount(); i++) {
			String sortStr = members.get(i).getSortLetters();
			char firstChar = sortStr.toUpperCase().charAt(0);
			if (firstChar == section) {
				return i;
			}
		}
		return -1;
	}

	private String getSortLetter(String name) {
		String letter = name.trim().substring(0, 1).toUpperCase();
		// 正则表达式，判断首字母是否是英文字母
		if (!letter.matches("[A-Z]")) {
			letter = "#";
		}
		return letter;
	}

	@Override
	public Object[] getSections() {
		return null;
	}

	final class MemberViewHolder {
		ImageView countryFlag;
		TextView countryName;
		TextView zoneCode;
		TextView letter;
	}
}
