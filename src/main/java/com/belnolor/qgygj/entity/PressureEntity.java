/*
 * Maps one pressure measurement to tab_pressure through ORMLite: mid, two values, a measure time
 * and a description, all as Strings.
 */
package com.belnolor.qgygj.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * The id comes from the server and is the primary key, so createOrUpdate matches rows on it.
 */
@DatabaseTable(tableName = "tab_pressure")
public class PressureEntity implements Serializable {
  @DatabaseField(id = true)
  private String id;
  @DatabaseField
  private String mid;
  /**
   * leftValue and rightValue are Strings in left_value and right_value, so the table does no
   * number check; code that reads them must parse them and handle text that is not a number.
   */
  @DatabaseField(columnName = "left_value")
  private String leftValue;
  @DatabaseField(columnName = "right_value")
  private String rightValue;
  /**
   * The field is measureAt but the column is measure_time.
   */
  @DatabaseField(columnName = "measure_time")
  private String measureAt;
  @DatabaseField
  private String description;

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

  public String getMid() {
    return mid;
  }

  public void setMid(String mid) {
    this.mid = mid;
  }

  public String getLeftValue() {
    return leftValue;
  }

  public void setLeftValue(String leftValue) {
    this.leftValue = leftValue;
  }

  public String getRightValue() {
    return rightValue;
  }

  public void setRightValue(String rightValue) {
    this.rightValue = rightValue;
  }

  public String getMeasureAt() {
    return measureAt;
  }

  public void setMeasureAt(String measureAt) {
    this.measureAt = measureAt;
  }

  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    this.description = description;
  }
}
