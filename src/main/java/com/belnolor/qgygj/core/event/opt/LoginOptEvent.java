/*
 * Operation event type for login, adding nothing to OptEvent itself.
 */
package com.belnolor.qgygj.core.event.opt;

public class LoginOptEvent extends OptEvent {

}
