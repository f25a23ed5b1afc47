/*
 * Stand-in for the EJS library's plotting panel element, which no registry serves: a working
 * PlottingPanel2D with titles, ranges and colours.
 */
package org.colos.ejs.library.control.swing;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.drawing2d.PlottingPanel2D;

public class ControlPlottingPanel extends ControlElement {
  private final PlottingPanel2D panel = new PlottingPanel2D();

  @Override public Object getObject() { return panel; }

  @Override protected void set(String property, Object value) {
    switch (property) {
      case "title": panel.setTitle(text(value)); break;
      case "titleX": panel.setTitleX(text(value)); break;
      case "minimumX": panel.setMinimumX(number(value)); break;
      case "maximumX": panel.setMaximumX(number(value)); break;
      case "minimumY": panel.setMinimumY(number(value)); break;
      case "maximumY": panel.setMaximumY(number(value)); break;
      case "autoscaleX": panel.setAutoscaleX(bool(value)); break;
      case "autoscaleY": panel.setAutoscaleY(bool(value)); break;
      case "interiorBackground": panel.setInteriorBackground(color(value)); break;
      default: super.set(property, value);
    }
    panel.repaint();
  }
}
