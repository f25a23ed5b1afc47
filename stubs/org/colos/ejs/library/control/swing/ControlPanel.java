/*
 * Stand-in for the EJS library's panel element, which no registry serves: a working JPanel.
 */
package org.colos.ejs.library.control.swing;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;

import org.colos.ejs.library.control.ControlElement;

public class ControlPanel extends ControlElement {
  private final JPanel panel = new JPanel();

  @Override public Object getObject() { return panel; }

  @Override protected void set(String property, Object value) {
    switch (property) {
      case "layout": panel.setLayout(layout(value, panel)); break;
      case "borderType":
        panel.setBorder("LOWERED_ETCHED".equals(text(value)) ? BorderFactory.createEtchedBorder(EtchedBorder.LOWERED)
            : BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
        break;
      case "borderPosition": break; // where a border's title goes: these borders have none
      default: super.set(property, value);
    }
  }
}
