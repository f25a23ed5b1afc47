/*
 * Stand-in for the EJS library's applet base class, which no registry serves: a working JApplet
 * that shows a simulation's window inside itself.
 */
package org.colos.ejs.library;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Frame;

import javax.swing.JApplet;

import org.colos.ejs.library.control.EjsControl;
import org.colos.ejs.library.control.swing.ControlFrame;
import org.opensourcephysics.display.OSPRuntime;

@SuppressWarnings("removal")
public class LauncherApplet extends JApplet {
  static {
    // Set before any subclass's static block reads it.
    OSPRuntime.appletMode = true;
  }

  public Model _model;
  public Simulation _simulation;
  public View _view;

  /** The frame that holds the applet, or null. */
  public Frame getParentFrame() {
    Container c = getParent();
    while (c != null && !(c instanceof Frame)) c = c.getParent();
    return (Frame) c;
  }

  /** Shows the content of the model's window of that name inside the applet; the window opens no more. */
  public void captureWindow(Model model, String name) {
    EjsControl.onEventThread(() -> {
      getContentPane().add(((ControlFrame) model._getView().getElement(name)).embed(), BorderLayout.CENTER);
      getContentPane().revalidate();
    });
  }
}
