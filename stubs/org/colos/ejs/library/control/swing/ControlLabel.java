/*
 * Stand-in for the EJS library's label element, which no registry serves: a working JLabel.
 */
package org.colos.ejs.library.control.swing;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

import org.colos.ejs.library.control.ControlElement;

public class ControlLabel extends ControlElement {
  private final JLabel label = new JLabel();

  @Override public Object getObject() { return label; }

  @Override protected void set(String property, Object value) {
    switch (property) {
      case "text": label.setText(text(value)); break;
      case "alignment": label.setHorizontalAlignment(alignment(text(value))); break;
      default: super.set(property, value);
    }
  }

  static int alignment(String name) {
    switch (name.toUpperCase()) {
      case "LEFT": return SwingConstants.LEFT;
      case "RIGHT": return SwingConstants.RIGHT;
      default: return SwingConstants.CENTER;
    }
  }
}
