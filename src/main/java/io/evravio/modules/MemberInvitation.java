/*
 * Serializable invitation record with one getter and one setter per field. Every string field
 * except id starts as an empty string, so those getters return "" rather than null until set,
 * while getId returns null until setId is called.
 */
package io.evravio.modules;

import java.io.Serializable;

/**
 * With no explicit serialVersionUID, adding, removing or retyping fields changes the computed
 * default UID, and instances serialized before the change can no longer be read back.
 */
public class MemberInvitation implements Serializable {

    private String appId = "";

    private String contactApp = "";

    private String contactID = "";

    private String contactName = "";

    private String createdDate = "";

    /**
     * The only field with no initial value, so it is null on a new instance.
     */
    private String id;

    private String member = "";

    private String phoneNumber = "";

    private String sentInviteDate = "";

    /**
     * Starts true, so a newly created invitation counts as selected until setSelected(false) is
     * called.
     */
    private boolean isSelected = true;

    public String getAppId() {
        return appId;
    }

    public String getContactApp() {
        return contactApp;
    }

    public String getContactID() {
        return contactID;
    }

    public String getContactName() {
        return contactName;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getId() {
        return id;
    }

    public String getMember() {
        return member;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getSentInviteDate() {
        return sentInviteDate;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setContactApp(String contactApp) {
        this.contactApp = contactApp;
    }

    public void setContactID(String contactID) {
        this.contactID = contactID;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMember(String member) {
        this.member = member;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setSentInviteDate(String sentInviteDate) {
        this.sentInviteDate = sentInviteDate;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
