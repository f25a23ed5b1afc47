/*
 * Stand-in for the EJS library's number field, which no registry serves: a working text field on a
 * double variable, shown in the element's format, that takes a typed number on Enter.
 */
package org.colos.ejs.library.control.swing;

import java.awt.Color;
import java.text.DecimalFormat;
import java.text.ParsePosition;

import javax.swing.JTextField;
import javax.swing.UIManager;

import org.colos.ejs.library.control.ControlElement;

public class ControlParsedNumberField extends ControlElement {
  /** The background of a field whose text is no number. */
  public static final Color ERROR_BACKGROUND = new Color(255, 160, 160);

  private final JTextField field = new JTextField();
  private DecimalFormat format = new DecimalFormat("0.###");
  private double value;

  public ControlParsedNumberField() {
    field.addActionListener(e -> {
      try {
        value = parse(field.getText().trim());
      } catch (NumberFormatException exc) {
        field.setBackground(ERROR_BACKGROUND);
        return;
      }
      field.setBackground(UIManager.getColor("TextField.background"));
      field.setText(format.format(value));
      userChange(value, "action");
    });
  }

  @Override public Object getObject() { return field; }

  /** A number, with or without the format's text around it. */
  private double parse(String text) {
    ParsePosition position = new ParsePosition(0);
    Number number = format.parse(text, position);
    if (number != null && position.getIndex() == text.length()) return number.doubleValue();
    return Double.parseDouble(text);
  }

  @Override protected void set(String property, Object value) {
    switch (property) {
      case "variable": // the text is left as the user typed it while the value is the same
        if (number(value) == this.value && !field.getText().isEmpty()) return;
        this.value = number(value);
        field.setBackground(UIManager.getColor("TextField.background"));
        break;
      case "format": format = ControlSlider.format(value); break;
      default: super.set(property, value); return;
    }
    field.setText(format.format(this.value));
  }
}
