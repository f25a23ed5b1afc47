/*
 * Plain stand-in for the EJS library's connection to a remote-lab (eMersion) server: that server is
 * not rebuilt here. It only keeps what it is given, so that an applet with an eMersionURL starts.
 */
package org.colos.ejs.library;

public class EmersionConnection {
  private final LauncherApplet applet;
  private final Simulation simulation;

  public EmersionConnection(LauncherApplet applet, Simulation simulation) {
    this.applet = applet;
    this.simulation = simulation;
  }
}
