/*
 * Contract for votes and their items: void HTTP fetches of new votes, pages and items, with
 * database counting, saving, paging and lookups by vote id.
 */
package com.belnolor.qgygj.service;

import com.belnolor.qgygj.entity.VoteEntity;
import com.belnolor.qgygj.entity.VoteItemEntity;

import java.util.List;

public interface VoteService {
  void getNewFromHttp();

  long countAll();

  void createOrUpdate(VoteEntity voteEntity);

  List<VoteEntity> queryPageFromDB(long pageNo);

  void queryPageFromHttp(long pageNo);

  void getItemsFromHttp(String voteId);

  List<VoteItemEntity> findItemsFromDB(String voteId);

  VoteEntity findById(String voteId);
}
