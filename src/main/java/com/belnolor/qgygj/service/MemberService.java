/*
 * Contract for member records in the database and over HTTP, plus login, logout and access to the
 * current member.
 */
package com.belnolor.qgygj.service;

import com.belnolor.qgygj.entity.MemberEntity;

public interface MemberService {
  
  void createOrUpdateWithDB(MemberEntity memberEntity);
  void createOrUpdateWithHttp(MemberEntity memberEntity);
  MemberEntity getByIdWithDB(String id);
  void getFromHttp(String id);
  void login(MemberEntity memberEntity);
  void logOut();
  MemberEntity  getCurrent();
}
