/*
 * Sorts a list in place by the value of a named no-argument getter, which is read through
 * reflection on every comparison.
 */
package com.cj.mobile.fitnessforall.util;

import java.util.Comparator;
import java.util.List;

/**
 * 按列表元素的某个取值方法（按名字反射调用）排序
 */
public class ItemListHelper<T> {

    /**
     * 就地排序。getterName 为无参取值方法名，其返回值须可比较；order 为 "desc" 时降序，其余（如 "asc"、""）升序
     */
    public void sort(List<? extends T> list, final String getterName, String order) {
        if (list == null) return;
        Comparator<Object> comparator = new Comparator<Object>() {
            @SuppressWarnings("unchecked")
            @Override
            public int compare(Object a, Object b) {
                Object x = valueOf(a, getterName), y = valueOf(b, getterName);
                // 字符串中的数字按数值比较（"5" 在 "10" 之前）
                if (x instanceof String && y instanceof String) {
                    // When either string is not numeric, both fall back to plain string order, so
                    // "abc" against "5" compares as text.
                    double dx = StringUtil.toDouble((String) x, Double.NaN), dy = StringUtil.toDouble((String) y, Double.NaN);
                    if (!Double.isNaN(dx) && !Double.isNaN(dy)) return Double.compare(dx, dy);
                }
                // Other values must be Comparable with each other, or the cast or compareTo throws
                // ClassCastException; a null value throws NullPointerException.
                return ((Comparable<Object>) x).compareTo(y);
            }
        };
        // reversed flips the whole comparator, the numeric rule included.
        list.sort("desc".equals(order) ? comparator.reversed() : comparator);
    }

    private static Object valueOf(Object item, String getterName) {
        try {
            // getMethod finds only public methods, inherited ones included; any lookup or call
            // failure is rethrown with the getter name and the class.
            return item.getClass().getMethod(getterName).invoke(item);
        } catch (Exception e) {
            throw new IllegalArgumentException("no getter " + getterName + " on " + item.getClass(), e);
        }
    }
}
