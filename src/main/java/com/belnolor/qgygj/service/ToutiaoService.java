/*
 * Contract with one void HTTP request for a list, returning nothing.
 */
package com.belnolor.qgygj.service;

public interface ToutiaoService {

  void getListFromHttp();

}
