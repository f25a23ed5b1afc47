/*
 * Drives each control on the event thread as a user would, then checks the model's variables, the
 * view's texts and the wave the polygon draws. assertWave recomputes the Fourier sum on its own
 * and compares it with the model's points. JUnit 4 makes a new instance for each test, so the
 * field initializers start a fresh program each time. main and closingEndsTheProgram run the
 * program in a child JVM to check that closing its window ends it.
 */
package users.br.ahmed.fouriersound_pkg;

import static org.junit.Assert.*;
import static users.br.ahmed.fouriersound_pkg.StartTest.onEdt;
import static users.br.ahmed.fouriersound_pkg.StartTest.start;
import static users.br.ahmed.fouriersound_pkg.StartTest.title;

import java.awt.event.WindowEvent;
import java.io.File;
import java.util.concurrent.TimeUnit;

import javax.swing.JButton;
import javax.swing.JFrame;

import org.colos.ejs.library.control.swing.ControlParsedNumberField;
import org.junit.Test;

/** Each control of the window drives the model through the view's own elements. */
public class ControlsTest {
  private final fouriersound model = start();
  private final fouriersoundView view = model._view;

  /** The wave the model must show: amplitude times the Fourier sum of the given coefficients. */
  private void assertWave(double frequence, double amplitude, double[] a, double[] b) {
    // Every 23rd of the 500 points is checked: indices 0, 23, …, 483.
    for (int i = 0; i < 500; i += 23) {
      // For f = 440 and i = 23, x = 0.46 and w·x = 2π·0.2024. b[0] is the DC offset, and a[0] is
      // never read.
      double x = i * 0.02, w = 2 * Math.PI * frequence / 1000, y = b[0];
      // The loop runs to a.length, so b must be at least as long as a.
      for (int j = 1; j < a.length; j++) y += a[j] * Math.sin(j * w * x) + b[j] * Math.cos(j * w * x);
      // The amplitude scales the whole sum, the offset included.
      assertEquals(amplitude * y, model.wave[i][1], 1e-9);
      // The polygon must hold the model's own array, not a copy.
      assertSame(model.wave, view.polygon.getData());
    }
  }

  private void typeInField(String text) throws Throwable {
    // postActionEvent fires the field's action listeners as pressing Enter would.
    onEdt(() -> { view.fieldf.setText(text); view.fieldf.postActionEvent(); });
  }

  @Test public void sineSliders() throws Throwable {
    onEdt(() -> view.sliders3.setDoubleValue(0.5));
    assertEquals(0.5, model.s3, 0);
    assertEquals(0.5, model.sin[3], 0);
    // The wave is the fundamental at 1 plus a third harmonic at 0.5, times the start amplitude
    // 1.5.
    assertWave(model.frequence, 1.5, new double[] {0, 1, 0, 0.5}, new double[] {0, 0, 0, 0});
    onEdt(() -> assertEquals("sin_3f=0.5", title(view.sliders3)));
  }

  @Test public void dcOffsetAndCosineSliders() throws Throwable {
    onEdt(() -> view.slider2.setDoubleValue(0.5));
    assertEquals(0.5, model.cos[0], 0);
    assertWave(model.frequence, 1.5, new double[] {0, 1}, new double[] {0.5, 0});
    onEdt(() -> view.sliders12.setDoubleValue(1.0));
    assertEquals(1.0, model.c1, 0);
    assertWave(model.frequence, 1.5, new double[] {0, 1}, new double[] {0.5, 1});
  }

  @Test public void noteButtons() throws Throwable {
    JButton[] notes = {view.button, view.button2, view.button3, view.button4, view.button5, view.button6,
        view.button7, view.button8, view.button9, view.button10, view.button11, view.button12};
    // The twelve buttons give the notes from 262 to 494 Hz rounded to whole hertz; the tenth,
    // button10, gives 440.
    double[] hz = {262, 277, 294, 311, 330, 349, 370, 392, 415, 440, 466, 494};
    for (int k = 0; k < 12; k++) {
      JButton note = notes[k];
      onEdt(note::doClick);
      assertEquals(hz[k], model.frequence, 0);
      assertEquals(hz[k], view.sliderf.getDoubleValue(), 0);
    }
    onEdt(view.button10::doClick);
    onEdt(() -> assertEquals("frequence=440.00", view.fieldf.getText()));
    assertWave(440, 1.5, new double[] {0, 1}, new double[] {0, 0});
  }

  @Test public void octaveButtonsAndTheirLimits() throws Throwable {
    onEdt(view.button::doClick);
    onEdt(view.button14::doClick);
    // Halving 262 gives 131, which is at or below 200, so the halving button is disabled.
    assertEquals(131, model.frequence, 0);
    onEdt(() -> assertFalse(view.button14.isEnabled()));
    onEdt(view.button13::doClick);
    assertEquals(262, model.frequence, 0);
    onEdt(() -> assertTrue(view.button14.isEnabled()));
    // f/2 only above 200 Hz, f*2 only below 2000 Hz
    typeInField("200");
    onEdt(() -> { assertFalse(view.button14.isEnabled()); assertTrue(view.button13.isEnabled()); });
    typeInField("200.01");
    onEdt(() -> assertTrue(view.button14.isEnabled()));
    typeInField("2000");
    onEdt(() -> { assertTrue(view.button14.isEnabled()); assertFalse(view.button13.isEnabled()); });
    typeInField("1999.99");
    onEdt(() -> assertTrue(view.button13.isEnabled()));
  }

