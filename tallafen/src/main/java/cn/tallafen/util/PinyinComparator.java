/*
 * Orders column list items by their catalog string and moves "#" entries to the end.
 */
package cn.tallafen.util;

import cn.tallafen.entity.CoulmnListItem;

import java.util.Comparator;

public class PinyinComparator implements Comparator<CoulmnListItem> {


    @Override
    public int compare(CoulmnListItem o1, CoulmnListItem o2) {
        // 按目录字母排序，"#" 单独处理
        if (o2.getCatalog().equals("#")){
            // With catalogs A, #, B the sort gives A, B, #; two "#" entries compare equal.
            return o1.getCatalog().equals("#") ? 0 : -1;
        }
        if (o1.getCatalog().equals("#")){

            return 1;
        }
        return o1.getCatalog().compareTo(o2.getCatalog());

    }
}
