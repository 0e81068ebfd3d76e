/*
 * A mutable model of one sort option: the sort type, its direction, its label, whether it is
 * selected and whether its direction can be toggled. SortBarView changes the selected and order
 * values on each click, and SortViewBinder reads them to draw the row.
 */
package com.lanvovo.dashi.call.sort;

/**
 * The constructor stores its arguments as given, with no null checks. A null order would make
 * every direction branch in SortBarView and SortViewBinder do nothing.
 */
public class SortItem {
    // 排序枚举对象
    private SortEnum sortType;
    // 倒序 升序
    private OrderEnum order;
    // 名称
    private String name;
    // 选中状态
    private boolean selected;
    // 升序,倒序切换
    private boolean twowaySelect;

    /**
     *  构造方法
     *
     * @param sortEnum 排序对象
     * @param orderEnum 倒序升序
     * @param sortName 名称
     * @param isSelect 是否选中
     * @param isTwowaySelect 是否支持升序倒序切换
     */
    public SortItem(SortEnum sortEnum, OrderEnum orderEnum, String sortName, boolean isSelect, boolean isTwowaySelect) {
        this.sortType = sortEnum;
        this.order = orderEnum;
        this.name = sortName;
        this.selected = isSelect;
        this.twowaySelect = isTwowaySelect;
    }

    public void setTwowaySelect(boolean twowaySelect) {
        this.twowaySelect = twowaySelect;
    }

    public void setName(String sortName) {
        this.name = sortName;
    }

    public void setSortType(SortEnum sortEnum) {
        this.sortType = sortEnum;
    }

    public void setSelected(boolean select) {
        this.selected = select;
    }

    /**
     * SortBarView only changes order for items whose twowaySelect is true; it flips ASC and DESC,
     * or resets to DESC on deselection.
     */
    public void setOrder(OrderEnum orderEnum) {
        this.order = orderEnum;
    }

    public boolean isTwowaySelect() {
        return twowaySelect;
    }

    public boolean isSelected() {
        return selected;
    }

    public String getName() {
        return name;
    }

    public SortEnum getSortType() {
        return sortType;
    }

    public OrderEnum getOrder() {
        return order;
    }
}
