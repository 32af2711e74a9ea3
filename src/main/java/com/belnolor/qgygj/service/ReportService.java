/*
 * Contract for reports: a void HTTP fetch of new ones, then local counting, paging and reads.
 */
package com.belnolor.qgygj.service;

import com.belnolor.qgygj.entity.ReportEntity;

import java.util.List;

public interface ReportService {

  void getNewFromHttp();

  long countAll();

  List<ReportEntity> queryPage(long pageNo,long pageSize);

  List<ReportEntity> getAll();

  ReportEntity getLast();

}
