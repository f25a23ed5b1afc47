/*
 * Stand-in for the EJS library's two-state button, which no registry serves: a working JButton on a
 * boolean variable. While the variable is true it shows imageOn and a click runs actionOn and sets
 * it false; while false it shows imageOff and a click runs actionOff and sets it true.
 */
package org.colos.ejs.library.control.swing;

import java.awt.Color;

import javax.swing.Icon;
import javax.swing.JButton;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.tools.ResourceLoader;

public class ControlTwoStateButton extends ControlElement {
  private final JButton button = new JButton();
  private boolean state = true;
  private Icon imageOn, imageOff;
  private Color backgroundOn, backgroundOff;

  public ControlTwoStateButton() {
    button.addActionListener(e -> {
      boolean was = state;
      state = !was;
      show();
      userChange(state, was ? "actionOn" : "actionOff");
    });
  }

  @Override public Object getObject() { return button; }

  private void show() {
    button.setIcon(state ? imageOn : imageOff);
    Color background = state ? backgroundOn : backgroundOff;
    if (background != null) button.setBackground(background);
  }

  @Override protected void set(String property, Object value) {
    switch (property) {
      case "variable": state = bool(value); break;
      case "imageOn": imageOn = ResourceLoader.getIcon(text(value)); break;
      case "imageOff": imageOff = ResourceLoader.getIcon(text(value)); break;
      case "background": backgroundOn = color(value); break;
      case "backgroundOff": backgroundOff = color(value); break;
      default: super.set(property, value); return;
    }
    show();
  }
}
