/*
 * Holds the helpers that the other tests share: the border title, a program start and a run on the
 * event thread. It also tests the opened window's layout and start values, how the view follows
 * the model on update, blocking of a variable, and main's look-and-feel arguments. Every start
 * opens a new window.
 */
package users.br.ahmed.fouriersound_pkg;

import static org.junit.Assert.*;

import java.awt.Rectangle;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;

import org.junit.Test;

/** The program's start, through the model's own constructor, and the rules the start rests on. */
public class StartTest {
  /**
   * The sliders show name=value in a TitledBorder; any other border throws ClassCastException.
   */
  static String title(javax.swing.JComponent c) { return ((TitledBorder) c.getBorder()).getTitle(); }

  /** Starts the program as its main does, and returns its model. */
  static fouriersound start() {
    // The static initialization with empty arguments runs before the constructor.
    fouriersound._common_initialization(new String[0]);
    return new fouriersound(new String[0]);
  }

  /** Runs on the event thread, as the user's clicks do, and throws what it throws. */
  static void onEdt(Runnable r) throws Throwable {
    // invokeAndWait wraps what the runnable throws; unwrapping it lets JUnit report an
    // AssertionError as it is. It must not be called on the event thread itself.
    try { SwingUtilities.invokeAndWait(r); } catch (java.lang.reflect.InvocationTargetException e) { throw e.getCause(); }
  }

  @Test public void startShowsTheModelsWaveAndValues() throws Throwable {
    fouriersound model = start();
    fouriersoundView view = model._view;
    onEdt(() -> {
      JFrame frame = (JFrame) view.drawingFrame;
      assertTrue(frame.isShowing());
      assertEquals("Frame", frame.getTitle());
      assertEquals(new Rectangle(31, 11, 847, 541), frame.getBounds());
      assertSame(model.wave, view.polygon.getData());
      for (int i = 0; i < 500; i += 37) {
        double x = i * 0.02;
        assertEquals(x, model.wave[i][0], 1e-12);
        // The start wave is amplitude 1.5 times a sine at 215.218, with x = i·0.02.
        assertEquals(1.5 * Math.sin(2 * Math.PI * 215.218 * x / 1000), model.wave[i][1], 1e-9);
      }
      // The x range ends at 499·0.02 = 9.98, the last point's x.
      assertArrayEquals(new double[] {0, 9.98}, view.plottingPanel.getRangeX(), 1e-9);
      assertArrayEquals(new double[] {-20, 20}, view.plottingPanel.getRangeY(), 0);
      assertEquals("sin_f=1.0", title(view.sliders1));
      assertEquals(1.0, view.sliders1.getDoubleValue(), 0);
      assertEquals("sin_9f=0.0", title(view.sliders9));
      assertEquals("DC_offset=0.0", title(view.slider2));
      assertEquals("cos_f=0.0", title(view.sliders12));
      assertEquals("frequence=215.22", view.fieldf.getText());
      assertEquals(model.frequence, view.sliderf.getDoubleValue(), 0);
      assertEquals("amplitude=1.5", title(view.slidera));
      assertTrue(view.button14.isEnabled());
      assertTrue(view.button13.isEnabled());
      assertEquals("Fourier Synthesis controls", view.label2.getText());
      assertNotNull(view.playPauseButton.getIcon());
      assertNotNull(view.buttonreset.getIcon());
    });
  }

  @Test public void viewFollowsTheModelOnUpdate() throws Throwable {
    fouriersound model = start();
    fouriersoundView view = model._view;
    // The octave buttons' enabled states and the y range come from the model's expressions.
    model.frequence = 150;
    model.ymax = 5;
    model._simulation.update();
    onEdt(() -> {
      // 150 is at or below 200, so halving is disabled; below, 2500 is at or above 2000, so
      // doubling is disabled.
      assertFalse(view.button14.isEnabled());
      assertTrue(view.button13.isEnabled());
      assertArrayEquals(new double[] {-5, 5}, view.plottingPanel.getRangeY(), 0);
      assertEquals("frequence=150.00", view.fieldf.getText());
      assertEquals("base frequency=150.00 Hz", title(view.sliderf));
    });
    model.frequence = 2500;
    model._simulation.update();
    onEdt(() -> {
      assertTrue(view.button14.isEnabled());
      assertFalse(view.button13.isEnabled());
    });
    // A blocked variable keeps the view's value until it is read back.
    view.blockVariable("s2");
    model.s2 = 0.7;
    model._simulation.update();
    // The slider keeps its 0 although the model holds 0.7.
    onEdt(() -> assertEquals(0.0, view.sliders2.getDoubleValue(), 0));
  }

  @Test public void lookAndFeelFlags() throws Throwable {
    // With -_doNotDecorateWindows, the look and feel does not draw the frames' decorations.
    fouriersound.main(new String[] {"-_lookAndFeel", "javax.swing.plaf.nimbus.NimbusLookAndFeel", "-_doNotDecorateWindows"});
    assertEquals("Nimbus", UIManager.getLookAndFeel().getName());
    assertFalse(JFrame.isDefaultLookAndFeelDecorated());
    onEdt(() -> {
      java.awt.Frame[] frames = java.awt.Frame.getFrames();
      // The last frame is taken as the one main has just opened.
      JFrame last = (JFrame) frames[frames.length - 1];
      assertTrue(last.isShowing());
      assertEquals("Frame", last.getTitle());
      // Nimbus is built on Synth, so its root pane UI class name contains Synth.
      assertTrue(last.getRootPane().getUI().getClass().getName().contains("Synth"));
    });
  }
}
