/*
 * Contract for drug-use records over HTTP and in the local database; HTTP methods return nothing,
 * database reads return entities, and only deleteWithDB declares SQLException, so its callers must
 * handle that checked exception.
 */
package com.belnolor.qgygj.service;

import com.belnolor.qgygj.entity.DrugUseEntity;

import java.sql.SQLException;
import java.util.List;

public interface DrugUseService {

  void queryPageFromHttp(String memberId,long pageNo);
  void countFromHttp(String id);
  void getNewFromHttp(String id);
  void createOrUpdate(DrugUseEntity drugUseEntity);
  void createOrUpdateHttp(DrugUseEntity drugUseEntity);
  List<DrugUseEntity> queryPageFromDB(String memberId,long pageNo);
  void deleteWithHttp(String id);
  void deleteWithDB(String id)  throws SQLException;
  DrugUseEntity findByIdWithDB(String id);
  List<DrugUseEntity> queryForAll();


}
