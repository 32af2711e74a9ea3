/*
 * Operation event that carries a code and a selected DrugEntity as its extras.
 */
package com.belnolor.qgygj.core.event.opt;

import com.belnolor.qgygj.entity.DrugEntity;

public class DrugSelectEvent extends OptEvent {

  public DrugSelectEvent(String code, DrugEntity drugEntity) {
    this.setCode(code);
    this.setExtras(drugEntity);
  }

  public DrugSelectEvent() {}
}
