/*
 * Holds one drug's name, catalog, brand, standard and image address. It carries no ORMLite
 * annotations, so no table is built from it, unlike DrugUseEntity, which stores most of the same
 * fields in tab_drug_use.
 */
package com.belnolor.qgygj.entity;

import java.io.Serializable;

public class DrugEntity implements Serializable {
  private String id;
  private String drugName;
  private String catalog;
  private String brand;
  private String standard;
  private String imageURL;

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

  public String getImageURL() {
    return imageURL;
  }

  public void setImageURL(String imageURL) {
    this.imageURL = imageURL;
  }
}
