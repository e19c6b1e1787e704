/*
 * Declares storage operations for Language records: bulk or single insert, clear all, and read
 * all.
 */
package io.evravio.domain.room.dao;

import io.evravio.domain.room.entity.Language;

import java.util.List;

public interface LanguagesDao {
    void insertList(List<Language> appsList);

    void insert(Language appConfig);

    void deleteAll();

    List<Language> getAllLanguages();

}
