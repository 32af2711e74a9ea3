/*
 * Contract for comments: void HTTP paging by business item or by member, local create-or-update,
 * posting a comment, and a database page read by member and business.
 */
package com.belnolor.qgygj.service;

import com.belnolor.qgygj.entity.CommentEntity;

import java.util.List;

public interface CommentService {

  public  void queryPageByBizFromHttp(String bizType,String bizId,long pageNo);


  public void createOrUpdate(CommentEntity commentEntity);
  public void  comment(CommentEntity commentEntity );
  void queryPageByMemberFromHttp(String memberId,String bizType,long pageNo);

  public List<CommentEntity> queryPageByMemberBizFromDB(long pageNo,String memberId,String bizType,String bizid);
}
