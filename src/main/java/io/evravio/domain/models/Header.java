/*
 * List item with header and week strings, both null until they are set.
 */
package io.evravio.domain.models;

public class Header extends RecyclerViewItem {
    private String header;
    private String week;

    public String getHeader() {
        return header;
    }

    public String getWeek() {
        return week;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public void setWeek(String week) {
        this.week = week;
    }
}
