/*
 * Carries one activity entry as a plain mutable bean with one getter and one setter per field. It
 * implements Serializable, so an instance can be written out with standard Java serialization. No
 * field has an initializer, so each getter returns null until its setter runs.
 */
package com.velvenix.flow.po.response;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape, and adding, removing
 * or retyping a field changes it and stops earlier serialized copies from loading.
 */
public class ActivityData implements Serializable{
    private String content;
    /**
     * id, participant and viewNum are boxed Integer values; unboxing one into an int while it is
     * still null throws a NullPointerException.
     */
    private Integer id;
    private String jumpUrl;
    private Integer participant;
    private String pic;
    private String shareCode;
    private String shareUrl;
    private String subtitle;
    private String timeInfo;
    private String title;
    private Integer viewNum;

    public String getContent() {
        return content;
    }

    public Integer getId() {
        return id;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public Integer getParticipant() {
        return participant;
    }

    public String getPic() {
        return pic;
    }

    public String getShareCode() {
        return shareCode;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTimeInfo() {
        return timeInfo;
    }

    public String getTitle() {
        return title;
    }

    public Integer getViewNum() {
        return viewNum;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setParticipant(Integer participant) {
        this.participant = participant;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setShareCode(String shareCode) {
        this.shareCode = shareCode;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTimeInfo(String timeInfo) {
        this.timeInfo = timeInfo;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setViewNum(Integer viewNum) {
        this.viewNum = viewNum;
    }
}
