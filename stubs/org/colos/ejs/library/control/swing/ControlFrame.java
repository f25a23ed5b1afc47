/*
 * Stand-in for the EJS library's window element, which no registry serves: a working JFrame whose
 * content panel holds the view's elements.
 */
package org.colos.ejs.library.control.swing;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

import org.colos.ejs.library.control.ControlElement;
import org.colos.ejs.library.control.EjsControl;

public class ControlFrame extends ControlElement {
  private final JFrame frame = new JFrame();
  private final JPanel content = new JPanel(new BorderLayout());
  private boolean waitForReset, wantVisible, resetDone, embedded, exit;

  public ControlFrame() {
    frame.setContentPane(content);
    frame.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
    frame.addWindowListener(new WindowAdapter() {
      @Override public void windowClosing(WindowEvent e) { close(); }
    });
  }

  @Override public Object getObject() { return frame; }

  /** The content panel. */
  @Override public Component getComponent() { return content; }

  /** The window opens none of its own: its content is for the caller to place. */
  public Component embed() {
    embedded = true;
    frame.setVisible(false);
    return content;
  }

  /** The first reset has come: the window shows if it is to be visible. */
  public void resetDone() {
    resetDone = true;
    showIfWanted();
  }

  public void dispose() { frame.dispose(); }

  private void showIfWanted() {
    if (embedded) return;
    if (!wantVisible) frame.setVisible(false);
    else if (resetDone || !waitForReset) frame.setVisible(true);
  }

  private void close() {
    runAction("onExit");
    if (exit && !control.isApplet()) System.exit(0);
    frame.setVisible(false);
  }

  @Override protected void set(String property, Object value) {
    switch (property) {
      case "title": frame.setTitle(text(value)); break;
      case "layout": content.setLayout(layout(value, content)); break;
      case "size":
        if (embedded) content.setPreferredSize(size(value));
        else frame.setSize(size(value));
        break;
      case "location":
        Rectangle screen = EjsControl.getDefaultScreenBounds();
        Dimension at = size(value);
        frame.setLocation(at.width + (screen == null ? 0 : screen.x), at.height + (screen == null ? 0 : screen.y));
        break;
      case "visible": wantVisible = bool(value); showIfWanted(); break;
      case "waitForReset": waitForReset = bool(value); break;
      case "exit": exit = bool(value); break;
      default: super.set(property, value);
    }
  }
}
