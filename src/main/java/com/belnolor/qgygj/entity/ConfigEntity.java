/*
 * Maps a configuration entry to tab_config through ORMLite: text and value, a pid and an orderId,
 * all stored as Strings.
 */
package com.belnolor.qgygj.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * The id comes from the server and is the primary key, so createOrUpdate matches rows on it.
 */
@DatabaseTable(tableName = "tab_config")
public class ConfigEntity implements Serializable {
  @DatabaseField(id = true)
  private String id;
  @DatabaseField
  private String pid;
  @DatabaseField
  private String text;
  @DatabaseField
  private String value;
  /**
   * Stored as text in order_id, so any ordering on it compares characters and puts "10" before
   * "9".
   */
  @DatabaseField(columnName = "order_id")
  private String orderId;

  /**
   * Changing this breaks reading previously serialized instances.
   */
  private static final long serialVersionUID = 1L;

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public String getPid() {
    return pid;
  }

  public void setPid(String pid) {
    this.pid = pid;
  }

  public String getText() {
    return text;
  }

  public void setText(String text) {
    this.text = text;
  }

  public String getValue() {
    return value;
  }

  public void setValue(String value) {
    this.value = value;
  }

  public String getOrderId() {
    return orderId;
  }

  public void setOrderId(String orderId) {
    this.orderId = orderId;
  }
}
