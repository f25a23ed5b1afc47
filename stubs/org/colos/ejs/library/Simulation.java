/*
 * Stand-in for the EJS library's simulation base class, which no registry serves: a working
 * replacement that resets, initializes and runs the model and keeps its view up to date.
 */
package org.colos.ejs.library;

import java.net.URL;

import org.colos.ejs.library.control.EjsControl;
import org.colos.ejs.library.utils.TranslatorUtil;
import org.colos.ejs.library.utils.VideoUtilClass;

public abstract class Simulation {
  private static String pathToLibrary;

  protected TranslatorUtil translatorUtil;
  protected VideoUtilClass videoUtil;
  protected EmersionConnection eMersion;

  private Model model;
  private View view;
  private boolean underEjs, autoplay;
  private URL codebase;
  private int fps = 10, stepsPerDisplay = 1;
  private volatile Thread thread;

  public static void setPathToLibrary(String path) { pathToLibrary = path; }

  public void setUnderEjs(boolean underEjs) { this.underEjs = underEjs; }

  public void setCodebase(URL codebase) { this.codebase = codebase; }

  public void setModel(Model model) { this.model = model; }

  public Model getModel() { return model; }

  /** Sets the view and gives its elements their texts. */
  public void setView(View view) {
    this.view = view;
    setViewLocale();
  }

  public View getView() { return view; }

  /** Gives the view's elements their texts; the subclass names them. */
  protected void setViewLocale() { }

  public void setFPS(int fps) { this.fps = fps; }

  public void setStepsPerDisplay(int steps) { stepsPerDisplay = steps; }

  public void setAutoplay(boolean autoplay) { this.autoplay = autoplay; }

  /** No translations ship: every key has its default text. */
  public String translateString(String key, String defaultText) { return defaultText; }

  /** The arguments the program knows are read by the model's _common_initialization: none is left. */
  public void processArguments(String[] args) { }

  /** The applet that runs the model, or null. */
  public LauncherApplet initEmersion() { return model._getApplet(); }

  public void reset() {
    EjsControl.onEventThread(() -> {
      pause();
      model._resetModel();
      model._resetSolvers();
      model._initializeModel();
      view.reset();
      update();
    });
    if (autoplay) play();
  }

  public void initialize() {
    EjsControl.onEventThread(() -> {
      model._initializeModel();
      update();
    });
  }

  public void update() {
    EjsControl.onEventThread(() -> {
      model._updateModel();
      view.update();
    });
  }

  public void updateAfterModelAction() { update(); }

  /** Copies the view's value of a variable into the model. */
  public void apply(String name) { view.read(name); }

  /** Starts a thread that, every 1/FPS s, steps the model and updates the view on the event thread. */
  public synchronized void play() {
    if (thread != null) return;
    Thread run = new Thread(() -> {
      Thread me = Thread.currentThread();
      while (thread == me) {
        try {
          Thread.sleep(1000L / fps);
          EjsControl.onEventThread(() -> {
            if (thread != me) return;
            for (int i = 0; i < stepsPerDisplay; i++) model._stepModel();
            update();
          });
        } catch (InterruptedException exc) { return; }
      }
    }, "simulation");
    run.setDaemon(true);
    thread = run;
    run.start();
  }

  public synchronized void pause() { thread = null; }

  public boolean isPlaying() { return thread != null; }

  public boolean isPaused() { return thread == null; }
}
