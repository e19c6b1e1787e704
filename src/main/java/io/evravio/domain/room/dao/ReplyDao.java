/*
 * Declares the reads and writes on Reply rows: two LiveData queries, single and bulk inserts, and
 * deletes by record, by text and timestamp, or all at once.
 */
package io.evravio.domain.room.dao;

import androidx.lifecycle.LiveData;

import io.evravio.domain.room.entity.Reply;

import java.util.List;

/**
 * Implemented by ReplyDao_Impl, whose SQL fixes the ordering and matching rules.
 */
public interface ReplyDao {

    public LiveData<List<Reply>> getReplyMessages();

    public LiveData<List<Reply>> getReplyMessages(String msg_id);

    public void insertAll(Reply... tbl_replies);

    public long insert(Reply tbl_reply);

    public void insertList(List<Reply> lstReply);

    public void deleteRecord(Reply tbl_reply);

    public void deleteAll();

    public void deleteMessage(String eventText, String eventTimestamp);
}
