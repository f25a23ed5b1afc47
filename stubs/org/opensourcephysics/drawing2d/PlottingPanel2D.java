/*
 * Stand-in for the Open Source Physics plotting panel, which no registry serves: a working panel
 * that draws a title, axes with numbers, an x title and its elements.
 */
package org.opensourcephysics.drawing2d;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

public class PlottingPanel2D extends JPanel {
  private static final int LEFT = 50, RIGHT = 20, TOP = 30, BOTTOM = 45;

  private final List<ElementPolygon> elements = new ArrayList<>();
  private String title = "", titleX = "";
  private double minimumX = 0, maximumX = 1, minimumY = 0, maximumY = 1;
  private boolean autoscaleX, autoscaleY;
  private Color interiorBackground = Color.WHITE;

  public void setTitle(String title) { this.title = title; }

  public void setTitleX(String titleX) { this.titleX = titleX; }

  public void setMinimumX(double value) { minimumX = value; }

  public void setMaximumX(double value) { maximumX = value; }

  public void setMinimumY(double value) { minimumY = value; }

  public void setMaximumY(double value) { maximumY = value; }

  /** With autoscale, the axis spans the range of the data. */
  public void setAutoscaleX(boolean autoscale) { autoscaleX = autoscale; }

  public void setAutoscaleY(boolean autoscale) { autoscaleY = autoscale; }

  public void setInteriorBackground(Color color) { interiorBackground = color; }

  public void addElement(ElementPolygon element) { elements.add(element); }

  /** The x range drawn: {minimum, maximum}. */
  public double[] getRangeX() { return range(0, autoscaleX, minimumX, maximumX); }

  /** The y range drawn: {minimum, maximum}. */
  public double[] getRangeY() { return range(1, autoscaleY, minimumY, maximumY); }

  private double[] range(int column, boolean autoscale, double minimum, double maximum) {
    if (autoscale) {
      double min = Double.POSITIVE_INFINITY, max = Double.NEGATIVE_INFINITY;
      for (ElementPolygon element : elements) {
        if (element.getData() == null) continue;
        for (double[] point : element.getData()) {
          min = Math.min(min, point[column]);
          max = Math.max(max, point[column]);
        }
      }
      if (min < max) return new double[] {min, max};
      if (min == max) return new double[] {min - 1, max + 1};
    }
    return new double[] {minimum, maximum};
  }

  /** Tick spacing of about five ticks, 1, 2 or 5 times a power of ten. */
  private static double tick(double span) {
    double raw = span / 5, power = Math.pow(10, Math.floor(Math.log10(raw))), n = raw / power;
    return (n < 1.5 ? 1 : n < 3 ? 2 : n < 7 ? 5 : 10) * power;
  }

  @Override protected void paintComponent(Graphics graphics) {
    super.paintComponent(graphics);
    Graphics2D g = (Graphics2D) graphics.create();
    g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    int w = getWidth() - LEFT - RIGHT, h = getHeight() - TOP - BOTTOM;
    if (w <= 0 || h <= 0) return;
    double[] x = getRangeX(), y = getRangeY();
    g.setColor(interiorBackground);
    g.fillRect(LEFT, TOP, w, h);
    g.setColor(getForeground());
    g.drawRect(LEFT, TOP, w, h);
    FontMetrics fm = g.getFontMetrics();
    DecimalFormat numbers = new DecimalFormat("0.###");
    if (x[1] > x[0]) {
      double step = tick(x[1] - x[0]);
      for (double v = Math.ceil(x[0] / step) * step; v <= x[1] + step * 1e-9; v += step) {
        int px = LEFT + (int) Math.round((v - x[0]) / (x[1] - x[0]) * w);
        String label = numbers.format(Math.abs(v) < step * 1e-9 ? 0 : v);
        g.drawLine(px, TOP + h, px, TOP + h + 4);
        g.drawString(label, px - fm.stringWidth(label) / 2, TOP + h + 6 + fm.getAscent());
      }
    }
    if (y[1] > y[0]) {
      double step = tick(y[1] - y[0]);
      for (double v = Math.ceil(y[0] / step) * step; v <= y[1] + step * 1e-9; v += step) {
        int py = TOP + h - (int) Math.round((v - y[0]) / (y[1] - y[0]) * h);
        String label = numbers.format(Math.abs(v) < step * 1e-9 ? 0 : v);
        g.drawLine(LEFT - 4, py, LEFT, py);
        g.drawString(label, LEFT - 6 - fm.stringWidth(label), py + fm.getAscent() / 2);
      }
    }
    g.drawString(title, LEFT + (w - fm.stringWidth(title)) / 2, TOP - 10);
    g.drawString(titleX, LEFT + (w - fm.stringWidth(titleX)) / 2, getHeight() - 8);
    g.clipRect(LEFT, TOP, w + 1, h + 1);
    for (ElementPolygon element : elements) element.draw(g, LEFT, TOP, w, h, x, y);
    g.dispose();
  }
}
