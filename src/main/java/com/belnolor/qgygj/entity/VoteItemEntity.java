/*
 * Maps one row of the ORMLite table tab_vote_item to a serializable bean. Every column, including
 * the count, is stored as text.
 */
package com.belnolor.qgygj.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * The id comes from the server and is the primary key, so createOrUpdate matches rows on it.
 */
@DatabaseTable(tableName = "tab_vote_item")
public class VoteItemEntity implements Serializable {
  @DatabaseField(id = true)
  private String id;
  /**
   * vid is a plain text column with no foreign-key mapping, so linking items to a vote is left to
   * queries on it.
   */
  @DatabaseField
  private String vid;
  @DatabaseField
  private String code;
  @DatabaseField
  private String name;
  /**
   * The count is text, so it must be parsed before it is summed or compared as a number.
   */
  @DatabaseField
  private String count;

  private static final long serialVersionUID = 1L;

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public String getVid() {
    return vid;
  }

  public void setVid(String vid) {
    this.vid = vid;
  }

  public String getCode() {
    return code;
  }

  public void setCode(String code) {
    this.code = code;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getCount() {
    return count;
  }

  public void setCount(String count) {
    this.count = count;
  }
}
