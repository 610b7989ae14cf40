package com.zensaza.allhouseagent.entity;

/**
 * 区域/街道筛选列表的一行（手工构造，不经 Gson），checked 为是否选中。
 */
public class AreaEntity {

    private String area;
    private String street;
    private boolean checked;

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
