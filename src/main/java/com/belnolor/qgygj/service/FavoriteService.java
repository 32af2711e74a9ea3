/*
 * Contract for favorites: void HTTP requests per memberId for Favs and Zans pages, counts and new
 * items, an HTTP post, plus local paging and counting.
 */
package com.belnolor.qgygj.service;

import com.belnolor.qgygj.entity.FavoriteEntity;

import java.util.List;

public interface FavoriteService {

  public  void queryPageFavsFromHttp(String memberId,String bizType,long pageNo);
  public  void queryPageZansFromHttp(String memberId,String bizType,long pageNo);
  public  void postHttp(FavoriteEntity favEntity);
  public List<FavoriteEntity> queryPageFromDB(String bizType,long pageNo);
  public  void countFromHttp(String memberId);
  public  void getNewFromHttp(String memberId);
  long countAll(String memberId);

}
