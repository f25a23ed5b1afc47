/*
 * Stand-in for the EJS library's button element, which no registry serves: a working JButton that
 * runs its action when clicked.
 */
package org.colos.ejs.library.control.swing;

import javax.swing.JButton;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.tools.ResourceLoader;

public class ControlButton extends ControlElement {
  private final JButton button = new JButton();

  public ControlButton() { button.addActionListener(e -> userChange(null, "action")); }

  @Override public Object getObject() { return button; }

  @Override protected void set(String property, Object value) {
    switch (property) {
      case "text": button.setText(text(value)); break;
      case "image": button.setIcon(ResourceLoader.getIcon(text(value))); break;
      default: super.set(property, value);
    }
  }
}
