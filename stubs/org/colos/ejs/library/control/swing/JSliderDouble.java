/*
 * Stand-in for the EJS library's slider of double values, which no registry serves: a working
 * JSlider whose knob stands for a double between a minimum and a maximum.
 */
package org.colos.ejs.library.control.swing;

import javax.swing.JSlider;

public class JSliderDouble extends JSlider {
  private static final int STEPS = 1000;
  private double minimum = 0, maximum = 1, value;

  public JSliderDouble() { super(0, STEPS, 0); }

  public double getDoubleValue() { return value; }

  /** Moves the knob to a value, as a drag does. */
  public void setDoubleValue(double value) {
    this.value = value;
    super.setValue(position(value));
  }

  /** A move of the knob by the user. */
  @Override public void setValue(int position) {
    value = minimum + (maximum - minimum) * position / STEPS;
    super.setValue(position);
  }

  public void setDoubleMinimum(double minimum) { this.minimum = minimum; super.setValue(position(value)); }

  public void setDoubleMaximum(double maximum) { this.maximum = maximum; super.setValue(position(value)); }

  private int position(double value) {
    return maximum == minimum ? 0 : (int) Math.round(STEPS * (value - minimum) / (maximum - minimum));
  }
}
