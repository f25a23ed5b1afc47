/*
 * Stand-in for the Open Source Physics runtime settings, which no registry serves: the flags the
 * program reads and its look and feel.
 */
package org.opensourcephysics.display;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.UIManager;

public class OSPRuntime {
  public static boolean appletMode;
  public static boolean loadTranslatorTool = true;
  public static boolean loadExportTool = true;

  /** True only inside a launcher program, which this program never runs in. */
  public static boolean isLauncherMode() { return false; }

  /** Sets the look and feel by its class name, and whether it draws the windows' decorations. */
  public static void setLookAndFeel(boolean decorateWindows, String lookAndFeelClassName) {
    JFrame.setDefaultLookAndFeelDecorated(decorateWindows);
    JDialog.setDefaultLookAndFeelDecorated(decorateWindows);
    try {
      UIManager.setLookAndFeel(lookAndFeelClassName);
    } catch (Exception exc) {
      System.err.println("Look and feel not set: " + lookAndFeelClassName + " (" + exc + ")");
    }
  }
}
