/*
 * Stand-in for the EJS library's model base class, which no registry serves: a working replacement
 * with only what the simulation's model and its applet use.
 */
package org.colos.ejs.library;

/** The base of a simulation's model: it hands reset, initialize, play and pause to the simulation. */
public abstract class Model {
  protected String[] __theArguments;
  protected LauncherApplet __theApplet;

  public boolean _isApplet() { return __theApplet != null; }

  public LauncherApplet _getApplet() { return __theApplet; }

  public void _reset() { _getSimulation().reset(); }

  public void _initialize() { _getSimulation().initialize(); }

  public void _play() { _getSimulation().play(); }

  public void _pause() { _getSimulation().pause(); }

  /** Run when the window closes or the applet stops. */
  public void _onExit() {
    _getSimulation().pause();
    _getView().dispose();
    _freeMemory();
  }

  public abstract View _getView();

  public abstract Simulation _getSimulation();

  public abstract int _getPreferredStepsPerDisplay();

  public abstract void _resetModel();

  public abstract void _initializeModel();

  public abstract void _resetSolvers();

  public abstract void _stepModel();

  public abstract void _updateModel();

  public abstract void _freeMemory();
}
