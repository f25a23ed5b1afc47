/*
 * Stand-in for the Open Source Physics 2D polygon, which no registry serves: a working polyline (a
 * polygon when closed) through rows of x,y.
 */
package org.opensourcephysics.drawing2d;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Path2D;

public class ElementPolygon {
  private double[][] data;
  private boolean closed = true;
  private Color lineColor = Color.BLACK, fillColor;

  public double[][] getData() { return data; }

  public void setData(double[][] data) { this.data = data; }

  public void setClosed(boolean closed) { this.closed = closed; }

  public void setLineColor(Color color) { lineColor = color; }

  /** Fills the polygon when it is closed. */
  public void setFillColor(Color color) { fillColor = color; }

  /** Draws the points of the x and y ranges into the rectangle at left, top of size w, h. */
  void draw(Graphics2D g, int left, int top, int w, int h, double[] x, double[] y) {
    if (data == null || data.length == 0) return;
    Path2D.Double path = new Path2D.Double();
    for (int i = 0; i < data.length; i++) {
      double px = left + (data[i][0] - x[0]) / (x[1] - x[0]) * w;
      double py = top + h - (data[i][1] - y[0]) / (y[1] - y[0]) * h;
      if (i == 0) path.moveTo(px, py); else path.lineTo(px, py);
    }
    if (closed) {
      path.closePath();
      if (fillColor != null) { g.setColor(fillColor); g.fill(path); }
    }
    g.setColor(lineColor);
    g.draw(path);
  }
}
