/*
 * Contract for SickInfoEntity records over HTTP and in the database, looked up by mid.
 */
package com.belnolor.qgygj.service;

import com.belnolor.qgygj.entity.SickInfoEntity;

public interface SickService {
  void getSickFromHttp(String mid);
  void createOrUpdateHttp(SickInfoEntity sickInfoEntity);
  void createOrUpdateDB(SickInfoEntity sickInfoEntity);
  SickInfoEntity findByMidDB(String mid);
}
