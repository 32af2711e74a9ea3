/*
 * Logout operation event whose constructors fill chosen OptEvent fields: the boolean form sets
 * only the success flag, the no-argument form sets nothing, and every other form sets a code plus
 * some of message, exception and extras.
 */
package com.belnolor.qgygj.core.event.opt;

public class LogoutOptEvent extends OptEvent {
  public LogoutOptEvent(boolean success) {
    setSuccess(success);
  }

  public LogoutOptEvent(String code, String msg, Exception e,
    Object extras) {
    setCode(code);
    setMsg(msg);
    setE(e);
    setExtras(extras);
  }

  public LogoutOptEvent(String code, Object extras) {
    setCode(code);
    setExtras(extras);
  }

  public LogoutOptEvent(String code, String msg, Exception e) {
    setCode(code);
    setE(e);
    setMsg(msg);
  }

  public LogoutOptEvent(String code, Exception e, Object extras) {
    setCode(code);
    setE(e);
    setExtras(extras);
  }

  public LogoutOptEvent(String code, Exception e) {
    setCode(code);
    setE(e);
  }

  public LogoutOptEvent(String code) {
    setCode(code);
  }

  public LogoutOptEvent() {}

}
