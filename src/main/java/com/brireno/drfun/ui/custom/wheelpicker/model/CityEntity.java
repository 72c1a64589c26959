/*
 * Holds one region node for a cascading city picker, linking to its child regions through a nested
 * list so provinces, cities and districts form a tree. Each node also carries a short name,
 * pinyin, a hot flag and parent and own area codes, and it is Serializable. The wheel shows
 * getWheelText, while equals and hashCode use only the short name.
 */
package com.brireno.drfun.ui.custom.wheelpicker.model;

import com.brireno.drfun.ui.custom.wheelpicker.wheelview.IWheelEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 城市地区级联选择器的 实体对象
 */

public class CityEntity implements IWheelEntity, Serializable {

    public final static String LEVEL_COUNTRY = "country";
    public final static String LEVEL_PROVINCE = "province";
    public final static String LEVEL_CITY = "city";
    public final static String LEVEL_DISTRICT = "district";



    /**
     * 简称
     */
    private String simpleName;
    private String pinYin;
    private int isHot;
    private String parentAdCode;
    private String adCode;

    /**
     * Child regions one level down; null when the node has no children set.
     */
    private List<CityEntity> cityArray;

    public String getAdCode() {
        return adCode;
    }

    public List<CityEntity> getCityArray() {

        // A null list yields a new empty list, so callers can loop without null checks, but items
        // added to that returned list are not stored in this entity.
        return cityArray == null?new ArrayList<CityEntity>(1):cityArray;
    }

    public String getParentAdCode() {
        return parentAdCode;
    }

    public String getPinYin() {
        return pinYin;
    }



    public String getSimpleName() {
        // A null name reads as an empty string.
        return simpleName == null?"":simpleName;
    }



    public int isHot() {
        return isHot;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public void setCityArray(List<CityEntity> cityArray) {
        this.cityArray = cityArray;
    }

    public void setHot(int hot) {
        isHot = hot;
    }

    public void setParentAdCode(String parentAdCode) {
        this.parentAdCode = parentAdCode;
    }

    public void setPinYin(String pinYin) {
        this.pinYin = pinYin;
    }

    public void setSimpleName(String simpleName) {
        this.simpleName = simpleName;
    }

    /**
     * None of the constructors set adCode; it stays null until setAdCode is called.
     */
    public CityEntity(String simpleName, String pinYin) {
        this.simpleName = simpleName;
        this.pinYin = pinYin;
    }

    public CityEntity(String parentAdCode, String simpleName, String pinYin) {
        this.simpleName = simpleName;
        this.pinYin = pinYin;
        this.parentAdCode = parentAdCode;
    }

    public CityEntity(String parentAdCode, String simpleName, String pinYin, int isHot) {
        this.simpleName = simpleName;
        this.pinYin = pinYin;
        this.parentAdCode = parentAdCode;
        this.isHot = isHot;
    }

    @Override
    public String getWheelText() {
        // Label drawn on the wheel; null shows as an empty string, matching getSimpleName.
        return simpleName == null?"":simpleName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CityEntity that = (CityEntity) o;
        // Only simpleName counts, so two nodes with the same name but different codes or parents
        // are equal and collide in a HashSet.
        return Objects.equals(simpleName, that.simpleName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(simpleName);
    }

    @Override
    public String toString() {
        // cityArray is printed through its own toString, so a province prints its whole subtree.
        return "CityEntity{" +
                "parentAdCode='" + parentAdCode +
                "', adCode='" + adCode +
                "', simpleName='" + simpleName +
                "', pinyin='" + pinYin +
                "', isHot='" + isHot +
                "', cityArray=" + cityArray +
                '}';
    }
}
