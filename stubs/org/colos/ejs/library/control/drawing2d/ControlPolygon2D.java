/*
 * Stand-in for the EJS library's 2D polygon element, which no registry serves: a working
 * ElementPolygon drawn in its parent plotting panel.
 */
package org.colos.ejs.library.control.drawing2d;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.drawing2d.ElementPolygon;
import org.opensourcephysics.drawing2d.PlottingPanel2D;

public class ControlPolygon2D extends ControlElement {
  private final ElementPolygon polygon = new ElementPolygon();
  private PlottingPanel2D panel;

  @Override public Object getObject() { return polygon; }

  @Override protected void set(String property, Object value) {
    switch (property) {
      case "parent":
        panel = (PlottingPanel2D) control.getElement(text(value)).getObject();
        panel.addElement(polygon);
        break;
      case "data": polygon.setData((double[][]) value); break;
      case "closed": polygon.setClosed(bool(value)); break;
      case "lineColor": polygon.setLineColor(color(value)); break;
      case "fillColor": polygon.setFillColor(color(value)); break;
      default: throw new IllegalArgumentException("ControlPolygon2D has no property " + property);
    }
    if (panel != null) panel.repaint();
  }
}
