/*
 * Plain stand-in for the EJS library's translator outside applet mode: no translations ship.
 */
package org.colos.ejs.library.utils;

import org.colos.ejs.library.Simulation;

public class TranslatorUtilClass extends TranslatorUtil {
  private final Simulation simulation;

  public TranslatorUtilClass(Simulation simulation) { this.simulation = simulation; }
}
