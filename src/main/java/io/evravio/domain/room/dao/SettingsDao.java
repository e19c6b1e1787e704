/*
 * Declares one operation, inserting a single Setting row.
 */
package io.evravio.domain.room.dao;

import io.evravio.domain.room.entity.Setting;

public interface SettingsDao {

    public void insert(Setting tbl_setting);

}
