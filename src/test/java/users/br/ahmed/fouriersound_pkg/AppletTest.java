/*
 * Tests two ways of embedding the simulation: the applet in a JFrame with a minimal AppletStub,
 * and the pane from getModelPane in a caller's frame. Each test checks that the view's components
 * sit inside the host and that only the host window shows, then clicks a button and reads the
 * model. Swing work and its assertions run on the event thread through StartTest.onEdt, and model
 * fields are read after it returns.
 */
package users.br.ahmed.fouriersound_pkg;

import static org.junit.Assert.*;
import static users.br.ahmed.fouriersound_pkg.StartTest.onEdt;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Test;
import org.opensourcephysics.display.OSPRuntime;
import org.opensourcephysics.drawing2d.PlottingPanel2D;

/** The applet in a page, and the simulation embedded in a caller's window by getModelPane. */
@SuppressWarnings("removal")
public class AppletTest {
  /**
   * Depth first: each child is added before its own descendants, and the list passed in is filled
   * and returned.
   */
  private static List<Component> all(Container c, List<Component> found) {
    for (Component child : c.getComponents()) {
      found.add(child);
      if (child instanceof Container) all((Container) child, found);
    }
    return found;
  }

  /**
   * Windows disposed by earlier tests are not showing, so they are left out.
   */
  private static List<Window> shownWindows() {
    List<Window> shown = new ArrayList<>();
    for (Window w : Window.getWindows()) if (w.isShowing()) shown.add(w);
    return shown;
  }

  @Test public void appletInAPage() throws Throwable {
    URL codebase = new File("target/classes/").toURI().toURL();
    fouriersoundApplet applet = new fouriersoundApplet();
    applet.setStub(new AppletStub() {
      public boolean isActive() { return true; }
      public URL getDocumentBase() { return codebase; }
      public URL getCodeBase() { return codebase; }
      // With no parameters, the applet starts without an eMersionURL.
      public String getParameter(String name) { return null; }
      public AppletContext getAppletContext() { return null; }
      public void appletResize(int width, int height) { }
    });
    JFrame page = new JFrame();
    page.add(applet);
    page.setSize(fouriersound._getEjsAppletDimension());
    applet.init();
    applet.start();
    page.setVisible(true);
    // LauncherApplet's static block sets appletMode before the applet class is used.
    assertTrue(OSPRuntime.appletMode);
    assertFalse(OSPRuntime.loadTranslatorTool);
    fouriersound model = (fouriersound) applet._model;
    fouriersoundView view = model._view;
    onEdt(() -> {
      assertTrue(SwingUtilities.isDescendingFrom(view.plottingPanel, applet));
      assertTrue(SwingUtilities.isDescendingFrom(view.button10, applet));
      // The simulation's own window must not open; the page is the only window that shows.
      assertEquals(List.of(page), shownWindows());
      assertNotNull(view.playPauseButton.getIcon());
      view.button10.doClick();
    });
    assertEquals(440, model.frequence, 0);
    applet._reset();
    // Reset brings frequence back to its start value, and the field shows it with two decimals,
    // 215.22.
    assertEquals(215.218, model.frequence, 1e-9);
    onEdt(() -> assertEquals("frequence=215.22", view.fieldf.getText()));
    model.sin[1] = 0;
    // Initialize runs the model's initialization again, which gives sin[1] back its value of 1.
    applet._initialize();
    assertEquals(1, model.sin[1], 0);
    applet.stop();
    assertTrue(model._simulation.isPaused());
    assertNull(model.wave);
    page.dispose();
  }

  @Test public void modelPaneInTheCallersWindow() throws Throwable {
    JFrame main = new JFrame("caller");
    JComponent pane = fouriersound.getModelPane(new String[0], main);
    onEdt(() -> {
      main.add(pane);
      main.pack();
      main.setVisible(true);
    });
    try {
      onEdt(() -> {
        assertEquals(List.of(main), shownWindows());
        List<Component> parts = all(pane, new ArrayList<>());
        assertTrue(parts.stream().anyMatch(c -> c instanceof PlottingPanel2D));
        // The first text field in depth-first order is taken as the frequency field; get() throws
        // if the pane holds none.
        JTextField field = (JTextField) parts.stream().filter(c -> c instanceof JTextField).findFirst().get();
        parts.stream().filter(c -> c instanceof AbstractButton && "A".equals(((AbstractButton) c).getText()))
            .forEach(c -> ((AbstractButton) c).doClick());
        assertEquals("frequence=440.00", field.getText());
      });
    } finally {
      // Disposing in finally keeps a failed assertion from leaving a showing window that later
      // tests' shownWindows would see.
      main.dispose();
    }
  }
}
