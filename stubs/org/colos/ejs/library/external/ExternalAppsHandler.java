/*
 * Plain stand-in for the EJS library's handler of links to outside programs: the model links none,
 * so there are no initial conditions to reset.
 */
package org.colos.ejs.library.external;

import org.colos.ejs.library.Model;

public class ExternalAppsHandler {
  private final Model model;

  public ExternalAppsHandler(Model model) { this.model = model; }

  /** Resets the initial conditions of the linked programs: there are none. */
  public void resetIC() { }
}
