/*
 * Pairs a list of AppMessage with a list of RecyclerViewItem rows.
 */
package io.evravio.domain.models;

import io.evravio.modules.AppMessage;

import java.util.List;

public class DataModule {
    public List<AppMessage> appMessages;
    public List<RecyclerViewItem> appMessageDivided;
}
