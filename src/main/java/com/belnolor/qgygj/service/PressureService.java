/*
 * Contract for pressure records: void HTTP fetch of the last entry, paging, saving and deleting,
 * plus database paging and lookup by id.
 */
package com.belnolor.qgygj.service;

import com.belnolor.qgygj.entity.PressureEntity;

import java.util.List;

public interface PressureService {

  void getLastFromHttp(String id);

  void queryPageFromHttp(String id,long pageNo);

  List<PressureEntity> queryPageFromDB(String id,long pageNo);

  void saveOrUpdateHttp(PressureEntity pressureEntity);

  void deleteHttp(String id);

  PressureEntity findByIdDB(String id);

}
