/*
 * Plain stand-in for the Open Source Physics data analysis tool, which is another program and is not
 * rebuilt: setTool only keeps the tool it is given.
 */
package org.opensourcephysics.tools;

public class ToolForData {
  private static ToolForData tool;

  public static void setTool(ToolForData newTool) { tool = newTool; }
}
