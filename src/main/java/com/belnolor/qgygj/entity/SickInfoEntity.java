/*
 * Persisted record of sickness details keyed by id, for ORMLite, with every column held as a
 * String and mapped to a snake_case column name; being Serializable, a whole instance can also be
 * passed where Java serialization is used.
 */
package com.belnolor.qgygj.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * Rows live in the tab_baseinfo table, so raw queries must use that name rather than the class
 * name.
 */
@DatabaseTable(tableName = "tab_baseinfo")
public class SickInfoEntity implements Serializable {
  /**
   * id is the primary key, so ORMLite createOrUpdate matches an existing row by it and queryForId
   * looks it up.
   */
  @DatabaseField(id = true)
  private String id;
  @DatabaseField
  private String mid;
  /**
   * Stored as text in definite_at; writers should keep to the yyyy-MM-dd pattern declared here.
   */
  @DatabaseField(columnName = "definite_at", format = "yyyy-MM-dd")
  private String definiteAt;
  @DatabaseField(columnName = "disease_type")
  private String diseaseType;
  @DatabaseField(columnName = "family_history")
  private String familyHistory;
  @DatabaseField(columnName = "am_left")
  private String amLeft;
  /**
   * amRight maps to the column spelled am_rigth, so any raw SQL or column-name query must use that
   * spelling.
   */
  @DatabaseField(columnName = "am_rigth")
  private String amRight;
  @DatabaseField(columnName = "sight_left")
  private String sightLeft;
  @DatabaseField(columnName = "sight_right")
  private String sightRight;
  @DatabaseField(columnName = "is_open")
  private String isOpen;

  /**
   * Fixed serialVersionUID: changing it makes instances serialized earlier fail to deserialize
   * with an InvalidClassException.
   */
  private static final long serialVersionUID = -3666313470370199281L;


  @DatabaseField(columnName = "week_left")
  private String weekLeft;
  @DatabaseField(columnName = "week_right")
  private String weekRight;

  /**
   * Builds a readable dump of the fields for logging; null fields print as the text null inside
   * the quotes.
   */
  @Override
  public String toString() {
    return "SickInfoEntity{" + "id='" + id + '\''
      + ", mid='" + mid + '\'' + ", definiteAt='"
      + definiteAt + '\'' + ", diseaseType='"
      + diseaseType + '\'' + ", familyHistory='"
      + familyHistory + '\'' + ", amLeft='" + amLeft
      + '\'' + ", amRight='" + amRight + '\''
      + ", sightLeft='" + sightLeft + '\''
      + ", sightRight='" + sightRight + '\''
      + ", isOpen='" + isOpen + '\'' + '}';
  }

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

  public String getDefiniteAt() {
    return definiteAt;
  }

  public void setDefiniteAt(String definiteAt) {
    this.definiteAt = definiteAt;
  }

  public String getDiseaseType() {
    return diseaseType;
  }

  public void setDiseaseType(String diseaseType) {
    this.diseaseType = diseaseType;
  }

  public String getFamilyHistory() {
    return familyHistory;
  }

  public void setFamilyHistory(String familyHistory) {
    this.familyHistory = familyHistory;
  }

  public String getSightLeft() {
    return sightLeft;
  }

  public void setSightLeft(String sightLeft) {
    this.sightLeft = sightLeft;
  }

  public String getSightRight() {
    return sightRight;
  }

  public void setSightRight(String sightRight) {
    this.sightRight = sightRight;
  }

  public String getAmLeft() {
    return amLeft;
  }

  public void setAmLeft(String amLeft) {
    this.amLeft = amLeft;
  }

  public String getAmRight() {
    return amRight;
  }

  public void setAmRight(String amRight) {
    this.amRight = amRight;
  }

  public String getIsOpen() {
    return isOpen;
  }

  public void setIsOpen(String isOpen) {
    this.isOpen = isOpen;
  }

  public String getWeekLeft() {
    return weekLeft;
  }

  public void setWeekLeft(String weekLeft) {
    this.weekLeft = weekLeft;
  }

  public String getWeekRight() {
    return weekRight;
  }

  public void setWeekRight(String weekRight) {
    this.weekRight = weekRight;
  }
}
