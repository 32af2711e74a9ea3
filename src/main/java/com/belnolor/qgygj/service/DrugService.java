/*
 * Contract for requesting one page of drugs over HTTP, returning nothing.
 */
package com.belnolor.qgygj.service;

public interface DrugService  {
  void queryPageFromHttp(long pageNo);
}
