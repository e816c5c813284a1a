/*
 * Orders column list items ascending by the natural ordering of their sort key.
 */
package cn.tallafen.util;

import cn.tallafen.entity.CoulmnListItem;

import java.util.Comparator;

/**
 * 最新
 */
class ContentComparatorNew implements Comparator<CoulmnListItem> {

	@Override
	public int compare(CoulmnListItem lhs, CoulmnListItem rhs) {

		return lhs.getSortKey().compareTo(rhs.getSortKey());
	}

}
