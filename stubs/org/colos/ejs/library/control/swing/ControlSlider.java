/*
 * Stand-in for the EJS library's slider element, which no registry serves: a working slider on a
 * double variable; its title shows the value in the element's format.
 */
package org.colos.ejs.library.control.swing;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import org.colos.ejs.library.control.ControlElement;

public class ControlSlider extends ControlElement {
  private final JSliderDouble slider = new JSliderDouble();
  private final TitledBorder title = BorderFactory.createTitledBorder("");
  private DecimalFormat format;

  public ControlSlider() {
    slider.setBorder(title);
    slider.addChangeListener(e -> {
      showValue();
      userChange(slider.getDoubleValue(), "dragaction");
    });
  }

  @Override public Object getObject() { return slider; }

  static DecimalFormat format(Object pattern) {
    return new DecimalFormat(text(pattern), DecimalFormatSymbols.getInstance(Locale.US));
  }

  private void showValue() {
    title.setTitle(format == null ? "" : format.format(slider.getDoubleValue()));
    slider.repaint();
  }

  @Override protected void set(String property, Object value) {
    switch (property) {
      case "variable": slider.setDoubleValue(number(value)); break;
      case "minimum": slider.setDoubleMinimum(number(value)); break;
      case "maximum": slider.setDoubleMaximum(number(value)); break;
      case "format": format = format(value); break;
      case "orientation":
        slider.setOrientation("VERTICAL".equals(text(value)) ? SwingConstants.VERTICAL : SwingConstants.HORIZONTAL);
        break;
      case "foreground": slider.setForeground(color(value)); title.setTitleColor(color(value)); break;
      default: super.set(property, value);
    }
    showValue();
  }
}
