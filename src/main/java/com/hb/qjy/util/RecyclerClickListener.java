/*
 * Two callbacks that pass a list item of any type and its position, one for a tap and one for a
 * long press.
 */
package com.hb.qjy.util;

public interface RecyclerClickListener {
    public <T> void recyclerOnItemClick(T bean, int position);

    public <T> void recyclerOnLongItemClick(T bean, int position);
}
