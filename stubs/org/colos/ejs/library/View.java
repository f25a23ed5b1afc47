/*
 * Stand-in for the EJS library's view interface, which no registry serves: what the simulation and
 * the model call on a view.
 */
package org.colos.ejs.library;

import java.awt.Component;

import org.colos.ejs.library.control.ControlElement;

public interface View {
  ControlElement getElement(String name);

  /** The element's component; for a window, its content panel. */
  Component getComponent(String name);

  /** Copies the model's variables into the view and refreshes its elements. */
  void update();

  void reset();

  /** Copies the view's value of one variable into the model. */
  void read(String name);

  void propagateValues();

  void blockVariable(String name);

  /** Closes the view's windows. */
  void dispose();
}
