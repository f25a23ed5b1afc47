/*
 * Stand-in for fkh.SoundGenerator, which comes from its author's jar (data/fkhSoundGenerator.jar)
 * and no registry serves: a working tone generator that plays a Fourier sum on the default sound line.
 */
package fkh;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.SourceDataLine;

public class SoundGenerator {
  private static final float RATE = 44100;
  /** The plot's ±20 is full scale. */
  private static final double FULL_SCALE = 20;
  private static boolean noLineReported;

  private volatile double baseFrequency, amplitude;
  private volatile double[] sin = {0, 1}, cos = {0};
  private volatile Thread thread;
  private SourceDataLine line;
  /** Where the base frequency's cycle stands, in cycles, so that a change of frequency has no jump. */
  private double phase;

  /** Starts as a pure sine of the base frequency. */
  public SoundGenerator(double baseFrequency, double amplitude) {
    this.baseFrequency = baseFrequency;
    this.amplitude = amplitude;
  }

  /** sample = cos[0] + the sum over j >= 1 of sin[j]·sin(2π·j·f·t) + cos[j]·cos(2π·j·f·t). */
  public void setFourier(double[] sin, double[] cos) {
    this.sin = sin.clone();
    this.cos = cos.clone();
  }

  public void setBaseFrequency(double baseFrequency) { this.baseFrequency = baseFrequency; }

  public void setAmplitude(double amplitude) { this.amplitude = amplitude; }

  /** Writes the samples to the default sound line on a thread of its own. */
  public synchronized void play() {
    if (thread != null) return;
    if (line == null) {
      try {
        AudioFormat format = new AudioFormat(RATE, 16, 1, true, false);
        line = AudioSystem.getSourceDataLine(format);
        line.open(format, 8192);
      } catch (Exception | LinkageError exc) {
        line = null;
        if (!noLineReported) System.err.println("No sound line, the wave is not played: " + exc);
        noLineReported = true;
        return;
      }
    }
    line.start();
    Thread run = new Thread(() -> write(line), "sound");
    run.setDaemon(true);
    thread = run;
    run.start();
  }

  /** Only the writing thread uses the line while it runs: some lines lock up when used from two threads. */
  private void write(SourceDataLine out) {
    byte[] buffer = new byte[2048];
    while (thread == Thread.currentThread()) {
      double[] s = sin, c = cos;
      double step = baseFrequency / RATE, scale = amplitude / FULL_SCALE * Short.MAX_VALUE;
      for (int i = 0; i < buffer.length; i += 2) {
        double sample = c.length > 0 ? c[0] : 0, angle = 2 * Math.PI * phase;
        for (int j = 1; j < Math.max(s.length, c.length); j++) {
          if (j < s.length) sample += s[j] * Math.sin(j * angle);
          if (j < c.length) sample += c[j] * Math.cos(j * angle);
        }
        int value = (int) Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, Math.round(sample * scale)));
        buffer[i] = (byte) value;
        buffer[i + 1] = (byte) (value >> 8);
        phase = (phase + step) % 1;
      }
      out.write(buffer, 0, buffer.length);
    }
  }

  /** Stops writing: silence. */
  public synchronized void pause() {
    Thread writer = thread;
    thread = null;
    if (writer != null) {
      try { writer.join(); } catch (InterruptedException exc) { Thread.currentThread().interrupt(); }
    }
    if (line != null) {
      line.stop();
      line.flush();
    }
  }

  /** Stops writing and closes the line. */
  public synchronized void stop() {
    pause();
    if (line != null) line.close();
    line = null;
  }
}
