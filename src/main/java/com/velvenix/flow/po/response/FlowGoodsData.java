/*
 * Holds one goods entry, with its gift details, as a mutable bean whose getters and setters map
 * one-to-one onto the fields. Unlike ActivityData it does not implement Serializable.
 */
package com.velvenix.flow.po.response;

public class FlowGoodsData {
    private String giftId;
    private String giftInfo;
    private String giftTitle;
    private String giftType;
    /**
     * id is a boxed Integer that may be null, while money is a primitive int that reads 0 when it
     * was never set.
     */
    private Integer id;
    private String info;
    private int money;
    private String name;
    /**
     * price is kept as a String apart from the numeric money field, and nothing here keeps the two
     * consistent.
     */
    private String price;

    public String getGiftId() {
        return giftId;
    }

    public String getGiftInfo() {
        return giftInfo;
    }

    public String getGiftTitle() {
        return giftTitle;
    }

    public String getGiftType() {
        return giftType;
    }

    public Integer getId() {
        return id;
    }

    public String getInfo() {
        return info;
    }

    public int getMoney() {
        return money;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public void setGiftInfo(String giftInfo) {
        this.giftInfo = giftInfo;
    }

    public void setGiftTitle(String giftTitle) {
        this.giftTitle = giftTitle;
    }

    public void setGiftType(String giftType) {
        this.giftType = giftType;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
