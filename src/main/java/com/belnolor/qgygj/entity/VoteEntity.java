/*
 * Maps one row of the ORMLite table tab_vote to a serializable bean. Title, content and both
 * timestamps are kept as plain text, so the same object can be stored through a DAO and sent
 * wherever Java serialization is used.
 */
package com.belnolor.qgygj.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * The id comes from the server and is the primary key, so createOrUpdate matches rows on it.
 */
@DatabaseTable(tableName = "tab_vote")
public class VoteEntity implements Serializable {
  @DatabaseField(id = true)
  private String id;
  @DatabaseField
  private String title;
  @DatabaseField
  private String content;
  /**
   * The field is stored in the column create_time, not a column named after the field. The time is
   * text, so any ordering on it compares strings.
   */
  @DatabaseField(columnName = "create_time")
  private String createAt;
  @DatabaseField(columnName = "update_time")
  private String updateAt;

  /**
   * Fixed at 1 so that serialized copies stay readable after the class changes, as long as the
   * field changes stay compatible.
   */
  private static final long serialVersionUID = 1L;

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public String getContent() {
    return content;
  }

  public void setContent(String content) {
    this.content = content;
  }

  public String getCreateAt() {
    return createAt;
  }

  public void setCreateAt(String createAt) {
    this.createAt = createAt;
  }

  public String getUpdateAt() {
    return updateAt;
  }

  public void setUpdateAt(String updateAt) {
    this.updateAt = updateAt;
  }
}
