/*
 * Holds one contact's fields. Contact-level values go in through plain setters, and per-row values
 * go in through addPhoneNumber and addEmail, which drop repeats. compareTo gives a name order for
 * sorting contact lists.
 */
package io.evravio.domain.models;

import android.net.Uri;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * A device contact, built from its ContactsProvider data rows: the contact-level fields come from
 * its first row, phone numbers, emails and group memberships are added row by row.
 */
public class Contact implements Comparable<Contact> {
    private final long id;
    private int inVisibleGroup;
    private String displayName;
    private boolean starred;
    private Uri photo;
    private Uri thumbnail;
    private String lookUpKey;
    private String primaryNumber;
    private Integer phoneType;
    private long groupID;
    /**
     * The list keeps insertion order; duplicates are filtered by addPhoneNumber, not by the list
     * itself.
     */
    private final List<ContactPhone> phoneNumbers = new ArrayList<>();
    /**
     * A LinkedHashSet keeps first-seen order and drops an email already present. The comparison is
     * exact, so two addresses differing only in case both stay.
     */
    private final Set<String> emails = new LinkedHashSet<>();

    /**
     * Only the id is fixed. Every other field stays at its default (null, 0 or false) until it is
     * set.
     */
    public Contact(long contactId) {
        this.id = contactId;
    }

    public long getId() {
        return id;
    }

    public int getInVisibleGroup() {
        return inVisibleGroup;
    }

    public void setInVisibleGroup(int inVisibleGroup) {
        this.inVisibleGroup = inVisibleGroup;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setStarred(boolean starred) {
        this.starred = starred;
    }

    public void setPhotoUri(Uri photo) {
        this.photo = photo;
    }

    public Uri getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(Uri thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getLookUpKey() {
        return lookUpKey;
    }

    public void setLookUpKey(String lookUpKey) {
        this.lookUpKey = lookUpKey;
    }

    public String getPrimaryNumber() {
        return primaryNumber;
    }

    public void setPrimaryNumber(String primaryNumber) {
        this.primaryNumber = primaryNumber;
    }

    public Integer getPhoneType() {
        return phoneType;
    }

    public void setPhoneType(Integer phoneType) {
        this.phoneType = phoneType;
    }

    public long getGroupID() {
        return groupID;
    }

    public void setGroupID(long groupID) {
        this.groupID = groupID;
    }

    public List<ContactPhone> getPhoneNumbers() {
        // Returns the list itself, so an add made through it skips the duplicate check.
        return phoneNumbers;
    }

    /**
     * Adds a number once; the same number from another row (e.g. a linked account) is skipped.
     */
    public void addPhoneNumber(ContactPhone phoneNumber) {
        // The linear scan compares number strings exactly, so "+15551234" and "+1 555 1234" are
        // both kept.
        for (ContactPhone phone : phoneNumbers) {
            if (phone.number.equals(phoneNumber.number)) return;
        }
        phoneNumbers.add(phoneNumber);
    }

    public Set<String> getEmails() {
        return emails;
    }

    public void addEmail(String email) {
        emails.add(email);
    }

    /**
     * Orders by display name, ignoring case; contacts without a name come last.
     */
    @Override
    public int compareTo(Contact other) {
        // For example, "alice" sorts before "Bob" because case is ignored, and two nameless
        // contacts compare equal.
        if (displayName == null) return other.displayName == null ? 0 : 1;
        if (other.displayName == null) return -1;
        return displayName.compareToIgnoreCase(other.displayName);
    }
}
