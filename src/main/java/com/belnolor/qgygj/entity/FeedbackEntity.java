/*
 * Carries one feedback entry to the common service's feedback call. DrugSubmitActivity fills it
 * with a catalog, a title, the typed content, device and os strings, and mid only when a member is
 * logged in. It has no table annotations.
 */
package com.belnolor.qgygj.entity;

import java.io.Serializable;

public class FeedbackEntity implements Serializable {
  private String mid;
  private String title;
  private String content;
  private String catalog;
  /**
   * DrugSubmitActivity sets this to the model and manufacturer from Build, joined by "/".
   */
  private String device;
  private String os;

  private static final long serialVersionUID = 1L;

  public String getMid() {
    return mid;
  }

  public void setMid(String mid) {
    this.mid = mid;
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

  public String getDevice() {
    return device;
  }

  public void setDevice(String device) {
    this.device = device;
  }

  public String getOs() {
    return os;
  }

  public void setOs(String os) {
    this.os = os;
  }
}
