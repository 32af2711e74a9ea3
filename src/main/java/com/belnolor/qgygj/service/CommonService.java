/*
 * Contract for sending app feedback as a FeedbackEntity, returning nothing.
 */
package com.belnolor.qgygj.service;

import com.belnolor.qgygj.entity.FeedbackEntity;

public interface CommonService {

  /**
   * 发送app反馈信息
   * @param feedbackEntity
   */
  void feedback(FeedbackEntity feedbackEntity);
}
