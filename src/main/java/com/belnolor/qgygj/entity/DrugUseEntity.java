/*
 * Maps a drug-use record to tab_drug_use through ORMLite. It keeps the drug's name, catalog, brand
 * and standard in their own columns beside drugId, and adds a use status and start and end times,
 * all as Strings.
 */
package com.belnolor.qgygj.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * The id comes from the server and is the primary key, so createOrUpdate matches rows on it.
 */
@DatabaseTable(tableName = "tab_drug_use")
public class DrugUseEntity implements Serializable {
  @DatabaseField(id = true)
  private String id;
  @DatabaseField
  private String mid;
  /**
   * drug_id holds the drug's id as text; no foreign key to another table is declared.
   */
  @DatabaseField(columnName = "drug_id")
  private String drugId;
  @DatabaseField(columnName = "drug_name")
  private String drugName;
  @DatabaseField
  private String catalog;
  @DatabaseField
  private String brand;
  @DatabaseField
  private String standard;
  /**
   * use_status is free text, and the table puts no limit on its values.
   */
  @DatabaseField(columnName = "use_status")
  private String useStatus;
  /**
   * start_at and end_at are Strings, so comparing them orders by characters, which matches time
   * order only when every value has the same fixed-width format.
   */
  @DatabaseField(columnName = "start_at")
  private String startAt;
  @DatabaseField(columnName = "end_at")
  private String endAt;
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

  public String getMid() {
    return mid;
  }

  public void setMid(String mid) {
    this.mid = mid;
  }

  public String getDrugId() {
    return drugId;
  }

  public void setDrugId(String drugId) {
    this.drugId = drugId;
  }

  public String getDrugName() {
    return drugName;
  }

  public void setDrugName(String drugName) {
    this.drugName = drugName;
  }

  public String getCatalog() {
    return catalog;
  }

  public void setCatalog(String catalog) {
    this.catalog = catalog;
  }

  public String getBrand() {
    return brand;
  }

  public void setBrand(String brand) {
    this.brand = brand;
  }

  public String getStandard() {
    return standard;
  }

  public void setStandard(String standard) {
    this.standard = standard;
  }

  public String getUseStatus() {
    return useStatus;
  }

  public void setUseStatus(String useStatus) {
    this.useStatus = useStatus;
  }

  public String getStartAt() {
    return startAt;
  }

  public void setStartAt(String startAt) {
    this.startAt = startAt;
  }

  public String getEndAt() {
    return endAt;
  }

  public void setEndAt(String endAt) {
    this.endAt = endAt;
  }

  public String getUpdateAt() {
    return updateAt;
  }

  public void setUpdateAt(String updateAt) {
    this.updateAt = updateAt;
  }
}
