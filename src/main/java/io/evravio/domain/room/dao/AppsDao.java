/*
 * Declares storage operations for AppConfig rows: bulk or single insert, per-class updates of
 * status and voice values, clear all, and read all.
 */
package io.evravio.domain.room.dao;

import io.evravio.domain.room.entity.AppConfig;

import java.util.List;

public interface AppsDao {
    void insertList(List<AppConfig> appsList);

    void insert(AppConfig appConfig);

    void updateAppStatus(String appClass, String appNotification);

    void updateVoiceStatus(String appClass,String voiceEnabled );

    void deleteAll();

    List<AppConfig> getAllApps();

}
