/*
 * Maps a report entry to tab_report through ORMLite: a title, a url, an order number and an update
 * time, all as Strings.
 */
package com.belnolor.qgygj.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * The id comes from the server and is the primary key, so createOrUpdate matches rows on it.
 */
@DatabaseTable(tableName = "tab_report")
public class ReportEntity implements Serializable {
  @DatabaseField(id = true)
  private String id;
  @DatabaseField
  private String title;
  @DatabaseField
  private String url;
  /**
   * orderNum is text in order_num, so an ordering on it puts "10" before "9".
   */
  @DatabaseField(columnName = "order_num")
  private String orderNum;
  /**
   * The field is updateAt but the column is update_time.
   */
  @DatabaseField(columnName = "update_time")
  private String updateAt;

  /**
   * Changing this breaks reading instances serialized before the change.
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

  public String getUrl() {
    return url;
  }

  public void setUrl(String url) {
    this.url = url;
  }

  public String getOrderNum() {
    return orderNum;
  }

  public void setOrderNum(String orderNum) {
    this.orderNum = orderNum;
  }

  public String getUpdateAt() {
    return updateAt;
  }

  public void setUpdateAt(String updateAt) {
    this.updateAt = updateAt;
  }
}
