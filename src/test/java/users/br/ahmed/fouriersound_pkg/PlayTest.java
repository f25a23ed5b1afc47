/*
 * Tests the play/pause button, the switch of the evolution page, and what the model hands to the
 * tone generator. A Recorder put into model.sound keeps the coefficients, frequency and playing
 * state it receives, and makes no sound. Timing checks sleep on the test thread while the
 * simulation thread steps the model.
 */
package users.br.ahmed.fouriersound_pkg;

import static org.junit.Assert.*;
import static users.br.ahmed.fouriersound_pkg.StartTest.onEdt;
import static users.br.ahmed.fouriersound_pkg.StartTest.start;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.swing.ImageIcon;

import org.junit.Test;

/** Play and pause: the simulation runs and the wave goes to the tone generator. */
public class PlayTest {
  private final fouriersound model = start();
  private final fouriersoundView view = model._view;

  private String image() throws Throwable {
    // A one-element array carries the description out of the lambda; onEdt waits, so it is set on
    // return.
    String[] name = new String[1];
    onEdt(() -> name[0] = ((ImageIcon) view.playPauseButton.getIcon()).getDescription());
    return name[0];
  }

  @Test public void playAndPauseThroughTheButton() throws Throwable {
    assertEquals("data/play.gif", image());
    onEdt(view.playPauseButton::doClick);
    // splay is false while playing and true while paused.
    assertFalse(model.splay);
    assertTrue(model._simulation.isPlaying());
    assertEquals("data/Pause.gif", image());
    Thread.sleep(500);
    double t = model.t;
    // After half a second, t must have advanced by more than four steps of dt.
    assertTrue(t > 4 * model.dt);
    onEdt(() -> assertTrue(view.getBoolean("_isPlaying")));
    onEdt(view.playPauseButton::doClick);
    assertTrue(model.splay);
    assertTrue(model._simulation.isPaused());
    assertEquals("data/play.gif", image());
    double paused = model.t;
    Thread.sleep(300);
    // Once paused, the simulation thread no longer steps the model, so t stays the same.
    assertEquals(paused, model.t, 0);
    onEdt(() -> assertTrue(view.getBoolean("_isPaused")));
  }

  @Test public void evolutionPageSwitch() throws Throwable {
    // With the evolution page disabled, the simulation still plays but t does not advance.
    model._setPageEnabled("Evol Page", false);
    onEdt(view.playPauseButton::doClick);
    Thread.sleep(300);
    assertTrue(model._simulation.isPlaying());
    assertEquals(0, model.t, 0);
    PrintStream out = System.out;
    ByteArrayOutputStream printed = new ByteArrayOutputStream();
    System.setOut(new PrintStream(printed, true));
    // Restoring System.out in finally keeps it from staying redirected if the call throws.
    try { model._setPageEnabled("No Page", false); } finally { System.setOut(out); }
    // An unknown page name prints a warning rather than throwing.
    assertEquals("_setPageEnabled() warning. Page not found: No Page", printed.toString().trim());
  }

  /** Records what the model hands to the generator. */
  static class Recorder extends fkh.SoundGenerator {
    double[] sin, cos;
    double frequency;
    boolean playing;

    /**
     * The base frequency is 0 and the amplitude 1; the overrides below keep it from ever opening a
     * sound line.
     */
    Recorder() { super(0, 1); }

    /**
     * Cloning keeps what was handed over, even if the model later changes its arrays in place.
     */
    @Override public void setFourier(double[] sin, double[] cos) { this.sin = sin.clone(); this.cos = cos.clone(); }

    @Override public void setBaseFrequency(double f) { frequency = f; }

    @Override public void play() { playing = true; }

    @Override public void pause() { playing = false; }

    @Override public void stop() { playing = false; }
  }

  @Test public void theWaveShapedWhileStoppedIsPlayed() throws Throwable {
    Recorder sound = new Recorder();
    model.sound = sound;
    onEdt(() -> {
      view.sliders3.setDoubleValue(1.0);
      view.sliders22.setDoubleValue(-0.5);
      view.button10.doClick();
    });
    // While stopped, the slider changes are not sent to the generator.
    assertNull(sound.sin);
    onEdt(view.playPauseButton::doClick);
    assertTrue(sound.playing);
    assertEquals(440, sound.frequency, 0);
    // The model sends ten coefficients of each kind: sliders3 sets sin[3], and sliders22 sets
    // cos[2].
    assertArrayEquals(new double[] {0, 1, 0, 1, 0, 0, 0, 0, 0, 0}, sound.sin, 0);
    assertArrayEquals(new double[] {0, 0, -0.5, 0, 0, 0, 0, 0, 0, 0}, sound.cos, 0);
    // While it plays, every change goes to the generator at once.
    onEdt(() -> view.sliders5.setDoubleValue(0.5));
    assertEquals(0.5, sound.sin[5], 0);
    onEdt(view.playPauseButton::doClick);
    assertFalse(sound.playing);
  }

  @Test public void resetWhilePlaying() throws Throwable {
    Recorder sound = new Recorder();
    model.sound = sound;
    onEdt(view.playPauseButton::doClick);
    Thread.sleep(200);
    onEdt(view.buttonreset::doClick);
    // Reset pauses the generator and the simulation, and sets t back to 0.
    assertFalse(sound.playing);
    assertTrue(model._simulation.isPaused());
    assertTrue(model.splay);
    assertEquals(0, model.t, 0);
    assertEquals("data/play.gif", image());
    Thread.sleep(200);
    // A second wait shows that no simulation thread keeps stepping after the reset.
    assertEquals(0, model.t, 0);
  }
}
