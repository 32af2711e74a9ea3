/*
 * Maps an article to the tab_article table through ORMLite. Each annotated field is a column named
 * after the field unless columnName gives another name, and every value, dates included, is kept
 * as a String.
 */
package com.belnolor.qgygj.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * The id comes from the server and is the primary key, so createOrUpdate matches rows on it.
 */
@DatabaseTable(tableName = "tab_article")
public class ArticleEntity implements Serializable {
  @DatabaseField(id = true)
  private String id;
  @DatabaseField
  private String title;
  @DatabaseField
  private String content;
  @DatabaseField
  private String catalog;
  /**
   * Stored as biz_type, so raw queries must use the column name, not the field name.
   */
  @DatabaseField(columnName = "biz_type")
  private String bizType;
  @DatabaseField
  private String provider;
  /**
   * Stored as img_url.
   */
  @DatabaseField(columnName = "img_url")
  private String imgURL;
  @DatabaseField
  private String url;
  /**
   * createAt and updateAt follow different naming styles in the table: create_at and update_time.
   */
  @DatabaseField(columnName = "create_at")
  private String createAt;
  @DatabaseField(columnName = "update_time")
  private String updateAt;

  /**
   * Changing this value makes previously serialized instances fail to deserialize.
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

  public String getCatalog() {
    return catalog;
  }

  public void setCatalog(String catalog) {
    this.catalog = catalog;
  }

  public String getBizType() {
    return bizType;
  }

  public void setBizType(String bizType) {
    this.bizType = bizType;
  }

  public String getProvider() {
    return provider;
  }

  public void setProvider(String provider) {
    this.provider = provider;
  }

  public String getImgURL() {
    return imgURL;
  }

  public void setImgURL(String imgURL) {
    this.imgURL = imgURL;
  }

  public String getUrl() {
    return url;
  }

  public void setUrl(String url) {
    this.url = url;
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