  @Test public void frequencySliderAndField() throws Throwable {
    onEdt(() -> view.sliderf.setDoubleValue(440));
    assertEquals(440, model.frequence, 0);
    onEdt(() -> assertEquals("frequence=440.00", view.fieldf.getText()));
    assertWave(440, 1.5, new double[] {0, 1}, new double[] {0, 0});
    typeInField("300");
    assertEquals(300, model.frequence, 0);
    onEdt(() -> assertEquals(300, view.sliderf.getDoubleValue(), 0));
    // The field accepts the same name=value text it shows.
    typeInField("frequence=350");
    assertEquals(350, model.frequence, 0);
    assertWave(350, 1.5, new double[] {0, 1}, new double[] {0, 0});
    // Text that is no number leaves frequence as it was and marks the field.
    for (String wrong : new String[] {"abc", "frequence=abc", "35o"}) {
      typeInField(wrong);
      assertEquals(350, model.frequence, 0);
      // ERROR_BACKGROUND marks a rejected entry, and the next valid one clears it.
      onEdt(() -> assertEquals(ControlParsedNumberField.ERROR_BACKGROUND, view.fieldf.getBackground()));
    }
    typeInField("400");
    onEdt(() -> assertNotEquals(ControlParsedNumberField.ERROR_BACKGROUND, view.fieldf.getBackground()));
  }

  @Test public void amplitudeSlider() throws Throwable {
    onEdt(() -> view.slidera.setDoubleValue(3));
    assertEquals(3, model.amplitude, 0);
    assertWave(model.frequence, 3, new double[] {0, 1}, new double[] {0, 0});
  }

  @Test public void resetBringsBackTheStart() throws Throwable {
    double[][] start = new double[500][];
    // Each point is cloned, so later changes made in place do not reach the copy.
    for (int i = 0; i < 500; i++) start[i] = model.wave[i].clone();
    onEdt(() -> {
      view.sliders2.setDoubleValue(0.8);
      view.sliders52.setDoubleValue(-0.4);
      view.slidera.setDoubleValue(10);
      view.button12.doClick();
      view.button13.doClick();
      view.button13.doClick();
    });
    // button12 gives 494; doubling gives 988, which is below 2000, so the second doubling is
    // allowed: 1976.
    assertEquals(1976, model.frequence, 0);
    onEdt(view.buttonreset::doClick);
    assertEquals(215.218, model.frequence, 1e-9);
    assertEquals(1.5, model.amplitude, 0);
    assertEquals(0, model.s2, 0);
    assertEquals(0, model.c5, 0);
    assertTrue(model.splay);
    // Reset must rebuild the same points as the start, and in the array the polygon draws.
    assertArrayEquals(start, model.wave);
    assertSame(model.wave, view.polygon.getData());
    onEdt(() -> {
      assertEquals(0, view.sliders2.getDoubleValue(), 0);
      assertEquals("cos_5f=0.0", title(view.sliders52));
      assertEquals("amplitude=1.5", title(view.slidera));
      assertEquals("frequence=215.22", view.fieldf.getText());
      // At 215.218 both limits are clear, so both octave buttons are enabled.
      assertTrue(view.button14.isEnabled());
      assertTrue(view.button13.isEnabled());
    });
  }

  /** Closing the window ends the program: run in a child process by closingEndsTheProgram. */
  public static void main(String[] args) throws Throwable {
    fouriersound model = start();
    // The hook runs only when the JVM ends, and prints whether the simulation was paused and the
    // wave freed.
    Runtime.getRuntime().addShutdownHook(new Thread(() ->
        System.out.println("exit paused=" + model._simulation.isPaused() + " freed=" + (model.wave == null))));
    onEdt(() -> {
      JFrame frame = (JFrame) model._view.drawingFrame;
      // The closing event is dispatched as a user's click on the close box would send it.
      frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING));
    });
    // The sleep outlasts the parent's 8 s wait, so the child ends in time only if closing the
    // window ends the program.
    Thread.sleep(10000);
  }

  @Test public void closingEndsTheProgram() throws Exception {
    Process child = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
        System.getProperty("java.class.path"), ControlsTest.class.getName()).redirectErrorStream(true).start();
    // waitFor returns false if the child still runs after 8 s.
    assertTrue(child.waitFor(8, TimeUnit.SECONDS));
    assertEquals(0, child.exitValue());
    assertTrue(new String(child.getInputStream().readAllBytes()).contains("exit paused=true freed=true"));
  }
}
