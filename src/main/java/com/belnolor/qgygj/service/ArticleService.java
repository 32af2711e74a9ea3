/*
 * Contract for article and catalog access, pairing void FromHttp requests, which return nothing
 * and so deliver results by other means, with FromDB reads that return stored rows directly.
 */
package com.belnolor.qgygj.service;

import com.belnolor.qgygj.entity.ArticleEntity;
import com.belnolor.qgygj.entity.ConfigEntity;

import java.util.List;

public interface ArticleService {

  public  void queryPageFromHttp(long pageNo,String bizType,String catalog);
  public List<ArticleEntity> queryPageFromDB(long pageNo,String bizType,String catalog);
  public void createOrUpdate(ArticleEntity articleEntity);
  public long  countByCatalog(String catalog);
  public long  countAll();

  public void getCatalogFromHttp();
  public List<ConfigEntity> getCatalogFromDB();
  public void getContentFromHttp(String id);
  public ArticleEntity getContentFromDB(String id);
}
