/*
 * Maps one comment to tab_comment through ORMLite. Fields without columnName are stored under
 * their own names, and the rest under the snake_case names given. Every value is a String, so the
 * table itself checks no types or ranges. Beside content and status, a row keeps mid, a nickname,
 * an avator and a group of biz fields.
 */
package com.belnolor.qgygj.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * The id comes from the server and is the primary key, so createOrUpdate matches rows on it.
 */
@DatabaseTable(tableName = "tab_comment")
public class CommentEntity implements Serializable {
  @DatabaseField(id = true)
  private String id;
  @DatabaseField
  private String mid;
  @DatabaseField(columnName = "biz_type")
  private String bizType;
  /**
   * Stored as biz_id, beside biz_type and biz_title; only id is the key, so many rows may share
   * one bizId.
   */
  @DatabaseField(columnName = "biz_id")
  private String bizId;
  @DatabaseField(columnName = "biz_title")
  private String bizTitle;
  /**
   * The three ext columns, biz_ext1 to biz_ext3, are plain strings whose meaning is not fixed
   * here.
   */
  @DatabaseField(columnName = "biz_ext1")
  private String bizExt1;
  @DatabaseField(columnName = "biz_ext2")
  private String bizExt2;
  @DatabaseField(columnName = "biz_ext3")
  private String bizExt3;
  @DatabaseField
  private String content;
  @DatabaseField
  private String status;
  @DatabaseField(columnName = "nick_name")
  private String nickName;
  /**
   * Spelled avator in the field, the column and the getter, so queries and fastjson keys must use
   * that spelling.
   */
  @DatabaseField
  private String avator;
  /**
   * Stored as create_at; as a String it sorts as text, not as a time.
   */
  @DatabaseField(columnName = "create_at")
  private String createAt;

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

  public String getBizType() {
    return bizType;
  }

  public void setBizType(String bizType) {
    this.bizType = bizType;
  }

  public String getBizId() {
    return bizId;
  }

  public void setBizId(String bizId) {
    this.bizId = bizId;
  }

  public String getBizTitle() {
    return bizTitle;
  }

  public void setBizTitle(String bizTitle) {
    this.bizTitle = bizTitle;
  }

  public String getBizExt1() {
    return bizExt1;
  }

  public void setBizExt1(String bizExt1) {
    this.bizExt1 = bizExt1;
  }

  public String getBizExt2() {
    return bizExt2;
  }

  public void setBizExt2(String bizExt2) {
    this.bizExt2 = bizExt2;
  }

  public String getBizExt3() {
    return bizExt3;
  }

  public void setBizExt3(String bizExt3) {
    this.bizExt3 = bizExt3;
  }

  public String getContent() {
    return content;
  }

  public void setContent(String content) {
    this.content = content;
  }

  public String getStatus() {
    return status;
  }

  public void setStatus(String status) {
    this.status = status;
  }

  public String getNickName() {
    return nickName;
  }

  public void setNickName(String nickName) {
    this.nickName = nickName;
  }

  public String getAvator() {
    return avator;
  }

  public void setAvator(String avator) {
    this.avator = avator;
  }

  public String getCreateAt() {
    return createAt;
  }

  public void setCreateAt(String createAt) {
    this.createAt = createAt;
  }
}
