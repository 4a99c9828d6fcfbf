/*
 * Holds a cost tied to a goods code, a province id and an isRoam flag as a mutable bean.
 */
package com.velvenix.flow.po.response;

public class GoodsCost {
    /**
     * All numeric fields are boxed Integers, so each getter returns null until it is set, and
     * unboxing that null throws.
     */
    private Integer cost;
    private String goodsCode;
    private Integer isRoam;
    private Integer provinceId;

    public Integer getCost() {
        return cost;
    }

    public String getGoodsCode() {
        return goodsCode;
    }

    public Integer getIsRoam() {
        return isRoam;
    }

    public Integer getProvinceId() {
        return provinceId;
    }

    public void setCost(Integer cost) {
        this.cost = cost;
    }

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    public void setIsRoam(Integer isRoam) {
        this.isRoam = isRoam;
    }

    public void setProvinceId(Integer provinceId) {
        this.provinceId = provinceId;
    }
}
