/*
 * Maps a favorite to tab_favorite through ORMLite: mid, catalog, a biz type and id, a title and an
 * image address, all as Strings.
 */
package com.belnolor.qgygj.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * The id comes from the server and is the primary key, so createOrUpdate matches rows on it.
 */
@DatabaseTable(tableName = "tab_favorite")
public class FavoriteEntity implements Serializable {
  @DatabaseField(id = true)
  private String id;
  @DatabaseField
  private String mid;
  @DatabaseField
  private String catalog;
  @DatabaseField(columnName = "biz_type")
  private String bizType;
  /**
   * bizType and bizId are two separate text columns, biz_type and biz_id; only id is the key, so
   * nothing here keeps a pair unique.
   */
  @DatabaseField(columnName = "biz_id")
  private String bizId;
  @DatabaseField
  private String title;
  @DatabaseField(columnName = "img_url")
  private String imgURL;
  /**
   * The field is createAt but the column is create_time, unlike ArticleEntity and CommentEntity,
   * which use create_at.
   */
  @DatabaseField(columnName = "create_time")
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

  public String getBizId() {
    return bizId;
  }

  public void setBizId(String bizId) {
    this.bizId = bizId;
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public String getImgURL() {
    return imgURL;
  }

  public void setImgURL(String imgURL) {
    this.imgURL = imgURL;
  }

  public String getCreateAt() {
    return createAt;
  }

  public void setCreateAt(String createAt) {
    this.createAt = createAt;
  }
}
