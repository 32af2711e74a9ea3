/*
 * Maps a member to tab_member through ORMLite: platform and openId, nickname, avator, sex,
 * birthday, province, city and device, all as Strings.
 */
package com.belnolor.qgygj.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * The id comes from the server and is the primary key, so createOrUpdate matches rows on it.
 */
@DatabaseTable(tableName = "tab_member")
public class MemberEntity implements Serializable {
  /**
   * DrugSubmitActivity copies this id into FeedbackEntity's mid when a member is logged in.
   */
  @DatabaseField(id = true)
  private String id;
  @DatabaseField
  private String platform;
  @DatabaseField(columnName = "nick_name")
  private String nickName;
  /**
   * Stored as open_id; only id is the key, so nothing here keeps platform and openId pairs unique.
   */
  @DatabaseField(columnName = "open_id")
  private String openId;
  /**
   * Spelled avator in the field, the column and the getter, so fastjson maps it from an "avator"
   * key.
   */
  @DatabaseField
  private String avator;
  @DatabaseField
  private String sex;
  /**
   * birthday is free text, and the table checks no date format.
   */
  @DatabaseField
  private String birthday;
  @DatabaseField
  private String province;
  @DatabaseField
  private String city;
  @DatabaseField
  private String device;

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

  public String getPlatform() {
    return platform;
  }

  public void setPlatform(String platform) {
    this.platform = platform;
  }

  public String getNickName() {
    return nickName;
  }

  public void setNickName(String nickName) {
    this.nickName = nickName;
  }

  public String getOpenId() {
    return openId;
  }

  public void setOpenId(String openId) {
    this.openId = openId;
  }

  public String getAvator() {
    return avator;
  }

  public void setAvator(String avator) {
    this.avator = avator;
  }

  public String getSex() {
    return sex;
  }

  public void setSex(String sex) {
    this.sex = sex;
  }

  public String getBirthday() {
    return birthday;
  }

  public void setBirthday(String birthday) {
    this.birthday = birthday;
  }

  public String getProvince() {
    return province;
  }

  public void setProvince(String province) {
    this.province = province;
  }

  public String getCity() {
    return city;
  }

  public void setCity(String city) {
    this.city = city;
  }

  public String getDevice() {
    return device;
  }

  public void setDevice(String device) {
    this.device = device;
  }
}
